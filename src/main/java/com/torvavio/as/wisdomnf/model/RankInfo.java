/*
 * Holds a bonus amount and a rank as primitives, so both read 0 when never set.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A butler's bonus rank for a month.
 */
public class RankInfo extends BaseModel {
    private double bonusMoney;
    private int rank;

    public double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
