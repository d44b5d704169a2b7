/*
 * Holds one day's consumption figures, a date string and three double amounts, through plain
 * accessors.
 */
package com.torvavio.as.wisdomnf.model;

public class DailyConInfo extends BaseModel {

    private String date;
    private double goodsCon;
    private double netCon;
    /**
     * totalCon is stored on its own, and setting goodsCon or netCon does not update it. A sum only
     * holds if whoever fills the object keeps it.
     */
    private double totalCon;

    public double getTotalCon() {
        return totalCon;
    }

    public void setTotalCon(double totalCon) {
        this.totalCon = totalCon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getGoodsCon() {
        return goodsCon;
    }

    public void setGoodsCon(double goodsCon) {
        this.goodsCon = goodsCon;
    }

    public double getNetCon() {
        return netCon;
    }

    public void setNetCon(double netCon) {
        this.netCon = netCon;
    }
}
