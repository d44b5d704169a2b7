/*
 * Holds only the organisation's name on top of the inherited id and audit fields.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * The user's organisation (region org).
 */
public class OrgModel extends BaseModel {
    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
