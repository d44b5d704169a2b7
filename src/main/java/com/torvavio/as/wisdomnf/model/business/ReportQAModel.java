/*
 * Pairs a type name with its count, both held as strings through plain accessors. The count must
 * be parsed before any arithmetic or chart scaling.
 */
package com.torvavio.as.wisdomnf.model.business;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * Monthly quality (QA) report data: one count per item type.
 */
public class ReportQAModel extends BaseModel {
    private String typeName;
    private String count;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
