/*
 * Lets a user pick a store and capture an identity card image, then sends the image for
 * recognition and moves on to a verify screen. onCreate loads the current user's stores into
 * list_store, copies them into picker entries in list and preselects the first. Tapping text_1
 * opens a one-column picker over those entries. Tapping view_scan starts image choice, and
 * onImageChosen previews the image, uploads it, reads the name and number from the reply and opens
 * BusinessVerifyActivity with them and the store list. When that screen returns RESULT_OK for
 * REQUEST_IS_FINISH, this activity closes too.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.StoreModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScanIDCardActivity extends BaseActivity {

    /**
     * Request code passed to BusinessVerifyActivity and checked again in onActivityResult.
     */
    public static final int REQUEST_IS_FINISH = 10001;

    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.image_1)
    ImageView imageView1;
    @BindView(R.id.image_2)
    ImageView imageView2;

    /**
     * Picker entries, each wrapping a StoreModel with its store name as the label.
     */
    List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
    List<StoreModel> list_store = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_idcard);
        setTitle(R.string.activity_scan_idcard);
        ButterKnife.bind(this);

        StorManager.cstoreList(this, AccountInfo.getInstance().getCurrentUser().getAccount(), new Function() {
            @Override
            public void apply(Object value) {
                Response response = (Response) value;

                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {

                    // On success the reply is appended to list_store, and list is then rebuilt
                    // from it.
                    list_store.addAll((List<StoreModel>) response.info);

                    if (list_store != null && list_store.size() > 0) {
                        // list is cleared and refilled from all of list_store, so its entries
                        // follow the same order as the stores.
                        list.clear();
                        for (StoreModel model : list_store) {
                            list.add(new PickerDialog.Picker.PickerInfo(model, model.getStoreName()));
                        }
                        textView1.setText(list_store.get(0).getStoreName());
                        // The first store is preselected, and its id is kept as the view's tag
                        // beside the visible name.
                        textView1.setTag(list_store.get(0).getStoreId());
                    }
                }
            }
        });
    }

    @OnClick(R.id.text_1)
    void onTextView1Click() {
        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override public void onValueChanged(PickerDialog.Picker.PickerInfo...value) { }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                // value[0] is the entry chosen in the single column; its label and tag replace the
                // preselected store on text_1.
                textView1.setText(value[0].getValue());
                textView1.setTag(value[0].getTag());
            }
        });
    }

    @OnClick(R.id.view_scan)
    void onScanViewClick() {
        chooseImage(294);
    }

    @Override
    public void onImageChosen(final ChosenImage image) {

        // The body changes views, so it is run through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Attachment att = new Attachment(new File(image.getFilePathOriginal()));
                    // Width and height come as strings from the chosen image and are parsed into
                    // integers for the attachment.
                    att.setWidth(Utils.parseInteger(image.getMediaWidth()));
                    att.setHeight(Utils.parseInteger(image.getMediaHeight()));

                    ImageLoader.getInstance().displayImage(att.getUrl(), imageView2);

                    // Hides image_1 and text_2 so that only the chosen image in image_2 stays
                    // visible.
                    imageView1.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);

                    UploadManager.uploadIDCard(ScanIDCardActivity.this, att.getLocalPath(), new Function() {
                        @Override
                        public void apply(Object value) {
                            // name and idCard stay null unless the reply succeeds, yet
                            // BusinessVerifyActivity is opened in either case, so after a failed
                            // recognition it receives nulls.
                            String name = null;
                            String idCard = null;

                            Response response = (Response) value;
                            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                                // Only the first object of the reply array is read; its name and
                                // num keys give the holder's name and card number.
                                JSONObject jsonObject = ((JSONArray) response.info).getJSONObject(0);
                                name = jsonObject.getString("name");
                                idCard = jsonObject.getString("num");
                            }

                            BusinessVerifyActivity.startActivity(ScanIDCardActivity.this, name, idCard,
                                    list_store,
                                    REQUEST_IS_FINISH);

                            // The reply's message is shown as a toast after both success and
                            // failure.
                            ToastHelper.show(response.getMessage());
                        }
                    }, getRemark());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the verify screen closes this one as well; any other result leaves it
        // open for another scan.
        if (requestCode == REQUEST_IS_FINISH && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to localPath, deleting any existing file first;
     * IO errors are printed and not rethrown.
     */
    public void saveBitmap(Bitmap bitmap, String localPath) {
        File f = new File(localPath);

        if (f.exists()) f.delete();

        FileOutputStream fos;

        try {
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
