/*
 * Carries one row of a ranking: a member's name and unique id, the butler's id and name, and the
 * amounts totalBonus, goodsCon, netCon, totalCon and totalRecharge as plain doubles. The class
 * only stores values; it neither derives totalCon from goodsCon and netCon nor orders rows, so
 * ranking happens outside it.
 */
package com.torvavio.as.wisdomnf.model;

public class RankTopInfo extends BaseModel {
  private double totalBonus;
  private int butlerId;
  private String butlerName;
  private double goodsCon;
  private String memberName;
  private double netCon;
  private double totalCon;
  private double totalRecharge;
  private String uniqueId;

  public double getTotalBonus() {
    return totalBonus;
  }

  public void setTotalBonus(double totalBonus) {
    this.totalBonus = totalBonus;
  }

  /**
   * butlerId is a primitive int, so a row whose butler was never set reads 0 instead of null.
   */
  public int getButlerId() {
    return butlerId;
  }

  public void setButlerId(int butlerId) {
    this.butlerId = butlerId;
  }

  public String getButlerName() {
    return butlerName;
  }

  public void setButlerName(String butlerName) {
    this.butlerName = butlerName;
  }

  public double getGoodsCon() {
    return goodsCon;
  }

  public void setGoodsCon(double goodsCon) {
    this.goodsCon = goodsCon;
  }

  public String getMemberName() {
    return memberName;
  }

  public void setMemberName(String memberName) {
    this.memberName = memberName;
  }

  public double getNetCon() {
    return netCon;
  }

  public void setNetCon(double netCon) {
    this.netCon = netCon;
  }

  public double getTotalCon() {
    return totalCon;
  }

  public void setTotalCon(double totalCon) {
    this.totalCon = totalCon;
  }

  public double getTotalRecharge() {
    return totalRecharge;
  }

  public void setTotalRecharge(double totalRecharge) {
    this.totalRecharge = totalRecharge;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }
}
