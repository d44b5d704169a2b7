/*
 * Loads a class named by Strings.get through reflection and instantiates it with its no-argument
 * constructor. It then calls four of its public methods, each taking a Context, to fill the four
 * InfoResult fields. Each lookup and each call has its own try block, so a missing or failing
 * method leaves only that field null. available reports only whether the class loaded and was
 * instantiated, regardless of whether any method returned a value.
 */
package com.mob.commons.device;

import android.content.Context;

import com.mob.commons.Strings;

import java.lang.reflect.Method;

public class ReflectInfoProvider extends BaseInfoProvider {

	public ReflectInfoProvider(Context context) {
		super(context);
	}

	@Override
	protected InfoResult collectInfo() {
		String className = Strings.get(98);
		Class<?> c = null;
		Object instance = null;
		try {
			c = Class.forName(className);
			instance = c.newInstance();
		} catch (Throwable t) {
			ExceptionLogger.getInstance().log(t);
		}

		Method fourthMethod = null;
		Method firstMethod = null;
		Method secondMethod = null;
		Method thirdMethod = null;
		// When loading or instantiation fails, all four methods stay null and every field below
		// comes out null.
		if (c != null && instance != null) {
			try {
				fourthMethod = c.getMethod(Strings.get(99), Context.class);
			} catch (Throwable t) {
				ExceptionLogger.getInstance().log(t);
			}
			try {
				firstMethod = c.getMethod(Strings.get(100), 
						Context.class);
			} catch (Throwable t) {
				ExceptionLogger.getInstance().log(t);
			}
			try {
				secondMethod = c.getMethod(Strings.get(101), Context.class);
			} catch (Throwable t) {
				ExceptionLogger.getInstance().log(t);
			}
			try {
				thirdMethod = c.getMethod(Strings.get(102),
						Context.class);
			} catch (Throwable t) {
				ExceptionLogger.getInstance().log(t);
			}
		}

		InfoResult info = new InfoResult();
		info.first = invokeStringMethod(context, instance,
				firstMethod);
		info.second = invokeStringMethod(context, instance,
				secondMethod);
		info.third = invokeStringMethod(context, instance,
				thirdMethod);
		info.fourth = invokeStringMethod(context, instance,
				fourthMethod);
		info.available = c != null && instance != null;
		return info;
	}

	private String invokeStringMethod(Context context, Object instance, Method method) {
		String ret = null;
		if (instance != null && method != null) {
			try {
				Object result = method.invoke(instance, context);
				if (result != null) {
					// A result that is not a String throws ClassCastException, which is caught and
					// logged, leaving null.
					ret = (String) result;
				}
			} catch (Throwable t) {
				ExceptionLogger.getInstance().log(t);
			}
		}
		return ret;
	}

}
