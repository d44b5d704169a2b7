/*
 * Describes a marketing activity and, in the same type, its statistics rows. It holds identity and
 * text fields, money figures as Double and counts as Integer, each behind a plain getter and
 * setter. Which fields are filled depends on the data that populated the object; the rest stay
 * null.
 */
package com.torvavio.as.wisdomnf.model.business;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * A store marketing activity, and the rows of its statistics.
 */
public class ActivityModel extends BaseModel {
    private Integer activityId;
    private String title;
    private String content;
    /**
     * money and total are Double, so sums carry binary floating-point error: 0.1 + 0.2 yields
     * 0.30000000000000004. Round or format before showing an amount.
     */
    private Double money;
    /**
     * Null when absent. Assigning this to an int unboxes it and throws NullPointerException on
     * null; the same applies to prizeCount.
     */
    private Integer rechargeCount;
    /**
     * Not computed from money and rechargeCount here; it holds whatever the setter was given.
     */
    private Double total;
    private String prizeName;
    private Integer prizeCount;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(Integer rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public Integer getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(Integer prizeCount) {
        this.prizeCount = prizeCount;
    }
}
