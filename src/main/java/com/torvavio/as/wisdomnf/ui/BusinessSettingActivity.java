/*
 * A settings screen where two toggles store the sound and vibration preferences, a text view shows
 * the combined size of two on-disk caches, and two tappable views clear those caches or check for
 * a newer app version. refreshData computes the byte total and stores it as the text view's tag.
 * onView1Click reads that tag to decide whether clearing is worth starting. The isCleanning flag
 * is shared between the click handler and the worker task so that a new clear is not queued while
 * one is running.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.AppVersionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.UpdateAppDialogFragment;
import com.torvavio.as.wisdomnf.util.ConfigUtil;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ToggleButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class BusinessSettingActivity extends BaseActivity {
    @BindView(R.id.toggle_btn_1)
    ToggleButton toggleButton1;

    @BindView(R.id.toggle_btn_2)
    ToggleButton toggleButton2;

    @BindView(R.id.text_1)
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_setting);

        setTitle(R.string.activity_setting);

        ButterKnife.bind(this);

        // Each toggle is set from the stored config before its listener is attached, so restoring
        // the state does not write anything back.
        toggleButton1.setOpened(ConfigUtil.getInstance().isEnableSound());
        toggleButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's current state is copied into the config, and the config is saved
                // under the current user's account right away, so every click is stored.
                ConfigUtil.getInstance().setEnableSound(toggleButton1.isOpened());
                ConfigUtil.save(AccountInfo.getInstance().getCurrentUser().getAccount());
            }
        });

        toggleButton2.setOpened(ConfigUtil.getInstance().isEnableVibration());
        toggleButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigUtil.getInstance().setEnableVibration(toggleButton2.isOpened());
                ConfigUtil.save(AccountInfo.getInstance().getCurrentUser().getAccount());
            }
        });

        refreshData();
    }

    /**
     * Posting to the main looper lets this be called from the worker thread in onView1Click while
     * the view is still touched only on the UI thread.
     */
    void refreshData() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                long cacheSize = Utils.getFileSize(new File(PublicDefine.getPhoneCardStoragePath()));
                long imageloadCache = Utils.getFileSize(ImageLoader.getInstance().getDiskCache().getDirectory());

                long size = cacheSize + imageloadCache;
                LogUtil.e("CacheSize", "cacheSize:" + cacheSize + ",imageloadCache:" + imageloadCache);
                // The boxed Long total is kept as the tag so that onView1Click can test it without
                // measuring the directories again.
                textView.setTag(size);
                // Totals under 1024 bytes show an empty label. Larger totals are divided by
                // 1,000,000, so 2,500,000 bytes becomes "2.50MB".
                if (size < 1024) {
                    textView.setText("");
                } else {
                    textView.setText(new DecimalFormat("0.00").format(size * 1.0f / 1000000) + "MB");
                }
            }
        });
    }

    @OnClick(R.id.view_1)
    void onView1Click() {
        // The tag stays null until the first posted refresh has run, so a tap before then does
        // nothing. A total below 1024 bytes is also skipped, which matches the empty label.
        if (!isCleanning && textView.getTag() != null && (Long) textView.getTag() >= 1024) {
            BaseManager.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // The flag is raised inside the worker, so it only blocks taps that arrive
                    // after the task has started.
                    isCleanning = true;
                    ImageLoader.getInstance().clearDiskCache();
                    Utils.deleteFile(PublicDefine.getPhoneCardStoragePath());

                    // This only queues the recount on the main thread, so the flag is cleared and
                    // the toast is shown before the label changes.
                    refreshData();
                    isCleanning = false;
                    ToastHelper.show(R.string.msg_activity_business_setting);
                }
            });
        }
    }

    boolean isCleanning = false;

    @OnClick(R.id.view_2)
    void onView2Click() {
        // On a non-success error code the callback shows nothing. A success with no info, an empty
        // list, or a version that is not newer shows the "no update" toast.
        AccountManager.findAppVer(this, new Function<Response>() {
            @Override
            public void apply(Response response) {
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        List<AppVersionModel> list = (List<AppVersionModel>) response.info;
                        // Only the first entry is compared; an empty list counts as no update.
                        AppVersionModel appVersionModel = list.isEmpty() ? null : list.get(0);
                        // Only a strictly greater version opens the dialog. For example, a parsed
                        // internal version of 35 against an installed version code of 34 shows the
                        // update dialog, while 34 against 34 shows the toast.
                        if (appVersionModel != null && Utils.parseInteger(appVersionModel.getInternalVer())
                                > Utils.getAppVersionCode(BusinessSettingActivity.this)) {
                            UpdateAppDialogFragment dialog = UpdateAppDialogFragment.newInstance(appVersionModel.getPath(), appVersionModel.getDescription());
                            dialog.show(getSupportFragmentManager(), "update");
                        } else {
                            ToastHelper.show(R.string.msg_activity_business_setting_1);
                        }
                    } else {
                        ToastHelper.show(R.string.msg_activity_business_setting_1);
                    }
                }
            }
        });

    }
}
