/*
 * Shows a thirteen-page swipeable business analysis report. onCreate reads a report id and a
 * serialized ReportModel from the launching Intent, then builds the page list with addItem, either
 * at once or after refreshData has fetched the model. That list backs the inner Adapter, which
 * feeds the ViewPager, and every page fragment gets the current model in its arguments under
 * PARAM_MODEL. The page-change listener keeps currentPosition, the toolbar title and the
 * left/right arrow images in step with the selected page, and the Done text on the last page
 * closes the activity.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalysisReportActivity extends BaseActivity {
    /**
     * Intent extra key for the report id; when it is absent onCreate gets -1 and builds the pages
     * from the passed model without a network fetch.
     */
    public final static String PARAM_REPID = "AnalysisReportActivity:repId";
    /**
     * Intent extra key for the serialized ReportModel, also used as the fragment-argument key that
     * every page reads.
     */
    public final static String PARAM_MODEL = "AnalysisReportActivity:model";

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.image_1)
    ImageView leftView;
    @BindView(R.id.image_2)
    ImageView rightView;

    Adapter adapter;
    /**
     * Page fragments in display order, shared by reference with the Adapter, so clearing and
     * refilling it in addItem and then calling notifyDataSetChanged changes the pager's pages.
     */
    List<Fragment> list = new ArrayList<>();
    Integer repId = null;
    ReportModel model;
    /**
     * Index of the selected page, updated in onPageSelected; it drives arrow visibility and
     * whether the right toolbar text finishes the activity.
     */
    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_analysis_report);
        ButterKnife.bind(this);

        // -1 is the default when the extra is missing, which selects the no-fetch path below.
        repId = getIntent().getIntExtra(PARAM_REPID, -1);
        model = (ReportModel) getIntent().getSerializableExtra(PARAM_MODEL);

        String[] titles = getResources().getStringArray(R.array.text_business_analysis_report);
        // The titles array is indexed by page position, so it needs at least as many entries as
        // addItem adds: thirteen.
        setTitle(titles[0]);
        showBackIv(false);
        setToolbarColor(getResources().getColor(R.color.white));
        setToolbarTitleColor(getResources().getColor(R.color.black));
        // The titles are wrapped in a fixed-size list that getPageTitle indexes by page position.
        adapter = new Adapter(getSupportFragmentManager(), list, Arrays.asList(titles));

        // With no report id the pages are built at once from the Intent's model; otherwise they
        // are built only after refreshData succeeds, so a failed fetch leaves the pager empty.
        if (repId == -1)
            addItem();
        else refreshData(s->addItem());

        // The right toolbar text is shown only on the last page (see onPageSelected), and the
        // position check makes a click anywhere else do nothing.
        setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition == list.size() - 1)
                    finish();
            }
        });

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each page change this refreshes the title, the Done text on the last page and
            // both arrows; the same arrow logic also runs at the end of addItem.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                LogUtil.e("onPageSelected", position + "");
                setTitle(titles[position]);
                if (position == list.size() - 1) {
                    showRightView(true);
                    setRightText(R.string.value_done);
                    setRightTextColor(getResources().getColor(R.color.black));
                } else
                    showRightView(false);

                if (currentPosition == 0)
                    leftView.setVisibility(View.GONE);
                else leftView.setVisibility(View.VISIBLE);

                // The empty-list check keeps the right arrow hidden before pages exist; with 13
                // pages, position 12 hides it and positions 0 to 11 show it.
                if (list.size() == 0 || currentPosition == list.size() - 1)
                    rightView.setVisibility(View.GONE);
                else rightView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fetches the report for repId and the current user's identity through ReportManager. On a
     * success error code it takes the first returned ReportModel, writes it into the arguments of
     * every page already in list, then calls onSuccess with null; on any other code nothing
     * changes and onSuccess is not called.
     */
    public void refreshData(Function onSuccess) {
        ReportManager.selectReportList(this, repId,
                AccountInfo.getInstance().getCurrentUser().getUserIdentity(), result -> {
                    Response response = (Response) result;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // Expects info to be a non-empty List of ReportModel; only its first
                        // element is used.
                        model = ((List<ReportModel>) response.info).get(0);

                        // When called from onCreate the list is still empty, so this loop only
                        // updates pages that already exist; addItem repeats the same injection for
                        // the pages it creates.
                        for (Fragment frag : list) {
                            Bundle bundle = frag.getArguments();
                            if (bundle == null)
                                bundle = new Bundle();
                            bundle.putSerializable(PARAM_MODEL, model);
                            frag.setArguments(bundle);
                        }
                        if (onSuccess != null) onSuccess.apply(null);
                    }
                });
    }

    @OnClick(R.id.image_1)
    void onLeftViewClick() {
        // arrowScroll handles the move like a left arrow key press; a page change it causes then
        // reaches onPageSelected.
        viewPager.arrowScroll(View.FOCUS_LEFT);
    }

    @OnClick(R.id.image_2)
    void onRightViewClick() {
        viewPager.arrowScroll(View.FOCUS_RIGHT);
    }

    /**
     * Rebuilds all thirteen pages from scratch: the sales page, five AnalysisReportFragEx metric
     * pages, one satisfaction page, the Q&A page and five plan pages with types 1 to 5. It needs
     * adapter and the bound arrow views to exist, since it calls notifyDataSetChanged and toggles
     * the arrows.
     */
    public void addItem() {
        list.clear();
        list.add(new AnalysisReportFrag());//销售分析
        list.add(AnalysisReportFragEx.newInstance(AnalysisReportFragEx.Code.Recharge));//充值金额
        list.add(AnalysisReportFragEx.newInstance(AnalysisReportFragEx.Code.Funny));//有趣进店率
        list.add(AnalysisReportFragEx.newInstance(AnalysisReportFragEx.Code.Bar));//吧成交率
        list.add(AnalysisReportFragEx.newInstance(AnalysisReportFragEx.Code.LostMember));//流失会员比率
        list.add(AnalysisReportFragEx.newInstance(AnalysisReportFragEx.Code.NewMember));//新会员占比
        // User identity 8 gets AnalysisReportFragSatisfaction and every other identity gets the
        // area variant, so the page count is thirteen either way.
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 8)//门店经理
            list.add(new AnalysisReportFragSatisfaction());//客户满意度
        else list.add(new AnalysisReportFragSatisfactionArea());//客户满意度 （区域）
        list.add(new AnalysisReportFragQA());//问答
        for (int type = 1; type <= 5; type++)
            list.add(AnalysisReportFragPlan.newInstance(type));//改进方案：充值、酒水、新增会员、流失会员、满意度
        // An existing argument Bundle is reused, so entries already in it stay alongside the
        // model.
        for (Fragment frag : list) {
            Bundle bundle = frag.getArguments();
            if (bundle == null)
                bundle = new Bundle();
            bundle.putSerializable(PARAM_MODEL, model);
            frag.setArguments(bundle);
        }
        adapter.notifyDataSetChanged();

        // Sets the arrows for the current position here as well, since they are otherwise only
        // updated on a page change; at position 0 only the right arrow shows.
        if (currentPosition == 0)
            leftView.setVisibility(View.GONE);
        else leftView.setVisibility(View.VISIBLE);

        if (list.size() == 0 || currentPosition == list.size() - 1)
            rightView.setVisibility(View.GONE);
        else rightView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saved under the plain key "model" rather than PARAM_MODEL; onRestoreInstanceState
            // reads the same key.
            outState.putSerializable("model", model);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the field only; the restored model is not written back into the fragments'
        // arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey("model"))
            model = (ReportModel) savedInstanceState.getSerializable("model");
    }

    /**
     * Serves pages and titles straight from the lists it was given, so changes to the activity's
     * list appear after notifyDataSetChanged. The titles list needs an entry for each fragment
     * position or getPageTitle throws.
     */
    public class Adapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;

        public Adapter(FragmentManager fm, List<Fragment> fragments,
                       List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
