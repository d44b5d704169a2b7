/*
 * Carries one apply-record row from the server, plus a display type chosen on the client, through
 * plain getters and setters.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A butler/member keep application record (CRM apply-record list).
 * type is set on the client: 1 section header, 2 pending, 3 handled.
 */
public class ApplyRecordInfo extends BaseModel {
    /**
     * A primitive int, so a record whose type was never set reads 0, which is outside the three
     * documented values.
     */
    private int type;
    private String realname;
    private String uniqueid;
    private String remark;
    private long createTime;//创建时间（毫秒）

    public int getType() {
        return type;
    }

    /**
     * Nothing here checks the range; whatever the caller passes is stored.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
