/*
 * Base screen for the app's activities: it wraps every subclass layout in a shared frame with a
 * toolbar and a colored status-bar strip, and it runs permission requests and a camera/gallery
 * image pick with an optional crop step. Subclasses call the setContentView overloads, which fill
 * the frame, and use the toolbar setters, which need onCreate to have found the toolbar views.
 * checkPermissions, onRequestPermissionsResult and afterCheckPermission share one pending
 * callback. chooseImage, onActivityResult and the saved-state methods share the chooser type,
 * media path and crop uri. The same saved state carries the logged-in user, and the chat listener
 * is registered and removed around the activity's life.
 */
package com.torvavio.as.wisdomnf.ui.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.LoginActivity;
import com.torvavio.as.wisdomnf.util.EasemodUtil;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.Utils;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements ImageChooserListener {

    /**
     * Read in onCreate, so a subclass must call setShowToolbar(false) before super.onCreate for it
     * to take effect; when false, the toolbar child views are never looked up and stay null.
     */
    boolean showToolbar = true;
    protected TextView menuTv;
    TextView menuTv1;
    ImageView menuIv;
    ImageView menuIv1;
    TextView titleTv;
    View backBtn;
    View leftView;
    Toolbar toolbar;
    FrameLayout activity;
    View optionsMenuView;
    View statusBarView;
    TextView menuLeftTv;
    ImageView backIv;
    NotificationManager mNotificationManager;
    protected Uri uri;
    ImageChooserManager mImageChooserManager;
    /**
     * One-shot flag: the next crop launched from onActivityResult is locked to a 1:1 aspect, then
     * the flag is cleared.
     */
    boolean mFixProportion = false;
    int mChooserType;
    String mFilePath;
    Intent oldData;
    EMMessageListener emMessageListener = null;
    /**
     * Set in onCreate to the class's simple name followed by the current time in milliseconds.
     */
    String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the super version directly because this class overrides setContentView to put
        // subclass layouts inside the frame of activity_base.
        super.setContentView(R.layout.activity_base);
        remark = getClass().getSimpleName() + System.currentTimeMillis();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (showToolbar) {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            titleTv = (TextView) findViewById(R.id.toolbar_title);
            backBtn = (View) findViewById(R.id.toolbar_back);
            menuIv = (ImageView) findViewById(R.id.toolbar_options_menu);
            menuIv1 = (ImageView) findViewById(R.id.toolbar_options_menu_left);
            optionsMenuView = findViewById(R.id.view_options_menu);
            menuTv = (TextView) findViewById(R.id.toolbar_options_menu_text);
            menuTv1 = (TextView) findViewById(R.id.toolbar_options_menu_text_1);
            menuLeftTv = (TextView) findViewById(R.id.toolbar_options_menu_left_text);
            backIv = (ImageView) findViewById(R.id.image_back);

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }
        activity = (FrameLayout) findViewById(R.id.activity);
        if (!PublicDefine.isNetworkConnected()) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG).show();
        }

        // On API 19 and up the status bar is made translucent and a view of the status bar's
        // height is added to the top of the decor view, so its background paints the status bar;
        // statusBarView exists only in this case.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorViewGroup = (ViewGroup) getWindow().getDecorView();
            statusBarView = new View(getWindow().getContext());
            int statusBarHeight = getStatusBarHeight(getWindow().getContext());

            FrameLayout.LayoutParams old = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, statusBarHeight);
            old.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(old);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.main_color));
            decorViewGroup.addView(statusBarView);
        }
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Restores the chooser state written by onSaveInstanceState, so reinitializeImageChooser
        // can rebuild the chooser after the activity is recreated.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("chooser_type")) {
                mChooserType = savedInstanceState.getInt("chooser_type");
            }
            if (savedInstanceState.containsKey("media_path")) {
                mFilePath = savedInstanceState.getString("media_path");
            }
            if (savedInstanceState.containsKey("crop_uri")) {
                uri = savedInstanceState.getParcelable("crop_uri");
            }
        }
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        EasemodUtil.getInstance().initEaseUIProvider();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the notification posted with id 0 whenever this screen comes to the front.
        mNotificationManager.cancel(0);
    }

    protected void setTitleBgColor() {
        setToolbarColor(getResources().getColor(R.color.title_area_1));
    }

    protected void showToolBar(boolean temp) {
        toolbar.setVisibility(temp ? View.VISIBLE : View.GONE);
    }

    protected void showBackIv(boolean temp) {
        backBtn.setVisibility(temp ? View.VISIBLE : View.GONE);
    }

    protected void showRightView(boolean temp) {
        optionsMenuView.setVisibility(temp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentView(View view) {
        // Removing the old views first means each call replaces the content rather than stacking
        // layouts.
        activity.removeAllViews();
        activity.addView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the root's layout_* attributes in the XML are not
        // applied.
        View view = getLayoutInflater().inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setTitle(int title) {
        titleTv.setText(title);
        // Titles longer than 8 characters are cut to the first 8 plus "...", e.g. "ABCDEFGHIJ" (10
        // chars) becomes "ABCDEFGH...".
        if (titleTv.getText().length() > 8) {
            titleTv.setText(titleTv.getText().subSequence(0, 8) + "...");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
        if (titleTv.getText().length() > 8) {
            titleTv.setText(titleTv.getText().subSequence(0, 8) + "...");
        }
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public void setToolbarTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * Needs statusBarView, which onCreate creates only on API 19 and up.
     */
    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
        statusBarView.setBackgroundColor(color);
    }

    public void setToolbarColor(Drawable drawable) {
        // The argument must be a ColorDrawable or the cast throws; the status bar gets its own
        // drawable of the same color instead of sharing one instance with the toolbar.
        Drawable tempdraw = new ColorDrawable(((ColorDrawable) drawable).getColor());
        toolbar.setBackground(drawable);
        statusBarView.setBackground(tempdraw);
    }

    public void setRightImage(int resId) {
        setRightImage(resId, 0);
    }

    public void setRightImage(int resId, int resId1) {
        menuIv.setImageResource(resId);
        // measure(0, 0) passes unspecified specs, so the icon reports its natural width before
        // layout has run.
        menuIv.measure(0, 0);
        int width = menuIv.getMeasuredWidth();

        // A second id of 0 means no second icon; otherwise it is placed left of the first by a
        // right margin of the first icon's width plus Utils.dpTopx(this, 15), e.g. a 48 px icon
        // and a result of 30 give 78.
        if (resId1 != 0) {
            RelativeLayout.LayoutParams old = (RelativeLayout.LayoutParams) menuIv1.getLayoutParams();
            if (old == null) {
                old = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            old.rightMargin = width + Utils.dpTopx(this, 15);

            menuIv1.setLayoutParams(old);
            menuIv1.setImageResource(resId1);
        }
        menuTv.setVisibility(View.GONE);
        showRightView(true);
    }

    public void setRightImageClickListener(View.OnClickListener listener) {
        menuIv.setOnClickListener(listener);
    }

    public void setRightImage1ClickListener(View.OnClickListener listener) {
        menuIv1.setOnClickListener(listener);
    }

    public void setRightTextSize(int size) {
        menuTv.setTextSize(size);
    }

    public void setRightText(int id, Integer id1) {
        menuTv.setText(id);
        menuIv.setVisibility(View.GONE);
        // A null second id leaves the second text view unchanged.
        if (id1 != null) {
            menuTv1.setText(id1.intValue());
        }
        showRightView(true);
    }

    public void setRightTextColor(@ColorInt int color) {
        // The second text gets color 0, which as ARGB is fully transparent.
        setRightTextColor(color,0);
    }
    public void setRightTextColor(@ColorInt int color, @ColorInt int color2) {
        menuTv.setTextColor(color);
        menuTv1.setTextColor(color2);
    }
    public void setRightText(int id) {
        setRightText(id, null);
    }

    public void setRightText(String text) {
        menuTv.setText(text);
    }

    public void setLeftTextSize(int size) {
        menuLeftTv.setTextSize(size);
    }

    public void setLeftText(int id) {
        menuLeftTv.setText(id);
        menuLeftTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.GONE);
    }

    public void setLeftImage(int res) {
        backIv.setImageResource(res);
        backIv.setVisibility(View.VISIBLE);
        menuLeftTv.setVisibility(View.GONE);
    }

    public void setLeftImageColor(int color) {
        backIv.setColorFilter(color);
    }

    public void setRightTextViewClickListener(View.OnClickListener listener) {
        // Null listeners are ignored, so these setters cannot clear a listener that is already
        // set.
        if (listener != null) {
            menuTv.setOnClickListener(listener);
        }
    }

    public void setRightTextView1ClickListener(View.OnClickListener listener) {
        if (listener != null) {
            menuTv1.setOnClickListener(listener);
        }
    }

    public void setRightViewClickListener(View.OnClickListener listener) {
        if (listener != null) {
            optionsMenuView.setOnClickListener(listener);
        }
    }

    public void setLeftViewClickListener(View.OnClickListener listener) {
        if (listener != null) {
            backBtn.setOnClickListener(listener);
        }
    }

    public void chooseImage(final int chooserType) {

        // A fresh chooser is built on each call; the timestamped .jpg uri and the path returned by
        // choose are kept in fields so onActivityResult and a recreated activity can reuse them.
        mChooserType = chooserType;
        mImageChooserManager = new ImageChooserManager(this, mChooserType,
                ".wisdomnf" + File.separator + "Cache", false);
        mImageChooserManager.setImageChooserListener(this);
        checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Function<Boolean>() {
            @Override
            public void apply(Boolean param) {
                if (param) {
                    try {
                        String path = PublicDefine.getPhoneCardStoragePath();
                        String fileName = File.separator + System.currentTimeMillis() + ".jpg";
                        File file = new File(path + fileName);
                        // Both branches end with uri pointing at the same path; an existing file
                        // is deleted first.
                        if (file.exists()) {
                            file.delete();
                            uri = Uri.fromFile(new File(path + fileName));
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        mFilePath = mImageChooserManager.choose(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Pending result handler set by checkPermissions; afterCheckPermission invokes it once and
     * clears it.
     */
    Function<Boolean> permissionCallback;
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10207 is the request code used by checkPermissions. Every result must be granted, and
        // an empty result counts as denied.
        if(requestCode==10207){
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            afterCheckPermission(granted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds mImageChooserManager if the activity was recreated while cropping.
        if (requestCode == 2910 && resultCode == RESULT_OK) {
            if (mImageChooserManager == null) {
                reinitializeImageChooser();
            }
            Intent result = new Intent();
            result.setData(uri);
            mImageChooserManager.submit(291, result);
        } else if ((requestCode == 294 || requestCode == 291) && resultCode == RESULT_OK) {
            if (mImageChooserManager == null) {
                reinitializeImageChooser();
            }
            // A result with code 291 goes first to the system crop action, whose output is written
            // to uri and comes back as 2910; the 2910 branch above then hands that uri to the
            // chooser as a 291 result. If no crop activity is installed, the uncropped data is
            // submitted directly.
            if (requestCode == 291) {
                oldData = data;
                try {
                    Intent yzyIntent = new Intent("com.android.camera.action.CROP");
                    yzyIntent.setType("image/*");
                    if (mFixProportion) {
                        yzyIntent.putExtra("aspectX", 1);
                        yzyIntent.putExtra("aspectY", 1);
                        // Reset here so only this crop is locked to 1:1.
                        mFixProportion = false;
                    }
                    yzyIntent.setData(data.getData());
                    yzyIntent.putExtra("crop", "true");
                    yzyIntent.putExtra("output", uri);
                    startActivityForResult(yzyIntent, 2910);
                } catch (ActivityNotFoundException anfe) {
                    mImageChooserManager.submit(requestCode, data);
                }
            } else {
                mImageChooserManager.submit(requestCode, data);
            }
        }
    }

    /**
     * Empty hook; subclasses override it to receive the picked image.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {

    }

    @Override
    public void onError(final String reason) {
        // Uses runOnUiThread so the toast works whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, reason, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rebuilds the chooser with the saved type and the same cache folder as chooseImage, then
     * restores it from the saved media path.
     */
    private void reinitializeImageChooser() {
        mImageChooserManager = new ImageChooserManager(this, mChooserType,
                ".wisdomnf" + File.separator + "Cache", false);
        mImageChooserManager.setImageChooserListener(this);
        mImageChooserManager.reinitialize(mFilePath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.e("BaseActivity", "onSaveInstanceState");
        // Stores the current user only when the bundle has no non-null "loginInfo" yet;
        // onRestoreInstanceState needs it to rebuild the session.
        if (!outState.containsKey("loginInfo")
                || (outState.containsKey("loginInfo") && outState.getSerializable("loginInfo") == null)) {
            LogUtil.e("onSaveInstanceState", JSON.toJSONString(AccountInfo.getInstance().getCurrentUser()));
            outState.putSerializable("loginInfo", AccountInfo.getInstance().getCurrentUser());
        }
        // Saved so onCreate can restore these and the image flow can continue after recreation.
        outState.putInt("chooser_type", mChooserType);
        outState.putString("media_path", mFilePath);
        outState.putParcelable("crop_uri", uri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.e("BaseActivity", "onRestoreInstanceState");
        // Without a saved user the session cannot be rebuilt, so the screen opens LoginActivity
        // and closes itself.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("loginInfo")
                && savedInstanceState.getSerializable("loginInfo") != null) {
            AccountInfo.getInstance().setCurrentUser((LoginInfoModel) savedInstanceState.getSerializable("loginInfo"));
            LogUtil.e("onRestoreInstanceState", JSON.toJSONString(AccountInfo.getInstance().getCurrentUser()));
        } else {
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }
    }

    protected void registerEMMessage() {
        // The current listener is passed in and the returned one is stored; incoming messages go
        // to the onNewMessage hook, and onDestroy removes the listener.
        emMessageListener = EasemodUtil.getInstance().registerEaseUI(emMessageListener, new Function<List<EMMessage>>() {
            @Override
            public void apply(List<EMMessage> eMMessages) {
                onNewMessage(eMMessages);
            }
        });
    }

    protected void onNewMessage(List<EMMessage> list) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasemodUtil.getInstance();
        // Detaches the chat listener that registerEMMessage stored, if one was registered.
        EasemodUtil.removeMessageListener(emMessageListener);
    }

    protected void setFixProportion() {
        mFixProportion = true;
    }

    protected boolean clickCheck(int viewId) {
        // Passes the view id and the current time to Utils.clickCheck and returns its answer.
        return Utils.clickCheck(viewId, System.currentTimeMillis());
    }

    protected String getRemark() {
        return remark;
    }

    private static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen",
                "android");
        // The system dimen may be missing, in which case 0 is returned and the status-bar view
        // gets no height.
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean checkPermissions(String[] permissions, Function<Boolean> cb) {
        // Stored first because, when a request is needed, the answer arrives later through
        // onRequestPermissionsResult and afterCheckPermission.
        permissionCallback = cb;
        boolean result = true;
        // Below API 23 permissions are granted at install, so the check is skipped and result
        // stays true.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            for (String need : permissions) {
                int per = ContextCompat.checkSelfPermission(this, need);
                if (per != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(need);
                }
            }
            if (permissionList.size() != 0) {
                result = false;
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 10207);
            }
        }
        // The callback runs right away only when everything is already granted; otherwise it runs
        // later through afterCheckPermission and this method returns false.
        if (result && cb != null) {
            cb.apply(result);
        }
        return result;
    }

    /**
     * 检验权限申请结果后的操作
     */
    public void afterCheckPermission(boolean result) {
        // On denial a dialog offers to open this app's system settings page, where the user can
        // grant the permission.
        if (!result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.error_permission);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, null);
            builder.show();
        }
        // The callback gets the result whether or not it was denied, and is cleared so it cannot
        // fire twice.
        if (permissionCallback != null) {
            permissionCallback.apply(result);
            permissionCallback = null;
        }
    }
}
