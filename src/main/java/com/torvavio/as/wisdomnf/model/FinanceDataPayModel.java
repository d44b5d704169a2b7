/*
 * Carries one payment record for a store as mutable properties over BaseModel: the store, a date
 * held as text, an amount, a status code, a cause and two voucher strings. Nothing is validated or
 * derived. Each value is exactly what the last setter stored, and unset fields are null.
 */
package com.torvavio.as.wisdomnf.model;

public class FinanceDataPayModel extends BaseModel {

    private String storName;
    private String name;
    /**
     * The date stays a String and is never parsed here, so its format is whatever the producer
     * wrote.
     */
    private String payDateStr;
    /**
     * Boxed Double, so a missing amount is null rather than 0 and must be checked before it is
     * unboxed for arithmetic.
     */
    private Double money;
    /**
     * Any Integer is accepted; the class defines no allowed values.
     */
    private Integer payStatus;
    private String payCause;
    private String alipayVoucher;
    private String payVoucher;
    private Integer perId;
    private Integer storId;
    private Integer orgId;//所属大区/加盟总部/体验门店 ID

    public Integer getStorId() {
        return storId;
    }

    public void setStorId(Integer storId) {
        this.storId = storId;
    }

    public Integer getPerId() {
        return perId;
    }

    public void setPerId(Integer perId) {
        this.perId = perId;
    }

    public String getPayVoucher() {
        return payVoucher;
    }

    public void setPayVoucher(String payVoucher) {
        this.payVoucher = payVoucher;
    }

    public String getAlipayVoucher() {
        return alipayVoucher;
    }

    public void setAlipayVoucher(String alipayVoucher) {
        this.alipayVoucher = alipayVoucher;
    }

    public String getPayCause() {
        return payCause;
    }

    public void setPayCause(String payCause) {
        this.payCause = payCause;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public String getPayDateStr() {
        return payDateStr;
    }

    public void setPayDateStr(String payDateStr) {
        this.payDateStr = payDateStr;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
}
