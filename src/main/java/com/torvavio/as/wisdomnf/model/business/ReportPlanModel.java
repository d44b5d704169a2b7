/*
 * Holds one plan's id, name and description through plain accessors that store and return values
 * unchanged.
 */
package com.torvavio.as.wisdomnf.model.business;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * An improvement-plan template of a monthly report item.
 */
public class ReportPlanModel extends BaseModel {
    private Integer planId;
    private String planName;
    /**
     * Stored exactly as given. Nothing here strips or escapes markup, so the view that displays it
     * decides whether it is rendered or shown raw.
     */
    private String planDes;//方案内容（HTML）

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanDes() {
        return planDes;
    }

    public void setPlanDes(String planDes) {
        this.planDes = planDes;
    }
}
