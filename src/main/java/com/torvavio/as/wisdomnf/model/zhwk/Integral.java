/*
 * Data holder on BaseModel for one entry pairing a target value with a completed value and a
 * reward, along with text fields for a date, the reward, a rate, a result and a type name. Each
 * getter and setter only returns or stores its field; nothing here computes rate or result from
 * the numbers.
 */
package com.torvavio.as.wisdomnf.model.zhwk;

import com.torvavio.as.wisdomnf.model.BaseModel;

public class Integral extends BaseModel {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the accessors.
     */
    String dateStr;
    String rewardStr;

    /**
     * Boxed types start as null, so unboxing range, targetVal, completeVal or reward before they
     * are set throws a NullPointerException.
     */
    Integer range;
    Double targetVal;
    Double completeVal;
    Double reward;
    String rate;
    String result;
    String typeName;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getRewardStr() {
        return rewardStr;
    }

    public void setRewardStr(String rewardStr) {
        this.rewardStr = rewardStr;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Double getReward() {
        return reward;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    public Integer getRange() {
        return range;
    }

    public void setRange(Integer range) {
        this.range = range;
    }

    public Double getTargetVal() {
        return targetVal;
    }

    public void setTargetVal(Double targetVal) {
        this.targetVal = targetVal;
    }

    public Double getCompleteVal() {
        return completeVal;
    }

    public void setCompleteVal(Double completeVal) {
        this.completeVal = completeVal;
    }
}
