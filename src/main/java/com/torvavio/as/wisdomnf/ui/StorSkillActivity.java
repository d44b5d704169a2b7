/*
 * Lets a user pick skill terms from a four-group expandable list and hands the picked ones back to
 * the caller. onCreate fills map with an empty list for each group key 0 to 3, gives that map to
 * the adapter, then fetches every skill term for the user id from the intent and files each model
 * into a group by its int tag. A child tap flips the model's people skill id between 0 and 1. The
 * commit button returns every model with a nonzero id and finishes.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.StorSkillModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.StorSkillAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 技能术语界面
 */

public class StorSkillActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

    /**
     * Intent extra key for the user id; onCreate reads it with a default of 0.
     */
    public final static String PARAM_USERID = "StorSkillActivity:userId";

    @BindView(R.id.listview)
    MyExpandableListView listView;

    StorSkillAdapter mAdapter;

    /**
     * Group index 0 to 3 mapped to that group's models; every key gets an empty list before the
     * adapter is built, so map.get in the callback and in onChildClick finds a list for any index
     * below skillCount.
     */
    Map<Integer,List<StorSkillModel>> map;

    /**
     * Number of groups; it must cover the tag-to-position mapping in the fetch callback, which
     * only produces positions 0 to 3.
     */
    int skillCount = 4;

    /**
     * The caller gets the selected models back through onActivityResult with this requestCode,
     * under the "data" extra.
     */
    public static void startActivityForResult(BaseActivity activity, int userId, int requestCode) {
        Intent intent = new Intent(activity, StorSkillActivity.class);
        intent.putExtra(PARAM_USERID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stor_skill);
        setTitle(R.string.activity_stor_skill);
        ButterKnife.bind(this);

        int userId = getIntent().getIntExtra(PARAM_USERID,0);
        map = new HashMap<Integer, List<StorSkillModel>>();
        for(int i=0;i<skillCount;i++){
            map.put(i ,new ArrayList<StorSkillModel>());
        }
        mAdapter = new StorSkillAdapter(StorSkillActivity.this,map);
        listView.setAdapter(mAdapter);
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        listView.setBackgroundResource(R.drawable.bg_stor_skill_info_group_item);
        listView.setVerticalScrollBarEnabled(false);

        StorManager.getAllSkillTerm(this, userId, new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response)o;
                // Models are added only when the response carries the success code and a non-null
                // info list; otherwise the groups stay empty.
                if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info!=null){
                    // Position is set once per response, not per model, so a tag outside 1 to 4
                    // reuses the previous model's group: tags 2 then 7 both land in group 1, while
                    // a leading tag 7 lands in group 0.
                    int position = 0;
                    List<StorSkillModel> list = new ArrayList<StorSkillModel>();
                    list.addAll((List<StorSkillModel>) response.info);
                    for(StorSkillModel model:list){
                        if(model.getIntTag()==1){
                            position = 0;
                        }else if(model.getIntTag()==2){
                            position = 1;
                        }else if(model.getIntTag()==3){
                            position = 2;
                        }else if(model.getIntTag()==4){
                            position = 3;
                        }

                        map.get(position).add(model);

                    }
                    // The adapter was given this same map, so the lists filled above show up after
                    // this notification.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @OnClick(R.id.btn)
    void commitClick() {
        ArrayList<StorSkillModel> list = new ArrayList<StorSkillModel>();
        // Models come out group by group in HashMap value order, and this order becomes the order
        // of the result list.
        for(List<StorSkillModel> list_t:map.values()){
            for(StorSkillModel model:list_t){
                // A nonzero people skill id marks a model as selected, whether it arrived that way
                // from the fetch or was toggled on in onChildClick.
                if(model.getPeopleSkillId()!=0){
                    list.add(model);
                }
            }
        }
        Intent intent = new Intent();
        // putParcelableArrayListExtra requires StorSkillModel to be Parcelable for this line to
        // compile.
        intent.putParcelableArrayListExtra("data",list);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Tapping toggles the selection: 0 becomes 1, and any nonzero value becomes 0.
        if(map.get(groupPosition).get(childPosition).getPeopleSkillId()==0){
            map.get(groupPosition).get(childPosition).setPeopleSkillId(1);
        }else{
           map.get(groupPosition).get(childPosition).setPeopleSkillId(0);
        }
        // Collapsing and then expanding keeps the tapped group open while its rows are rebuilt
        // with the new state.
        listView.collapseGroup(groupPosition);
        listView.expandGroup(groupPosition);
        mAdapter.notifyDataSetChanged();
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
