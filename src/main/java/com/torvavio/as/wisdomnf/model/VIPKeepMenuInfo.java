/*
 * Holds one member row with names, a unique id string, the account balance, and this week's and
 * this month's consumption totals. Accessors only read or replace fields.
 */
package com.torvavio.as.wisdomnf.model;

public class VIPKeepMenuInfo extends BaseModel {

	private String butlerName;
	private String memberName;
	private String uniqueId;
	/**
	 * The three amounts are primitive double, so an unset amount reads as 0.0 and cannot be told
	 * apart from a real zero.
	 */
	private double totalConThisWeek;
	private double accountBalance;
	private double totalConThisMonth;
	
	public String getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public double getTotalConThisWeek() {
		return totalConThisWeek;
	}
	public void setTotalConThisWeek(double totalConThisWeek) {
		this.totalConThisWeek = totalConThisWeek;
	}
	public double getAccountBalance() {
		return accountBalance;
	}
	public void setAccountBalance(double accountBalance) {
		this.accountBalance = accountBalance;
	}
	public double getTotalConThisMonth() {
		return totalConThisMonth;
	}
	public void setTotalConThisMonth(double totalConThisMonth) {
		this.totalConThisMonth = totalConThisMonth;
	}
	public String getButlerName() {
		return butlerName;
	}
	public void setButlerName(String butlerName) {
		this.butlerName = butlerName;
	}
	
}
