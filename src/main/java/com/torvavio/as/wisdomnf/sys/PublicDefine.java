/*
 * Holds app-wide constants and static helpers. Result codes are compared against a response's
 * errorCode. Server endpoints are built by joining a base address to a fixed path. The rest are a
 * connectivity check, a cursor-to-list reader, validators for email, mobile number and 18-digit ID
 * card, and two external-storage directories created on demand. Nothing here keeps state; every
 * helper reads what it needs at call time.
 */
package com.torvavio.as.wisdomnf.sys;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.torvavio.as.wisdomnf.BuildConfig;
import com.torvavio.as.wisdomnf.MyApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 公共定义：错误码、服务器地址和几个公共方法
 */
public class PublicDefine {

    /**
     * 返回码
     */
    public enum ERRORCODE {
        EOPERATIONSUCCESS(100),//操作成功
        EOPERATIONFAILED(101),//操作失败
        ENORMAL(102),//业务失败，带服务器消息
        ESERVERERROR(103),//服务器错误
        ENETWORKERROR(104),//网络错误
        ELATLNGERROR(105);//经纬度错误

        private final int code;

        ERRORCODE(int code) {
            this.code = code;
        }

        /**
         * Callers compare this number with a response's errorCode; for example, success is tested
         * as errorCode equal to EOPERATIONSUCCESS.getCode(), which is 100.
         */
        public int getCode() {
            return code;
        }
    }

    /**
     * 服务器地址，都由 BuildConfig.SERVERIP 派生；系统属性 "wisdomnf.server" 替换这个基址
     * (read at each call, so runs and tests can point at a stand-in server).
     */
    public enum IP {
        NFSERVERIP(""),
        NFSERVERIPZHWK("zhwk/"),
        NFWEBIP("web/"),
        RESOURCEIP("upload/resource.do"),
        IDCARDIP("upload/idcard.do"),
        ACTIVITYPHOTOIP("upload/activityPhoto.do");

        private final String path;

        IP(String path) {
            this.path = path;
        }

        public String getValue() {
            // No separator is inserted between base and path, so the base must already end where
            // the paths expect. With base B, RESOURCEIP yields Bupload/resource.do and NFSERVERIP
            // yields B itself.
            return System.getProperty("wisdomnf.server", BuildConfig.SERVERIP) + path;
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which the next line reports as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 读出游标所有行，每行一个 ContentValues（列名为键，值为字符串，NULL 为 null）
     */
    public static ArrayList<Object> readAllValue(Cursor cursor) {
        ArrayList<Object> list = new ArrayList<>();
        // Iteration starts from the cursor's current position, so rows already passed are skipped.
        // An empty cursor gives an empty list, and the cursor is left open for the caller.
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                values.put(cursor.getColumnName(i), cursor.getString(i));
            }
            list.add(values);
        }
        return list;
    }

    public static boolean isEmail(String str) {
        // The local part allows word characters, dots, plus and minus. The domain needs at least
        // one dot-separated label after the first, so an address with no dot after @ fails.
        return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** 手机号：1 开头 11 位 */
    public static boolean isCellphone(String str) {
        // The second digit must be 3 to 9 and exactly nine digits follow, so an 11-digit number
        // starting with 12 is rejected.
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 18 位身份证：格式、出生日期和校验码
     */
    public static boolean is18ByteIdCardComplex(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$"))
            return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects out-of-range parts such as month 13 instead of rolling them over.
        // Characters 7 to 14 hold the date that is checked.
        format.setLenient(false);
        try {
            format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex above guarantees these 17 characters are digits, so subtracting '0' gives
            // 0 to 9 before weighting.
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // The remainder indexes the check string: remainder 0 expects '1' and remainder 2 expects
        // 'X'. A lowercase x is accepted through toUpperCase.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /** 缓存目录（清除缓存时整个删除） */
    public static String getPhoneCardStoragePath() {
        return makeDir(".wisdomnf" + File.separator + "Cache");
    }

    /** 视频截图相册目录 */
    public static String getAlbumPath() {
        return makeDir(".wisdomnf" + File.separator + "Album");
    }

    private static String makeDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        // The mkdirs result is ignored, so an existing directory is reused and the path is
        // returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
