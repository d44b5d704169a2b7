/*
 * Lets a reviewer approve or refuse one application record, which is passed in through an intent
 * extra by launchActivity. onCreate reads the record and the current user's id, and initView fills
 * in the applicant's name, the creation time and the remark. Either button sets the decision code
 * and calls submit. submit sends the record id, reviewer id, decision and trimmed advice text to
 * StorManager. It closes the screen on success and otherwise shows the server message.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.ApplyRecordInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Date;

public class VIPApproveActivity extends BaseActivity {

    /**
     * Intent extra key under which launchActivity stores the record; onCreate reads it back, and
     * initView expects it to be present.
     */
    public static final String KEY_VIP_KEEP_INFO = "vipKeepInfo";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_advice)
    EditText etAdvice;

    private ApplyRecordInfo applyRecordInfo;
    /**
     * Decision code sent to the server: 1 for approve, 2 for refuse, set by the button handler
     * just before submit.
     */
    private int agree;
    /**
     * The reviewer's user id, read once in onCreate and sent with the decision.
     */
    private Integer id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vip_approve);
        setTitle(R.string.activity_vip_approve);
        ButterKnife.bind(this);
        applyRecordInfo = (ApplyRecordInfo) getIntent().getSerializableExtra(KEY_VIP_KEEP_INFO);
        id = AccountInfo.getInstance().getCurrentUser().getUserBean().getId();
        initView();
    }

    private void initView() {
        // A non-empty unique id is appended in parentheses after two spaces; for example, real
        // name "Li" and unique id "88" give "Li  (88)". An empty id shows the name alone.
        String code = TextUtils.isEmpty(applyRecordInfo.getUniqueid()) ? "" : "  (" + applyRecordInfo.getUniqueid() + ")";
        tvName.setText(new StringBuilder(applyRecordInfo.getRealname()).append(code).toString());
        // createTime is treated as epoch milliseconds and shown to the minute, for example
        // "2020-01-31 14:05".
        tvDate.setText(Utils.getDate(new Date(applyRecordInfo.getCreateTime()), "yyyy-MM-dd HH:mm"));
        String content = applyRecordInfo.getRemark();
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public static void launchActivity(Activity activity, ApplyRecordInfo applyRecordInfo) {
        Intent intent = new Intent(activity, VIPApproveActivity.class);
        intent.putExtra(KEY_VIP_KEEP_INFO, applyRecordInfo);
        activity.startActivity(intent);
    }

    @OnClick({R.id.bt_ok, R.id.bt_refuse})
    public void OnClick(View view) {
        // Only these two button ids are bound, so agree is always set before submit runs.
        switch (view.getId()) {
            case R.id.bt_refuse:
                agree = 2;
                break;
            case R.id.bt_ok:
                agree = 1;
                break;
        }
        submit();
    }

    private void submit() {
        String advice = etAdvice.getText().toString().trim();
        // The advice may be empty after trimming. On success the activity finishes, which returns
        // to the caller; otherwise it stays open so the reviewer can resubmit.
        StorManager.getButlerMemberReqAudit(this, applyRecordInfo.getId(), id, agree, advice, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                ToastHelper.show("提交成功");
                finish();
            } else {
                ToastHelper.show(response.getMessage());
            }
        });
    }
}
