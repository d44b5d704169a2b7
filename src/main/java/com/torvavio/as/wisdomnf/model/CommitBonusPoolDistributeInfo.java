/*
 * Holds one bonus-pool distribution entry, pairing a money amount with a butlerId and an hour
 * count through plain accessors.
 */
package com.torvavio.as.wisdomnf.model;

public class CommitBonusPoolDistributeInfo {
    /**
     * Primitive fields default to 0, so an unset entry reads as zero.
     */
    private double bonusMoney;
    private int butlerId;
    private int hours;

    public double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public int getButlerId() {
        return butlerId;
    }

    public void setButlerId(int butlerId) {
        this.butlerId = butlerId;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}
