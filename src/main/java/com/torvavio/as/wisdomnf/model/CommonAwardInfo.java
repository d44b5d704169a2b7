/*
 * Holds one award record as mutable fields on top of BaseModel. Plain getters and setters expose
 * the fields, with no validation, no defaults beyond Java's and no derived values.
 */
package com.torvavio.as.wisdomnf.model;

public class CommonAwardInfo  extends BaseModel{

    /**
     * Only this field starts with a capital letter. Its accessors are named getBonusTypeName and
     * setBonusTypeName, so bean-style code sees the property bonusTypeName while field-based code
     * sees BonusTypeName.
     */
    private String BonusTypeName;
    private String name;
    /**
     * bonusMoney is a double, and int fields such as creator and storeId read 0 when unset.
     */
    private double bonusMoney;

    private String content;
    /**
     * Kept as a raw long with no unit or time zone applied here, so 0 means either never set or an
     * explicit 0.
     */
    private long createTime;
    private int creator;
    private int eventType;
    private int intTag;
    private String realname;
    private int recharge;
    private int storeId;
    private String strTag;
    private String uniqueid;

    public double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getIntTag() {
        return intTag;
    }

    public void setIntTag(int intTag) {
        this.intTag = intTag;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getRecharge() {
        return recharge;
    }

    public void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStrTag() {
        return strTag;
    }

    public void setStrTag(String strTag) {
        this.strTag = strTag;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getBonusTypeName() {
        return BonusTypeName;
    }

    /**
     * No this prefix is needed because the parameter differs from the field by the case of its
     * first letter.
     */
    public void setBonusTypeName(String bonusTypeName) {
        BonusTypeName = bonusTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
