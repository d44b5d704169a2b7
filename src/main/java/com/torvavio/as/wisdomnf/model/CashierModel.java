/*
 * Holds a cashier shift's takings by category, along with the shift's id and name. Each figure is
 * a nullable Double, and the class has no logic beyond plain getters and setters.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * Cashier shift-handover figures (shift type 2).
 */
public class CashierModel extends BaseModel {
    /**
     * dutyId identifies the shift and is separate from the inherited id.
     */
    private Integer dutyId;
    private String dutyName;//班次
    /**
     * Amounts are boxed, so a missing figure is null rather than 0, and unboxing it in arithmetic
     * throws NullPointerException.
     */
    private Double recharge;//充值
    private Double present;//赠送
    private Double temCard;//临时卡
    private Double consume;//消费
    private Double internetAccess;//上网
    private Double drink;//水吧
    private Double commodity;//商品
    private Double timeCard;//时长卡
    private Double activity;//活动
    /**
     * Stored as a double like the others, so sums carry binary rounding: 0.1 plus 0.2 gives
     * 0.30000000000000004 and needs formatting before display.
     */
    private Double reserveFunds;//备用金

    public Integer getDutyId() {
        return dutyId;
    }

    public void setDutyId(Integer dutyId) {
        this.dutyId = dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    /**
     * Every getter hands back null when the value was never set. Comparing two of them with ==
     * compares Double references, not amounts.
     */
    public Double getRecharge() {
        return recharge;
    }

    public void setRecharge(Double recharge) {
        this.recharge = recharge;
    }

    public Double getPresent() {
        return present;
    }

    public void setPresent(Double present) {
        this.present = present;
    }

    public Double getTemCard() {
        return temCard;
    }

    public void setTemCard(Double temCard) {
        this.temCard = temCard;
    }

    public Double getConsume() {
        return consume;
    }

    public void setConsume(Double consume) {
        this.consume = consume;
    }

    public Double getInternetAccess() {
        return internetAccess;
    }

    public void setInternetAccess(Double internetAccess) {
        this.internetAccess = internetAccess;
    }

    public Double getDrink() {
        return drink;
    }

    public void setDrink(Double drink) {
        this.drink = drink;
    }

    public Double getCommodity() {
        return commodity;
    }

    public void setCommodity(Double commodity) {
        this.commodity = commodity;
    }

    public Double getTimeCard() {
        return timeCard;
    }

    public void setTimeCard(Double timeCard) {
        this.timeCard = timeCard;
    }

    public Double getActivity() {
        return activity;
    }

    public void setActivity(Double activity) {
        this.activity = activity;
    }

    public Double getReserveFunds() {
        return reserveFunds;
    }

    public void setReserveFunds(Double reserveFunds) {
        this.reserveFunds = reserveFunds;
    }
}
