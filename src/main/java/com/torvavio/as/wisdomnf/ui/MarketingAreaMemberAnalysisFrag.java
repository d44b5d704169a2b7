/*
 * Shows a regional member analysis for one of four report types picked by the "type" argument:
 * 105, 106, 107, or any other value. onViewCreated reads type and date, sets up the store list and
 * its adapter, and fills header icons and labels through initView. The chart web views load only
 * when refreshData gets a bundle with the date key, which calls initWeb. Any other bundle replaces
 * the shared list and the summary text. type, date and list are shared by every callback, and
 * onViewCreated must run before refreshData because refreshData uses list and mAdapter.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 区域会员分析
 */
public class MarketingAreaMemberAnalysisFrag extends BaseFragment {
    /**
     * Header labels. textView1, 2 and 6 get per-type titles from a string array, textView3 gets
     * the red-highlighted summary, textView7 is set only for type 105, and textView4 and 5 are
     * visible only for type 105.
     */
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
    @BindView(R.id.text_6)
    TextView textView6;
    @BindView(R.id.text_7)
    TextView textView7;

    /**
     * imageView1 and 2 get per-type icons, while imageView3 is set only for type 105.
     */
    @BindView(R.id.image_1)
    ImageView imageView1;
    @BindView(R.id.image_2)
    ImageView imageView2;
    @BindView(R.id.image_3)
    ImageView imageView3;

    @BindView(R.id.listview)
    MyListView listView;

    @BindView(R.id.webview1)
    WebView webView1;
    @BindView(R.id.webview2)
    WebView webView2;
    /**
     * Container of the second chart; initWeb shows it only for type 105.
     */
    @BindView(R.id.view_webview2)
    View webView;

    /**
     * Report type from the arguments. 105, 106 and 107 pick their own branches, and every other
     * value takes the final else in each method.
     */
    int type;
    /**
     * Selected month as epoch milliseconds. It is formatted as yyyy-MM for the chart URLs and
     * passed on when a row is tapped.
     */
    Long date;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_marketing_area_member_analysis, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Built before the Adapter below so both share this one instance; refreshData clears and
        // refills it in place so the adapter sees the change.
        list = new ArrayList<>();
        // A missing key reads as 0, so type 0 would take every else branch.
        type = getArguments().getInt("MarketingMemberBaseActivity:type");
        date = getArguments().getLong("MarketingMemberBaseActivity:date");
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(1);
        listView.setBackgroundColor(getResources().getColor(R.color.common_bg2));

        // A 10 dp blank footer added as not selectable, giving spacing below the last row.
        View footView = new View(getActivity());
        AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpTopx(getActivity(), 10));
        footView.setLayoutParams(params1);
        listView.addFooterView(footView, null, false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemAnalysisModel t = (MemAnalysisModel) parent.getItemAtPosition(position);
                // Maps the report type to the detail screen's type: 105→4, 106→1, 107→2, anything
                // else→3.
                int type_t = 0;
                if (type == 105) {
                    type_t = 4;
                } else if (type == 106) {
                    type_t = 1;
                } else if (type == 107) {
                    type_t = 2;
                } else {
                    type_t = 3;
                }
                // date is whatever refreshData last set, so the detail screen opens on the month
                // the charts show.
                MarketingMemberBaseActivity.startActivity(getActivity(), type_t, t.getStorId(), 2, t.getAccount(), date, t.getStorName());
            }
        });
        // The cast assumes webView1 sits in a LinearLayout. Types 107 and 108 get a 253 dp chart
        // and the rest 210 dp.
        android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView1.getLayoutParams();
        if (type == 107 || type == 108) {
            params.height = Utils.dpTopx(getActivity(), 253);
        } else {
            params.height = Utils.dpTopx(getActivity(), 210);
        }
        webView1.setLayoutParams(params);
        mAdapter = new Adapter(getActivity(), list);
        listView.setAdapter(mAdapter);

        // Must follow the type read above, since every label and icon choice in initView depends
        // on it.
        initView();
    }

    @Override
    public void refreshData(Bundle bundle) {
        if (bundle.containsKey("MarketingMemberBaseActivity:date")) {
            date = bundle.getLong("MarketingMemberBaseActivity:date");
            initWeb();
        } else {
            list.clear();
            if (bundle.containsKey("data")) {
                // Unchecked cast; the list is assumed to hold MemAnalysisModel items.
                list.addAll((ArrayList) bundle.getSerializable("data"));
            }
            if (bundle.containsKey("extra")) {
                setExtra(bundle.getString("extra"));
            } else {
                setExtra("");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    void initView() {
        String[] strs = getResources().getStringArray(R.array.marketing_area_member_analysis);
        // Index of this type's three titles in strs: 105→0, 106→1, 107→2, 108→3. For example, 107
        // reads strs[6], strs[7] and strs[8]. A type such as 104 gives -1, and the lookups below
        // would then fall outside the array.
        int type_t = type % 100 - 5;
        if (type == 105) {
            // Only type 105 uses the array's last entry, as the label of its extra section.
            textView7.setText(strs[strs.length-1]);
            imageView3.setImageResource(R.mipmap.ic_marketing_area_member_analysis_2_3);
            imageView1.setImageResource(R.mipmap.ic_marketing_area_member_analysis_1_1);
            imageView2.setImageResource(R.mipmap.ic_marketing_area_member_analysis_1_2);
        } else if (type == 106) {
            imageView1.setImageResource(R.mipmap.ic_marketing_area_member_analysis_2_1);
            imageView2.setImageResource(R.mipmap.ic_marketing_area_member_analysis_2_2);
        } else if (type == 107) {
            imageView1.setImageResource(R.mipmap.ic_marketing_area_member_analysis_3_1);
            imageView2.setImageResource(R.mipmap.ic_marketing_area_member_analysis_3_2);
        } else {
            imageView1.setImageResource(R.mipmap.ic_marketing_area_member_analysis_4_1);
            imageView2.setImageResource(R.mipmap.ic_marketing_area_member_analysis_4_2);
        }
        // The summary starts with an empty value until refreshData supplies "extra".
        setExtra("");
        textView1.setText(strs[type_t * 3]);
        textView2.setText(strs[type_t * 3 + 1]);
        textView6.setText(strs[type_t * 3 + 2]);
        textView4.setVisibility(type == 105 ? View.VISIBLE : View.GONE);
        textView5.setVisibility(type == 105 ? View.VISIBLE : View.GONE);

    }

    void initWeb() {
        String url = "";
        // For example, a date in March formats as "<year>-03", sent as chooseDate.
        String time = Utils.getDate(new Date(this.date), "yyyy-MM");
        if (type == 105) {
            // Type 105 loads the same page twice: core=1 into webView1 here, and core=2 straight
            // into webView2 on the next statement. The other types use one page that differs only
            // by the type parameter, 2 to 4.
            url = PublicDefine.IP.NFWEBIP.getValue() + "charts/memberForAreaColumn.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity()
                     + "&chooseDate=" + time + "&type=1&core=1";
            webView2.loadUrl(PublicDefine.IP.NFWEBIP.getValue() + "charts/memberForAreaColumn.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity()
                    + "&chooseDate=" + time + "&type=1&core=2");
        } else if (type == 106) {
            url = PublicDefine.IP.NFWEBIP.getValue() + "charts/memAnalysis.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity()
                    + "&chooseDate=" + time + "&type=2";
        } else if (type == 107) {
            url = PublicDefine.IP.NFWEBIP.getValue() + "charts/memAnalysis.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity()
                    + "&chooseDate=" + time + "&type=3";
        } else {
            url = PublicDefine.IP.NFWEBIP.getValue() + "charts/memAnalysis.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity()
                    + "&chooseDate=" + time + "&type=4";
        }
        // JavaScript is enabled before loadUrl, so the chart page's scripts can run.
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean parseFailed = false;
                if (Build.VERSION.SDK_INT < 24) {
                    view.loadUrl(url);
                    parseFailed = true;
                }
                return parseFailed;
            }

            @TargetApi(14)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the chart stays blank on a bad certificate.
                handler.cancel();
            }
        });
        webView1.loadUrl(url);

        // Only type 105 uses the second chart; for the others its container is hidden.
        if (type == 105) {
            webView2.getSettings().setJavaScriptEnabled(true);
            webView2.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });

            webView2.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean parseFailed = false;
                    if (Build.VERSION.SDK_INT < 24) {
                        view.loadUrl(url);
                        parseFailed = true;
                    }
                    return parseFailed;
                }

                @TargetApi(14)
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the summary line from a per-type template with extra filled in. Types 107 and "other"
     * share the third template. The text is colored red from index 7 for type 105, or from index 3
     * otherwise, up to length-1, so the last character stays uncolored. For example, a
     * 12-character string for type 106 is red over indices 3 to 10.
     */
    void setExtra(String extra) {
        String str = "";
        if (type == 105) {
            str = getString(R.string.msg_marketing_area_member_analysis_1, extra);
        } else if (type == 106) {
            str = getString(R.string.msg_marketing_area_member_analysis_2, extra);
        } else if (type == 107) {
            str = getString(R.string.msg_marketing_area_member_analysis_3, extra);
        } else {
            str = getString(R.string.msg_marketing_area_member_analysis_3, extra);
        }
        SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
        if (type == 105) {
            // The length guard keeps the span start inside the text, because setSpan throws when
            // start exceeds end.
            if (str.length() > 7) {
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 7, str.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            if (str.length() > 3) {
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 3, str.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        textView3.setText(spanStr);
    }

    /**
     * Shared with the adapter; refreshData mutates it and then notifies mAdapter.
     */
    protected List<MemAnalysisModel> list;
    Adapter mAdapter;

    /**
     * Passes resource 0 to ArrayAdapter because getView inflates the row layout itself. The list
     * given is the fragment's list, not a copy made here.
     */
    public class Adapter extends ArrayAdapter<MemAnalysisModel> {

        LayoutInflater mInflater;

        public Adapter(Context context, List<MemAnalysisModel> list) {
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated with a ViewHolder stored in the tag. Recycled rows reuse that
            // holder and skip the id lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_marketing_area_member_analysis, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MemAnalysisModel item = getItem(position);
            holder.storNameTv.setText(item.getStorName());
            // Type 105 fills all three columns. 106 fills only textView3, with the recharge count
            // turned into text by + "". Others fill textView3 with countNum. type never changes
            // after onViewCreated, so a recycled row always comes from the same branch.
            if (type == 105) {
                holder.textView1.setText(item.getNewMembers());
                holder.textView2.setText(item.getLossMembers());
                holder.textView3.setText(item.getCoreMembers());
            } else if (type == 106) {
                holder.textView3.setText(item.getRechargeCount() + "");
            } else {
                holder.textView3.setText(item.getCountNum());
            }
            return convertView;
        }


        /**
         * Holds one row's views; the constructor binds them at once, so the fields are ready when
         * getView reads them.
         */
        class ViewHolder {
            @BindView(R.id.text_stor_name)
            TextView storNameTv;
            @BindView(R.id.text_1)
            TextView textView1;
            @BindView(R.id.text_2)
            TextView textView2;
            @BindView(R.id.text_3)
            TextView textView3;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
