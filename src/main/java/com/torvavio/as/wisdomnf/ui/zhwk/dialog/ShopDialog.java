/*
 * Shows the goods list in a bottom dialog and writes what remains back into the caller's list when
 * it closes. The constructor indexes the goods by id in a LinkedHashMap, and
 * ShopDialogAdapter.init builds the adapter from it. On any dismissal the caller's list is
 * refilled from the adapter's items and the optional OnDismissListener is told. The clear view
 * empties both the list and the adapter before dismissing. The scroll area is capped at 220dp.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopDialog {
    private MyListView listView;
    private Dialog dialog;
    private View view;
    private Map<String, Goods> map = new LinkedHashMap<>();
    ShopDialogAdapter adapter;
    private OnDismissListener onDismissListener;


    public  ShopDialog(Context context, List<Goods> list){
        // A repeated goods id replaces the earlier value but keeps its first position, so the
        // dialog shows one entry per id.
        for (Goods goods:list){
            map.put(String.valueOf(goods.getGoodsId()),goods);
        }

        dialog = new AlertDialog.Builder(context,R.style.dialog).create();
        // Gravity and width are set on the window attributes before show(), giving a 330dp-wide
        // dialog at the bottom centre.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().getAttributes().width = Utils.dpTopx(context,330f);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_shop);

        listView = dialog.getWindow().findViewById(R.id.listview);

        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray_1)));//设置分割线
        listView.setDividerHeight(1);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        view = dialog.findViewById(R.id.view_clear);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's list and the adapter are emptied first. The dismiss call below then
                // also runs the dialog's dismiss listener, which finds the adapter empty and
                // leaves the list empty.
                list.clear();
                adapter.clear();
                if(ShopDialog.this.onDismissListener!=null){
                    onDismissListener.onDismiss();
                }
                dialog.dismiss();
            }
        });

        adapter = ShopDialogAdapter.init(context,map);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Refilling from the adapter copies back every item still shown, in adapter order.
                list.clear();
                for (int i = 0; i < adapter.getCount(); i++) {
                    list.add(adapter.getItem(i));
                }
                if(ShopDialog.this.onDismissListener!=null){
                    onDismissListener.onDismiss();
                }
            }
        });

        adapter.setOnItemClickListener(new ShopDialogAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, boolean b) {
            }
        });
        listView.setAdapter(adapter);

        ScrollView scrollview = dialog.findViewById(R.id.scroll_view);
        // measure(0,0) measures with no limits, giving the natural content height. If that exceeds
        // 220dp, the height is fixed at 220dp so the rest scrolls; a natural height of 300dp
        // becomes 220dp.
        scrollview.measure(0,0);
        if(scrollview.getMeasuredHeight()>Utils.dpTopx(context,220f)){
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) scrollview.getLayoutParams(); //取控件scrollview当前的布局参数
            linearParams.height = Utils.dpTopx(context,220f);// 控件的高强制设成220dp
            scrollview.setLayoutParams(linearParams);
        }
    }

    public void notifyDataSetChanged(){
        // The null check lets this run safely even if the adapter has not been created.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener{
        void onDismiss();
    }
}
