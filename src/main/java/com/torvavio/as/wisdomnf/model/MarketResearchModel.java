/*
 * Holds one store survey record: which store, its machine count, online users and occupancy, when
 * it was surveyed, a remark and an address. Every field is nullable and has a plain getter and
 * setter.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A market-research (competitor store survey) record.
 */
public class MarketResearchModel extends BaseModel {
    /**
     * netId and storId are boxed ids, null when not set, and separate from the inherited id.
     */
    private Integer netId;
    private Integer storId;
    private String storName;
    /**
     * num and inUsers are boxed counts, so a missing one is null rather than 0.
     */
    private Integer num;//机器数
    private Integer inUsers;//在线人数
    /**
     * Kept as text rather than a number, so it is shown as received and cannot be summed without
     * parsing.
     */
    private String gate;//上座率
    /**
     * The date and time are two separate strings, so sorting or comparing survey moments needs
     * both.
     */
    private String surveyDate;
    private String surveyTime;
    private String remark;
    private String addr;

    public Integer getNetId() {
        return netId;
    }

    public void setNetId(Integer netId) {
        this.netId = netId;
    }

    public Integer getStorId() {
        return storId;
    }

    public void setStorId(Integer storId) {
        this.storId = storId;
    }

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getInUsers() {
        return inUsers;
    }

    public void setInUsers(Integer inUsers) {
        this.inUsers = inUsers;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public String getSurveyTime() {
        return surveyTime;
    }

    public void setSurveyTime(String surveyTime) {
        this.surveyTime = surveyTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
