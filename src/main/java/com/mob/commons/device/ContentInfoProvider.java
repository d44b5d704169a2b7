/*
 * Reads three string values from content provider URIs built from Strings.get, and keeps them
 * current through a content observer registered on each URI the first time it is queried.
 * collectInfo queries indices 0, 1 and 2 in order, and falls back to the inherited
 * readFallbackValue when the third is empty. Each queryValue call registers its observer in its
 * finally block, so even a failed query leaves a listener behind. Later change notifications
 * re-run queryValue and hand the result to the matching store method. isEnabled gates the provider
 * on a system property read through reflection.
 */
package com.mob.commons.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.mob.commons.Strings;

public class ContentInfoProvider extends BaseInfoProvider {

	/**
	 * One observer per index; a non-null field means that URI is already registered, so
	 * registerObserver never registers it twice.
	 */
	private ChangeObserver observer0 = null;
	private ChangeObserver observer1 = null;
	private ChangeObserver observer2 = null;

	public ContentInfoProvider(Context context) {
		super(context);
	}

	@Override
	public synchronized boolean isEnabled() {
		// Enabled only when the property reads exactly "1". Any other value disables it, and so
		// does a reflection failure, which yields the "0" default.
		return "1".equals(getSystemProperty(Strings.get(94), "0"));
	}

	/** 获取属性 */
	private String getSystemProperty(String name, String defValue) {
		try {
			Class<?> systemProperties = Class
					.forName("android.os.SystemProperties");
			// SystemProperties.get is static, so the receiver passed to invoke is ignored.
			return (String) systemProperties
					.getMethod("get", String.class, String.class).invoke(systemProperties, name, "unknown");
		} catch (Throwable t) {
			ExceptionLogger.getInstance().log(t);
		}
		return defValue;
	}

	@Override
	protected InfoResult collectInfo() {
		InfoResult info = new InfoResult();
		info.first = queryValue(0);
		info.second = queryValue(1);
		info.third = queryValue(2);
		if (TextUtils.isEmpty(info.third)) {
			info.third = readFallbackValue();
		}
		return info;
	}

	/**
	 * 根据编号获取值
	 * 
	 * @return 信息内容
	 */
	public String queryValue(int index) {
		// buildUri returns null for any index other than 0 to 2, so such calls return null without
		// querying or registering an observer.
		String uri = buildUri(index);
		if (uri == null) {
			return null;
		}
		{
			Cursor cursor = null;
			try {
				Uri mAllMessage = Uri.parse(uri);
				ContentResolver contentResolver = context.getContentResolver();
				cursor = contentResolver.query(mAllMessage, null, null, null,
						null);
				if (cursor != null) {
					// Only the first row's "value" column is read; an empty or null cursor falls
					// through to the final null.
					if (cursor.moveToNext()) {
						String ret = cursor.getString(cursor
								.getColumnIndex("value"));
						return ret;
					}
				}
			} catch (Throwable t) {
				ExceptionLogger.getInstance().log(t);
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Throwable t) {
					}
				}
				// Registration sits in finally so it runs whether the query found a value, found
				// no row or threw. Its errors are swallowed so they cannot replace the method's
				// return value.
				try {
					registerObserver(index);
				} catch (Throwable t) {
				}
			}
		}
		return null;
	}

	/** 根据index生成对应的uri */
	private String buildUri(int index) {
		String uri = null;
		switch (index) {
		case 0:
			uri = Strings.get(95);
			break;
		case 1:
			// Indices 1 and 2 append suffix to the base string, while index 0 uses its string
			// unchanged.
			uri = Strings.get(96) + suffix;
			break;
		case 2:
			uri = Strings.get(97) + suffix;
			break;
		}
		return uri;
	}

	/**
	 * Appended to the URIs for indices 1 and 2; it is set at construction, before any query can
	 * run.
	 */
	private String suffix = "11154";

	/** 回调对象，监听内容变更 */
	private static class ChangeObserver extends ContentObserver {

		private int index;
		private ContentInfoProvider owner;

		public ChangeObserver(ContentInfoProvider owner, int index) {
			// With a null Handler, onChange runs on the thread that delivers the notification
			// rather than being posted to a looper.
			super(null);
			this.index = index;
			this.owner = owner;
		}

		@Override
		public void onChange(boolean selfChange) {
			if (owner != null) {
				owner.handleChange(selfChange, index);
			}
		}

	}

	/** 处理变更通知 */
	private void handleChange(boolean selfChange, int index) {
		try {
			// Re-querying also reaches registerObserver, which does nothing here because this
			// index's observer already exists.
			String ret = queryValue(index);
			if (index == 0) {
				storeFirst(ret);
			} else if (index == 2) {
				storeThird(ret);
			} else if (index == 1) {
				storeSecond(ret);
			}
		} catch(Throwable t) {}
	}

	/** 注册内容观察者，监听内容的变动 */
	private void registerObserver(int index) {
		switch (index) {
		case 0:
			if (observer0 == null) {
				observer0 = new ChangeObserver(this, index);
				// Only index 0 passes notifyForDescendants true, so changes under child URIs also
				// notify; indices 1 and 2 match their exact URI only.
				context.getContentResolver().registerContentObserver(
						Uri.parse(buildUri(0)), true, observer0);
			}
			break;
		case 1:
			if (observer1 == null) {
				observer1 = new ChangeObserver(this, index);
				context.getContentResolver().registerContentObserver(
						Uri.parse(buildUri(1)), false, observer1);
			}
			break;
		case 2:
			if (observer2 == null) {
				observer2 = new ChangeObserver(this, index);
				context.getContentResolver().registerContentObserver(
						Uri.parse(buildUri(2)), false, observer2);
			}
			break;
		}
	}

}
