/*
 * Holds a member's profile summary: card and identity details, spending totals, purchase habits
 * and session statistics. Most text fields start as "-", so a new instance shows a dash for
 * anything never filled rather than null, while age and the three money totals are primitives that
 * start at 0. Most statistics, even counts and averages, are Strings, so any arithmetic or sorting
 * needs parsing outside this class.
 */
package com.torvavio.as.wisdomnf.model;

public class PersonBaseInfo extends BaseModel{

    /**
     * 会员卡中填写的省份
     */
    private String province = "-";
    /**
     * 会员号
     */
    private String memCardId = "-";
    /**
     * 会员名
     */
    private String memName = "-";
    /**
     * 年龄
     */
    private int age;
    /**
     * 会员等级
     */
    private String memCardLevel = "-";
    /**
     * 一周内消费
     */
    private double totalConThisWeek;
    /**
     * 管家名称
     */
    private String butlerName = "-";
    /**
     * 账户余额
     */
    private double accountBalance;
    /**
     * 一个月内消费
     */
    private double totalConThisMonth;
    /**
     * 最常购买。。。
     */
    private String maxBuyGoods = "-";
    /**
     * 最近购买。。。
     */
    private String lastBuyGoodsName = "-";
    /**
     * 购买饮料的平均金额
     */
    private String buyDrinkAvgPrice = "-";
    /**
     * 使用优惠券
     */
    private String drinkCouponUse = "-";
    /**
     * 每次上机平均饮料数
     */
    private String avgDrinkCountPerNet = "-";
    /**
     * 第一次上网时间
     */
    private String firstNetDate = "-";
    /**
     * 上次上网时间
     */
    private String lastNetDate = "-";
    /**
     * 累计上机次数
     */
    private String netCountTotal = "-";

    /**
     * butlerMemberRelId is the one String field with no "-" initializer, so it stays null until
     * setButlerMemberRelId is called.
     */
    private String butlerMemberRelId;
    /**
     * 白天上机次数
     */
    private String netCountDayTime = "-";

    /**
     * 晚上上机次数
     */
    private String netCountNight = "-";

    /**
     * 上次上机区域
     */
    private String lastSeats = "-";

    /**
     * 常用座位
     */
    private String frequentSeats = "-";

    /**
     * 每次上机平均时长
     */
    private String netAvgMinute = "-";

    /**
     * Returns null rather than "-" when the id was never set, so callers must null-check it apart
     * from the other text fields.
     */
    public String getButlerMemberRelId() {
        return butlerMemberRelId;
    }

    public void setButlerMemberRelId(String butlerMemberRelId) {
        this.butlerMemberRelId = butlerMemberRelId;
    }

    /**
     * Passing null to any of these setters replaces the "-" default, so a caller that wants the
     * dash kept must skip the setter instead of passing null.
     */
    public String getFrequentSeats() {
        return frequentSeats;
    }

    public void setFrequentSeats(String frequentSeats) {
        this.frequentSeats = frequentSeats;
    }

    /**
     * The total is a String and is not tied to netCountDayTime plus netCountNight; a caller that
     * sets only the day and night counts leaves this at "-".
     */
    public String getNetCountTotal() {
        return netCountTotal;
    }

    public void setNetCountTotal(String netCountTotal) {
        this.netCountTotal = netCountTotal;
    }

    public String getNetCountNight() {
        return netCountNight;
    }

    public void setNetCountNight(String netCountNight) {
        this.netCountNight = netCountNight;
    }

    public String getLastSeats() {
        return lastSeats;
    }

    public void setLastSeats(String lastSeats) {
        this.lastSeats = lastSeats;
    }

    /**
     * Dates are preformatted strings with no parsing or ordering check, so firstNetDate can be set
     * later than lastNetDate without error.
     */
    public String getFirstNetDate() {
        return firstNetDate;
    }

    public void setFirstNetDate(String firstNetDate) {
        this.firstNetDate = firstNetDate;
    }

    public String getNetCountDayTime() {
        return netCountDayTime;
    }

    public void setNetCountDayTime(String netCountDayTime) {
        this.netCountDayTime = netCountDayTime;
    }

    public String getLastNetDate() {
        return lastNetDate;
    }

    public void setLastNetDate(String lastNetDate) {
        this.lastNetDate = lastNetDate;
    }

    /**
     * The average is text; Double.parseDouble on the "-" default throws NumberFormatException, so
     * check for the dash before converting.
     */
    public String getNetAvgMinute() {
        return netAvgMinute;
    }

    public void setNetAvgMinute(String netAvgMinute) {
        this.netAvgMinute = netAvgMinute;
    }

    public String getMaxBuyGoods() {
        return maxBuyGoods;
    }

    public void setMaxBuyGoods(String maxBuyGoods) {
        this.maxBuyGoods = maxBuyGoods;
    }

    public String getLastBuyGoodsName() {
        return lastBuyGoodsName;
    }

    public void setLastBuyGoodsName(String lastBuyGoodsName) {
        this.lastBuyGoodsName = lastBuyGoodsName;
    }

    /**
     * Unlike accountBalance and the two totals, this price is a String, so it can hold "-" but
     * must be parsed before being compared with them.
     */
    public String getBuyDrinkAvgPrice() {
        return buyDrinkAvgPrice;
    }

    public void setBuyDrinkAvgPrice(String buyDrinkAvgPrice) {
        this.buyDrinkAvgPrice = buyDrinkAvgPrice;
    }

    public String getDrinkCouponUse() {
        return drinkCouponUse;
    }

    public void setDrinkCouponUse(String drinkCouponUse) {
        this.drinkCouponUse = drinkCouponUse;
    }

    public String getAvgDrinkCountPerNet() {
        return avgDrinkCountPerNet;
    }

    public void setAvgDrinkCountPerNet(String avgDrinkCountPerNet) {
        this.avgDrinkCountPerNet = avgDrinkCountPerNet;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMemCardId() {
        return memCardId;
    }

    public void setMemCardId(String memCardId) {
        this.memCardId = memCardId;
    }

    public String getMemName() {
        return memName;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    /**
     * age is a primitive int, so an unset age reads 0 rather than "-" or null, and an unknown age
     * cannot be told from zero.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getMemCardLevel() {
        return memCardLevel;
    }

    public void setMemCardLevel(String memCardLevel) {
        this.memCardLevel = memCardLevel;
    }

    /**
     * The weekly and monthly totals are independent doubles; nothing here keeps the week total at
     * or below the month total.
     */
    public double getTotalConThisWeek() {
        return totalConThisWeek;
    }

    public void setTotalConThisWeek(double totalConThisWeek) {
        this.totalConThisWeek = totalConThisWeek;
    }

    public String getButlerName() {
        return butlerName;
    }

    public void setButlerName(String butlerName) {
        this.butlerName = butlerName;
    }

    /**
     * The balance defaults to 0.0, so a member with no balance data looks the same as one with an
     * empty account.
     */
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
}
