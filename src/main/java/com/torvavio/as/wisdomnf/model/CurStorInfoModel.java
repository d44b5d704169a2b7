/*
 * Holds one store's summary figures (seats, occupancy, new members and income, with their rate
 * strings) plus duty and account details. Each field sits behind a pass-through getter and setter.
 */
package com.torvavio.as.wisdomnf.model;

public class CurStorInfoModel extends BaseModel {
    private String storName;
    private String dutyName;
    /**
     * Numeric fields are boxed, so getters return null until set. Assigning an unset one to an int
     * or double then throws NullPointerException on unboxing.
     */
    private Integer seat;
    private Integer occupancy;
    /**
     * With no access modifier this field is package-private, so other classes in this package can
     * read or change it without going through the accessors.
     */
    Integer accountId;


    private Integer newMember;
    private Double income;
    /**
     * Rates are held as strings, separate from the counts, and are never computed here from
     * occupancy, newMember or income.
     */
    private String occupancyRate;
    private String newMembersRate;
    private String incomeRate;

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getOccupancyRate() {
        return occupancyRate;
    }

    public void setOccupancyRate(String occupancyRate) {
        this.occupancyRate = occupancyRate;
    }

    public String getNewMembersRate() {
        return newMembersRate;
    }

    public void setNewMembersRate(String newMembersRate) {
        this.newMembersRate = newMembersRate;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Integer getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(Integer occupancy) {
        this.occupancy = occupancy;
    }

    public Integer getNewMember() {
        return newMember;
    }

    public void setNewMember(Integer newMember) {
        this.newMember = newMember;
    }

    public Double getIncome() {
        return income;
    }

    public void setIncome(Double income) {
        this.income = income;
    }
}
