/*
 * Holds one store's monthly sales target and the amounts achieved against it, plus who created the
 * record and when. Amounts are primitive doubles that start at 0, while month, year, targetMon and
 * done are Strings stored without parsing or validation.
 */
package com.torvavio.as.wisdomnf.model;

public class SalesTargetModel extends BaseModel {

  private double achieve;

  private String createName;

  /**
   * createTime is a long whose unit this class does not fix, so it must be read the same way it
   * was written.
   */
  private long createTime;

  private int creator;

  private String done;

  private String month;

  private double rechargeAchieve;

  private double sellAchieve;

  private int storeId;

  private double target;

  private String targetMon;

  private String year;

  public double getAchieve() {
    return achieve;
  }

  /**
   * achieve is set apart from rechargeAchieve and sellAchieve; nothing here keeps it equal to
   * their sum, so a caller updating one must update the others.
   */
  public void setAchieve(double achieve) {
    this.achieve = achieve;
  }

  public String getCreateName() {
    return createName;
  }

  public void setCreateName(String createName) {
    this.createName = createName;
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

  public String getDone() {
    return done;
  }

  public void setDone(String done) {
    this.done = done;
  }

  public String getMonth() {
    return month;
  }

  public void setMonth(String month) {
    this.month = month;
  }

  public double getRechargeAchieve() {
    return rechargeAchieve;
  }

  public void setRechargeAchieve(double rechargeAchieve) {
    this.rechargeAchieve = rechargeAchieve;
  }

  public double getSellAchieve() {
    return sellAchieve;
  }

  public void setSellAchieve(double sellAchieve) {
    this.sellAchieve = sellAchieve;
  }

  public int getStoreId() {
    return storeId;
  }

  public void setStoreId(int storeId) {
    this.storeId = storeId;
  }

  public double getTarget() {
    return target;
  }

  public void setTarget(double target) {
    this.target = target;
  }

  public String getTargetMon() {
    return targetMon;
  }

  public void setTargetMon(String targetMon) {
    this.targetMon = targetMon;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }
}
