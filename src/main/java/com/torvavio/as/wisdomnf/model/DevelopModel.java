/*
 * Holds the details of one store-expansion application as plain mutable properties over BaseModel,
 * with no logic of its own. Every field is a boxed type or a String. Each one therefore reads as
 * null until its setter runs. Callers fill and read it only through the matching getter and setter
 * pairs.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * 发展门店 - 拓店模型
 */
public class DevelopModel extends BaseModel {

    /**
     * Kept as an Integer while referee below is a String, so the two ids can't be compared without
     * converting one of them.
     */
    private Integer accountId;      // 当前用户id
    private String joinAddr;        // 拟加盟店地址
    /**
     * No range is checked, so any Integer, including null, is stored as given.
     */
    private Integer isProcess;      // 加盟情况
    private String matters;         // 相关事宜说明
    private String pic;             // 附件图片
    private Integer levels;         // partner 级别
    private String referee;         // 推荐人Id
    private String refereeName;     // 推荐人姓名
    private String refPhone;        // 推荐人手机号码

    /**
     * Grouped apart from the referral fields above. area is free text, so any unit or number
     * format passes through unchanged.
     */
    private String area;            // 楼层面积
    private String contact;         // 拟拓店联系人
    private String phone;           // 联系电话

    /**
     * Each accessor stores or returns its field directly, with no checks, trimming or conversion.
     */
    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getJoinAddr() {
        return joinAddr;
    }

    public void setJoinAddr(String joinAddr) {
        this.joinAddr = joinAddr;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getIsProcess() {
        return isProcess;
    }

    public void setIsProcess(Integer isProcess) {
        this.isProcess = isProcess;
    }

    public String getMatters() {
        return matters;
    }

    public void setMatters(String matters) {
        this.matters = matters;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getLevels() {
        return levels;
    }

    public void setLevels(Integer levels) {
        this.levels = levels;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getRefPhone() {
        return refPhone;
    }

    public void setRefPhone(String refPhone) {
        this.refPhone = refPhone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
