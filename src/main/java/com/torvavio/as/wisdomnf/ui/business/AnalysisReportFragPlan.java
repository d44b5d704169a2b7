/*
 * Shows one kind of plan attached to an analysis report and lets the user act on it according to
 * their identity. The report and the plan kind come from the fragment arguments. The current
 * plan's details are fetched and shown, and the OK button sends a request whose meaning depends on
 * the signed-in user. Server replies arrive through Function callbacks, and each UI update goes
 * through refreshView, which posts to a Handler that redraws labels and plan text from the shared
 * fields identity and planModel. The picker dialog fills list once and reuses it, and the chosen
 * plan id is stored as the tag of planNameTv, which the OK handler for identity 1 reads.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.model.business.ReportPlanModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class AnalysisReportFragPlan extends BaseFragment {
    /**
     * Key for the plan kind in the arguments bundle; onViewCreated reads the type back with this
     * same key.
     */
    private static String PARAM_TYPE = "AnalysisReportFragPlan:type";
    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.text_plan_click)
    TextView planClickTv;
    @BindView(R.id.text_plan_name)
    TextView planNameTv;
    @BindView(R.id.view_choose_plan)
    View choosePlanView;
    @BindView(R.id.btn_ok)
    TextView okTv;
    @BindView(R.id.btn_cancel)
    TextView cancelTv;

    /**
     * Stores only the type; the arguments must also hold a ReportModel under the key read in
     * onViewCreated, or the switch there fails on a null model for types 1 to 5.
     */
    public static AnalysisReportFragPlan newInstance(int type) {
        AnalysisReportFragPlan frag = new AnalysisReportFragPlan();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, type);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * 方案id
     */
    Integer planId = null;
    Integer isConfirm = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mainView and reused when the view is recreated. It is first
        // detached from its old parent, because a view that already has a parent cannot be added
        // to another container.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_business_analysis_report_plan, container, false);
            ButterKnife.bind(this, mainView);
        } else {
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
        }
        return mainView;
    }

    /**
     * Plans offered in the picker; they are fetched from the server on a click only while this
     * list is empty, and reused afterwards.
     */
    List<ReportPlanModel> list = new ArrayList<>();
    List<PickerDialog.Picker.PickerInfo> listInfo = new ArrayList<>();

    @OnClick(R.id.text_plan_click)
    void onPlanTextViewClick() {
        // If the fetch fails, no dialog opens and list stays empty, so the next click tries again.
        if (list.size() == 0) {
            ReportManager.selectPlanTypeList(getActivity(), type, new Function() {
                @Override
                public void apply(Object o) {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        list.clear();
                        list.addAll((List<? extends ReportPlanModel>) response.info);
                        showDialog();
                    }
                }
            });
        } else {
            showDialog();
        }
    }

    /**
     * Rebuilds the picker entries from list on every call, tagging each entry with its
     * ReportPlanModel so the selection maps back to a plan.
     */
    void showDialog() {
        listInfo.clear();
        for (ReportPlanModel model : list) {
            listInfo.add(new PickerDialog.Picker.PickerInfo(model, model.getPlanName()));
        }
        final PickerDialog picker = new PickerDialog(getActivity(), new Object[]{listInfo}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {
            }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                // The picked plan id is also stored as the tag of planNameTv, which onOkBtnClick
                // reads for identity 1. A plan id known only from onViewCreated is therefore never
                // submitted until the user picks a plan here.
                planModel = (ReportPlanModel) value[0].getTag();
                planId = planModel.getPlanId();
                planNameTv.setTag(planId);
                // Fetches the full plan by id and shows the first element of the reply, so a
                // successful reply must carry a non-empty list; get(0) on an empty list throws.
                ReportManager.selectPlanList(null, planId, new Function() {
                    @Override
                    public void apply(Object o) {
                        Response response = (Response) o;
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            planModel = ((List<ReportPlanModel>) response.info).get(0);
                            refreshView();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.btn_ok)
    void onOkBtnClick() {
        // Identity 8 sends the agree call for this report and plan kind, and identity 1 submits
        // the chosen plan; for any other identity the button does nothing.
        if (identity == 8) {
            ReportManager.changeAgree(getActivity(), model.getRepId(), type, new Function() {
                @Override
                public void apply(Object o) {
                    Response res = (Response) o;
                    ToastHelper.show(res.getMessage());
                    if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        //点击按钮后，刷新ui
                        refreshView();

                    }

                }
            }, getRemark() + "2131755192");
        } else if (identity == 1) {
            // A missing tag means no plan has been picked in this view, so the user is told to
            // pick one and no request is sent.
            if (planNameTv.getTag() == null) {
                ToastHelper.show(R.string.msg_frag_business_report_plan_1);
            } else {
                ReportManager.updatePlanType(getActivity(), (Integer) planNameTv.getTag(), model.getRepId(), type, new Function() {
                    @Override
                    public void apply(Object o) {
                        Response res = (Response) o;
                        ToastHelper.show(res.getMessage());
                        if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            //点击按钮后，刷新ui
                            refreshView();
                        }

                    }
                }, getRemark() + "2131755192");
            }
        }
    }

    /**
     * Built in a field initializer, so it dispatches on the looper of the thread that constructs
     * the fragment. Server callbacks reach the views through it, and every message triggers the
     * same full redraw whatever its content.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Identity 1 gets commit and cancel labels and a visible plan chooser; every other
            // identity gets the alternate labels with the chooser hidden.
            if (identity == 1) {
                okTv.setText(R.string.btn_commit);
                cancelTv.setText(R.string.btn_cancel);
                choosePlanView.setVisibility(View.VISIBLE);
            }
            else {
                okTv.setText(R.string.msg_frag_business_report_plan_2);
                cancelTv.setText(R.string.msg_frag_business_report_plan_3);
                choosePlanView.setVisibility(View.GONE);

            }
            if (planModel != null) {
                planNameTv.setText(planModel.getPlanName());
                // An empty description leaves textView2 showing its previous text; a non-empty one
                // is rendered as HTML.
                if (!TextUtils.isEmpty(planModel.getPlanDes())) {
                    textView2.setText(Html.fromHtml(planModel.getPlanDes()));
                }

            }
        }
    };

    /**
     * Callable from any thread, since the actual redraw runs inside handler.
     */
    void refreshView() {
        handler.sendEmptyMessage(0);
    }

    Integer identity;
    ReportModel model;
    int type;
    ReportPlanModel planModel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        identity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        model = (ReportModel) bundle.getSerializable("AnalysisReportActivity:model");
        type = bundle.getInt(PARAM_TYPE);
        // Applies the identity-dependent labels right away; the plan name and description follow
        // once the fetch below succeeds.
        refreshView();
        // The type selects which of the report's five plan-id and confirm pairs applies; for
        // example, type 3 uses the increase-members plan. Any other value leaves planId unchanged,
        // which is null on first creation, so no plan is fetched.
        switch (type) {
            case 1:
                planId = model.getRechargePlanId();
                isConfirm = model.getRechargePlanConfirm();
                break;
            case 2:
                planId = model.getDrinkPlanId();
                isConfirm = model.getDrinkPlanConfirm();
                break;
            case 3:
                planId = model.getIncreaseMembersPlanId();
                isConfirm = model.getIncrMemPlanConfirm();
                break;
            case 4:
                planId = model.getLoseMemberPlanId();
                isConfirm = model.getLoseMemPlanConfirm();
                break;
            case 5:
                planId = model.getSatisfactionPlanId();
                isConfirm = model.getSatisfactionPlanConfirm();
                break;
            default:
                break;
        }

        // A report with no plan of this kind shows only the labels. Unlike the picker path, a
        // failed fetch here shows the server's message.
        if (planId != null) {
            ReportManager.selectPlanList(null, planId, new Function() {
                @Override
                public void apply(Object o) {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        planModel = ((List<ReportPlanModel>) response.info).get(0);
                        refreshView();
                    } else {
                        ToastHelper.show(response.getMessage());
                    }
                }
            });
        }

    }
}
