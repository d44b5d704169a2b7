/*
 * Holds one record that combines dimension figures, task-completion data, a nested
 * FinanceDataTurnedModel and contact details, all as mutable fields with pass-through accessors.
 * Most numbers are boxed Integer or Double, so they read null until set, and nothing here checks
 * or derives one field from another.
 */
package com.torvavio.as.wisdomnf.model;

public class DeptModel extends BaseModel {

    /**
     * 维度
     */
    private Double averageGate;
    private Double totalIncome;
    /**
     * newMembers and inServiceNum are Integers, so unboxing an unset one, as in int n =
     * getNewMembers(), throws NullPointerException.
     */
    private Integer newMembers;
    private Integer inServiceNum;

    /**
     * 完成度
     */
    private Integer isCompleted;
    /**
     * Task dates are strings with no format or ordering check, so an end date before the start
     * date is accepted.
     */
    private String taskStartDate;
    private String taskEndDate;
    /**
     * taskPercent and taskCompletePercent are independent Doubles. Neither is derived from the
     * other or from the finData fields, and no range such as 0 to 100 or 0 to 1 is enforced.
     */
    private Double taskPercent;
    private Double finDataPayMoney;
    /**
     * finDataIsTurned and bonusOn are Integers rather than booleans, so null, 0, 1 or any other
     * value can be stored.
     */
    private Integer finDataIsTurned;
    private Integer finDataPayNum;
    private Double taskCompletePercent;
    private Integer bonusOn;

    /**
     * The setter keeps the given FinanceDataTurnedModel reference, so later changes to that object
     * show through getTurnedEntity. It is null until set.
     */
    private FinanceDataTurnedModel turnedEntity;
    /**
     * accountId, orgId and orgAccountId are separate nullable Integers, and nothing here links
     * them.
     */
    private Integer accountId;
    private Integer orgId;

    private Integer orgAccountId;

    /**
     * The lowercase d after get and set in getdName and setdName is what gives the bean property
     * the name dName. Renaming to getDName would change it to DName under java.beans.Introspector
     * rules.
     */
    private String dName;

    private String addr;

    private String manager;

    private String email;

    private String account;
    /**
     * netId is a primitive long, so it reads 0 when unset, unlike the boxed ids above, which read
     * null.
     */
    private long netId;

    public long getNetId() {
        return netId;
    }

    public void setNetId(long netId) {
        this.netId = netId;
    }

    public Integer getBonusOn() {
        return bonusOn;
    }

    public void setBonusOn(Integer bonusOn) {
        this.bonusOn = bonusOn;
    }

    public Double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public Integer getNewMembers() {
        return newMembers;
    }

    public void setNewMembers(Integer newMembers) {
        this.newMembers = newMembers;
    }

    public Double getAverageGate() {
        return averageGate;
    }

    public void setAverageGate(Double averageGate) {
        this.averageGate = averageGate;
    }

    public Integer getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(Integer isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(String taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public String getTaskEndDate() {
        return taskEndDate;
    }

    public void setTaskEndDate(String taskEndDate) {
        this.taskEndDate = taskEndDate;
    }

    public Double getTaskPercent() {
        return taskPercent;
    }

    public void setTaskPercent(Double taskPercent) {
        this.taskPercent = taskPercent;
    }

    public Integer getInServiceNum() {
        return inServiceNum;
    }

    public void setInServiceNum(Integer inServiceNum) {
        this.inServiceNum = inServiceNum;
    }

    public Double getFinDataPayMoney() {
        return finDataPayMoney;
    }

    public void setFinDataPayMoney(Double finDataPayMoney) {
        this.finDataPayMoney = finDataPayMoney;
    }

    public Integer getFinDataIsTurned() {
        return finDataIsTurned;
    }

    public void setFinDataIsTurned(Integer finDataIsTurned) {
        this.finDataIsTurned = finDataIsTurned;
    }

    public Integer getFinDataPayNum() {
        return finDataPayNum;
    }

    public void setFinDataPayNum(Integer finDataPayNum) {
        this.finDataPayNum = finDataPayNum;
    }

    public Double getTaskCompletePercent() {
        return taskCompletePercent;
    }

    public void setTaskCompletePercent(Double taskCompletePercent) {
        this.taskCompletePercent = taskCompletePercent;
    }

    public FinanceDataTurnedModel getTurnedEntity() {
        return turnedEntity;
    }

    public void setTurnedEntity(FinanceDataTurnedModel turnedEntity) {
        this.turnedEntity = turnedEntity;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getOrgAccountId() {
        return orgAccountId;
    }

    public void setOrgAccountId(Integer orgAccountId) {
        this.orgAccountId = orgAccountId;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

}
