/*
 * Holds one reminder row about a store's finance item: its name, amount, due date, and paid and
 * overdue flags, through plain getters and setters.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A finance closing-item reminder row.
 */
public class FinanceRemindModel extends BaseModel {
    private String storName;
    private String itemName;
    /**
     * Null when absent, not 0.
     */
    private Double amount;
    /**
     * The due date is kept as text as received; nothing here parses it.
     */
    private String deliveryDateStr;
    private Integer isPay;//是否已缴 2=已缴
    private Integer isPast;//是否过期 2=过期

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getDeliveryDateStr() {
        return deliveryDateStr;
    }

    public void setDeliveryDateStr(String deliveryDateStr) {
        this.deliveryDateStr = deliveryDateStr;
    }

    /**
     * Boxed flags, so test with Integer.valueOf(2).equals(isPay) or check for null first, because
     * unboxing null throws.
     */
    public Integer getIsPay() {
        return isPay;
    }

    public void setIsPay(Integer isPay) {
        this.isPay = isPay;
    }

    public Integer getIsPast() {
        return isPast;
    }

    public void setIsPast(Integer isPast) {
        this.isPast = isPast;
    }
}
