/*
 * Shows, read-only, up to five photos stored for one activity and store. onCreate reads the
 * activityId and storeId extras and calls getData. getData asks ActivityManager.activityImg for
 * the image records. On success, each record is sorted into photo1 to photo5 by its imgType, and
 * refreshViewContent is then posted to the UI thread to display them. On failure, a toast is shown
 * and the screen closes. Tapping an image that has a stored URL opens it in ImagePreview2Activity.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.ActivityManager;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ActivityPhotoPreviewActivity extends BaseActivity {

	/**
	 * The btnN layouts are bound only so refreshViewContent can hide them; this screen never shows
	 * them.
	 */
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
	 * Both values are null if the launching intent lacked them, and they are passed on to the
	 * request unchanged.
	 */
	private String activityId, storeId;

	/**
	 * photoN holds the img value whose imgType equals N. It stays null until a successful response
	 * arrives, or if no record has that type.
	 */
	private String photo1, photo2, photo3, photo4, photo5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_photo);
		// Binding must follow setContentView, because the binding looks the ids up in the already
		// inflated layout.
		ButterKnife.bind(this);
		setTitle(R.string.activity_activity_photo);

		activityId = getIntent().getStringExtra("activityId");
		storeId = getIntent().getStringExtra("storeId");

		getData();
	}

	private void getData(){
		// The callback receives a plain Object, which is cast to Response here.
		ActivityManager.activityImg(this, activityId, storeId, o -> {
			Response response = (Response) o;
			if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
				// A null or empty array leaves every photo null, but refreshViewContent still
				// runs, so all five slots show the placeholder.
				JSONArray infoJA = (JSONArray) response.info;
				if (infoJA != null && infoJA.size() > 0) {
					List<JSONObject> joList = infoJA.toJavaList(JSONObject.class);
					// Records are matched by imgType; a later duplicate overwrites an earlier one,
					// and a missing or unmatched type is ignored. Example: for types 2 ("a"), 2
					// ("b") and 7, the result is photo2 = "b" and nothing else is set.
					for (JSONObject jo : joList) {
						if (jo.getIntValue("imgType") == 1) {
							photo1 = jo.getString("img");
						} else if (jo.getIntValue("imgType") == 2) {
							photo2 = jo.getString("img");
						} else if (jo.getIntValue("imgType") == 3) {
							photo3 = jo.getString("img");
						} else if (jo.getIntValue("imgType") == 4) {
							photo4 = jo.getString("img");
						} else if (jo.getIntValue("imgType") == 5) {
							photo5 = jo.getString("img");
						}
					}
				}
				// Posting through runOnUiThread keeps view changes on the main thread, whichever
				// thread delivers the callback.
				runOnUiThread(() -> refreshViewContent());
			} else {
				// Falls back to a fixed text when the server message is empty, then closes the
				// screen.
				ToastHelper.show(TextUtils.isEmpty(response.getMessage()) ? "查询失败." : response.getMessage());
				finish();
			}
		});
	}

	private void refreshViewContent(){
		// One options object is shared by all five slots. It gives rounded corners with a 10 dp
		// radius converted to pixels, and shows the placeholder when the URI is empty or loading
		// fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(Utils.dpTopx(this, 10)))
				.showImageForEmptyUri(R.mipmap.ic_notice_activity_empty)
				.showImageOnFail(R.mipmap.ic_notice_activity_empty).build();
		// Both branches hide the button and show the image. They differ only in whether the
		// placeholder is set directly or the URL is loaded.
		if (TextUtils.isEmpty(photo1)) {
			btn1.setVisibility(View.GONE);
			imageView1.setVisibility(View.VISIBLE);
			imageView1.setImageResource(R.mipmap.ic_notice_activity_empty);
		} else {
			// displayImage loads asynchronously, so the bitmap appears after this method returns.
			ImageLoader.getInstance().displayImage(photo1, imageView1, options);
			btn1.setVisibility(View.GONE);
			imageView1.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(photo2)) {
			btn2.setVisibility(View.GONE);
			imageView2.setVisibility(View.VISIBLE);
			imageView2.setImageResource(R.mipmap.ic_notice_activity_empty);
		} else {
			ImageLoader.getInstance().displayImage(photo2, imageView2, options);
			btn2.setVisibility(View.GONE);
			imageView2.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(photo3)) {
			btn3.setVisibility(View.GONE);
			imageView3.setVisibility(View.VISIBLE);
			imageView3.setImageResource(R.mipmap.ic_notice_activity_empty);
		} else {
			ImageLoader.getInstance().displayImage(photo3, imageView3, options);
			btn3.setVisibility(View.GONE);
			imageView3.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(photo4)) {
			btn4.setVisibility(View.GONE);
			imageView4.setVisibility(View.VISIBLE);
			imageView4.setImageResource(R.mipmap.ic_notice_activity_empty);
		} else {
			ImageLoader.getInstance().displayImage(photo4, imageView4, options);
			btn4.setVisibility(View.GONE);
			imageView4.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(photo5)) {
			btn5.setVisibility(View.GONE);
			imageView5.setVisibility(View.VISIBLE);
			imageView5.setImageResource(R.mipmap.ic_notice_activity_empty);
		} else {
			ImageLoader.getInstance().displayImage(photo5, imageView5, options);
			btn5.setVisibility(View.GONE);
			imageView5.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Taps on an empty slot do nothing, including taps before the response arrives, while photo1
	 * is still null.
	 */
	@OnClick(R.id.image_1)
	void image1OnClick(){
		if (!TextUtils.isEmpty(photo1)) {
			ImagePreview2Activity.startPreview(this, new Attachment(photo1));
		}
	}

	@OnClick(R.id.image_2)
	void image2OnClick(){
		if (!TextUtils.isEmpty(photo2)) {
			ImagePreview2Activity.startPreview(this, new Attachment(photo2));
		}
	}

	@OnClick(R.id.image_3)
	void image3OnClick(){
		if (!TextUtils.isEmpty(photo3)) {
			ImagePreview2Activity.startPreview(this, new Attachment(photo3));
		}
	}

	@OnClick(R.id.image_4)
	void image4OnClick(){
		if (!TextUtils.isEmpty(photo4)) {
			ImagePreview2Activity.startPreview(this, new Attachment(photo4));
		}
	}

	@OnClick(R.id.image_5)
	void image5OnClick(){
		if (!TextUtils.isEmpty(photo5)) {
			ImagePreview2Activity.startPreview(this, new Attachment(photo5));
		}
	}

}
