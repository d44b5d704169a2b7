/*
 * Shows a read-only list of a user's selected skill terms, with one row for each tag. onCreate
 * builds an adapter over list, a list of model lists. It adds small spacer header and footer
 * views, then fetches every skill term for the user id from the intent. refreshUI keeps models
 * with a nonzero people skill id, groups them by tag in map, then appends the groups to list in
 * ascending tag order and notifies the adapter. A tag with no selected model gets no row.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.StorSkillModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.StorSkillInfoAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @Description: 技能信息界面
 */

public class StorSkillInfoActivity extends BaseActivity {

    public final static String PARAM_USERID = "StorSkillInfoActivity:userId";

    @BindView(R.id.listview)
    ListView listView;

    /**
     * map groups the selected models by tag; list holds those same group lists in tag order and is
     * the data the adapter shows.
     */
    Map<Integer,List<StorSkillModel>> map;
    List<List<StorSkillModel>> list;

    StorSkillInfoAdapter mAdapter;

    /**
     * Blank spacer views placed above the first row and below the last.
     */
    View headView,footView;

    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, StorSkillInfoActivity.class);
        intent.putExtra(PARAM_USERID, userId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stor_skill_info);
        setTitle(R.string.activity_stor_skill_info);
        ButterKnife.bind(this);

        map = new HashMap<Integer, List<StorSkillModel>>();
        list = new ArrayList<List<StorSkillModel>>();

        int userId = getIntent().getIntExtra(PARAM_USERID,0);

        mAdapter = new StorSkillInfoAdapter(StorSkillInfoActivity.this,list);
        listView.setAdapter(mAdapter);
        listView.setDivider(null);
        // The divider drawable is removed but its height is kept, so rows end up 12 dp apart with
        // nothing drawn between them.
        listView.setDividerHeight(Utils.dpTopx(StorSkillInfoActivity.this,12));

		listView.setVerticalScrollBarEnabled(false);
        // Both fields are null on a new instance, so each spacer is created and added once here.
        if(headView==null){
            headView = new View(StorSkillInfoActivity.this);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Spacer heights are raw pixels (5 above, 15 below), unlike the divider, which is
            // converted from dp.
            param.height = 5;
            headView.setLayoutParams(param);
            listView.addHeaderView(headView);
        }
        if(footView==null){
            footView = new View(StorSkillInfoActivity.this);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            param.height = 15;
            footView.setLayoutParams(param);
            listView.addFooterView(footView);
        }

        StorManager.getAllSkillTerm(this, userId, new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response)o;
                if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info!=null){
                    List<StorSkillModel> list_t = new ArrayList<StorSkillModel>();
                    list_t.addAll((List<StorSkillModel>) response.info);
                        refreshUI(list_t);
                }
            }
        });
    }

    /**
     * Nothing is cleared first, so each call adds to the groups and rows that earlier calls left
     * behind.
     */
    public void refreshUI(List<StorSkillModel> list_t){
        for(StorSkillModel model:list_t){
            if(model.getPeopleSkillId()!=0){
                // A tag's list is created the first time a selected model with that tag appears,
                // so only tags that hold selected models become keys.
                if(map.get(model.getIntTag())==null){
                    map.put(model.getIntTag(),new ArrayList<StorSkillModel>());
                }
                map.get(model.getIntTag()).add(model);
            }
        }

        // Copying into a TreeMap orders the groups by tag: tags 3 and 1 in map give rows for 1 and
        // then 3.
        Map<Integer, List<StorSkillModel>> map_t = new TreeMap<Integer, List<StorSkillModel>>(new MapKeyComparator());
        map_t.putAll(map);
        for(Integer position:map_t.keySet()){
            list.add(map_t.get(position));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Orders tags in ascending natural order, the same order a TreeMap uses with no comparator.
     */
    class MapKeyComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer arg1, Integer arg2) {
            return arg1.compareTo(arg2);
        }
    }
}
