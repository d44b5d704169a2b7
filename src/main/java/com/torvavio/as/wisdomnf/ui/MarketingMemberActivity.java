/*
 * Shows a scrolling menu of six member-marketing reports and opens the chosen report screen.
 * onCreate builds MenuItem entries from two parallel resource arrays and feeds them to an
 * ArrayAdapter that recycles rows through ViewHolder. It also frames the list with a banner image
 * header and a blank footer. A tap maps the item's icon resource to a report type constant and
 * starts MarketingMemberBaseActivity with it.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MarketingMemberActivity extends BaseListActivity {
    List<MenuItem> list = new ArrayList<>();
    Adapter mAdapter;
    /**
     * Kept as a field because Adapter.getView compares each row's text against entries 1 and 4 to
     * pick the subtitle.
     */
    String[] strs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_marketing_member);
        TypedArray resIds = getResources().obtainTypedArray(R.array.marketing_member_int);
        strs = getResources().getStringArray(R.array.marketing_member_str);
        // Reads indexes 1 to 6 and skips 0, so both arrays need at least seven entries, with icon
        // i paired with string i.
        for (int i = 1; i < 7; i++) {
            MenuItem item = new MenuItem(resIds.getResourceId(i, 0), strs[i]);
            list.add(item);
        }
        if (mAdapter == null) {
            mAdapter = new Adapter(this, list);
        }
        getPullRefreshListView().setAdapter(mAdapter);
        getListView().setDivider(null);
        // A transparent selector hides the default press highlight on rows.
        getListView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));

        ImageView imageView = new ImageView(this);
        // The header height is 161 dp, converted to pixels for the current screen density.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpTopx(this, 161));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.mipmap.bg_market_member);
        getListView().addHeaderView(imageView);

        View view = new View(this);
        AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpTopx(this, 38));
        view.setLayoutParams(params1);
        getListView().addFooterView(view);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header and footer rows carry no MenuItem, so a tap on them yields null and is ignored.
        MenuItem item = (MenuItem) l.getItemAtPosition(position);
        if (item != null) {
            int type = 0;
            // The icon resource, not the position, decides the screen. For example, the row with
            // ic_market_member_3 gives TYPE_GOODS (3). An unmatched icon leaves type at 0, and
            // nothing opens.
            switch (item.iconResId) {
                case R.mipmap.ic_market_member_1:
                    type = MarketingMemberBaseActivity.TYPE_RECHARGE_ANALYSIS;
                    break;
                case R.mipmap.ic_market_member_2:
                    type = MarketingMemberBaseActivity.TYPE_DRINK;
                    break;
                case R.mipmap.ic_market_member_3:
                    type = MarketingMemberBaseActivity.TYPE_GOODS;
                    break;
                case R.mipmap.ic_market_member_4:
                    type = MarketingMemberBaseActivity.TYPE_MEMBER_CHANGE;
                    break;
                case R.mipmap.ic_market_member_5:
                    type = MarketingMemberBaseActivity.TYPE_RECHARGE_RANK;
                    break;
                case R.mipmap.ic_market_member_6:
                    type = MarketingMemberBaseActivity.TYPE_CORE_RANK;
                    break;
            }
            if (type != 0) {
                MarketingMemberBaseActivity.startActivity(this, type);
            }
        }
    }


    /**
     * An inner, non-static class, because getView reads the activity's strs array.
     */
    public class Adapter extends ArrayAdapter<MenuItem> {
        LayoutInflater mInflater;

        public Adapter(Context context, List<MenuItem> list) {
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // With no recycled row, a new one is inflated and its holder is stored in the tag. A
            // recycled row reuses its tagged holder, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_marketing_member, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MenuItem item = getItem(position);
            holder.imageView.setImageResource(item.iconResId);
            holder.nameView1.setText(item.text);
            // Only rows labelled with entries 1 or 4 of the string array get the first subtitle.
            // Both branches set the text, so a recycled row never keeps a stale subtitle.
            if (item.text.equals(strs[1]) || item.text.equals(strs[4])) {
                holder.textView2.setText(R.string.msg_market_member_1);
            } else {
                holder.textView2.setText(R.string.msg_market_member_2);
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.image_1)
            ImageView imageView;
            @BindView(R.id.text_name1)
            TextView nameView1;
            @BindView(R.id.text_2)
            TextView textView2;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Pairs an icon resource id with a label. The icon id doubles as the key that onListItemClick
     * switches on.
     */
    public class MenuItem {
        public int iconResId;
        public String text;

        public MenuItem(int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
        }
    }

}
