/*
 * Holds a store's monthly target, achieved amounts and bonus money, with creator details. It has
 * the same target fields as SalesTargetModel but keeps target and the three achieve amounts as
 * boxed Double, so they can be null when absent, while bonusMoney stays a primitive that reads 0
 * when unset.
 */
package com.torvavio.as.wisdomnf.model;

public class StoreBonusPoolInfo extends BaseModel {

  private Double achieve;

  private String createName;

  private long createTime;

  private int creator;

  private String done;

  private Double rechargeAchieve;

  private Double sellAchieve;

  private int storeId;

  private Double target;

  private String targetMon;

  private double bonusMoney;

  /**
   * May return null; writing double a = info.getAchieve() then unboxes and throws
   * NullPointerException, so check before unboxing. The same holds for getRechargeAchieve,
   * getSellAchieve and getTarget.
   */
  public Double getAchieve() {
    return achieve;
  }

  public void setAchieve(Double achieve) {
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

  public Double getRechargeAchieve() {
    return rechargeAchieve;
  }

  public void setRechargeAchieve(Double rechargeAchieve) {
    this.rechargeAchieve = rechargeAchieve;
  }

  public Double getSellAchieve() {
    return sellAchieve;
  }

  public void setSellAchieve(Double sellAchieve) {
    this.sellAchieve = sellAchieve;
  }

  public int getStoreId() {
    return storeId;
  }

  public void setStoreId(int storeId) {
    this.storeId = storeId;
  }

  public Double getTarget() {
    return target;
  }

  public void setTarget(Double target) {
    this.target = target;
  }

  public String getTargetMon() {
    return targetMon;
  }

  public void setTargetMon(String targetMon) {
    this.targetMon = targetMon;
  }

  /**
   * bonusMoney cannot be null, so an instance never given a bonus reports 0.0.
   */
  public double getBonusMoney() {
    return bonusMoney;
  }

  public void setBonusMoney(double bonusMoney) {
    this.bonusMoney = bonusMoney;
  }
}
