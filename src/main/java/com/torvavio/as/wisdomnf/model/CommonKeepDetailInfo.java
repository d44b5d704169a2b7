/*
 * Holds one record with butler, member-contact and store details, text content, five separate
 * image strings and a list of Attachment objects. All are mutable fields with pass-through
 * accessors and no validation.
 */
package com.torvavio.as.wisdomnf.model;

import java.util.ArrayList;

public class CommonKeepDetailInfo extends BaseModel {
    /**
     * Null until setList runs. The setter keeps the caller's list reference and the getter hands
     * back that same object, so adding or removing items through either side changes what the
     * other sees.
     */
    private ArrayList<Attachment> list;
    private int butlerId;
    /**
     * butlerId and butlerMemberRelId are separate ints, and nothing here ties one to the other.
     */
    private int butlerMemberRelId;
    private String butlerName;
    private String certificateid;
    /**
     * createTime is a raw long with no unit applied here.
     */
    private long createTime;
    private String maintainContent;
    /**
     * The five image fields are independent strings beside the attachment list. This class keeps
     * no count of how many are filled and does not sync them with list.
     */
    private String maintainImge1;
    private String maintainImge2;
    private String maintainImge3;
    private String maintainImge4;
    private String maintainImge5;
    /**
     * mobilephone is kept as a string, so leading zeros or a plus sign survive.
     */
    private String mobilephone;
    private String realname;
    /**
     * storeId is a primitive int, so it returns 0 both when never set and when set to 0. storeName
     * is stored separately and can disagree with it.
     */
    private int storeId;
    private String storeName;
    private String strTag;

    /**
     * uniqueid and strTag are opaque strings passed through unchanged.
     */
    private String uniqueid;

    public ArrayList<Attachment> getList() {
        return list;
    }

    public void setList(ArrayList<Attachment> list) {
        this.list = list;
    }

    public int getButlerId() {
        return butlerId;
    }

    public void setButlerId(int butlerId) {
        this.butlerId = butlerId;
    }

    public int getButlerMemberRelId() {
        return butlerMemberRelId;
    }

    public void setButlerMemberRelId(int butlerMemberRelId) {
        this.butlerMemberRelId = butlerMemberRelId;
    }

    public String getButlerName() {
        return butlerName;
    }

    public void setButlerName(String butlerName) {
        this.butlerName = butlerName;
    }

    public String getCertificateid() {
        return certificateid;
    }

    public void setCertificateid(String certificateid) {
        this.certificateid = certificateid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public void setMaintainContent(String maintainContent) {
        this.maintainContent = maintainContent;
    }

    public String getMaintainImge1() {
        return maintainImge1;
    }

    public void setMaintainImge1(String maintainImge1) {
        this.maintainImge1 = maintainImge1;
    }

    public String getMaintainImge2() {
        return maintainImge2;
    }

    public void setMaintainImge2(String maintainImge2) {
        this.maintainImge2 = maintainImge2;
    }

    public String getMaintainImge3() {
        return maintainImge3;
    }

    public void setMaintainImge3(String maintainImge3) {
        this.maintainImge3 = maintainImge3;
    }

    public String getMaintainImge4() {
        return maintainImge4;
    }

    public void setMaintainImge4(String maintainImge4) {
        this.maintainImge4 = maintainImge4;
    }

    public String getMaintainImge5() {
        return maintainImge5;
    }

    public void setMaintainImge5(String maintainImge5) {
        this.maintainImge5 = maintainImge5;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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
}
