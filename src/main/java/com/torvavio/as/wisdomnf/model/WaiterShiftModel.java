/*
 * Mutable bean for one shift handover record of a store. It holds a duty id, the handing-over and
 * responsible person ids, five numbered transfer item strings, an other note, a repair flag as
 * text, the shift code, and start and end times as strings. Accessors only read or replace fields,
 * with no checks.
 */
package com.torvavio.as.wisdomnf.model;

public class WaiterShiftModel  extends BaseModel {
	/**
	 * dutyId has no access modifier, so classes in the same package can change it without going
	 * through the setter.
	 */
	Integer dutyId;
    private Integer storId;
    private Integer handerPerson;
    private Integer responsPerson;
    /**
     * The five transfer items are fixed, separate fields, so a sixth would need a new field and
     * accessor pair. Unused slots remain null.
     */
    private String transferItem1;
    private String transferItem2;
    private String transferItem3;
    private String transferItem4;
    private String transferItem5;
    private String other;
    /**
     * The repair flag is a String, not a boolean, so callers compare text values and must handle
     * null.
     */
    private String isRepair;
    // 班次
    private Byte shift;
    private String startTimeStr;
    private String endTimeStr;

	public Integer getDutyId() {
		return dutyId;
	}

	public void setDutyId(Integer dutyId) {
		this.dutyId = dutyId;
	}

	public Integer getStorId() {
		return storId;
	}

	public void setStorId(Integer storId) {
		this.storId = storId;
	}

	public Integer getHanderPerson() {
		return handerPerson;
	}

	public void setHanderPerson(Integer handerPerson) {
		this.handerPerson = handerPerson;
	}

	public Integer getResponsPerson() {
		return responsPerson;
	}

	public void setResponsPerson(Integer responsPerson) {
		this.responsPerson = responsPerson;
	}

	public String getTransferItem1() {
		return transferItem1;
	}

	public void setTransferItem1(String transferItem1) {
		this.transferItem1 = transferItem1;
	}

	public String getTransferItem2() {
		return transferItem2;
	}

	public void setTransferItem2(String transferItem2) {
		this.transferItem2 = transferItem2;
	}

	public String getTransferItem3() {
		return transferItem3;
	}

	public void setTransferItem3(String transferItem3) {
		this.transferItem3 = transferItem3;
	}

	public String getTransferItem4() {
		return transferItem4;
	}

	public void setTransferItem4(String transferItem4) {
		this.transferItem4 = transferItem4;
	}

	public String getTransferItem5() {
		return transferItem5;
	}

	public void setTransferItem5(String transferItem5) {
		this.transferItem5 = transferItem5;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getIsRepair() {
		return isRepair;
	}

	public void setIsRepair(String isRepair) {
		this.isRepair = isRepair;
	}

	public Byte getShift() {
		return shift;
	}

	/**
	 * A boxed Byte holds only -128 to 127 and may be null, so larger shift codes do not fit, and
	 * callers that unbox it must guard against null.
	 */
	public void setShift(Byte shift) {
		this.shift = shift;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}
}
