/*
 * Shows the first report page: a summary line built from the ReportModel in the fragment
 * arguments, a pie chart of three income figures, and a list with one explanatory row per slice.
 * onCreateView inflates and binds the layout once and keeps it in mainView for reuse.
 * onViewCreated then reads the model, styles the chart and calls setData, which fills the chart
 * entries and the MenuItem list together, so slice i and row i share a label and colour. The inner
 * Adapter draws each row with a rounded colour swatch from getDefaultBackground.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AnalysisReportFrag extends BaseFragment implements
        OnChartValueSelectedListener {
    @BindView(R.id.listview_1)
    MyListView listView;
    @BindView(R.id.chart_1)
    PieChart mChart;
    @BindView(R.id.text_1)
    TextView textView;

    Adapter adapter;
    List<MenuItem> list = new ArrayList<>();
    ReportModel model;
    String[] strs;
    /**
     * Holds the localized add and reduce words, filled in onViewCreated before setData reads them.
     */
    String[] addOrReduce = new String[2];
    /**
     * Formats chart values with two decimals; 33.333 becomes 33.33.
     */
    DecimalFormat format = new DecimalFormat("0.00");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in mainView, so a later call reuses it and only detaches it
        // from its old parent, which a view must not have when it is added again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_business_analysis_report, container, false);
            ButterKnife.bind(this, mainView);
            adapter = new Adapter(getActivity(), list);
            listView.setAdapter(adapter);
            listView.setDivider(null);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setFocusable(false);
        listView.setClickable(false);
        addOrReduce[0] = getString(R.string.value_add);
        addOrReduce[1] = getString(R.string.value_reduce);
        // Requires arguments holding a ReportModel under PARAM_MODEL; without one, the next line
        // fails on a null model.
        model = (ReportModel) getArguments().getSerializable(AnalysisReportActivity.PARAM_MODEL);
        textView.setText(Html.fromHtml(getString(R.string.msg_activity_analysis_report_1,
                model.getCurrentMonth(), model.getStoreName(), model.getCount(), model.getStateName())));

        // With percent values the chart shows each slice as a share of the total; values 200, 100
        // and 100 display as 50.00%, 25.00% and 25.00% through the formatter set in setData.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(1, 1, 1, 1);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(0);
        // A hole radius of 0 draws a full pie even though the hole is enabled.
        mChart.setHoleRadius(0);
        mChart.setTransparentCircleRadius(60f);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setOnChartValueSelectedListener(this);
        // strs needs at least three entries, because setData and the list adapter both index it by
        // slice position.
        strs = getResources().getStringArray(R.array.text_frag_business_analysis_report);
        setData();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(2f);

        mChart.setDrawEntryLabels(false);
    }

    /**
     * Clears and refills list while adding one PieEntry per figure, in the order recharge, goods
     * income and drink income, each parsed from the model's text with Utils.parseDouble. Each
     * row's HTML text comes from a format string filled with last month, the amount, its growth,
     * its ratio and the area ratio.
     */
    private void setData() {
        list.clear();
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Colour i is used for both slice i and list row i, which ties each row to its slice.
        int[] colors = {ColorTemplate.rgb("#26C3FF"), ColorTemplate.rgb("#29BE96"
        ), ColorTemplate.rgb("#FFD800")};
        float value1 = (float) Utils.parseDouble(model.getRecharge());
        entries.add(new PieEntry(value1, strs[0]));
        list.add(new MenuItem(strs[0], Html.fromHtml(getString(R.string.msg_activity_analysis_report_2,
                model.getLastMonth(),
                model.getRecharge(),
                model.getRechargeGrow(),
                model.getRechargeRatio(),
                model.getAreaRecharRatio(),
                getAddOrReduce(value1))), colors[0]));
        float value2 = (float) Utils.parseDouble(model.getGoodsIncome());
        entries.add(new PieEntry(value2, strs[1]));
        list.add(new MenuItem(strs[1], Html.fromHtml(getString(R.string.msg_activity_analysis_report_3,
                model.getLastMonth(),
                model.getGoodsIncome(),
                model.getGoodsGrow(),
                model.getGoodsRatio(),
                model.getAreaGoodsRatio(),
                getAddOrReduce(value2))), colors[1]));
        float value3 = (float) Utils.parseDouble(model.getDrinkIncome());
        entries.add(new PieEntry(value3, strs[2]));
        list.add(new MenuItem(strs[2], Html.fromHtml(getString(R.string.msg_activity_analysis_report_4,
                model.getLastMonth(),
                model.getDrinkIncome(),
                model.getDrinkGrow(),
                model.getDrinkRatio(),
                model.getAreaDrinkRatio(),
                getAddOrReduce(value3))), colors[2]));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);
        dataSet.setLabel("");
        dataSet.setSliceSpace(1);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        dataSet.setValueLinePart1Length(.9f);
        dataSet.setValueLinePart2Length(0.7f);
        // Values are drawn outside their slices at the ends of two-part lines whose lengths are
        // set just above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        data.setValueTextSize(13);
        data.setValueTextColor(Color.parseColor("#000000"));
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return format.format(value) + "%";
            }
        });
        mChart.setData(data);

        // Clearing highlights means no slice starts pushed out by the selection shift.
        mChart.highlightValues(null);

        mChart.invalidate();
        // Needed because list was changed in place and the adapter shares that list.
        adapter.notifyDataSetChanged();
    }

    String getAddOrReduce(float value) {
        return addOrReduce[0];
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    public class MenuItem {
        String text1;
        Spanned text2;
        int color;

        public MenuItem(String text1, Spanned text2, int color) {
            this.text1 = text1;
            this.text2 = text2;
            this.color = color;
        }
    }

    public class Adapter extends ArrayAdapter<MenuItem> {
        LayoutInflater inflate;

        /**
         * Resource id 0 is passed because getView inflates its own row layout.
         */
        public Adapter(@NonNull Context context,
                       @NonNull List objects) {
            super(context, 0, objects);
            inflate = LayoutInflater.from(context);
        }

        @Override
        public
        @NonNull
        View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            AnalysisReportFrag.Adapter.ViewHolder holder;
            // A row is inflated and given a tagged ViewHolder only when no recycled view is passed
            // in; recycled rows reuse the holder from their tag.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.adapter_business_analysis_report, parent, false);
                holder = new AnalysisReportFrag.Adapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (AnalysisReportFrag.Adapter.ViewHolder) convertView.getTag();

            MenuItem item = getItem(position);
            // A new rounded swatch in the row's colour is built on every bind.
            ShapeDrawable shapeDrawable = getDefaultBackground(item.color);
            holder.imageView.setBackgroundDrawable(shapeDrawable);
            // The title comes from strs by position rather than from item.text1; both hold the
            // same text because setData builds row i from strs[i].
            holder.textView1.setText(strs[position]);
            holder.textView1.setTextColor(item.color);
            holder.textView2.setText(item.text2);

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.image_1)
            ImageView imageView;
            @BindView(R.id.text_1)
            TextView textView1;
            @BindView(R.id.text_2)
            TextView textView2;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds a rounded rectangle with all eight corner radii at 10 dp converted to pixels, filled
     * with the given colour.
     */
    private ShapeDrawable getDefaultBackground(int badgeColor) {
        int r = Utils.dpTopx(getContext(), 10);
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape roundRect = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRect);
        drawable.getPaint().setColor(badgeColor);
        return drawable;
    }
}
