/*
 * Carries four transfer-related values (pickup, alipay, wxpayAndRoam and fee), each kept as a
 * plain string with no parsing, so callers must convert them before any arithmetic.
 */
package com.torvavio.as.wisdomnf.model;

public class WalletTransferModel extends  BaseModel {
    private String pickup;
    private String alipay;
    private String wxpayAndRoam;
    /**
     * fee is text like the others, so a missing value arrives as null rather than 0.
     */
    private String fee;

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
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

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
