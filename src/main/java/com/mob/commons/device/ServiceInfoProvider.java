/*
 * Supplies the intent for a service named by two Strings.get values; once the base class passes in
 * the bound IBinder, it builds an InfoResult from it. available is true only when the binder
 * returns a local interface for the Strings.get(117) descriptor. The three values come from the
 * inherited queryBinder with arguments 1, 2 and 3.
 */
package com.mob.commons.device;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.mob.commons.Strings;

public class ServiceInfoProvider extends BaseInfoProvider {

	public ServiceInfoProvider(Context context) {
		super(context);
	}

	@Override
	protected Intent createServiceIntent() {
		Intent intent = new Intent();
		intent.setClassName(Strings.get(115), Strings.get(116));
		return intent;
	}

	@Override
	protected InfoResult collectInfo(IBinder iBinder) {
		boolean available = false;
		try {
			if (iBinder != null) {
				if (iBinder.queryLocalInterface(Strings.get(117)) != null) {
					available = true;
				}
			}
		} catch (Throwable t) {
			ExceptionLogger.getInstance().log(t);
		}
		InfoResult info = new InfoResult();
		info.available = available;

		// The package name is cached in the inherited field on first use. Without one, the second
		// and third values stay null and only the first is queried.
		if (TextUtils.isEmpty(packageName)) {
			if (context != null) {
				packageName = context.getPackageName();
			}
		}
		info.first = queryBinder(Strings.get(69), iBinder,
				Strings.get(117), 1);
		info.second = TextUtils.isEmpty(packageName) ? 
				null :
					queryBinder(Strings.get(70), iBinder,
				Strings.get(117), 2, packageName);
		info.third = TextUtils.isEmpty(packageName) ? 
				null :queryBinder(Strings.get(75), iBinder,
				Strings.get(117), 3, packageName);
		return info;
	}

}
