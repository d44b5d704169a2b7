/*
 * Shows a paged, pull-to-refresh list of video records filtered by a chosen store and a chosen
 * date, and opens playback for a tapped record. Store choices are fetched by getStoreList into
 * listStorePicker, which feeds a lazily built picker dialog. The tags of textView1 (store id) and
 * textView2 (date string) carry the current filter into getData, which fetches nothing until both
 * are set. Each branch of getData posts to handler, which refreshes the adapter and ends the
 * refresh animation.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.VideoAssociationListAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker1;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog1;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoAssociationListActivity extends BaseListActivity{

    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;

    /**
     * listStore holds the department records returned for the user's organisation, and
     * listStorePicker mirrors it one-to-one as (id, name) picker entries.
     */
    List<DeptModel> listStore = new ArrayList<>();
    List<PickerDialog.Picker.PickerInfo> listStorePicker = new ArrayList<>();
    /**
     * The adapter holds this same list, so it is cleared or appended in place and the adapter must
     * be notified after each change.
     */
    List<VideoModel> list = new ArrayList<>();

    PickerDialog dialog;

    VideoAssociationListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_video_association_list);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_video_association_list);
        ButterKnife.bind(this);


        // A 10dp blank header gives the first row the same gap as the 10dp dividers between rows.
        View view = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1,Utils.dpTopx(this,10f));
        view.setLayoutParams(params);
        getPullRefreshListView().getRefreshableView().addHeaderView(view);

        adapter = new VideoAssociationListAdapter(this,list);
        getPullRefreshListView().setAdapter(adapter);
        getPullRefreshListView().getRefreshableView().setDividerHeight(Utils.dpTopx(this,10f));
        // BOTH enables pull-down, which reloads from row 0, and pull-up, which appends a page.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(0,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current size is the offset: with 20 rows loaded and pageSize 20, the next
                // page starts at row 20.
                getData(list.size(),pageSize);
            }
        });


        // Preloads the store choices with no callback; getStoreList fetches only while
        // listStorePicker is empty.
        getStoreList(null);

        Date date = new Date();
        textView2.setText(Utils.getDate(date,"yyyy-MM-dd"));
        // The tag holds the date string that getData sends and the date picker starts from; the
        // text is only what the user sees.
        textView2.setTag(Utils.getDate(date,"yyyy-MM-dd"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.e( "VideoAssociationListActivity", "onNewIntent");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        VideoModel videoModel = (VideoModel) l.getItemAtPosition(position);
        if (videoModel == null) return;
        // The channel number is copied into the field set by sethChannelNo before the single
        // record is passed to playback.
        videoModel.sethChannelNo(videoModel.getChannelNo());
        ArrayList<VideoModel> videoModels = new ArrayList<>();
        videoModels.add(videoModel);
        VideoPlaybackActivity.startActivity(this,
                AccountInfo.getInstance().getCurrentUser().getAccountId(),
                AccountInfo.getInstance().getCurrentUser().getOrgBean().getId(),
                videoModels);
    }

    @OnClick(R.id.text_1)
    void onText1Click(){
        // The first click only builds the dialog and asks getStoreList to fill it through
        // initPicker1; later clicks show the existing dialog.
        if (dialog == null) {
            dialog = new PickerDialog(this,new Object[]{listStorePicker}, PickerDialog.PARAM_ONEPICKER);
            dialog.setOnPickerListener(new PickerDialog.onPickerListener() {
                @Override
                public void onPickerSet(PickerDialog.Picker.PickerInfo... values) {
                    dialog.hide();
                    // In one-picker mode values[0] is the choice, and its tag is the store id that
                    // getData later casts to Integer.
                    textView1.setText(values[0].getValue());
                    textView1.setTag(values[0].getTag());

                    // A new store reloads from row 0, so the old results are cleared.
                    getData(0,pageSize);
                }

                @Override
                public void onValueChanged(PickerDialog.Picker.PickerInfo... values) {

                }
            });
            getStoreList(o -> dialog.initPicker1(listStorePicker));
        }else{
            dialog.show();
        }
    }

    @OnClick(R.id.text_2)
    void onView2Click(){
        DateTimePicker1.DateConfig defaultConfig = new DateTimePicker1.DateConfig();
        defaultConfig.setShowHour(false);
        defaultConfig.setShowMinute(false);

        // 默认日期范围为当前年份的前后10年
        Calendar calendar = Calendar.getInstance();
        defaultConfig.setYearValues(calendar.get(Calendar.YEAR) - 10,
                calendar.get(Calendar.YEAR) + 10);
        // The picker opens on the date held in textView2's tag, parsed back to milliseconds.
        DateTimePickerDialog1 picker = new DateTimePickerDialog1(this, Long.valueOf(Utils.toDate(textView2.getTag().toString(),"yyyy-MM-dd").getTime()), defaultConfig);

        picker.setOnDateTimeSetListener((dialog, date) -> {
            String time = Utils.getDate(new Date(date), "yyyy-MM-dd");
            String time_tag = Utils.getDate(new Date(date), "yyyy-MM-dd");
            textView2.setText(time);
            textView2.setTag(time_tag);

            // A new date reloads from row 0, replacing the current results.
            getData(0,pageSize);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so its window does not outlive the activity.
        if (dialog!=null) dialog.dismiss();
    }

    /**
     * Fetches only while listStorePicker is empty; on success it rebuilds both store lists and
     * then calls function with true. On a failed response, or when the list is already filled,
     * function is not called.
     */
    void getStoreList(Function function){
        if (listStorePicker.size()==0){
            StorManager.findStorListById(this, AccountInfo.getInstance().getCurrentUser().getOrgBean().getId(),response -> {
                if (response.errorCode== PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                    listStore.clear();
                    listStorePicker.clear();
                    if (response.info!=null){
                        // A null info leaves both lists empty, so the next call fetches again.
                        listStore.addAll((List<? extends DeptModel>) response.info);
                    }
                    for (DeptModel deptModel : listStore){
                        PickerDialog.Picker.PickerInfo pickerInfo = new PickerDialog.Picker.PickerInfo(deptModel.getId(),deptModel.getdName());
                        listStorePicker.add(pickerInfo);
                    }

                    if (function!=null) function.apply(true);
                }
            });
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from row 0 with at least one page, or as many rows as are already shown: with 45
        // rows loaded and pageSize 20 it asks for 45, with 5 rows it asks for 20.
        getData(0,list.size()<pageSize?pageSize:list.size());
    }

    private void getData(int rowStart,int pageSize){
        // The store tag is set only by a picker choice, so until then this just stops the refresh
        // animation.
        if (textView1.getTag()!=null && textView2.getTag()!=null){
            VideoMonitorManager.getVideoRecordList(this,((Integer) textView1.getTag()).intValue(), textView2.getTag().toString(),rowStart,pageSize,response -> {
                if (response.errorCode== PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                    // Offset 0 means a fresh load, so old rows are cleared; any other offset
                    // appends the page.
                    if (rowStart == 0){
                        list.clear();
                    }
                    if (response.info!=null){
                        list.addAll((List<? extends VideoModel>) response.info);
                    }

                    handler.sendEmptyMessage(0);

                }else{
                    // A failure still posts to handler so the refresh animation stops.
                    ToastHelper.show(response.getMessage());
                    handler.sendEmptyMessage(0);
                }
            });
        }else{
            handler.sendEmptyMessage(0);
        }
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            try {
                adapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();

                setListShown(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
