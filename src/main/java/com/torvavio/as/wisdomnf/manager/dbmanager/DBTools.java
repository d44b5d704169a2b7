/*
 * Stores app data in a local database through the DBManager singleton, using the tables Temp,
 * LoginInfo, Dept and VideoInfo. Temp is a key/value table whose values are JSON strings. Each
 * method opens the database, runs its deletes, inserts or queries, turns cursor rows into
 * ContentValues with PublicDefine.readAllValue, and closes the database before it returns.
 * contentValuesToObject rebuilds model objects from those rows by reflection, matching fields to
 * setters. The two department searches run on a new thread and hand back their list through a
 * Function callback instead of a return value.
 */
package com.torvavio.as.wisdomnf.manager.dbmanager;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.OrgModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.JSONHelper;
import com.torvavio.as.wisdomnf.util.JSONUtils;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 数据库工具类
 */
public class DBTools
{
	/**
	 * Tag used for the log lines written in getTemp.
	 */
	private static final String TAG = DBTools.class.getName();

	//region 临时data存取

	/**
	 * 保存临时数据，临时数据必须要能序列化成json
	 */
	public static <T> void saveTemp(String key, T obj)
	{
		// Passes a null prefix, so the stored key is exactly the given key.
		saveTemp(key, obj, null);
	}

	/**
	 * 保存临时数据，临时数据必须要能序列化成json
	 */
	public static <T> void saveTemp(String key, T obj, String prefix)
	{
		// The open call comes before the try block and the close call after it, so a serialization
		// or SQL error caught below still reaches closeDatabase.
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();

		try
		{
			String json = JSON.toJSONString(obj);

			// A prefix puts keys in a namespace: prefix "user" with key "a1" is stored under
			// "user_a1", and getTemp must be given the same prefix to find it.
			if (prefix != null)
				key = prefix + "_" + key;

			// If serialization gives null, nothing is written and any existing row for the key is
			// kept.
			if (json != null)
			{
				ContentValues values = new ContentValues();
				values.put("key", key);
				values.put("value", json);
				// Deleting before inserting keeps one row per key from this path, so saving the
				// same key a second time replaces the earlier value.
				dbManager.delete("Temp", "key = ?", new String[]{key});
				dbManager.insert("Temp", values);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		dbManager.closeDatabase();
	}

	public static <T> T getTemp(String key, Class<T> clazz)
	{
		return getTemp(key, clazz, null);
	}

	/**
	 * Returns null when no row matches, when parsing fails, or when any exception is raised; those
	 * exceptions are caught inside, so the database is still closed.
	 */
	public static <T> T getTemp(String key, Class<T> clazz, String prefix)
	{
		T resultObj = null;
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();

		if (prefix != null)
			key = prefix + "_" + key;

		try
		{
			Cursor cursor = dbManager.query("Temp", null, "key = ?", new String[]{key}, null, null, null, null);
			ArrayList<Object> result = PublicDefine.readAllValue(cursor);
			cursor.close();

			if (result != null && result.size() > 0)
			{
				for (Object o : result)
				{
					ContentValues user = (ContentValues) o;

					// Each row's key is checked again, and the first matching row decides the
					// result.
					if (user.getAsString("key") != null && user.getAsString("key").equals(key))
					{
						try
						{
							String json = user.getAsString("value");

							// For a String target the stored text is returned without parsing; any
							// other class is parsed from JSON into a new instance of clazz.
							if (JSONHelper.isString(clazz))
							{
								LogUtil.e(TAG,"is string");
								resultObj = (T) json;
							}
							else
							{
								LogUtil.e(TAG,"is not string");
								resultObj = JSON.parseObject(json,clazz);
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}

						// The loop stops at the first matching row even if parsing it failed, and
						// in that case the result stays null.
						break;
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		dbManager.closeDatabase();
		return resultObj;
	}

	//endregion

	//region 用户账号信息存取

	public static void saveAccountInfo(LoginInfoModel loginInfoModel)
	{
		//SP存储account表示最后登录账号
		SharedPreferences userSetting = new ContextWrapper(MyApplication.getInstance().getApplicationContext()).getSharedPreferences("AUTO_LOGIN", 0);
		// Remembers the last account under AUTO_ACCOUNT in the AUTO_LOGIN preferences; commit
		// writes synchronously before the database work starts.
		SharedPreferences.Editor editor = userSetting.edit();
		editor.putString("AUTO_ACCOUNT", loginInfoModel.getAccount());
		editor.commit();

		//DB存储用户名在下次登录的时候使用记住它，名称就是account str
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();

		ContentValues values = new ContentValues();
		values.put("accountId", loginInfoModel.getAccountId());
		values.put("account", loginInfoModel.getAccount());
		values.put("password", loginInfoModel.getPassword());

		// Replacing the row by accountId keeps one LoginInfo row per account id.
		dbManager.delete("LoginInfo", "accountId = ?", new String[]{String.valueOf(loginInfoModel.getAccountId())});
		dbManager.insert("LoginInfo", values);
		// After this close, the model is also written to Temp under the account string with no
		// prefix; saveTemp opens and closes the database by itself.
		dbManager.closeDatabase();

		//登录信息除了存储到数据库中,保存到临时数据
		DBTools.saveTemp(loginInfoModel.getAccount(), loginInfoModel);
	}

	/**
	 * Builds a model from the first LoginInfo row whose account matches, then replaces it with the
	 * Temp copy if one exists, so it returns null only when neither is found.
	 */
	public static LoginInfoModel queryLoginInfoByAccount(String account)
	{
		LoginInfoModel loginInfoModel = null;
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();

		Cursor cursor = dbManager.query("LoginInfo", null, "account = ?", new String[]{account}, null, null, null, null);
		ArrayList<Object> result = PublicDefine.readAllValue(cursor);
		cursor.close();

		if (result != null && result.size() > 0)
		{
			loginInfoModel = new LoginInfoModel();
			ContentValues values = (ContentValues) result.get(0);
			contentValuesToObject(values, LoginInfoModel.class, loginInfoModel);
		}

		// getTemp opens and closes the database on its own, so it is called after this close.
		dbManager.closeDatabase();

		//临时数据优先于正式数据
		LoginInfoModel temp = getTemp(account, LoginInfoModel.class);

		if (temp != null)
			loginInfoModel = temp;

		return loginInfoModel;
	}

	/**
	 * Deletes both records that saveAccountInfo writes for the account: the LoginInfo row and the
	 * unprefixed Temp row. The AUTO_ACCOUNT preference is not changed.
	 */
	public static void clearAccountInfo(String account)
	{
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();
		dbManager.delete("LoginInfo", "account = ?", new String[]{account});
		dbManager.delete("Temp", "key = ?", new String[]{account});
		dbManager.closeDatabase();
	}

	//endregion

	//region 合并部门存取

	public static void saveDeptInfo(List<DeptModel> deptInfo)
	{
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();
		// Each call replaces the whole table, and a null list leaves Dept empty.
		dbManager.delete("Dept", null, null); //Dept表不需要保存合并了,所以保存之前需要清空一下

		long time = 0l;
		long temp = 0l;

		if (deptInfo != null)
		{
			for (DeptModel bean : deptInfo)
			{
				long startTime = System.currentTimeMillis();
				time += (System.currentTimeMillis() - startTime);

				ContentValues values = new ContentValues();
				// These column names must match DeptModel field names, because
				// contentValuesToObject uses the field names to read the columns back.
				values.put("id", bean.getId());
				values.put("dName", bean.getdName());
				values.put("orgId", bean.getOrgId());
				values.put("accountId", bean.getAccountId());
				values.put("orgAccountId", bean.getOrgAccountId());
				values.put("bonusOn", bean.getBonusOn());

				long startTime2 = System.currentTimeMillis();
				dbManager.insert("Dept", values);
				temp += (System.currentTimeMillis() - startTime2);
			}
		}

		dbManager.closeDatabase();
	}

	/**
	 * Description 根据部门名称模糊搜索
	 */
	public static void getStorList(final String dName, final Integer storId,final int offset,final int limit,final Function<List<DeptModel>> function)
	{
		// The query runs on a new thread, and the callback is invoked on that background thread.
		// It receives an empty list, never null, when no rows match.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				DBManager dbManager = DBManager.getInstance();
				dbManager.openDatabase();
				List<DeptModel> deptList = new ArrayList<>();
				List<String> argsList = new ArrayList<>();
				String whereCause = "";
				String[] args = null;

				// Builds the filter. With dName "ab" and storId 5 the clause is "dName like ? and
				// id != ?" with args ["%ab%", "5"]. With neither given, the clause is null and
				// every row qualifies.
				if(TextUtils.isEmpty(dName) && storId == null){
					whereCause = null;
				}else{
					if (!TextUtils.isEmpty(dName))
					{
						whereCause += "dName like ?";
						argsList.add("%" + dName + "%");
					}
					if (storId != null){
						if (!TextUtils.isEmpty(dName))
							whereCause += " and ";
						whereCause +="id != ?";
						argsList.add(String.valueOf(storId));
					}
				}

				if(argsList.size() > 0)
					args = argsList.toArray(new String[argsList.size()]);

				// The limit string is "offset,limit": offset 20 and limit 10 give "20,10", which
				// skips 20 rows and returns at most 10.
				Cursor cursor = dbManager.query("Dept", null, whereCause, args, null, null, null, offset+","+limit);
				ArrayList<Object> result = PublicDefine.readAllValue(cursor);
				cursor.close();

				if (result != null && result.size() > 0)
				{
					for (Object obj : result)
					{
						DeptModel bean = new DeptModel();
						ContentValues values = (ContentValues) obj;
						DBTools.contentValuesToObject(values, DeptModel.class, bean);
						deptList.add(bean);
					}
				}

				dbManager.closeDatabase();

				if (function != null){
					function.apply(deptList);
				}
			}
		}).start();
	}

	/**
	 * Description 根据组织ID获取部门列表
	 */
	public static void getStorListByOrgId(final String dName, final Integer orgId,final int offset,final int limit,final Function<List<DeptModel>> function)
	{
		// Works like getStorList, but matches departments whose orgId equals the given id instead
		// of excluding one id.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DBManager dbManager = DBManager.getInstance();
				dbManager.openDatabase();
				List<DeptModel> deptList = new ArrayList<>();
				List<String> argsList = new ArrayList<>();
				String whereCause = "";
				String[] args = null;

				if(TextUtils.isEmpty(dName) && orgId == null){
					whereCause = null;
				}else{
					if (!TextUtils.isEmpty(dName)){
						whereCause += "dName like ?";
						argsList.add("%" + dName + "%");
					}

					if (orgId != null){
						if (!TextUtils.isEmpty(dName))
							whereCause += " and ";
						// With dName "ab" and orgId 3 the clause is "dName like ? and orgId = ?"
						// with args ["%ab%", "3"].
						whereCause +="orgId = ?";
						argsList.add(String.valueOf(orgId));

					}
				}

				if(argsList.size() > 0)
					args = argsList.toArray(new String[argsList.size()]);

				Cursor cursor = dbManager.query("Dept", null, whereCause, args, null, null, null, offset+","+limit);
				ArrayList<Object> result = PublicDefine.readAllValue(cursor);
				cursor.close();

				if (result != null && result.size() > 0)
				{
					for (Object obj : result)
					{
						DeptModel bean = new DeptModel();
						ContentValues values = (ContentValues) obj;
						DBTools.contentValuesToObject(values, DeptModel.class, bean);
						deptList.add(bean);
					}
				}

				dbManager.closeDatabase();

				if (function != null){
					function.apply(deptList);
				}
			}
		}).start();
	}

	//endregion

	//region 合并视频

	public static List<VideoModel> getVideoInfo()
	{
		// Returns every VideoInfo row as a model, or an empty list when the table has no rows.
		List<VideoModel> videoInfo = new ArrayList<>();
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();

		Cursor cursor = dbManager.query("VideoInfo", null, null, null, null, null, null, null);
		ArrayList<Object> result = PublicDefine.readAllValue(cursor);
		cursor.close();

		if (result != null && result.size() > 0)
		{
			for (Object obj : result)
			{
				VideoModel bean = new VideoModel();
				ContentValues values = (ContentValues) obj;
				contentValuesToObject(values, VideoModel.class, bean);
				videoInfo.add(bean);
			}
		}

		dbManager.closeDatabase();
		return videoInfo;
	}

	public static void saveVideoInfo(List<VideoModel> videoInfo)
	{
		DBManager dbManager = DBManager.getInstance();
		dbManager.openDatabase();

		if (videoInfo != null)
		{
			for (VideoModel idcsInfo : videoInfo)
			{
				ContentValues values = new ContentValues();
				values.put("id", idcsInfo.getId());
				values.put("accountId", idcsInfo.getAccountId());

				// Each listed id is deleted first and inserted again only when checked, so
				// unchecked items disappear and checked ones keep their id and accountId. Rows for
				// ids not in the list are left alone.
				dbManager.delete("VideoInfo", "id = ?", new String[]{String.valueOf(idcsInfo.getId())});
				if (idcsInfo.isChecked())
					dbManager.insert("VideoInfo", values);
			}
		}

		dbManager.closeDatabase();
	}

	//endregion

	private static <T> ContentValues objectToContentValues(T object)
	{
		// Builds a column map from the fields that have a getter. A null value is skipped, and a
		// failure on one field skips only that field; the method returns null only if the
		// class-level reflection fails.
		ContentValues result = new ContentValues();
		try
		{
			Class<?> classType = object.getClass();
			Method[] methods = JSONHelper.getMethod(classType);
			Field[] fields = JSONHelper.getFields(classType);

			for (Field field : fields)
			{
				try
				{
					String fieldType = field.getType().getSimpleName();
					String fieldGetName = JSONHelper.parseMethodName(field.getName(), "get");

					if (!JSONHelper.haveMethod(methods, fieldGetName))
						continue;
					Method fieldGetMet = classType.getMethod(fieldGetName);

					if ("DeptModel".equals(fieldType)
							|| "OrgModel".equals(fieldType)
							|| "UserModel".equals(fieldType)
							)
					{
						Object jsonObj = fieldGetMet.invoke(object);
						// The key is the type name with its first letter in lower case, e.g.
						// "DeptModel" becomes "deptModel", which is the key contentValuesToObject
						// reads.
						result.put(fieldType.substring(0, 1).toLowerCase() + fieldType.substring(1), jsonObj.toString());
					} else
					{
						Object fieValue = fieldGetMet.invoke(object);

						if (fieValue != null)
						{
							String value = null;

							if ("Date".equals(fieldType))
							{
								// Dates are written as text in the form "yyyy-MM-dd HH:mm:ss".
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
								value = sdf.format((Date) fieValue);
							} else //String, boolean, Boolean, int, Integer, long, Long
							{
								if (fieValue != null)
									value = String.valueOf(fieValue);
							}

							result.put(field.getName(), value);
						}
					}
				} catch (Exception e)
				{
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	private static <T> T contentValuesToObject(ContentValues values, Class<T> clazz, T obj)
	{
		try
		{
			// Fills obj only through fields that have a matching setter. Nested models use the
			// fixed setters setUserBean, setDepBean and setOrgBean and are parsed from JSON in the
			// userModel, deptModel and orgModel columns. A missing column throws on toString, the
			// exception is swallowed, and the field keeps its current value.
			Method[] methods = JSONHelper.getMethod(clazz);
			Field[] fields = JSONHelper.getFields(clazz);

			for (Field field : fields)
			{
				try
				{
					String fieldType = field.getType().getSimpleName();
					String fieldSetName = JSONHelper.parseMethodName(field.getName(), "set");

					if (!JSONHelper.haveMethod(methods, fieldSetName))
						continue;

					if ("UserModel".equals(fieldType))
					{
						Method fieldSetMet = clazz.getMethod("setUserBean", field.getType());
						UserModel bean = JSONUtils.jsonStrToObject(values.get("userModel").toString(), UserModel.class);
						fieldSetMet.invoke(obj, bean);
					} else if ("DeptModel".equals(fieldType))
					{
						Method fieldSetMet = clazz.getMethod("setDepBean", field.getType());
						DeptModel bean = JSONUtils.jsonStrToObject(values.get("deptModel").toString(), DeptModel.class);
						fieldSetMet.invoke(obj, bean);
					} else if ("OrgModel".equals(fieldType))
					{
						Method fieldSetMet = clazz.getMethod("setOrgBean",  field.getType());
						OrgModel bean = JSONUtils.jsonStrToObject(values.get("orgModel").toString(), OrgModel.class);
						fieldSetMet.invoke(obj, bean);
					} else if ("Integer".equals(fieldType))
					{
						Method fieldSetMet = clazz.getMethod(fieldSetName,  field.getType());
						// Integer and Double fields are parsed from the column's text through
						// Utils, so a numeric column stored as a string still fills them.
						Integer value = Utils.parseInteger(values.get(field.getName()).toString());
						fieldSetMet.invoke(obj, value);
					} else if ("Double".equals(fieldType))
					{
						Method fieldSetMet = clazz.getMethod(fieldSetName,  field.getType());
						Double value = Utils.parseDouble(values.get(field.getName()).toString());
						fieldSetMet.invoke(obj, value);
					} else  //String, boolean, Boolean, int, Integer, long, Long
					{
						Method fieldSetMet = clazz.getMethod(fieldSetName,  field.getType());
						// The raw column value is passed as is. If the setter cannot accept its
						// type, invoke throws, the exception is swallowed, and the field is left
						// unchanged.
						fieldSetMet.invoke(obj, values.get(field.getName()));
					}
				} catch (Exception e)
				{
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			obj = null;
		}

		return obj;
	}

	private static String getContentValue(ContentValues values, String key)
	{
		Object result = values.get(key);
		return result == null ? null : result.toString();
	}
}
