/*
 * Holds one butler's name, hours and bonus amount, with no logic beyond getters and setters.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * One butler's bonus-pool share for a month.
 */
public class BonusPoolDistributeInfo extends BaseModel {
    private String name;
    /**
     * A primitive, so it reads 0 when never set, while the boxed hours and bonusMoney stay null.
     */
    private int butlerId;
    private Integer hours;
    private Double bonusMoney;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getButlerId() {
        return butlerId;
    }

    public void setButlerId(int butlerId) {
        this.butlerId = butlerId;
    }

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public Double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(Double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }
}
