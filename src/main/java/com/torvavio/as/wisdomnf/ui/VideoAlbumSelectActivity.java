package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAlbumSelectActivity extends BaseActivity {
    public static final String PARAM_PATH = "VideoAlbumSelectActivity:path";
    @BindView(R.id.image_1)
    ImageView imageView;

    String path;

    /**
     * The requestCode comes back in the caller's onActivityResult, paired with the "path" extra
     * set by the delete confirmation.
     */
    public static void startActivityForResult(BaseActivity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, VideoAlbumSelectActivity.class);
        intent.putExtra(PARAM_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_album_select);
        ButterKnife.bind(this);

        // The path extra must be present, because new File(null) throws a NullPointerException.
        path = getIntent().getStringExtra(PARAM_PATH);
        File file = new File(path);
        setTitle(file.getName());
        // The raw string goes to the image loader as is, including any scheme prefix.
        ImageLoader.getInstance().displayImage(path, imageView);
    }

    @OnClick(R.id.view_delete)
    void deleteClick() {
        NormalDialog1 dialog = new NormalDialog1(this, 2);
        dialog.setContentText(R.string.delete_image_confirm);
        dialog.setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent data = new Intent();
                        // The result key is "path", not PARAM_PATH, so the caller must read it
                        // under that name.
                        data.putExtra("path", path);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }

    @OnClick(R.id.view_share)
    void shareViewClick() {
        List<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.fromFile(new File(path.replace("file://", ""))));
        Utils.share(this, uriList);
    }
}
