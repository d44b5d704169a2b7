/*
 * Static helpers used around the app: date formatting and week or month arithmetic, lenient number
 * parsing that falls back to 0, dp conversion, a per-view click throttle, a password check,
 * recursive file size and deletion, image listing, sharing and keyboard control. The only shared
 * state is the click-time map behind clickCheck.
 */
package com.torvavio.as.wisdomnf.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.sys.PublicDefine;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共工具方法
 */
public class Utils {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Stores the last accepted click time for each view id. Entries are never removed, so the map
     * holds one entry for every id ever checked.
     */
    private static final Map<Integer, Long> clickTimes = new HashMap<>();

    //region 日期

    public static String getDate(Date date) {
        return getDate(date, DATE_FORMAT);
    }

    /** date 为 null 时返回 "" */
    public static String getDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static Date toDate(String str) {
        return toDate(str, DATE_FORMAT);
    }

    /** 空或解析不了时返回 null */
    public static Date toDate(String str, String pattern) {
        if (TextUtils.isEmpty(str))
            return null;
        try{
            return new SimpleDateFormat(pattern).parse(str);
        }catch(Exception e){
            // Any parse failure, including text that does not fit the pattern, gives null instead
            // of an exception.
            return null;
        }
    }

    /** 星期几的名称（按应用的语言） */
    public static String getDayOfWeek(Context context, Date date) {
        return new SimpleDateFormat("EEEE", context.getResources().getConfiguration().locale).format(date);
    }

    /**
     * date 所在周（周一到周日）的第 day 天，1=周一 … 7=周日；时间不变
     */
    public static Date getDayOfWeek(Date date, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Maps Calendar's Sunday=1 … Saturday=7 onto Monday=1 … Sunday=7. Sunday (1) gives
        // 6%7+1=7, Monday (2) gives 7%7+1=1 and Wednesday (4) gives 9%7+1=3.
        int current = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Shifts by the difference. From a Wednesday (3), asking for day 1 adds -2 days to reach
        // Monday, and day 7 adds +4 to reach Sunday.
        c.add(Calendar.DAY_OF_MONTH, day - current);
        return c.getTime();
    }

    /** 上个月的第一天 00:00:00 */
    public static Date getFirstDayOfLastMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Going back a month first lets Calendar clamp the day. For example, the 31st moves into a
        // shorter previous month before the day is set to 1.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    //endregion

    //region 数字（空或无效时为 0）

    public static int parseInteger(Object obj) {
        try{
            // String.valueOf turns null into "null", which fails to parse and yields 0. " 42 "
            // gives 42, while "4.2" gives 0.
            return Integer.parseInt(String.valueOf(obj).trim());
        }catch(Exception e){
            return 0;
        }
    }

    public static double parseDouble(String str) {
        try{
            // A null str throws on trim and is caught, so it also gives 0.
            return Double.parseDouble(str.trim());
        }catch(Exception e){
            return 0;
        }
    }

    public static float parseFloat(String str) {
        return (float) parseDouble(str);
    }

    /** 保留 scale 位小数，null 为 "" */
    public static String doubleToStr(Double d, int scale) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 at scale 2 becomes
        // 2.68. toPlainString avoids exponent notation.
        return d == null ? "" : BigDecimal.valueOf(d).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    //endregion

    public static int dpTopx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
        // dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 防止重复点击：同一 id 两次点击间隔不足 1 秒时返回 false
     */
    public static synchronized boolean clickCheck(int viewId, long time) {
        Long last = clickTimes.get(viewId);
        // Rejected clicks do not update the stored time, so the one-second window runs from the
        // last accepted click. After an accepted click at 1000, a click at 1500 is refused and one
        // at 2000 is accepted, since 2000-1000 is not under 1000.
        if (last != null && time - last < CLICK_INTERVAL)
            return false;
        clickTimes.put(viewId, time);
        return true;
    }

    /** 密码规则：只有字母和数字，且两者都有 */
    public static boolean isLetterDigit(String str) {
        // Two lookaheads require at least one letter and one digit, and the body allows only ASCII
        // letters and digits. "abc123" passes, while "abc" and "abc_1" fail.
        return str != null && str.matches("^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]+$");
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static int getAppVersionCode(Context context) {
        try{
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }catch(PackageManager.NameNotFoundException e){
            return 0;
        }
    }

    //region 文件

    /** 文件或目录（递归）的大小，不存在时为 0 */
    public static long getFileSize(File file) {
        if (file == null || !file.exists())
            return 0;
        // A plain file returns its own length. A directory sums its children recursively, and an
        // unreadable directory (listFiles null) adds 0.
        if (!file.isDirectory())
            return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files)
                size += getFileSize(f);
        }
        return size;
    }

    /** 删除文件或目录（递归），path 可以是 file:// uri */
    public static void deleteFile(String path) {
        deleteFile(new File(path.replace("file://", "")));
    }

    private static void deleteFile(File file) {
        // Children are deleted first because a directory can only be removed once it is empty. For
        // a plain file, listFiles is null and only the file itself is deleted.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files)
                deleteFile(f);
        }
        file.delete();
    }

    /** 目录下的图片，file:// uri，新的在前 */
    public static List<String> getFileList(String dir) {
        List<String> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null)
            return list;
        // Sorted by last-modified time, newest first, before filtering, so the returned list keeps
        // that order.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            // Lower-casing the name lets .JPG and .PNG match as well.
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")))
                list.add("file://" + f.getAbsolutePath());
        }
        return list;
    }

    /**
     * 提交成功后删除附件的临时图片（只删缓存目录里的，相册原图保留）
     */
    public static void clearPicCache(List<Attachment> list) {
        String cache = PublicDefine.getPhoneCardStoragePath();
        for (Attachment att : list) {
            // Only paths under the storage path from PublicDefine are deleted; other local paths
            // are left alone.
            if (att.getLocalPath() != null && att.getLocalPath().startsWith(cache))
                new File(att.getLocalPath()).delete();
        }
    }

    //endregion

    public static void share(Context context, List<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        // The chooser is given no custom title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void showSoftKeyboard(Context context, View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the view's window token, while showing acts on the view itself and is only
        // an implicit request.
        if (show)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        else
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
