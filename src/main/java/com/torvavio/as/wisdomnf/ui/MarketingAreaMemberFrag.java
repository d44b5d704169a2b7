/*
 * Shows a member-area screen as a list whose header holds a summary entry and an embedded web
 * chart, and whose rows are three fixed menu entries. onViewCreated builds the entries from two
 * parallel resource arrays, adds header and footer at most once, configures the web view and loads
 * the chart for the month in date. Tapping the header or a row opens MarketingMemberBaseActivity
 * with a fixed code and the same date. refreshData swaps in a new date and reloads only the chart,
 * leaving the rows untouched.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseMyListFragment;
import com.torvavio.as.wisdomnf.util.Utils;
import com.zx.RoundWebView.RoundWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarketingAreaMemberFrag extends BaseMyListFragment {
    protected Adapter mAdapter;
    protected List<MenuItem> list;
    TypedArray resIds;
    String[] strs;
    Long date;
    int type = 0;
    LinearLayout headView;
    View footView;
    /**
     * Created inside the header block, so it exists only once the header has been built; getData
     * relies on that.
     */
    RoundWebView webView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("MarketingMemberBaseActivity:type");
        // Bundle.getLong returns 0 when the key is absent.
        date = getArguments().getLong("MarketingMemberBaseActivity:date");
        resIds = this.getResources().obtainTypedArray(R.array.marketing_area_member_int);
        strs = this.getResources().getStringArray(R.array.marketing_area_member_extra_str);
        list = new ArrayList<>();
        // Index 0 of both arrays belongs to the header; indices 1 to 3 become the rows, each
        // paired with the code later passed to startActivity.
        MenuItem t = new MenuItem(resIds.getResourceId(1, 0), strs[1], 107);
        list.add(t);
        t = new MenuItem(resIds.getResourceId(2, 0), strs[2], 108);
        list.add(t);

        t = new MenuItem(resIds.getResourceId(3, 0), strs[3], 105);
        list.add(t);
        // Removes row dividers and the pressed highlight so rows and header draw without
        // separators.
        getListView().setDivider(null);
        getListView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        getListView().setHeaderDividersEnabled(false);
        getListView().setFooterDividersEnabled(false);
        // Created only while null, so the 38 dp spacer footer is added once per fragment instance;
        // -1 is MATCH_PARENT width.
        if (footView == null) {
            footView = new View(getActivity());
            final AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, Utils.dpTopx(getActivity(), 38));
            footView.setLayoutParams(params);
            getListView().addFooterView(footView);
        }
        // Same once-only guard for the header, which also creates the web view and inserts it into
        // view_member_change at full width and 225 dp height.
        if (headView == null) {
            headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.frag_marketing_area_member_headview, null);
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header opens the base activity with code 106, which none of the rows
                    // use.
                    MarketingMemberBaseActivity.startActivity(getActivity(), 106,date);
                }
            });
            TextView textView = headView.findViewById(R.id.text_1);
            textView.setText(strs[0]);
            ImageView image = headView.findViewById(R.id.image_1);
            image.setImageResource(resIds.getResourceId(0, 0));
            webView = new RoundWebView(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, Utils.dpTopx(getActivity(),225));
            webView.setLayoutParams(params);
            LinearLayout changeView = headView.findViewById(R.id.view_member_change);
            changeView.addView(webView);
            getListView().addHeaderView(headView);
        }
        // Client setup runs on every call, including when the header and web view were reused.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 24 the URL is loaded into the same view and reported as handled; from
                // 24 on, returning false lets the WebView load it itself, so links stay in the
                // chart view either way.
                if (Build.VERSION.SDK_INT < 24) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

            @TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // An SSL error cancels that load rather than proceeding.
                handler.cancel();
            }
        });
        // The chart is loaded only after JavaScript and both clients are set, so the first page
        // already uses them.
        getData(date);
        // The adapter is attached after the header and footer were added above.
        mAdapter = new Adapter(getActivity(), list);
        getPullRefreshListView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The rows are fixed, so the refresh state ends and the list is shown at once.
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);
    }

    @Override
    public void onListItemClick(MyListView l, View v, int position, long id) {
        MenuItem item_t = (MenuItem) l.getItemAtPosition(position);
        // Positions without a MenuItem return here without starting an activity.
        if (item_t == null) {
            return;
        }
        MarketingMemberBaseActivity.startActivity(getActivity(), item_t.code,date);
    }

    /**
     * Builds the chart URL from the NFWEBIP base, the current user's region and identity, the
     * month of time formatted as yyyy-MM, and a fixed type=2, then loads it into the header web
     * view.
     */
    void getData(long time) {
        String dateStr = Utils.getDate(new Date(time), "yyyy-MM");
        webView.loadUrl(PublicDefine.IP.NFWEBIP.getValue() + "charts/memAnalysis.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity() + "&chooseDate=" + dateStr + "&type=2");
    }

    @Override
    public void refreshData(Bundle bundle) {
        // Only the date changes; the rows keep their content.
        date = bundle.getLong("MarketingMemberBaseActivity:date");
        getData(date);
    }

    /**
     * Inflates list_item_marketing_member rows and reuses recycled views through the ViewHolder
     * stored in each view's tag.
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
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.list_item_marketing_member, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MenuItem item = getItem(position);
            holder.imageView.setImageResource(item.iconResId);
            holder.nameView1.setText(item.text);
            // Matched by label text: only the row built from strs[1] gets msg_market_member_1 as
            // its second line; the other two rows get msg_market_member_2.
            if (item.text.equals(strs[1])) {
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
     * One row: icon resource id, label, and the code handed to
     * MarketingMemberBaseActivity.startActivity on click.
     */
    public class MenuItem {
        public int iconResId;
        public String text;
        public int code;

        public MenuItem(int iconResId, String text, int code) {
            this.iconResId = iconResId;
            this.text = text;
            this.code = code;
        }

    }

}
