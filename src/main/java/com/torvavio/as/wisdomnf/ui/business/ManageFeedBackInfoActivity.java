/*
 * Shows the details of one feedback record, opened with a FeedBackModel extra. onCreate uses that
 * extra only to choose the title by type and to get the feedback id, then asks FeedbackManager for
 * the full record. When the reply succeeds, the first element of the returned list is stored in
 * model and handed to setValue. setValue fills the text views, loads the partner photo and appends
 * up to five image URLs into list, the same list the grid adapter was built on. Tapping a grid
 * cell opens ImagePreviewActivity over that list at the tapped position.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.FeedbackManager;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.business.FeedBackModel;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.ImagePreviewActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.ManageFeedBackAddAdapter;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ManageFeedBackInfoActivity extends BaseActivity {

    /**
     * Extra key under which startActivity stores the model and onCreate reads it back.
     */
    public static final String PARAM_MODEL = "ManageFeedBackInfoActivity:model";

    @BindView(R.id.image_1)
    ImageView imageView;
    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.text_3)
    TextView textView3;
    @BindView(R.id.text_4)
    TextView textView4;
    @BindView(R.id.text_5)
    TextView textView5;
    @BindView(R.id.view_grid)
    MyGridView gridView;
    @BindView(R.id.text1)
    TextView textView;
    /**
     * Backing list shared by the grid adapter and the image preview; setValue appends to it and
     * does not replace it.
     */
    List<Attachment> list = new ArrayList<>();
    ManageFeedBackAddAdapter adapter;

    /**
     * Because onCreate reads the extra with getSerializableExtra, the model passed here must be
     * Serializable.
     */
    public static void startActivity(Context context, FeedBackModel model) {
        Intent intent = new Intent(context, ManageFeedBackInfoActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        context.startActivity(intent);
    }

    /**
     * Full record from the server reply; stays null until findFeedback reports success.
     */
    FeedBackModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_feedback_info);
        ButterKnife.bind(this);

        FeedBackModel model_t = (FeedBackModel) getIntent().getSerializableExtra(PARAM_MODEL);

        // Only types 1 and 2 set a title; any other type makes no setTitle call here.
        if (model_t.getType() == 1) {
            setTitle(R.string.activity_manage_feedback_info_1);
        } else if (model_t.getType() == 2) {
            setTitle(R.string.activity_manage_feedback_info_2);
        }

        // The intent model supplies only the id; the fields on screen come from the server's copy.
        FeedbackManager.findFeedback(this, model_t.getFeedbackId(), new Function() {
            @Override
            public void apply(Object value) {
                Response response = (Response) value;
                // On an error code or null info nothing is filled in; on success only element 0 of
                // the returned list is shown.
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                    model = ((List<FeedBackModel>)response.info).get(0);
                    setValue(model);
                }
            }
        });

        adapter = new ManageFeedBackAddAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as the preview start index, since grid cells and list
                // entries share the same order.
                ImagePreviewActivity.startActivity(ManageFeedBackInfoActivity.this, (ArrayList) list,
                        position, false);
            }
        });
    }

    void setValue(FeedBackModel model) {
        String _text2 = null;
        String _text3 = null;
        // Type 1 shows the complaint time in textView3 and type 2 hides that view; for any other
        // type _text2 and _text3 stay null, so textView1 and textView2 are set to null text.
        if (model.getType() == 1) {
            _text2 = getString(R.string.msg_manage_feedback_info_2_1, model.getParternerName());
            _text3 = getString(R.string.msg_manage_feedback_info_3_1, model.getCreateTime());
            textView3.setText(getString(R.string.msg_manage_feedback_info_4_1, model.getComplaintTime()));
            textView3.setVisibility(View.VISIBLE);
        } else if (model.getType() == 2) {
            _text2 = getString(R.string.msg_manage_feedback_info_2_2, model.getParternerName());
            _text3 = getString(R.string.msg_manage_feedback_info_3_2, model.getCreateTime());
            textView3.setVisibility(View.GONE);
        }
        String _text4 = getString(R.string.msg_manage_feedback_info_1, model.getTitle());
        String _text5 = model.getContent();
        textView1.setText(_text2);
        textView2.setText(_text3);
        textView4.setText(_text4);
        textView5.setText(_text5);

        ImageLoader.getInstance().displayImage(model.getParternerPhoto(), imageView, Constants.FEEDBACK_INFO_OPTIONS);

        try {

            // Collects getImgUrl1 .. getImgUrl5 by reflection
            for (int i = 0; i < 5; i++) {
                // getDeclaredMethod looks only at the model's own runtime class; if a getter is
                // missing, it throws and the catch ends the loop, so URLs found earlier stay in
                // list but notifyDataSetChanged is not called.
                Method method = model.getClass().getDeclaredMethod("getImgUrl" + (i+1));
                String value = (String) method.invoke(model);
                // Null URLs are skipped, so the grid has no gaps; for example, if getImgUrl2 and
                // getImgUrl4 return null, list holds URLs 1, 3 and 5 in that order.
                if (value != null) {
                    list.add(new Attachment(value));
                }
            }

            adapter.notifyDataSetChanged();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // The label takes an empty argument when images exist and the none string when list is
        // empty.
        String prev = getString(R.string.msg_manage_feedback_info_5, "");
        if (list.size() == 0) {
            prev = getString(R.string.msg_manage_feedback_info_5, getString(R.string.value_none));
        }

        textView.setText(prev);
    }
}
