/*
 * Read-only detail view of a develop record passed as a Serializable extra. The title bar's right
 * text opens the edit form with the same record. When that form returns RESULT_OK, this screen
 * passes RESULT_OK on and closes so its caller can refresh.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.DevelopModel;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

/**
 * 拓店记录详情；右上角编辑，改好后以 RESULT_OK 返回列表刷新。
 */
public class DevelopInfoActivity extends BaseActivity {
    public static final String PARAM_MODEL = "DevelopInfoActivity:model";
    /**
     * Used as the request code when opening the edit form and matched again in onActivityResult.
     */
    private static final int RESULT_EDIT = 20001;

    public static void startActivityForResult(Activity activity, DevelopModel model, int requestCode) {
        Intent intent = new Intent(activity, DevelopInfoActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.image_1)
    ImageView imageView;
    @BindView(R.id.text_addr)
    TextView addrTv;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_name)
    TextView nameTv;
    @BindView(R.id.text_levels)
    TextView levelsTv;
    @BindView(R.id.text_area)
    TextView areaTv;
    @BindView(R.id.text_phone)
    TextView phoneTv;
    @BindView(R.id.text_referee)
    TextView refereeTv;
    @BindView(R.id.text_refPhone)
    TextView refPhoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop_info);
        setTitle(R.string.activity_develop_info);
        ButterKnife.bind(this);

        // Precondition: the extra must be set, since every field below is read from it without a
        // check.
        DevelopModel model = (DevelopModel) getIntent().getSerializableExtra(PARAM_MODEL);
        ImageLoader.getInstance().displayImage(model.getPic(), imageView);
        addrTv.setText(model.getJoinAddr());
        timeTv.setText(model.getCreateTimeStr());
        nameTv.setText(model.getContact());
        // A null levels value shows as empty rather than as the text null.
        levelsTv.setText(model.getLevels() == null ? "" : String.valueOf(model.getLevels()));
        areaTv.setText(model.getArea());
        phoneTv.setText(model.getPhone());
        refereeTv.setText(model.getRefereeName());
        refPhoneTv.setText(model.getRefPhone());

        setRightText(R.string.btn_edit);
        setRightViewClickListener(v -> DevelopAddActivity.startActivityForResult(this, model, RESULT_EDIT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_EDIT && resultCode == RESULT_OK) {
            // This screen shows values read once in onCreate, so it closes rather than keep
            // displaying the old record.
            setResult(RESULT_OK);
            finish();
        }
    }
}
