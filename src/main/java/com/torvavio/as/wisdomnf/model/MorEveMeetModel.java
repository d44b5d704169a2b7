/*
 * Records one meeting entry for a store: a type code, three work-content texts, and where and when
 * it was recorded, as latitude and longitude, an address, a location id and a time string. It is a
 * plain property holder over BaseModel with no checks. Every field is null until set, and each
 * accessor stores or returns the value unchanged.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * 早晚会
 */

public class MorEveMeetModel extends BaseModel{

    private Integer storId;//门店 ID
    /**
     * Any Integer is accepted, since the class defines no allowed type codes.
     */
    private Integer type;//早晚会时间类型

    private String cashierWork; //收银经理工作内容
    private String waiterWork; //服务经理工作内容

    private String managerWork; //营运经理监督内容

    /**
     * Boxed Doubles, so a position that was never recorded stays null and must be checked before
     * unboxing.
     */
    private Double latitude;//	纬度
    private Double longitude;//	经度

    private String addr;
    private String locationId;//	经纬度区域化解析
    /**
     * The time is held as text and not parsed here.
     */
    private String meetTimeStr;

    public Integer getStorId() {
        return storId;
    }

    public void setStorId(Integer storId) {
        this.storId = storId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCashierWork() {
        return cashierWork;
    }

    public void setCashierWork(String cashierWork) {
        this.cashierWork = cashierWork;
    }

    public String getWaiterWork() {
        return waiterWork;
    }

    public void setWaiterWork(String waiterWork) {
        this.waiterWork = waiterWork;
    }

    public String getManagerWork() {
        return managerWork;
    }

    public void setManagerWork(String managerWork) {
        this.managerWork = managerWork;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getMeetTimeStr() {
        return meetTimeStr;
    }

    public void setMeetTimeStr(String meetTimeStr) {
        this.meetTimeStr = meetTimeStr;
    }
}
