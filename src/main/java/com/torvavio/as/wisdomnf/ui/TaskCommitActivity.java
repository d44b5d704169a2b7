/*
 * Lets a user report completion of one task option: it shows the current time, resolves the device
 * location into an address through TaskManager, collects photos and a remark, and submits a
 * TaskOptionModel. Location fixes from BaiduLocationUtil feed refresh until an address lookup
 * succeeds, which sets the shared enable flag that commitClick requires. Chosen images are
 * compressed when large, stamped with time, date, user name and the shown address, written back to
 * disk and added to the grid adapter backed by list. On commit, any photos are uploaded first and
 * their returned addresses are copied into the model by reflection before commitModel sends it.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.ImageCompressManager;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskImageAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.util.baidu.BaiduLocationUtil;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.torvavio.as.wisdomnf.widget.MyGridView;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ActionSheetListener to react to the add-photo sheet and OnItemClickListener for taps
 * on the photo grid.
 */
public class TaskCommitActivity extends BaseActivity implements ActionSheet.ActionSheetListener, AdapterView.OnItemClickListener
{
    public static final int type_TaskOption = 1, type_TaskType = 2;

    /**
     * Intent extra keys: startActivity writes each one and onCreate reads each one back.
     */
    public static final String PARAM_MODEL = "TaskCommitActivity:model";
    public static final String PARAM_ISQUERYOPTION = "TaskCommitActivity:isQueryOption";
    public static final String PARAM_EXETIME = "TaskCommitActivity:exeTime";
    public static final String PARAM_TYPEMODEL = "TaskCommitActivity:typeModel";
    public static final String PARAM_PHOTONESSARY = "TaskCommitActivity:photoNessary";

    /**
     * Request code for ImagePreviewActivity; onActivityResult replaces the photo list only when
     * this code returns with RESULT_OK.
     */
    private static final int REQUEST_PHOTOS = 20001;

    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_addr)
    TextView addrTv;
    @BindView(R.id.text_remark)
    EditText remarkTv;
    @BindView(R.id.gridView)
    MyGridView gridView;

    /**
     * Photos to attach, shared with mAdapter; being final, onActivityResult refills it in place
     * instead of replacing the reference.
     */
    final ArrayList<Attachment> list = new ArrayList<>();
    TaskImageAdapter mAdapter;

    /**
     * When false, a task whose type properties value is 0 can be committed without any photo.
     */
    boolean photoNessary;
    /**
     * True only after a successful address lookup in refresh; commitClick refuses to submit while
     * it is false, and location callbacks stop calling refresh once it is true.
     */
    boolean enable;
    TaskOptionModel model;
    TaskTypeModel typeModel;
    int isQueryOption;
    String exeTime;


    /**
     * model and typeModel go in as Serializable extras, matching the getSerializableExtra casts in
     * onCreate.
     */
    public static void startActivity(Context context, TaskOptionModel model, int isQueryOption, String exeTime, TaskTypeModel typeModel, boolean photoNessary)
    {
        Intent intent = new Intent(context, TaskCommitActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        intent.putExtra(PARAM_ISQUERYOPTION, isQueryOption);
        intent.putExtra(PARAM_EXETIME, exeTime);
        intent.putExtra(PARAM_TYPEMODEL, typeModel);
        intent.putExtra(PARAM_PHOTONESSARY, photoNessary);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_commit);
        ButterKnife.bind(this);

        model = (TaskOptionModel) getIntent().getSerializableExtra(PARAM_MODEL);
        typeModel = (TaskTypeModel) getIntent().getSerializableExtra(PARAM_TYPEMODEL);
        // The screen title comes from the option text when a model was passed.
        if (model != null)
            setTitle(model.getOptions());
        isQueryOption = getIntent().getIntExtra(PARAM_ISQUERYOPTION, 0);
        exeTime = getIntent().getStringExtra(PARAM_EXETIME);
        // A missing photo-required extra defaults to true, so photos are demanded unless the
        // caller passes false.
        photoNessary = getIntent().getBooleanExtra(PARAM_PHOTONESSARY, true);

        setRightImage(R.mipmap.ic_task_commit_history);
        // The right-hand button opens the commit history in TaskTargetListActivity for the user's
        // region and this option's id, with 2 passed through as given.
        setRightViewClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TaskTargetListActivity.startActivity(TaskCommitActivity.this, AccountInfo.getInstance().getCurrentUser().getRegionId(), 2, model.getId());
            }
        });

        // The label shows only hours and minutes, while the tag keeps Utils.getDate's default
        // format of the same instant; commitClick sends the tag, not the label text.
        Date date = new Date();
        timeTv.setText(Utils.getDate(date, "HH:mm"));
        timeTv.setTag(Utils.getDate(date));
        addrTv.setText(R.string.msg_task_commit_1);
        // The address starts as the placeholder message, so commit stays blocked until refresh
        // succeeds.
        enable = false;

        mAdapter = new TaskImageAdapter(this, list);
        // The adapter supplies an EMPTY_ATTACHMENT placeholder cell, which onItemClick treats as
        // the add-photo button.
        mAdapter.enableEmpty(10);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(mAdapter);

        // Location reporting starts here and again in onStart; each fix calls refresh only while
        // no address has been resolved.
        BaiduLocationUtil.getInstance().start();
        BaiduLocationUtil.getInstance().setLocationListener(new BaiduLocationUtil.LocationListener()
        {
            @Override
            public void getLocation(BaiduLocationUtil.MLocation mLocation)
            {
                if (!enable) refresh(mLocation);
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        BaiduLocationUtil.getInstance().start();
    }


    /**
     * Location updates pause here and resume in onStart.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        BaiduLocationUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // onDestroy releases the shared BaiduLocationUtil instance.
        BaiduLocationUtil.getInstance().destroy();
    }


    /**
     * Manual retry using the last location held by BaiduLocationUtil; it runs even when an address
     * was already resolved.
     */
    @OnClick(R.id.btn_refresh)
    void refreshClick()
    {
        BaiduLocationUtil.MLocation mLocation = BaiduLocationUtil.getInstance().getLocation();
        refresh(mLocation);
    }

    /**
     * Issues the address request, then resets the label to the placeholder and clears enable. On
     * success the callback writes the addr field from response.extra and sets enable; on failure
     * the placeholder stays and commit remains blocked.
     */
    private void refresh(BaiduLocationUtil.MLocation mLocation)
    {
        TaskManager.taskReport_getLocation(this, mLocation.longitude, mLocation.latitude, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode())
            {
                addrTv.setText(((JSONObject) response.extra).getString("addr"));
                enable = true;
            }
        });

        addrTv.setText(R.string.msg_task_commit_1);
        enable = false;
    }

    /**
     * Checks run in order: an option that already has a completion time is rejected, then an
     * unresolved address, then, for type properties 0 with photos required, an empty photo list.
     * Only after all pass is the request model filled and sent.
     */
    @OnClick(R.id.btn_commit)
    void commitClick()
    {
        // A new model is built for the request; this.model is the option passed in and only
        // supplies its completion state and id.
        TaskOptionModel model = new TaskOptionModel();
        if (this.model.getCompleteTime() != null)
        {
            ToastHelper.show(this, R.string.msg_task_commit);
            return;
        }
        if (!enable)
        {
            ToastHelper.show(this, R.string.empty_task_commit);
            return;
        }
        // The photo requirement applies only when properties is 0; for example, properties 1 with
        // no photos passes straight through.
        if (typeModel.getProperties().intValue() == 0)
        {
            if (list.size() == 0 && photoNessary)
            {
                ToastHelper.show(this, R.string.empty_task_commit_1);
                return;
            }
        }

        model.setIsQueryOption(isQueryOption);
        model.setStorId(AccountInfo.getInstance().getCurrentUser().getRegionId());
        // Sends the full timestamp kept in the time label's tag, not the HH:mm text.
        model.setTaskDateStr(timeTv.getTag().toString());
        model.setTaskId(String.valueOf(this.model.getId()));
        model.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
        model.setAddr(addrTv.getText().toString());
        model.setRemarks(remarkTv.getText().toString());
        model.setStrTag(exeTime);

        // With photos, the commit waits for the upload callback; without photos it goes straight
        // to commitModel.
        if (list.size() > 0)
        {
            List<String> list_t = new ArrayList<>();
            for (Attachment att : list)
                list_t.add(att.getLocalPath());
            // Commit happens only inside the success callback, so a failed upload shows its
            // message and sends nothing.
            UploadManager.uploadPhoto(4, list_t, response -> {
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode())
                {
                    // response.info holds the uploaded addresses as strings.
                    List<String> list = (List<String>) response.info;
                    try
                    {
                        // Uploaded addresses go into setImgAddr1, setImgAddr2, ... in order
                        for (int i = 0; i < list.size(); i++)
                        {
                            // For two returned addresses this calls setImgAddr1 then setImgAddr2.
                            // If TaskOptionModel declares no setter for an index,
                            // getDeclaredMethod throws, the stack trace is printed and commitModel
                            // is not reached.
                            Method method = model.getClass().getDeclaredMethod("setImgAddr" + (i + 1), String.class);
                            method.invoke(model, list.get(i));
                        }
                        commitModel(model);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else
                    ToastHelper.show(this, response.getMessage(this));
            }, getRemark() + R.id.btn_commit);

        } else
        {
            commitModel(model);
        }
    }

    /**
     * The three buttons open the option's url1 and url2 in WebViewActivity and url3 in
     * WebViewVideoActivity, each under its own title string.
     */
    @OnClick(R.id.btn_1)
    void btn1Click()
    {
        WebViewActivity.startActivity(this, getString(R.string.msg_task_commit_2), model.getUrl1(), 0);
    }

    @OnClick(R.id.btn_2)
    void btn2Click()
    {
        WebViewActivity.startActivity(this, getString(R.string.msg_task_commit_3), model.getUrl2(), 0);
    }

    @OnClick(R.id.btn_3)
    void btn3Click()
    {
        WebViewVideoActivity.startActivity(this, getString(R.string.msg_task_commit_4), model.getUrl3());
    }

    /**
     * On success sets RESULT_OK, finishes the screen and clears the cached picture files for list;
     * the server message is shown for success and failure alike.
     */
    void commitModel(TaskOptionModel model)
    {
        TaskManager.taskReport_commit(this, model, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode())
            {
                setResult(RESULT_OK);
                finish();

                Utils.clearPicCache(list);
            }
            ToastHelper.show(this, response.getMessage(this));
        }, getRemark() + R.id.btn_commit);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel)
    {
    }

    /**
     * Only the add-photo sheet built in onItemClick is handled; its single other button, take
     * photo, is index 0 and maps to the first of the two codes passed to chooseImage.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index)
    {
        if ("add-photo".equals(actionSheet.getTag()))
        {
            chooseImage(index == 0 ? 294 : 291);
        }
    }

    /**
     * The placeholder cell opens the add-photo sheet; a real photo opens ImagePreviewActivity at
     * that position, whose result returns under REQUEST_PHOTOS. Null items and clicks from another
     * adapter type are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Attachment item = (Attachment) adapterView.getItemAtPosition(position);
        if (item == null || !(adapterView.getAdapter() instanceof TaskImageAdapter)) return;

        // Compared by reference, so only the adapter's shared placeholder instance matches.
        if (item == TaskImageAdapter.EMPTY_ATTACHMENT)
        {
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setTag("add-photo")
                    .setCancelButtonTitle(R.string.btn_cancel)
                    .setOtherButtonTitles(getString(R.string.btn_take_photo))
                    .setCancelableOnTouchOutside(true)
                    .setListener(this)
                    .show();
        } else
        {
            ImagePreviewActivity.startActivityForResult(this, list, position, REQUEST_PHOTOS, true);
        }
    }

    /**
     * The returned images replace list wholesale, so removals made in the preview take effect;
     * super runs for every request code, including REQUEST_PHOTOS.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK)
        {
            List<Attachment> list = data.getParcelableArrayListExtra("images");
            this.list.clear();
            this.list.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs its work on the UI thread. Files over 512000 bytes are compressed with
     * ImageCompressManager using 480 and 800 as passed, and path then points at the compressed
     * output; otherwise the stamp is written over the original chosen file. The bitmap is decoded,
     * copied into a mutable one, stamped and saved as JPEG at path before an Attachment for that
     * file joins the adapter.
     */
    @Override
    public void onImageChosen(final ChosenImage image)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Attachment att = new Attachment(new File(image.getFilePathOriginal()));
                String path = image.getFilePathOriginal();
                att.setWidth(Utils.parseInteger(image.getMediaWidth()));
                att.setHeight(Utils.parseInteger(image.getMediaHeight()));
                if (Utils.getFileSize(new File(path)) > 512000L)
                {
                    path = ImageCompressManager.compressBitmap(MyApplication.getInstance().getApplicationContext(), path, 480, 800, true);
                }

                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Date date = new Date();
                String str1 = Utils.getDate(date, "HH:mm");
                String str2 = Utils.getDate(date, "yyyy-MM-dd-") + Utils.getDayOfWeek(TaskCommitActivity.this, date);
                String str3 = getString(R.string.value_name) + AccountInfo.getInstance().getCurrentUser().getUserBean().getRealName();
                String str4 = addrTv.getText().toString();
                // getConfig can return null for some decoded bitmaps; ARGB_8888 is used then so
                // copy gets a valid config, and copy with true yields a mutable bitmap that a
                // Canvas can draw on.
                Bitmap.Config bitmapConfig = bitmap.getConfig();
                if (bitmapConfig == null)
                {
                    bitmapConfig = Bitmap.Config.ARGB_8888;
                }
                bitmap = bitmap.copy(bitmapConfig, true);

                // Stamp time, date, user name and address onto the photo
                Canvas canvas = new Canvas(bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(Utils.dpTopx(TaskCommitActivity.this, 20));
                paint.setDither(true);
                paint.setFilterBitmap(true);
                paint.setTextAlign(Paint.Align.LEFT);
                Rect bounds = new Rect();
                paint.getTextBounds(str1, 0, str1.length(), bounds);

                // Time and date sit 25dp and 45dp from the top, name and address 33dp and 15dp
                // from the bottom, all 17dp from the left; with 15dp as 30px, a 1000px-tall image
                // puts the address baseline at 970.
                int x1 = Utils.dpTopx(TaskCommitActivity.this, 17), y1 = Utils.dpTopx(TaskCommitActivity.this, 25);
                int x2 = Utils.dpTopx(TaskCommitActivity.this, 17), y2 = Utils.dpTopx(TaskCommitActivity.this, 45);
                int x3 = Utils.dpTopx(TaskCommitActivity.this, 17), y3 = height - Utils.dpTopx(TaskCommitActivity.this, 33);
                int x4 = Utils.dpTopx(TaskCommitActivity.this, 17), y4 = height - Utils.dpTopx(TaskCommitActivity.this, 15);

                canvas.drawText(str1, x1, y1, paint);

                // The time is drawn at 20dp text size and the other three lines at 13dp.
                paint.setTextSize(Utils.dpTopx(TaskCommitActivity.this, 13));
                canvas.drawText(str2, x2, y2, paint);
                canvas.drawText(str3, x3, y3, paint);
                canvas.drawText(str4, x4, y4, paint);

                // Overwrites the file at path, so the attachment below points at the stamped
                // image, sized from the stamped bitmap.
                saveBitmap(bitmap, path);

                Attachment att1 = new Attachment(new File(path));
                att1.setWidth(bitmap.getWidth());
                att1.setHeight(bitmap.getHeight());
                mAdapter.add(att1);

            }
        });

    }


    /**
     * Deletes any existing file, then writes JPEG at quality 100; I/O errors are printed and not
     * reported to the caller.
     */
    public void saveBitmap(Bitmap bitmap, String localPath)
    {
        File f = new File(localPath);
        if (f.exists())
        {
            f.delete();
        }
        try
        {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

}
