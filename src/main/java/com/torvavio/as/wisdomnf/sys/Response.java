/*
 * Generic result object passed to request callbacks: errorCode holds a PublicDefine.ERRORCODE
 * code, info the typed payload, extra any additional object, and message the text set by the
 * caller. A new instance starts as EOPERATIONFAILED, so it reads as a failure until a caller sets
 * another code. Both getMessage overloads map that code to text: failure, server, network and
 * location codes give fixed string resources, while success or any other code gives the stored
 * message, which may be null.
 */
package com.torvavio.as.wisdomnf.sys;

import android.content.Context;

import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;

public class Response<T> {

	public int errorCode;
	public T info;
	public Object extra;

	private String message;

	/**
	 * Defaulting to the failure code means a Response whose code is never updated still reports
	 * failure.
	 */
	public Response() {
		setErrorCode(PublicDefine.ERRORCODE.EOPERATIONFAILED.getCode());
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The stored message is used only for EOPERATIONSUCCESS and for codes outside the four mapped
	 * ones; a message set on, say, an ENETWORKERROR response is replaced by the errorCode104
	 * resource.
	 */
	public String getMessage(Context context) {
		if (errorCode == PublicDefine.ERRORCODE.EOPERATIONFAILED.getCode()) {
			return context.getString(R.string.errorCode101);
		} else if (errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
			return this.message;
		} else if (errorCode == PublicDefine.ERRORCODE.ESERVERERROR.getCode()) {
			return context.getString(R.string.errorCode103);
		}  else if (errorCode == PublicDefine.ERRORCODE.ENETWORKERROR.getCode()) {
			return context.getString(R.string.errorCode104);
		} else if (errorCode == PublicDefine.ERRORCODE.ELATLNGERROR.getCode()) {
			return context.getString(R.string.errorCode105);
		}else {
			return this.message;
		}

	}

	/**
	 * Same mapping as the Context overload, but it reads resources through
	 * MyApplication.getInstance(), so callers without a Context can use it.
	 */
	public String getMessage() {
		if (errorCode == PublicDefine.ERRORCODE.EOPERATIONFAILED.getCode()) {
			return MyApplication.getInstance().getResources().getString(R.string.errorCode101);
		} else if (errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
			return this.message;
		} else if (errorCode == PublicDefine.ERRORCODE.ESERVERERROR.getCode()) {
			return MyApplication.getInstance().getResources().getString(R.string.errorCode103);
		}  else if (errorCode == PublicDefine.ERRORCODE.ENETWORKERROR.getCode()) {
			return MyApplication.getInstance().getResources().getString(R.string.errorCode104);
		} else if (errorCode == PublicDefine.ERRORCODE.ELATLNGERROR.getCode()) {
			return MyApplication.getInstance().getResources().getString(R.string.errorCode105);
		}else {
			return this.message;
		}

	}
}
