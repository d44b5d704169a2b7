/*
 * Shows one page of a monthly business analysis report, chosen by a Code value: Recharge, Funny,
 * Bar, LostMember or NewMember. newInstance stores the Code in the arguments. onViewCreated reads
 * the Code and a ReportModel from the arguments, sets a title and footer from two string arrays
 * indexed by the Code's ordinal, and fills the summary text, icons and extra views for that Code.
 * The Bar page also fills a grid through the inner Adapter, whose cells pair an icon resource with
 * a text. The root view is kept when the view is recreated, so bound views, the item list and
 * visibility changes carry over, and tapping the lost members line opens a detail screen with the
 * same model.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnalysisReportFragEx extends BaseFragment {

    /**
     * Argument key under which newInstance stores the Code; onViewCreated reads it back with the
     * same key.
     */
    public static final String PARAM_TYPE = "AnalysisReportFragEx:type";

    /**
     * Only the Code goes into the arguments; onViewCreated also reads a ReportModel under
     * "AnalysisReportActivity:model", so the caller must add it to getArguments() before the view
     * is created, or model is null and the first getter call throws.
     */
    public static AnalysisReportFragEx newInstance(Code code) {
        AnalysisReportFragEx frag = new AnalysisReportFragEx();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_TYPE, code);
        frag.setArguments(bundle);
        return frag;
    }

    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.text_3)
    TextView textView3;
    @BindView(R.id.text_4)
    TextView textView4;
    @BindView(R.id.text_5)
    TextView textView5;
    @BindView(R.id.image_1)
    ImageView imageView;
    @BindView(R.id.image_2)
    ImageView imageView2;
    @BindView(R.id.image_3)
    ImageView imageView3;
    @BindView(R.id.view_grid)
    MyGridView gridView;
    @BindView(R.id.view_chart)
    View chartView;

    /**
     * Report data read from the arguments; the text_3 click passes it on to the lost members
     * screen.
     */
    ReportModel model;

    /**
     * Declaration order matters: the ordinal indexes the two title arrays, so Recharge is 0 and
     * NewMember is 4.
     */
    enum Code implements Serializable {
        Recharge,
        Funny,
        Bar,
        LostMember,
        NewMember
    }

    Code code;

    Adapter adapter;

    /**
     * strs fills textView1 and strs1 fills textView5, both indexed by code.ordinal().
     */
    String[] strs;
    String[] strs1;

    /**
     * Icon resource ids for the three Bar grid cells, read by index 0 to 2.
     */
    TypedArray array;

    /**
     * Grid items for the Bar page; it is a field, so it is cleared before each refill.
     */
    List<MenuItem> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and binds. Later calls reuse mainView and detach it from its
        // previous parent, because a View can have only one parent and adding it to the new
        // container while still attached throws. Binding runs once, so the bound fields keep
        // pointing at the same views.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_business_analysis_report_ex, container, false);
            ButterKnife.bind(this, mainView);
        } else {
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (parent != null) {
                parent.removeView(mainView);
            }
        }
        return mainView;
    }

    @OnClick(R.id.text_3)
    void onTextView3Click() {
        Intent intent = new Intent(getActivity(), AnalysisReportLostMembersActivity.class);
        // The detail screen reads the model under this extra key.
        intent.putExtra("AnalysisReportActivity:model", model);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs non-null arguments; newInstance sets them, but the model must be added separately.
        model = (ReportModel) getArguments().getSerializable("AnalysisReportActivity:model");
        code = (Code) getArguments().getSerializable(PARAM_TYPE);

        strs = getResources().getStringArray(R.array.frag_analysis_report_ex);
        strs1 = getResources().getStringArray(R.array.frag_analysis_report_ex_1);

        // Example: for LostMember, ordinal 3, the title is strs[3] and the footer is strs1[3].
        // Each array needs at least five entries in enum order, or this throws
        // ArrayIndexOutOfBoundsException.
        textView1.setText(strs[code.ordinal()]);
        textView5.setText(strs1[code.ordinal()]);

        // Without this, a second onViewCreated on the same fragment would append the three Bar
        // items again.
        list.clear();

        // In every case getString fills the resource's placeholders with the listed model values
        // in order, and Html.fromHtml turns its markup into styled text for textView2. Only
        // LostMember shows view3; every other case hides it.
        switch (code) {
            case Recharge:
                view3.setVisibility(View.GONE);
                textView2.setText(Html.
                        fromHtml(getString(R.string.msg_activity_analysis_report_ex_1,
                                model.getCurrentMonth(),
                                model.getRechargeNum(),
                                model.getAvgRecharge(),
                                model.getRechageSpecday(),
                                model.getSpecRatio(),
                                model.getSingleRechargeGrow())));

                imageView.setImageResource(R.mipmap.ic_activity_analysis_report_ex_1);
                break;
            case Funny:
                view3.setVisibility(View.GONE);
                textView2.setText(Html.
                        fromHtml(getString(R.string.msg_activity_analysis_report_ex_2,
                                model.getCurrentMonth(),
                                model.getActiveMembers(),
                                model.getSingleMaxMember(),
                                model.getSingleMax(),
                                model.getAccumulateMaxMember(),
                                model.getAccumulateMax(),
                                model.getConsumeMaxMember(),
                                model.getConsumeMax())));

                imageView.setImageResource(R.mipmap.ic_activity_analysis_report_ex_2);
                break;
            case Bar:
                array = getResources().obtainTypedArray(R.array.analysis_report_ex_int);
                // The grid order is the second, first, then third hot item, paired with icons 0, 1
                // and 2 of the typed array; getResourceId returns 0 when an entry is missing.
                list.add(new MenuItem(array.getResourceId(0, 0), model.getHotGoodsTwo()));
                list.add(new MenuItem(array.getResourceId(1, 0), model.getHotGoodsOne()));
                list.add(new MenuItem(array.getResourceId(2, 0), model.getHotGoodsThree()));
                adapter = new Adapter(getActivity(), list);
                gridView.setAdapter(adapter);

                // Only the Bar case makes chartView visible.
                chartView.setVisibility(View.VISIBLE);

                view3.setVisibility(View.GONE);
                textView4.setText(getString(R.string.msg_activity_analysis_report_ex_6,
                        model.getCurrentMonth()));

                textView2.setText(Html.
                        fromHtml(getString(R.string.msg_activity_analysis_report_ex_3,
                                model.getCurrentMonth(),
                                model.getHotGoods(),
                                model.getHotGoodsSales(),
                                model.getSalesMaxDayStr(),
                                model.getMaxDaySales())));

                break;
            case LostMember:
                view3.setVisibility(View.VISIBLE);

                // Any exception from the Glide load is printed and swallowed, leaving imageView3
                // unchanged, so the rest of the page still fills.
                try {
                    Glide.with(getActivity()).load(R.mipmap.ic_frag_business_analysis_report_ex).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // textView3 is the tappable line that opens the lost members screen.
                textView3.setText(getString(R.string.msg_activity_analysis_report_ex_4_2, model.getCurrentMonth(), model.getLoseMembers()));

                textView2.setText(Html.
                        fromHtml(getString(R.string.msg_activity_analysis_report_ex_4_1,
                                model.getCurrentMonth(),
                                model.getLastMonth(),
                                model.getActiveMembers(),
                                model.getLastActiveMember(),
                                model.getActiveGrow(),
                                model.getLoseMembers())));


                imageView.setImageResource(R.mipmap.ic_activity_analysis_report_ex_4);
                break;
            case NewMember:
                // Only the NewMember case makes imageView2 visible.
                imageView2.setVisibility(View.VISIBLE);

                view3.setVisibility(View.GONE);
                textView2.setText(Html.
                        fromHtml(getString(R.string.msg_activity_analysis_report_ex_5,
                                model.getCurrentMonth(),
                                model.getLastMonth(),
                                model.getIncreaseMembers(),
                                model.getLastIncreaseMember(),
                                model.getIncreaseRatio())));

                imageView.setImageResource(R.mipmap.ic_activity_analysis_report_ex_5);
                break;
        }


    }

    /**
     * One grid cell: a drawable resource id and its caption.
     */
    public class MenuItem {
        int resId;
        String text;

        public MenuItem(int resId, String text) {
            this.resId = resId;
            this.text = text;
        }
    }

    public class Adapter extends ArrayAdapter<MenuItem> {
        LayoutInflater inflate;

        /**
         * Layout resource 0 is passed because getView inflates its own row layout, so
         * ArrayAdapter's default row creation is never used. objects is a raw List, and each
         * element must be a MenuItem for getView to work.
         */
        public Adapter(@NonNull Context context, @NonNull List objects) {
            super(context, 0, objects);
            inflate = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and bound once, and its holder is stored as the tag. Recycled
            // rows take the holder from the tag and skip the view lookups.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.adapter_business_analysis_report_ex, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MenuItem item = getItem(position);

            // Both values are set on every call, replacing whatever a recycled row showed before.
            holder.imageView.setImageResource(item.resId);
            holder.textView.setText(item.text);
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.image_1)
            ImageView imageView;
            @BindView(R.id.text_1)
            TextView textView;

            public ViewHolder(View view) {
                // Fills imageView and textView from the row view by id.
                ButterKnife.bind(this, view);
            }
        }
    }

}
