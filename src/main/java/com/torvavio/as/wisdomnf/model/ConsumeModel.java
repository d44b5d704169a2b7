package com.torvavio.as.wisdomnf.model;

/**
 * One (date, value) point of a consumption line chart.
 */
public class ConsumeModel extends BaseModel {
    private String date;
    /**
     * Primitive: a missing value reads as 0.0, so a gap cannot be told from a real zero.
     */
    private double value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
