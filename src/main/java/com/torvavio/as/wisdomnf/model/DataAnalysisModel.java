/*
 * Carries one analysis result for a store and date range, covering operating, member-level,
 * recharge, consumption and new-member figures plus the query fields that describe the request.
 * Every figure is a String that passes through its getter and setter untouched, so parsing,
 * rounding and formatting are left to the code that fills or reads the object. The only non-string
 * fields are type, an Integer, and storId, a Long, and both are null until set.
 */
package com.torvavio.as.wisdomnf.model;

public class DataAnalysisModel extends BaseModel {

    /**
     * sufNumber and singleSufNumber are separate strings, and nothing here derives one from the
     * other.
     */
    private String sufNumber;
    private String singleSufNumber;//人均上座时间

    /**
     * cashIn, operateCost and investCost are independent strings, so any margin must be computed
     * by the caller after parsing. For example, Double.parseDouble("100") minus
     * Double.parseDouble("40") gives 60.0.
     */
    private String cashIn;

    private String operateCost;
    private String investCost;

    /**
     * Auto-unboxing an unset value into an int throws NullPointerException, so check for null
     * first.
     */
    private Integer type;

    private String businessInPer;

    private String guestUnitPrice; //客户单价
    private String dayGate; //本日进店
    private String num;//人气指数

    /**
     * Member counts arrive as strings. Integer.parseInt throws NumberFormatException on an empty
     * or non-numeric string, and Double.parseDouble throws NullPointerException on null.
     */
    private String members; //成员
    private String effectiveMembers; //有效会员数
    /**
     * The four level fields use mixed casing (levalOne, levaltwo, levalthree, levalFour) and their
     * accessors copy it exactly, so the bean property names are those spellings. Renaming a field
     * or accessor changes the name any bean-based mapping looks for.
     */
    private String levalOne; //平静级会员数
    private String levaltwo; //活跃级会员数
    private String levalthree; //热情级会员数
    private String levalFour; //忠诚级会员数

    private String lossMembers; //流失会员数
    /**
     * memberRate and memberGate are stored exactly as given. If a value carries a percent sign, as
     * in "12.5%", the sign must be removed before Double.parseDouble, which otherwise throws
     * NumberFormatException.
     */
    private String memberRate; //会员变化率
    private String memberGate;//会员进店占比

    private String averageNetTime; //平均上座时长
    private String turningProbability; //关房率
    private String averageBalance; //平均账简（元）

    private String averagePrice; //平均桌价（元）

    /**
     * The recharge group follows a pattern shared with the nettimein and newmembers groups: a
     * d-suffixed field, a Per field, t- and c-suffixed fields and a single-prefixed field, each a
     * separate string.
     */
    private String recharged; //充值金额
    private String rechargePer; //充值金额占比
    private String recharget; //充值笔数
    private String rechargec; //充值人次
    /**
     * singleRecharge is stored, not computed from recharged and rechargec. A caller that derives
     * it must check for a zero count first, since dividing doubles by 0 gives Infinity or NaN
     * rather than throwing.
     */
    private String singleRecharge; //客单价

    /**
     * Same five-field shape as the recharge group. None of these values are cross-checked against
     * the recharge or newmembers figures.
     */
    private String nettimeind; //消费金额
    private String nettimeinPer; //消费金额占比
    private String nettimeint;//消费笔数
    private String nettimeinc;//消费人次
    private String singleNettimein;//客单价

    /**
     * newmembersPer is an independent string, so the shares across the three groups are not forced
     * to add up to any total here.
     */
    private String newmembersd; //新增会员数
    private String newmembersPer; //新增会员占比
    private String newmemberst; //开卡笔数
    private String newmembersc; //开卡人次
    private String singleNewmembers; //人均开卡数


    /**
     * Comparing two storId values with == compares Long references, so use equals instead.
     */
    private Long storId;
    private String storName;
    /**
     * Dates are plain strings with no format enforced. Comparing them as strings only orders them
     * correctly when both use the same zero-padded year-month-day layout.
     */
    private String startDate;
    private String endDate;
    /**
     * queryCondition is passed through as an opaque string.
     */
    private String queryCondition;

    /**
     * Accessors follow JavaBean naming and add no logic. They appear in a different order from the
     * fields, with the sufNumber pair further down.
     */
    public String getSingleSufNumber() {
        return singleSufNumber;
    }

    public void setSingleSufNumber(String singleSufNumber) {
        this.singleSufNumber = singleSufNumber;
    }

    public String getCashIn() {
        return cashIn;
    }

    public void setCashIn(String cashIn) {
        this.cashIn = cashIn;
    }

    public String getOperateCost() {
        return operateCost;
    }

    public void setOperateCost(String operateCost) {
        this.operateCost = operateCost;
    }

    public String getInvestCost() {
        return investCost;
    }

    public void setInvestCost(String investCost) {
        this.investCost = investCost;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBusinessInPer() {
        return businessInPer;
    }

    public void setBusinessInPer(String businessInPer) {
        this.businessInPer = businessInPer;
    }

    public String getGuestUnitPrice() {
        return guestUnitPrice;
    }

    public void setGuestUnitPrice(String guestUnitPrice) {
        this.guestUnitPrice = guestUnitPrice;
    }

    public String getDayGate() {
        return dayGate;
    }

    public void setDayGate(String dayGate) {
        this.dayGate = dayGate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getEffectiveMembers() {
        return effectiveMembers;
    }

    public void setEffectiveMembers(String effectiveMembers) {
        this.effectiveMembers = effectiveMembers;
    }

    public String getLevalOne() {
        return levalOne;
    }

    public void setLevalOne(String levalOne) {
        this.levalOne = levalOne;
    }

    public String getLevaltwo() {
        return levaltwo;
    }

    public void setLevaltwo(String levaltwo) {
        this.levaltwo = levaltwo;
    }

    public String getLevalthree() {
        return levalthree;
    }

    public void setLevalthree(String levalthree) {
        this.levalthree = levalthree;
    }

    public String getLevalFour() {
        return levalFour;
    }

    public void setLevalFour(String levalFour) {
        this.levalFour = levalFour;
    }

    public String getLossMembers() {
        return lossMembers;
    }

    public void setLossMembers(String lossMembers) {
        this.lossMembers = lossMembers;
    }

    public String getMemberRate() {
        return memberRate;
    }

    public void setMemberRate(String memberRate) {
        this.memberRate = memberRate;
    }

    public String getMemberGate() {
        return memberGate;
    }

    public void setMemberGate(String memberGate) {
        this.memberGate = memberGate;
    }

    public String getAverageNetTime() {
        return averageNetTime;
    }

    public void setAverageNetTime(String averageNetTime) {
        this.averageNetTime = averageNetTime;
    }

    public String getTurningProbability() {
        return turningProbability;
    }

    public void setTurningProbability(String turningProbability) {
        this.turningProbability = turningProbability;
    }

    public String getAverageBalance() {
        return averageBalance;
    }

    public void setAverageBalance(String averageBalance) {
        this.averageBalance = averageBalance;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getSufNumber() {
        return sufNumber;
    }

    public void setSufNumber(String sufNumber) {
        this.sufNumber = sufNumber;
    }

    public String getRecharged() {
        return recharged;
    }

    public void setRecharged(String recharged) {
        this.recharged = recharged;
    }

    public String getRechargePer() {
        return rechargePer;
    }

    public void setRechargePer(String rechargePer) {
        this.rechargePer = rechargePer;
    }

    public String getRecharget() {
        return recharget;
    }

    public void setRecharget(String recharget) {
        this.recharget = recharget;
    }

    public String getRechargec() {
        return rechargec;
    }

    public void setRechargec(String rechargec) {
        this.rechargec = rechargec;
    }

    public String getSingleRecharge() {
        return singleRecharge;
    }

    public void setSingleRecharge(String singleRecharge) {
        this.singleRecharge = singleRecharge;
    }

    public String getNettimeind() {
        return nettimeind;
    }

    public void setNettimeind(String nettimeind) {
        this.nettimeind = nettimeind;
    }

    public String getNettimeinPer() {
        return nettimeinPer;
    }

    public void setNettimeinPer(String nettimeinPer) {
        this.nettimeinPer = nettimeinPer;
    }

    public String getNettimeint() {
        return nettimeint;
    }

    public void setNettimeint(String nettimeint) {
        this.nettimeint = nettimeint;
    }

    public String getNettimeinc() {
        return nettimeinc;
    }

    public void setNettimeinc(String nettimeinc) {
        this.nettimeinc = nettimeinc;
    }

    public String getSingleNettimein() {
        return singleNettimein;
    }

    public void setSingleNettimein(String singleNettimein) {
        this.singleNettimein = singleNettimein;
    }

    public String getNewmembersd() {
        return newmembersd;
    }

    public void setNewmembersd(String newmembersd) {
        this.newmembersd = newmembersd;
    }

    public String getNewmembersPer() {
        return newmembersPer;
    }

    public void setNewmembersPer(String newmembersPer) {
        this.newmembersPer = newmembersPer;
    }

    public String getNewmemberst() {
        return newmemberst;
    }

    public void setNewmemberst(String newmemberst) {
        this.newmemberst = newmemberst;
    }

    public String getNewmembersc() {
        return newmembersc;
    }

    public void setNewmembersc(String newmembersc) {
        this.newmembersc = newmembersc;
    }

    public String getSingleNewmembers() {
        return singleNewmembers;
    }

    public void setSingleNewmembers(String singleNewmembers) {
        this.singleNewmembers = singleNewmembers;
    }

    public Long getStorId() {
        return storId;
    }

    public void setStorId(Long storId) {
        this.storId = storId;
    }

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }
}
