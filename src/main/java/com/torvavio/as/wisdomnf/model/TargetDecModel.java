/*
 * Holds one store's task figures for a date: a recharge target with its completed value and rate,
 * and two numbered sets, 1 and 2, each with newMember, drinkIn and drinkNum targets, completed
 * values and rates. Targets are numeric (Integer or Double) while completed values and rates are
 * Strings, so the class does no comparison and any rate is whatever the caller formatted. The two
 * sets have identical shapes and are kept apart only by the suffix.
 */
package com.torvavio.as.wisdomnf.model;

public class TargetDecModel extends BaseModel {

    /**门店ID*/
    private Integer storId;
    /**门店名称*/
    private String storName;
    /**任务ID*/
    private Integer taskId;

    private Integer pType;

    /**任务日期*/
    private String taskDate;

    /** 充值目标 */
    private Double rechargeT;


    /** 充值完成数值 */
    private String rechargeC;

    /** 充值完成率*/
    private String rechargeRate;

    /**新增会员 */
    private Integer newMemberT1;

    /**饮料进店*/
    private Double drinkInT1;
    /**饮料出库(套)*/
    private Integer drinkNumT1;

    /** 新增会员完成值*/
    private String newMemberC1;

    /**饮料进店完成值*/
    private String drinkInC1;
    /**饮料出库(套)*/
    private String drinkNumC1;

    /** 新增会员完成率*/
    private String newMemberRate1;

    /**饮料进店完成率*/
    private String drinkInRate1;
    /**饮料出库(套)*/
    private String drinkNumRate1;


    /**新增会员 */
    private Integer newMemberT2;

    /**饮料进店*/
    private Double drinkInT2;
    /**饮料出库(套)*/
    private Integer drinkNumT2;

    /** 新增会员完成值*/
    private String newMemberC2;

    /**饮料进店完成值*/
    private String drinkInC2;
    /**饮料出库(套)*/
    private String drinkNumC2;

    /** 新增会员完成率*/
    private String newMemberRate2;

    /**饮料进店完成率*/
    private String drinkInRate2;
    /**饮料出库(套)*/
    private String drinkNumRate2;

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    /**
     * storId is an Integer, so it is null until set; storName is a separate field and is not
     * derived from it.
     */
    public Integer getStorId() {
        return storId;
    }

    public void setStorId(Integer storId) {
        this.storId = storId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    /**
     * With the lowercase p, JavaBeans introspection derives the property name pType from getpType;
     * a getter named getPType would yield the property PType instead.
     */
    public Integer getpType() {
        return pType;
    }

    public void setpType(Integer pType) {
        this.pType = pType;
    }

    /**
     * taskDate is a String with no parsing, so its format is whatever the caller supplies.
     */
    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    /**
     * The target is a Double that may be null, while rechargeC and rechargeRate are Strings; e.g.
     * a target of 1000.0 with completed "800" needs Double.parseDouble("800") / 1000.0 = 0.8
     * before comparison, and nothing here keeps rechargeRate in step with that result.
     */
    public Double getRechargeT() {
        return rechargeT;
    }

    public void setRechargeT(Double rechargeT) {
        this.rechargeT = rechargeT;
    }

    public String getRechargeC() {
        return rechargeC;
    }

    public void setRechargeC(String rechargeC) {
        this.rechargeC = rechargeC;
    }

    public String getRechargeRate() {
        return rechargeRate;
    }

    public void setRechargeRate(String rechargeRate) {
        this.rechargeRate = rechargeRate;
    }

    /**
     * newMemberT1 and drinkNumT1 are Integer while drinkInT1 is Double, so the counts and the
     * drinkIn amount unbox to different primitive types.
     */
    public Integer getNewMemberT1() {
        return newMemberT1;
    }

    public void setNewMemberT1(Integer newMemberT1) {
        this.newMemberT1 = newMemberT1;
    }

    public Double getDrinkInT1() {
        return drinkInT1;
    }

    public void setDrinkInT1(Double drinkInT1) {
        this.drinkInT1 = drinkInT1;
    }

    public Integer getDrinkNumT1() {
        return drinkNumT1;
    }

    public void setDrinkNumT1(Integer drinkNumT1) {
        this.drinkNumT1 = drinkNumT1;
    }

    /**
     * Completed values are text; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException, so parse with a guard.
     */
    public String getNewMemberC1() {
        return newMemberC1;
    }

    public void setNewMemberC1(String newMemberC1) {
        this.newMemberC1 = newMemberC1;
    }

    public String getDrinkInC1() {
        return drinkInC1;
    }

    public void setDrinkInC1(String drinkInC1) {
        this.drinkInC1 = drinkInC1;
    }

    public String getDrinkNumC1() {
        return drinkNumC1;
    }

    public void setDrinkNumC1(String drinkNumC1) {
        this.drinkNumC1 = drinkNumC1;
    }

    /**
     * The rate is stored as given, with no check that it matches newMemberC1 divided by
     * newMemberT1.
     */
    public String getNewMemberRate1() {
        return newMemberRate1;
    }

    public void setNewMemberRate1(String newMemberRate1) {
        this.newMemberRate1 = newMemberRate1;
    }

    public String getDrinkInRate1() {
        return drinkInRate1;
    }

    public void setDrinkInRate1(String drinkInRate1) {
        this.drinkInRate1 = drinkInRate1;
    }

    public String getDrinkNumRate1() {
        return drinkNumRate1;
    }

    public void setDrinkNumRate1(String drinkNumRate1) {
        this.drinkNumRate1 = drinkNumRate1;
    }

    /**
     * Set 2 repeats set 1 field for field; nothing here links them, so code that handles one set
     * must be changed for the other too.
     */
    public Integer getNewMemberT2() {
        return newMemberT2;
    }

    public void setNewMemberT2(Integer newMemberT2) {
        this.newMemberT2 = newMemberT2;
    }

    public Double getDrinkInT2() {
        return drinkInT2;
    }

    public void setDrinkInT2(Double drinkInT2) {
        this.drinkInT2 = drinkInT2;
    }

    public Integer getDrinkNumT2() {
        return drinkNumT2;
    }

    public void setDrinkNumT2(Integer drinkNumT2) {
        this.drinkNumT2 = drinkNumT2;
    }

    public String getNewMemberC2() {
        return newMemberC2;
    }

    public void setNewMemberC2(String newMemberC2) {
        this.newMemberC2 = newMemberC2;
    }

    public String getDrinkInC2() {
        return drinkInC2;
    }

    public void setDrinkInC2(String drinkInC2) {
        this.drinkInC2 = drinkInC2;
    }

    public String getDrinkNumC2() {
        return drinkNumC2;
    }

    public void setDrinkNumC2(String drinkNumC2) {
        this.drinkNumC2 = drinkNumC2;
    }

    public String getNewMemberRate2() {
        return newMemberRate2;
    }

    public void setNewMemberRate2(String newMemberRate2) {
        this.newMemberRate2 = newMemberRate2;
    }

    public String getDrinkInRate2() {
        return drinkInRate2;
    }

    public void setDrinkInRate2(String drinkInRate2) {
        this.drinkInRate2 = drinkInRate2;
    }

    public String getDrinkNumRate2() {
        return drinkNumRate2;
    }

    public void setDrinkNumRate2(String drinkNumRate2) {
        this.drinkNumRate2 = drinkNumRate2;
    }
}
