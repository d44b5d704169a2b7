/*
 * Holds a wallet's withdrawal figures and period as eight strings, each with a plain getter and
 * setter. Amounts, dates and the day count are not parsed or checked here. Arithmetic therefore
 * needs conversion by the caller, and an unset field is null rather than zero.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * Withdrawable amounts of a wallet, all as strings from the server.
 */
public class WalletWithdrawModel extends BaseModel {
    private String pickup;
    /**
     * Because amounts are text, comparing them as strings gives wrong results: "9" sorts after
     * "10" lexicographically. Parse them, for example with BigDecimal, before comparing or
     * summing.
     */
    private String fee;
    private String roam;
    private String startDate;
    private String endDate;
    /**
     * Not derived from startDate and endDate here, so the three values can disagree.
     */
    private String days;
    private String alipay;
    /**
     * Kept as a value separate from roam; no sum or relation between them is computed here.
     */
    private String wxpayAndRoam;

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRoam() {
        return roam;
    }

    public void setRoam(String roam) {
        this.roam = roam;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWxpayAndRoam() {
        return wxpayAndRoam;
    }

    public void setWxpayAndRoam(String wxpayAndRoam) {
        this.wxpayAndRoam = wxpayAndRoam;
    }
}
