/*
 * Carries member-analysis results over BaseModel, putting store-level figures such as counts,
 * recharge money and rank beside per-member details such as account, name, phone and card number.
 * Most figures are Strings, so they are held as ready-made text and no arithmetic happens here.
 * Only range, orgId, storId, rank and rechargeCount are Integers. Nothing is computed or
 * validated. Some fields are package-private and declared between their accessors.
 */
package com.torvavio.as.wisdomnf.model;

public class MemAnalysisModel extends BaseModel {

    /**
     * No bounds are checked, so any Integer, including null, is stored as given.
     */
    private Integer range;
    private Integer orgId;
    private Integer storId;
    private String storName;
    /**
     * Counts and amounts are Strings, so "12" and "12.0" are both kept verbatim. Comparing or
     * summing them needs parsing first.
     */
    private String countNum;
    private String rechargeMoney;
    private String countCycleBasis;
    private String moneyCycleBasis;
    private String actMemAvgBalance;
    private String chainActiveMem;
    private String chainInactiveMem;
    /**
     * rank is an Integer, like rechargeCount below, so it can be sorted or compared directly once
     * non-null, unlike the string-valued figures.
     */
    private Integer rank;
    private Integer rechargeCount;
    /**
     * Each member count is set independently. The class keeps no relation between newMembers,
     * lossMembers and the core counts.
     */
    private String newMembers;
    private String lossMembers;
    private String coreMembers;
    private String newCoreMembers;
    private String lossCoreMembers;
    private String typeName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Declared after its accessors, which read and write it like any other field.
     */
    private String account;
    private String netTimes;
    private String name;
    private String cellPhone;
    private String memberCardNo;

    /**
     * No access modifier, so code in this package can write it directly. The value is text and
     * never parsed here.
     */
    String lastActTime;



    public String getMemLevelName() {
        return memLevelName;
    }

    public void setMemLevelName(String memLevelName) {
        this.memLevelName = memLevelName;
    }

    /**
     * Package-private like lastActTime and rechargeStr. rechargeStr sits beside rechargeMoney with
     * no link between them, so setting one leaves the other unchanged.
     */
    String memLevelName;

    public String getRechargeStr() {
        return rechargeStr;
    }

    public void setRechargeStr(String rechargeStr) {
        this.rechargeStr = rechargeStr;
    }

    String rechargeStr;

    public String getLastActTime() {
        return lastActTime;
    }

    public void setLastActTime(String lastActTime) {
        this.lastActTime = lastActTime;
    }

    public String getNetTimes() {
        return netTimes;
    }

    public void setNetTimes(String netTimes) {
        this.netTimes = netTimes;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * The accessors below store and return fields directly, without copying, trimming or checking.
     */
    public Integer getStorId() {
        return storId;
    }

    public void setStorId(Integer storId) {
        this.storId = storId;
    }

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the stored Integer as is; a null range stays null.
     */
    public Integer getRange() {
        return range;
    }

    public void setRange(Integer range) {
        this.range = range;
    }

    public Integer getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(Integer rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getCountCycleBasis() {
        return countCycleBasis;
    }

    public void setCountCycleBasis(String countCycleBasis) {
        this.countCycleBasis = countCycleBasis;
    }

    public String getMoneyCycleBasis() {
        return moneyCycleBasis;
    }

    public void setMoneyCycleBasis(String moneyCycleBasis) {
        this.moneyCycleBasis = moneyCycleBasis;
    }

    public String getActMemAvgBalance() {
        return actMemAvgBalance;
    }

    public void setActMemAvgBalance(String actMemAvgBalance) {
        this.actMemAvgBalance = actMemAvgBalance;
    }

    public String getChainActiveMem() {
        return chainActiveMem;
    }

    public void setChainActiveMem(String chainActiveMem) {
        this.chainActiveMem = chainActiveMem;
    }

    public String getChainInactiveMem() {
        return chainInactiveMem;
    }

    public void setChainInactiveMem(String chainInactiveMem) {
        this.chainInactiveMem = chainInactiveMem;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getNewMembers() {
        return newMembers;
    }

    public void setNewMembers(String newMembers) {
        this.newMembers = newMembers;
    }

    public String getLossMembers() {
        return lossMembers;
    }

    public void setLossMembers(String lossMembers) {
        this.lossMembers = lossMembers;
    }

    public String getCoreMembers() {
        return coreMembers;
    }

    public void setCoreMembers(String coreMembers) {
        this.coreMembers = coreMembers;
    }

    public String getNewCoreMembers() {
        return newCoreMembers;
    }

    public void setNewCoreMembers(String newCoreMembers) {
        this.newCoreMembers = newCoreMembers;
    }

    public String getLossCoreMembers() {
        return lossCoreMembers;
    }

    public void setLossCoreMembers(String lossCoreMembers) {
        this.lossCoreMembers = lossCoreMembers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    /**
     * Returns the same String it was given, so any numeric reading needs parsing by the caller.
     */
    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }
}
