package com.torvavio.as.wisdomnf.model;

import java.util.List;

/**
 * A year group of sales targets, built on the client.
 */
public class SalesTargetInfo extends BaseModel {
    /**
     * Built on the client, not parsed from a response. year is kept as a String, and list holds
     * that year's targets.
     */
    private String year;
    private List<SalesTargetModel> list;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<SalesTargetModel> getList() {
        return list;
    }

    public void setList(List<SalesTargetModel> list) {
        this.list = list;
    }
}
