/*
 * Holds a few home-screen figures as primitives over BaseModel: three doubles and two int
 * counters. Being primitives, every field reads 0 when never set, so an absent value can't be told
 * apart from a real zero.
 */
package com.torvavio.as.wisdomnf.model;

public class ManageHomeInfo extends BaseModel {

    private double bonus;
    private double cash;
    /**
     * These two are ints, so any fraction passed in must be converted by the caller first.
     */
    private int cashRed;
    private int maintainRed;
    private double pool;

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getCashRed() {
        return cashRed;
    }

    public void setCashRed(int cashRed) {
        this.cashRed = cashRed;
    }


    public int getMaintainRed() {
        return maintainRed;
    }

    public void setMaintainRed(int maintainRed) {
        this.maintainRed = maintainRed;
    }


    public double getPool() {
        return pool;
    }

    public void setPool(double pool) {
        this.pool = pool;
    }
}
