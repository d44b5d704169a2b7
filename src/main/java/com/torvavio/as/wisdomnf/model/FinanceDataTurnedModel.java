/*
 * Carries one turned-over sum for a store, split by channel: a total, then bank, Alipay and other
 * amounts, each channel with five voucher strings. It is a plain property holder over BaseModel.
 * No accessor computes, checks or links fields, so agreement between the total and its parts is
 * left to whoever fills it. Unset fields read as null.
 */
package com.torvavio.as.wisdomnf.model;

public class FinanceDataTurnedModel extends BaseModel {

    private String storName;
    private String name;
    /**
     * The date is held as text and never parsed here.
     */
    private String turnDateStr;
    /**
     * Not derived from the three channel amounts below. For example, bank 100.0, Alipay 50.0 and
     * other 0.0 still leave money null until setMoney(150.0) is called.
     */
    private Double money;
    /**
     * Boxed Doubles, so an absent channel is null, and summing the three needs a null check before
     * unboxing.
     */
    private Double bankMoney;
    private Double alipayMoney;
    private Double otherMoney;
    /**
     * Five fixed slots per channel, so a sixth voucher has no field. Each slot is set on its own,
     * so slot 3 can hold a value while slots 1 and 2 are null.
     */
    private String otherVoucher1;
    private String otherVoucher2;
    private String otherVoucher3;
    private String otherVoucher4;
    private String otherVoucher5;

    /**
     * Bank vouchers follow the same fixed five-slot pattern, tied to bankMoney only by name.
     */
    private String bankVoucher1;
    private String bankVoucher2;
    private String bankVoucher3;
    private String bankVoucher4;
    private String bankVoucher5;
    /**
     * Alipay vouchers, again five slots, tied to alipayMoney only by name.
     */
    private String alipayVoucher1;
    private String alipayVoucher2;
    private String alipayVoucher3;
    private String alipayVoucher4;
    private String alipayVoucher5;
    /**
     * Unlike the payment model, this record holds no orgId.
     */
    private Integer perId;
    private Integer storId;

    public String getOtherVoucher1() {
        return otherVoucher1;
    }

    public void setOtherVoucher1(String otherVoucher1) {
        this.otherVoucher1 = otherVoucher1;
    }

    public String getOtherVoucher2() {
        return otherVoucher2;
    }

    public void setOtherVoucher2(String otherVoucher2) {
        this.otherVoucher2 = otherVoucher2;
    }

    public String getOtherVoucher3() {
        return otherVoucher3;
    }

    public void setOtherVoucher3(String otherVoucher3) {
        this.otherVoucher3 = otherVoucher3;
    }

    public String getOtherVoucher4() {
        return otherVoucher4;
    }

    public void setOtherVoucher4(String otherVoucher4) {
        this.otherVoucher4 = otherVoucher4;
    }

    public String getOtherVoucher5() {
        return otherVoucher5;
    }

    public void setOtherVoucher5(String otherVoucher5) {
        this.otherVoucher5 = otherVoucher5;
    }

    public String getBankVoucher1() {
        return bankVoucher1;
    }

    public void setBankVoucher1(String bankVoucher1) {
        this.bankVoucher1 = bankVoucher1;
    }

    public String getBankVoucher2() {
        return bankVoucher2;
    }

    public void setBankVoucher2(String bankVoucher2) {
        this.bankVoucher2 = bankVoucher2;
    }

    public String getBankVoucher3() {
        return bankVoucher3;
    }

    public void setBankVoucher3(String bankVoucher3) {
        this.bankVoucher3 = bankVoucher3;
    }

    public String getBankVoucher4() {
        return bankVoucher4;
    }

    public void setBankVoucher4(String bankVoucher4) {
        this.bankVoucher4 = bankVoucher4;
    }

    public String getBankVoucher5() {
        return bankVoucher5;
    }

    public void setBankVoucher5(String bankVoucher5) {
        this.bankVoucher5 = bankVoucher5;
    }

    public String getAlipayVoucher1() {
        return alipayVoucher1;
    }

    public void setAlipayVoucher1(String alipayVoucher1) {
        this.alipayVoucher1 = alipayVoucher1;
    }

    public String getAlipayVoucher2() {
        return alipayVoucher2;
    }

    public void setAlipayVoucher2(String alipayVoucher2) {
        this.alipayVoucher2 = alipayVoucher2;
    }

    public String getAlipayVoucher3() {
        return alipayVoucher3;
    }

    public void setAlipayVoucher3(String alipayVoucher3) {
        this.alipayVoucher3 = alipayVoucher3;
    }

    public String getAlipayVoucher4() {
        return alipayVoucher4;
    }

    public void setAlipayVoucher4(String alipayVoucher4) {
        this.alipayVoucher4 = alipayVoucher4;
    }

    public String getAlipayVoucher5() {
        return alipayVoucher5;
    }

    public void setAlipayVoucher5(String alipayVoucher5) {
        this.alipayVoucher5 = alipayVoucher5;
    }

    /**
     * The channel amount setters never touch money, so changing one part leaves the stored total
     * as it was.
     */
    public Double getBankMoney() {
        return bankMoney;
    }

    public void setBankMoney(Double bankMoney) {
        this.bankMoney = bankMoney;
    }

    public Double getAlipayMoney() {
        return alipayMoney;
    }

    public void setAlipayMoney(Double alipayMoney) {
        this.alipayMoney = alipayMoney;
    }

    public Double getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(Double otherMoney) {
        this.otherMoney = otherMoney;
    }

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

    /**
     * Returns the date text exactly as it was set.
     */
    public String getTurnDateStr() {
        return turnDateStr;
    }

    public void setTurnDateStr(String turnDateStr) {
        this.turnDateStr = turnDateStr;
    }
}
