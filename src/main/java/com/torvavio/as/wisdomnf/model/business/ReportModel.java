/*
 * Holds one report's figures as a mutable bean: store identity, the year and month it covers,
 * money amounts, member counts, growth and ratio values, top-ranked goods, and plan ids with their
 * confirmation flags. Data only moves through getter/setter pairs that read or assign one field
 * each, with no validation, conversion or derived values. Every amount, count, growth and ratio
 * figure is held as a String, so any parsing, arithmetic or formatting happens in the code that
 * fills or reads the bean. Every field starts as null, and setters can be called in any order.
 */
package com.torvavio.as.wisdomnf.model.business;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * Adds report fields on top of whatever BaseModel declares. Nothing here overrides or calls the
 * parent, so inherited state is handled only by BaseModel.
 */
public class ReportModel extends BaseModel {

    /**
     * Integer rather than int, so an unset id reads back as null instead of zero. Callers that
     * unbox it must check for null first.
     */
    private Integer repId;
    private Integer storeId;

    /**
     * 门店名称
     */
    String storeName;

    /**
     * 营业额
     */
    private String recharge;

    /**
     * 饮料销售额
     */
    private String drinkIncome;

    /**
     * 周边商品销售额
     */
    private String goodsIncome;

    /**
     * 每台电脑平均费用
     */
    String avgRecharge;

    /**
     * 台上会员数量
     */
    private String computerNum;

    /**
     * 累计充值费用
     */
    private String rechageSpecday;

    /**
     * The three maximum figures, accumulateMax, singleMax and consumeMax, each pair with a
     * matching *Member field below. Only their names link them, so a caller that sets a maximum
     * must set its member field too, or the two will disagree.
     */
    private String accumulateMax;

    private String singleMax;

    private String singleMaxMember;

    private String consumeMax;

    private String consumeMaxMember;

    private String accumulateMaxMember;

    /*累计充值的会员人数*/
    private String rechargeNum;

    /*热销商品第一名*/
    private String hotGoodsOne;

    /*热销商品第二名*/
    private String hotGoodsTwo;

    /*热销商品第三名*/
    private String hotGoodsThree;

    /**
     * 活跃会员
     */
    private String activeMembers;

    /**
     * 增加会员
     */
    private String increaseMembers;

    /**
     * 流失会员
     */
    private String loseMembers;
    /**
     * 最热销的商品
     */
    private String hotGoods;

    /**
     * Sales values are kept as text, so a value such as "1200.50" is stored and returned exactly
     * as given, with no rounding or number check.
     */
    private String hotGoodsSales;

    private String salesMaxDayStr;

    private String maxDaySales;


    /**
     * 年份
     */
    private String year;
    /**
     * 月份
     */
    private String month;

    /**
     * currentMonth and lastMonth are separate from year and month. No setter keeps these four
     * fields consistent with one another.
     */
    private String currentMonth;

    private String lastMonth;

    /**
     * Many growth and ratio fields, from here through areaGoodsRatio, have no private modifier.
     * Classes in this package can assign them directly and skip the setters, but the getters
     * return the same field either way.
     */
    String singleRechargeGrow;

    String rechargeGrow; /*充值累计同比增长*/

    String drinkGrow;    /*饮料同比增长*/

    String goodsGrow;   /*周边商品同比增长*/

    /**
     * All growth and ratio values are plain Strings. Whether a value such as "12%" carries a
     * percent sign is left to whoever sets it.
     */
    String countGrow;  //  使用人次增长

    private String increaseRatio;

    String specRatio;

    String drinkRatio;

    String goodsRatio;

    String rechargeRatio;

    String countRatio;

    String areaRecharRatio;

    String areaDrinkRatio;

    String areaGoodsRatio;

    private String activeGrow;

    private String lastActiveMember;

    private String lastIncreaseMember;

    /**
     * count is a String, so comparing or summing it needs parsing first; a null or non-numeric
     * value fails at that parse, not here.
     */
    String count;

    String stateName;

    /**
     * The five confirmation flags are Integer values whose meanings are not defined in this class.
     * A null flag cannot be told from "not loaded", so readers should treat null as its own case.
     */
    Integer rechargePlanConfirm; /* 充值确认*/

    Integer drinkPlanConfirm;  /*饮料确认*/

    Integer incrMemPlanConfirm;  /*增加会员确认*/

    Integer loseMemPlanConfirm;  /*流失会员确认*/

    Integer satisfactionPlanConfirm; /*满意度确认*/

    /**
     * Each plan id sits beside the confirmation flag for the same area. Like the other ids, it
     * stays null until a caller sets it.
     */
    private Integer rechargePlanId;

    private Integer drinkPlanId;

    private Integer increaseMembersPlanId;

    private Integer loseMemberPlanId;

    private Integer satisfactionPlanId;

    /**
     * dateStr is free text with no parsing, so its format is whatever the caller supplied.
     */
    String dateStr;


    /**
     * Returns the stored reference as is, which may be null.
     */
    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    /**
     * Returns the raw flag. Auto-unboxing it into an int throws when it is null.
     */
    public Integer getRechargePlanConfirm() {
        return rechargePlanConfirm;
    }

    public void setRechargePlanConfirm(Integer rechargePlanConfirm) {
        this.rechargePlanConfirm = rechargePlanConfirm;
    }

    public Integer getDrinkPlanConfirm() {
        return drinkPlanConfirm;
    }

    public void setDrinkPlanConfirm(Integer drinkPlanConfirm) {
        this.drinkPlanConfirm = drinkPlanConfirm;
    }

    public Integer getIncrMemPlanConfirm() {
        return incrMemPlanConfirm;
    }

    public void setIncrMemPlanConfirm(Integer incrMemPlanConfirm) {
        this.incrMemPlanConfirm = incrMemPlanConfirm;
    }

    public Integer getLoseMemPlanConfirm() {
        return loseMemPlanConfirm;
    }

    public void setLoseMemPlanConfirm(Integer loseMemPlanConfirm) {
        this.loseMemPlanConfirm = loseMemPlanConfirm;
    }

    public Integer getSatisfactionPlanConfirm() {
        return satisfactionPlanConfirm;
    }

    public void setSatisfactionPlanConfirm(Integer satisfactionPlanConfirm) {
        this.satisfactionPlanConfirm = satisfactionPlanConfirm;
    }

    /**
     * The property name follows the field's spelling, areaRecharRatio. Code that looks up bean
     * properties by name must use this exact form.
     */
    public String getAreaRecharRatio() {
        return areaRecharRatio;
    }

    public void setAreaRecharRatio(String areaRecharRatio) {
        this.areaRecharRatio = areaRecharRatio;
    }

    public String getAreaDrinkRatio() {
        return areaDrinkRatio;
    }

    public void setAreaDrinkRatio(String areaDrinkRatio) {
        this.areaDrinkRatio = areaDrinkRatio;
    }

    public String getAreaGoodsRatio() {
        return areaGoodsRatio;
    }

    public void setAreaGoodsRatio(String areaGoodsRatio) {
        this.areaGoodsRatio = areaGoodsRatio;
    }

    public String getCountRatio() {
        return countRatio;
    }

    public void setCountRatio(String countRatio) {
        this.countRatio = countRatio;
    }

    public String getRechargeRatio() {
        return rechargeRatio;
    }

    public void setRechargeRatio(String rechargeRatio) {
        this.rechargeRatio = rechargeRatio;
    }

    public String getDrinkRatio() {
        return drinkRatio;
    }

    public void setDrinkRatio(String drinkRatio) {
        this.drinkRatio = drinkRatio;
    }

    public String getGoodsRatio() {
        return goodsRatio;
    }

    public void setGoodsRatio(String goodsRatio) {
        this.goodsRatio = goodsRatio;
    }

    public String getCountGrow() {
        return countGrow;
    }

    public void setCountGrow(String countGrow) {
        this.countGrow = countGrow;
    }

    public String getRechargeGrow() {
        return rechargeGrow;
    }

    public void setRechargeGrow(String rechargeGrow) {
        this.rechargeGrow = rechargeGrow;
    }

    public String getDrinkGrow() {
        return drinkGrow;
    }

    public void setDrinkGrow(String drinkGrow) {
        this.drinkGrow = drinkGrow;
    }

    public String getGoodsGrow() {
        return goodsGrow;
    }

    public void setGoodsGrow(String goodsGrow) {
        this.goodsGrow = goodsGrow;
    }

    /**
     * stateName is a free string, and no mapping from any numeric state is done here.
     */
    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getLastActiveMember() {
        return lastActiveMember;
    }

    public void setLastActiveMember(String lastActiveMember) {
        this.lastActiveMember = lastActiveMember;
    }

    public String getLastIncreaseMember() {
        return lastIncreaseMember;
    }

    public void setLastIncreaseMember(String lastIncreaseMember) {
        this.lastIncreaseMember = lastIncreaseMember;
    }

    public String getIncreaseRatio() {
        return increaseRatio;
    }

    public void setIncreaseRatio(String increaseRatio) {
        this.increaseRatio = increaseRatio;
    }

    public String getActiveGrow() {
        return activeGrow;
    }

    public void setActiveGrow(String activeGrow) {
        this.activeGrow = activeGrow;
    }

    /**
     * Returns the count text unparsed; for example, "35" comes back as the String "35", not a
     * number.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSpecRatio() {
        return specRatio;
    }

    public void setSpecRatio(String specRatio) {
        this.specRatio = specRatio;
    }

    public String getAvgRecharge() {
        return avgRecharge;
    }

    public void setAvgRecharge(String avgRecharge) {
        this.avgRecharge = avgRecharge;
    }

    public String getSingleRechargeGrow() {
        return singleRechargeGrow;
    }

    public void setSingleRechargeGrow(String singleRechargeGrow) {
        this.singleRechargeGrow = singleRechargeGrow;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    /**
     * May return null when no report id has been assigned yet, for example before the record is
     * saved.
     */
    public Integer getRepId() {
        return repId;
    }

    public void setRepId(Integer repId) {
        this.repId = repId;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getDrinkIncome() {
        return drinkIncome;
    }

    public void setDrinkIncome(String drinkIncome) {
        this.drinkIncome = drinkIncome;
    }

    public String getGoodsIncome() {
        return goodsIncome;
    }

    public void setGoodsIncome(String goodsIncome) {
        this.goodsIncome = goodsIncome;
    }

    public String getComputerNum() {
        return computerNum;
    }

    public void setComputerNum(String computerNum) {
        this.computerNum = computerNum;
    }

    /**
     * The property name is rechageSpecday, taken from the field as spelled. Any name-based mapping
     * must match this spelling, or the value stays null.
     */
    public String getRechageSpecday() {
        return rechageSpecday;
    }

    public void setRechageSpecday(String rechageSpecday) {
        this.rechageSpecday = rechageSpecday;
    }

    public String getRechargeNum() {
        return rechargeNum;
    }

    public void setRechargeNum(String rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    /**
     * singleMaxMember is stored apart from singleMax, and reading one does not check that the
     * other is set.
     */
    public String getSingleMaxMember() {
        return singleMaxMember;
    }

    public void setSingleMaxMember(String singleMaxMember) {
        this.singleMaxMember = singleMaxMember;
    }

    public String getSingleMax() {
        return singleMax;
    }

    public void setSingleMax(String singleMax) {
        this.singleMax = singleMax;
    }

    public String getAccumulateMaxMember() {
        return accumulateMaxMember;
    }

    public void setAccumulateMaxMember(String accumulateMaxMember) {
        this.accumulateMaxMember = accumulateMaxMember;
    }

    public String getAccumulateMax() {
        return accumulateMax;
    }

    public void setAccumulateMax(String accumulateMax) {
        this.accumulateMax = accumulateMax;
    }

    public String getConsumeMaxMember() {
        return consumeMaxMember;
    }

    public void setConsumeMaxMember(String consumeMaxMember) {
        this.consumeMaxMember = consumeMaxMember;
    }

    public String getConsumeMax() {
        return consumeMax;
    }

    public void setConsumeMax(String consumeMax) {
        this.consumeMax = consumeMax;
    }

    /**
     * hotGoods is held apart from the ranked hotGoodsOne to hotGoodsThree fields. Setting one does
     * not fill the others.
     */
    public String getHotGoods() {
        return hotGoods;
    }

    public void setHotGoods(String hotGoods) {
        this.hotGoods = hotGoods;
    }

    public String getHotGoodsSales() {
        return hotGoodsSales;
    }

    public void setHotGoodsSales(String hotGoodsSales) {
        this.hotGoodsSales = hotGoodsSales;
    }

    public String getSalesMaxDayStr() {
        return salesMaxDayStr;
    }

    public void setSalesMaxDayStr(String salesMaxDayStr) {
        this.salesMaxDayStr = salesMaxDayStr;
    }

    public String getMaxDaySales() {
        return maxDaySales;
    }

    public void setMaxDaySales(String maxDaySales) {
        this.maxDaySales = maxDaySales;
    }

    /**
     * The three ranked goods fields are independent. A report with only one top product can leave
     * hotGoodsTwo and hotGoodsThree null.
     */
    public String getHotGoodsOne() {
        return hotGoodsOne;
    }

    public void setHotGoodsOne(String hotGoodsOne) {
        this.hotGoodsOne = hotGoodsOne;
    }

    public String getHotGoodsTwo() {
        return hotGoodsTwo;
    }

    public void setHotGoodsTwo(String hotGoodsTwo) {
        this.hotGoodsTwo = hotGoodsTwo;
    }

    public String getHotGoodsThree() {
        return hotGoodsThree;
    }

    public void setHotGoodsThree(String hotGoodsThree) {
        this.hotGoodsThree = hotGoodsThree;
    }

    public String getActiveMembers() {
        return activeMembers;
    }

    public void setActiveMembers(String activeMembers) {
        this.activeMembers = activeMembers;
    }

    public String getIncreaseMembers() {
        return increaseMembers;
    }

    public void setIncreaseMembers(String increaseMembers) {
        this.increaseMembers = increaseMembers;
    }

    public String getLoseMembers() {
        return loseMembers;
    }

    public void setLoseMembers(String loseMembers) {
        this.loseMembers = loseMembers;
    }

    /**
     * Unboxing a null storeId throws, so check it before comparing it with ==.
     */
    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * year and month are Strings, so "3" and "03" are stored as different values and compare as
     * unequal.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Plan ids, like confirmation flags, stay null until set, and nothing here checks that an id
     * refers to an existing plan.
     */
    public Integer getRechargePlanId() {
        return rechargePlanId;
    }

    public void setRechargePlanId(Integer rechargePlanId) {
        this.rechargePlanId = rechargePlanId;
    }

    public Integer getDrinkPlanId() {
        return drinkPlanId;
    }

    public void setDrinkPlanId(Integer drinkPlanId) {
        this.drinkPlanId = drinkPlanId;
    }

    public Integer getIncreaseMembersPlanId() {
        return increaseMembersPlanId;
    }

    public void setIncreaseMembersPlanId(Integer increaseMembersPlanId) {
        this.increaseMembersPlanId = increaseMembersPlanId;
    }

    public Integer getLoseMemberPlanId() {
        return loseMemberPlanId;
    }

    public void setLoseMemberPlanId(Integer loseMemberPlanId) {
        this.loseMemberPlanId = loseMemberPlanId;
    }

    public Integer getSatisfactionPlanId() {
        return satisfactionPlanId;
    }

    /**
     * Like every setter in this class, it overwrites the field unconditionally and accepts null,
     * which clears the value.
     */
    public void setSatisfactionPlanId(Integer satisfactionPlanId) {
        this.satisfactionPlanId = satisfactionPlanId;
    }
}
