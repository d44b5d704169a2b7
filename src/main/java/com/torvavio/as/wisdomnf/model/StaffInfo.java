/*
 * Pairs a staff member's name with a staffId that is kept apart from the inherited id field.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A staff/butler entry of a store.
 */
public class StaffInfo extends BaseModel {
    private Integer staffId;
    private String name;

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
