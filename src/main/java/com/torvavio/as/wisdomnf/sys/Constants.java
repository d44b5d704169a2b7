/*
 * Builds shared Universal Image Loader display options once, when the class is initialised, and
 * exposes them as constants so screens pass the same instances to the loader. One base option set
 * caches in memory and on disk and shows a default image for empty or failed loads. A rounded
 * variant is cloned from it, and a separate set has no placeholder.
 */
package com.torvavio.as.wisdomnf.sys;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.torvavio.as.wisdomnf.R;

/**
 * ImageLoader 显示参数
 */
public class Constants {

    /** 员工照片：空或失败时显示默认头像 */
    public static final DisplayImageOptions STORE_USER_INFO_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .showImageForEmptyUri(R.mipmap.ic_store_user_info_default)
            .showImageOnFail(R.mipmap.ic_store_user_info_default).build();

    /** 圆角头像（固定像素，类加载时还没有 Context） */
    public static final DisplayImageOptions USER_PORTRAIT_DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .cloneFrom(STORE_USER_INFO_OPTIONS).displayer(new RoundedBitmapDisplayer(20)).build();
    /**
     * Both aliases point at the same rounded-portrait instance, so changing that instance changes
     * these screens too. Declaration order matters: this instance must sit below
     * STORE_USER_INFO_OPTIONS, which it clones, because a static field used by simple name before
     * its declaration does not compile.
     */
    public static final DisplayImageOptions MAIN_BUSINESS_USER_OPTIONS = USER_PORTRAIT_DISPLAY_OPTIONS;
    public static final DisplayImageOptions FEEDBACK_INFO_OPTIONS = USER_PORTRAIT_DISPLAY_OPTIONS;

    /** 商品图片和大图预览 */
    public static final DisplayImageOptions TASK_INFO_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    /**
     * The same instance as TASK_INFO_OPTIONS. Unlike the avatar options, it configures no image
     * for an empty URI or a failed load.
     */
    public static final DisplayImageOptions GOODS_INFO_OPTIONS = TASK_INFO_OPTIONS;
}
