/*
 * Screen with five image slots for one activity at one store. On create it fetches the stored
 * images and places each one by its imgType (1 to 5) into photo1 to photo5, then
 * refreshViewContent shows an add button for an empty slot or the image for a filled one. Tapping
 * an add button records the slot in the shared type field and opens an action sheet; the picked
 * image is uploaded under that slot and shown when the response carries a url. Tapping an image
 * opens a preview, and a long press asks for confirmation, then deletes the image on the server
 * and empties the slot.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.ActivityManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.List;

/**
 * 活动图片.
 */

public class ActivityPhotoActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    /**
     * Slot number 1 to 5 for the next upload or delete; each add button and each long press sets
     * it before opening the sheet or dialog, and onImageChosen reads it.
     */
    private int type = 1;
    private String activityId;
    private String storeId;
    /**
     * photo1 to photo5 hold each slot's image URL; null or empty means refreshViewContent shows
     * that slot's add button.
     */
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private String photo5;
    @BindView(R.id.btn_1)
    LinearLayout btn1;
    @BindView(R.id.image_1)
    ImageView imageView1;
    @BindView(R.id.btn_2)
    LinearLayout btn2;
    @BindView(R.id.image_2)
    ImageView imageView2;
    @BindView(R.id.btn_3)
    LinearLayout btn3;
    @BindView(R.id.image_3)
    ImageView imageView3;
    @BindView(R.id.btn_4)
    LinearLayout btn4;
    @BindView(R.id.image_4)
    ImageView imageView4;
    @BindView(R.id.btn_5)
    LinearLayout btn5;
    @BindView(R.id.image_5)
    ImageView imageView5;
    /**
     * File wrapper for the last chosen image; its local path is what gets uploaded.
     */
    Attachment att;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_photo);
        ButterKnife.bind(this);

        setTitle(R.string.activity_activity_photo);
        // Both ids come from the launching Intent and are passed unchanged to every fetch, upload
        // and delete request.
        activityId = getIntent().getStringExtra("activityId");
        storeId = getIntent().getStringExtra("storeId");
        getData();
    }

    private void getData() {
        // View changes in this callback go through runOnUiThread, while the photo fields are
        // assigned before that call.
        ActivityManager.activityImg(this, activityId,storeId,obj -> {
            Response response = (Response) obj;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                JSONArray infoJA = (JSONArray) response.info;
                // A null or empty array leaves every slot as it was, so on first load all five add
                // buttons show.
                if (infoJA != null && infoJA.size() > 0) {
                    List<JSONObject> joList = infoJA.toJavaList(JSONObject.class);
                    for (JSONObject jo : joList) {
                        // imgType selects the slot and any value outside 1 to 5 is ignored; a
                        // later entry with the same imgType overwrites an earlier one, e.g.
                        // imgType 2 with "a" then imgType 2 with "b" leaves photo2 as "b".
                        if (jo.getIntValue("imgType")==1) {
                            photo1 = jo.getString("img");
                        } else if (jo.getIntValue("imgType")==2) {
                            photo2 = jo.getString("img");
                        } else if (jo.getIntValue("imgType")==3) {
                            photo3 = jo.getString("img");
                        }else if (jo.getIntValue("imgType")==4) {
                            photo4 = jo.getString("img");
                        }else if (jo.getIntValue("imgType")==5) {
                            photo5 = jo.getString("img");
                        }
                    }
                }

                runOnUiThread(() -> {
                    refreshViewContent();
                });
            }else {
                // On a failed query the screen shows the response message, or the fallback text if
                // it is empty, and then closes.
                ToastHelper.show(TextUtils.isEmpty(response.getMessage()) ? "查询失败." : response.getMessage());
                ActivityPhotoActivity.this.finish();
            }
        });
    }

    private void refreshViewContent() {
        // Images get corners rounded by a radius of 10 dp converted to pixels for this screen.
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(Utils.dpTopx(this, 10))).build();
        // Each of the five blocks below shows exactly one of the pair: the add button when the URL
        // is empty, otherwise the loaded image.
        if(TextUtils.isEmpty(photo1)){
            btn1.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.GONE);
        }else {
            ImageLoader.getInstance().displayImage(photo1, imageView1, options);
            btn1.setVisibility(View.GONE);
            imageView1.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(photo2)){
            btn2.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
        }else {
            ImageLoader.getInstance().displayImage(photo2, imageView2, options);
            btn2.setVisibility(View.GONE);
            imageView2.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(photo3)){
            btn3.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.GONE);
        }else {
            ImageLoader.getInstance().displayImage(photo3, imageView3, options);
            btn3.setVisibility(View.GONE);
            imageView3.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(photo4)){
            btn4.setVisibility(View.VISIBLE);
            imageView4.setVisibility(View.GONE);
        }else {
            ImageLoader.getInstance().displayImage(photo4, imageView4, options);
            btn4.setVisibility(View.GONE);
            imageView4.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(photo5)){
            btn5.setVisibility(View.VISIBLE);
            imageView5.setVisibility(View.GONE);
        }else {
            ImageLoader.getInstance().displayImage(photo5, imageView5, options);
            btn5.setVisibility(View.GONE);
            imageView5.setVisibility(View.VISIBLE);
        }
    }

    void showActionSheet() {
        // The "add-photo" tag is what onOtherButtonClick checks before choosing an image.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setTag("add-photo")
                .setCancelButtonTitle(R.string.btn_cancel)
                .setOtherButtonTitles(getString(R.string.btn_take_photo), getString(R.string.btn_pick_photo))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * Dismissal, cancel included, does nothing, so type keeps its value until the next tap.
     */
    @Override public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if ("add-photo".equals(actionSheet.getTag())) {
            // first button takes a photo (294), second picks one (291)
            chooseImage(index == 0 ? 294 : 291);
        }
    }

    /**
     * The slot sent to the server is type at the time of the call, while the slot updated locally
     * is chosen from type as it stands when the response arrives.
     */
    @Override public void onImageChosen(ChosenImage image) {
        att = new Attachment(new File((image.getFilePathOriginal())));
        UploadManager.uploadActivityImg(this, activityId, storeId, String.valueOf(type), att.getLocalPath(), obj -> {
            Response response = (Response) obj;
            runOnUiThread(()->{
                if (response.errorCode==PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    JSONArray infoJA = (JSONArray) response.info;
                    // The new URL is taken from the "url" key of the first array element; if it is
                    // missing, no slot changes but the toast still shows.
                    if (infoJA!=null&&infoJA.size()>0) {
                        JSONObject infoJO = infoJA.getJSONObject(0);
                        if (infoJO!=null&&infoJO.containsKey("url")) {
                            String photoUrl = infoJO.getString("url");
                            if(type==1){
                                photo1 = photoUrl;
                            }else if(type==2){
                                photo2 = photoUrl;
                            }else if(type==3){
                                photo3 = photoUrl;
                            }else if(type==4){
                                photo4 = photoUrl;
                            }else if(type==5){
                                photo5 = photoUrl;
                            }
                            refreshViewContent();
                        }
                    }
                }

                // Runs on every outcome, so success shows the stored message and failure shows the
                // mapped error text.
                ToastHelper.show(response.getMessage());
            });
        },getRemark());
    }

    /**
     * Each add button sets type before the sheet opens, so the upload goes to that button's slot.
     */
    @OnClick(R.id.btn_1)
    void btn1OnClick(){
        type = 1;
        showActionSheet();
    }

    @OnClick(R.id.image_1)
    void image1OnClick(){
        // Tapping an image previews it only when the slot has a URL; an empty slot does nothing.
        if (!TextUtils.isEmpty(photo1)) {
            ImagePreview2Activity.startPreview(this, new Attachment(photo1));
        }
    }

    /**
     * Returning true consumes the long press, so the same touch does not also fire image1OnClick
     * and open the preview.
     */
    @OnLongClick(R.id.image_1)
    boolean image1OnLongClick() {
        type = 1;
        doDelete(type);
        return true;
    }


    @OnClick(R.id.btn_2)
    void btn2OnClick(){
        type = 2;
        showActionSheet();
    }

    @OnClick(R.id.image_2)
    void image2OnClick(){
        if (!TextUtils.isEmpty(photo2)) {
            ImagePreview2Activity.startPreview(this, new Attachment(photo2));
        }
    }

    @OnLongClick(R.id.image_2)
    boolean image2OnLongClick() {
        type = 2;
        doDelete(type);
        return true;
    }


    @OnClick(R.id.btn_3)
    void btn3OnClick(){
        type = 3;
        showActionSheet();
    }

    @OnClick(R.id.image_3)
    void image3OnClick(){
        if (!TextUtils.isEmpty(photo3)) {
            ImagePreview2Activity.startPreview(this, new Attachment(photo3));
        }
    }

    @OnLongClick(R.id.image_3)
    boolean image3OnLongClick() {
        type = 3;
        doDelete(type);
        return true;
    }

    @OnClick(R.id.btn_4)
    void btn4OnClick(){
        type = 4;
        showActionSheet();
    }

    @OnClick(R.id.image_4)
    void image4OnClick(){
        if (!TextUtils.isEmpty(photo4)) {
            ImagePreview2Activity.startPreview(this, new Attachment(photo4));
        }
    }

    @OnLongClick(R.id.image_4)
    boolean image4OnLongClick() {
        type = 4;
        doDelete(type);
        return true;
    }

    @OnClick(R.id.btn_5)
    void btn5OnClick(){
        type = 5;
        showActionSheet();
    }

    @OnClick(R.id.image_5)
    void image5OnClick(){
        if (!TextUtils.isEmpty(photo5)) {
            ImagePreview2Activity.startPreview(this, new Attachment(photo5));
        }
    }

    @OnLongClick(R.id.image_5)
    boolean image5OnLongClick() {
        type = 5;
        doDelete(type);
        return true;
    }

    /**
     * The parameter type shadows the field, so the slot is fixed when the dialog is built. Nothing
     * is deleted until the dialog's right button is pressed; on success the slot field is cleared
     * and the view refreshed, and on failure the screen closes.
     */
    private void doDelete(final int type) {
        final NormalDialog1 dialog1 = new NormalDialog1(this);
        dialog1.setContentText(R.string.delete_image_confirm);
        dialog1.setRightBtnText(R.string.btn_ok);
        dialog1.setRightBtnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivityManager.deleteActivityImg(ActivityPhotoActivity.this, activityId, storeId, String.valueOf(type), obj -> {
                    Response response = (Response) obj;
                    // The local slot is cleared only after the server reports success, so a failed
                    // delete leaves the image showing until the screen closes.
                    if (response.errorCode==PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        if(type==1){
                            photo1 = null;
                        }else if(type==2){
                            photo2 = null;
                        }else if(type==3){
                            photo3 = null;
                        }else if(type==4){
                            photo4 = null;
                        }else if(type==5){
                            photo5 = null;
                        }

                        runOnUiThread(()->{
                            refreshViewContent();
                            dialog1.dismiss();
                        });
                    }else {
                        // Same fallback as the initial load: the server message, or the fixed text
                        // if it is empty, and then the screen closes.
                        ToastHelper.show(TextUtils.isEmpty(response.getMessage()) ? "删除失败." : response.getMessage());
                        ActivityPhotoActivity.this.finish();
                    }
                });
            }
        });
        // Only the right button is configured here; the request is sent only from its listener.
        dialog1.show();
    }



}
