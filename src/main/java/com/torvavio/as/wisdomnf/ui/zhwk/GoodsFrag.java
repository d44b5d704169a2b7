/*
 * Shows a goods list in a LinkageListView and tracks the chosen quantity of each item in a map
 * keyed by goods id. refreshData(Bundle) copies the incoming "list", "list_chosen" and "list_attr"
 * entries, and initList merges chosen amounts and attributes into the displayed items, redraws the
 * list on the main thread, and passes the chosen map to the registered listener. Add and remove
 * clicks go to addItem. The first add of a "DRINK" item instead fetches its attribute options and
 * opens OrderChooseDialog, and the dialog's button then records the selection and performs the
 * add.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.GoodsManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.model.zhwk.GoodsType;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.dialog.OrderChooseDialog;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.widget.LinkageListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsFrag extends BaseFragment {

    @BindView(R.id.view_linklistview)
    LinearLayout layout;

    /**
     * Created once in onCreateView and added into the view_linklistview container. The click
     * listener and refresh code use this field.
     */
    LinkageListView listView;
    /**
     * Set from the "type" argument, with 1 when the key is absent. It stays 0 when there are no
     * arguments at all.
     */
    int type;

    /**
     * Display list. Every item is a clone of the caller's data, and initList overwrites each
     * amount.
     */
    List<Goods> list=new ArrayList<>();
    /**
     * Chosen items keyed by the goods id as a string. LinkedHashMap keeps the order in which items
     * were first chosen, and the values are separate clones from the entries in list.
     */
    Map<String, Goods> list_chosen=new LinkedHashMap<>();
    /**
     * Attribute options for the drink whose dialog is being shown.
     */
    List<GoodsType> list_attr=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            type = bundle.getInt("type",1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mainView is kept across view recreations, so the list view is built only once. A reused
        // view is detached from its old parent first, because adding a view that still has a
        // parent throws IllegalStateException.
        if(mainView==null) {
            mainView = inflater.inflate(R.layout.frag_goods,container,false);
            listView=new LinkageListView(getActivity(),list);
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((LinearLayout)mainView.findViewById(R.id.view_linklistview)).addView(listView);
        }else {
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        listView.setRightClickListener((position,isAdd)-> {
            Goods goods=list.get(position);
            // Example: a DRINK with amount 0 and an add click goes to chooseItem. The same drink
            // at amount 1, or any remove click, goes straight to addItem.
            if(isAdd&&goods.getAmount()==0&& "DRINK".equals(goods.getType())){
                chooseItem(position);
            }else{
                addItem(position,isAdd);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            refreshData();
        }
    }

    /**
     * Both onResume and becoming visible call this, and it does nothing; data arrives only through
     * refreshData(Bundle).
     */
    @Override
    public void refreshData() {
    }

    @Override
    public void refreshData(Bundle bundle) {
        if(bundle!=null){
            if(bundle.containsKey("success")) {
                // A failed load shows the optional message as empty text and returns, so the lists
                // keep their old content.
                if (!bundle.getBoolean("success")) {
                    if(bundle.containsKey("message")){
                        listView.setEmptyText(bundle.getString("message"));
                    }
                    listView.showEmptyText(true);
                    return;
                }else{
                    listView.showEmptyText(false);
                }
            }

            // Either key triggers initList, so the merge runs even when only one side has changed.
            if(bundle.containsKey("list")||bundle.containsKey("list_chosen")) {
                if (bundle.containsKey("list")) {
                    list.clear();
                    List<Goods> list_t = (List<Goods>) bundle.getSerializable("list");
                    for (Goods goods : list_t) {
                        list.add(goods.cloneThis());
                    }
                }

                if (bundle.containsKey("list_chosen")) {
                    list_chosen.clear();
                    List<Goods> list_t = (List<Goods>) bundle.getSerializable("list_chosen");
                    for (Goods goods : list_t) {
                        // goodsId + "" gives the same key as String.valueOf in addItem, so lookups
                        // match. With duplicate ids, the last entry wins.
                        list_chosen.put(goods.getGoodsId() + "", goods.cloneThis());
                    }
                }
                initList();
            }

            if(bundle.containsKey("list_attr")) {
                list_attr.clear();
                List<GoodsType> list_t = (List<GoodsType>) bundle.getSerializable("list_attr");
                for(GoodsType goodsType:list_t){
                    list_attr.add(goodsType.cloneThis());
                }
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT<23){
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Every amount is reset to 0 first, so items missing from list_chosen show 0. Example: list
     * ids 5 and 7 with chosen {5: amount 2} shows 2 for id 5 and 0 for id 7. The redraw is posted
     * to the main looper so it runs on the UI thread. The listener receives the live map, not a
     * copy.
     */
    void initList(){
        for(Goods goods1:list){
            goods1.setAmount(0);
            for(Goods goods2:list_chosen.values()){
                if(goods1.getGoodsId().equals(goods2.getGoodsId())){
                    goods1.setAmount(goods2.getAmount());
                    goods1.setAttribute(goods2.getAttribute());
                    goods1.setAttributeValue(goods2.getAttributeValue());
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listView.notifyDataSetChanged(list);
            }
        });
        if(function!=null){
            function.apply(list_chosen);
        }
    }

    /**
     * On add, a non-drink with a known stock is limited to that stock. Example: storeAmount 3 and
     * amount 3 gives 4 > 3, so a toast is shown and nothing changes. Otherwise the item is cloned
     * into list_chosen if absent, its chosen amount moves by +1 or -1, and initList copies the
     * amount back to the display list.
     */
    public void addItem(int position,boolean isAdd){
        Goods goods=list.get(position);
        String goodsId=String.valueOf(goods.getGoodsId());
        if(goods.getStoreAmount()!=null&&!"DRINK".equals(goods.getType())
                &&isAdd&&goods.getAmount()+1>goods.getStoreAmount()){
            ToastHelper.show(getActivity(),R.string.msg_frag_goods);
        }else {
            if (!list_chosen.containsKey(goodsId)) {
                list_chosen.put(goodsId, goods.cloneThis());
            }
            list_chosen.get(goodsId).setAmount(list_chosen.get(goodsId).getAmount() + (isAdd ? 1 : -1));
            initList();
        }
    }

    /**
     * The current account string is parsed as an int, and Integer.parseInt throws
     * NumberFormatException if it is not numeric. Only a success code with non-null info replaces
     * list_attr and opens the dialog. Any other response does nothing.
     */
    public void chooseItem(int position){
        GoodsManager.queryAttributeList(getActivity(), Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()),list.get(position).getGoodsId(),
                (o)->{
                    Response response=(Response) o;
                    if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && (response.info!=null)){
                        list_attr.clear();
                        list_attr.addAll((List<GoodsType>) response.info);
                        showOrderChooseDialog(position);
                    }
                }
        );
    }

    /**
     * Remembers the position for the dialog button's callback.
     */
    int chooseItem=0;
    void showOrderChooseDialog(int position){
        chooseItem=position;
        OrderChooseDialog dialog=new OrderChooseDialog(getActivity(),list.get(chooseItem),list_attr);
        dialog.setBtnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Example: a drink at amount 0 is cloned with the selected attribute and put into
                // list_chosen with amount 0. addItem then finds that entry and raises it to 1, and
                // initList copies amount 1 and the attribute back to the display item.
                Goods goods=list.get(chooseItem).cloneThis();
                goods.setAttribute(dialog.getSelectionKey());
                goods.setAttributeValue(dialog.getSelectionStr());
                list_chosen.put(String.valueOf(goods.getGoodsId()),goods);
                addItem(chooseItem,true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

//返回值------------------------------------------

    Function<Map<String, Goods>> function;
    /**
     * The listener is called at the end of every initList with the current chosen map.
     */
    public void setListChosenChangeListener(Function<Map<String, Goods>> res){this.function=res;}

}
