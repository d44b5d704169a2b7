/*
 * Holds the state of a signed-in account: credentials, role and region ids, status flags, user,
 * organisation and department beans, and assorted approval and task details. It is a property
 * holder over BaseModel. Several fields have no access modifier, so code in this package can write
 * them directly as well as through the setters. Fields are declared between methods rather than
 * together, which has no effect on behaviour.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * 登录信息
 */
public class LoginInfoModel extends BaseModel {

    /**
     * Boxed fields read as null until set; bonusOn below is the only primitive.
     */
    private Integer accountId;
    private String account;
    private String password;

    private Integer enable;//	是否生效

    /**
     * bonusOn is a primitive int, so it reads 0 when never set and can't be null, unlike the
     * Integer flags around it.
     */
    public int getBonusOn() {
        return bonusOn;
    }

    public void setBonusOn(int bonusOn) {
        this.bonusOn = bonusOn;
    }

    private int bonusOn;

    private Integer regionId;

    private Integer userIdentity;//登录角色

    /**
     * The three beans start as fresh empty instances, so their getters return non-null until a
     * setter is handed null. The setters replace the reference rather than merging into the
     * existing bean.
     */
    private UserModel userBean = new UserModel();
    private OrgModel orgBean = new OrgModel();
    private DeptModel depBean = new DeptModel();

    /**
     * No access modifier, so same-package code can bypass the setters. Both are Integers, so a
     * test like == 1 needs a null guard first, or unboxing throws.
     */
    Integer checkPayPassword;//	是否已设置支付密码
    Integer checkIdentity ;//	是否已认证
    public Integer getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Integer storeStatus) {
        this.storeStatus = storeStatus;
    }

    /**
     * Declared after its accessors, which read and write it like any other field.
     */
    Integer storeStatus;  //门店状态

    private Integer mode;

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public Integer getCheckIdentity() {
        return checkIdentity;
    }

    public void setCheckIdentity(Integer checkIdentity) {
        this.checkIdentity = checkIdentity;
    }

    /**
     * getEnable and isEnable below return the same field.
     */
    public Integer getEnable() {
        return enable;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getApproverId() {
        return approverId;
    }

    public void setApproverId(Integer approverId) {
        this.approverId = approverId;
    }

    public String getExecutors() {
        return executors;
    }

    public void setExecutors(String executors) {
        this.executors = executors;
    }

    public String getExecutorNames() {
        return executorNames;
    }

    public void setExecutorNames(String executorNames) {
        this.executorNames = executorNames;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    /**
     * Returns Integer, not boolean, so it is a second getter for enable rather than a true/false
     * test; a null enable comes back as null.
     */
    public Integer isEnable() {
        return enable;

    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(Integer userIdentity) {
        this.userIdentity = userIdentity;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public UserModel getUserBean() {
        return userBean;
    }

    public void setUserBean(UserModel userBean) {
        this.userBean = userBean;
    }

    public OrgModel getOrgBean() {
        return orgBean;
    }

    public void setOrgBean(OrgModel orgBean) {
        this.orgBean = orgBean;
    }

    public DeptModel getDepBean() {
        return depBean;
    }

    public void setDepBean(DeptModel depBean) {
        this.depBean = depBean;
    }

    public Integer getCheckPayPassword() {
        return checkPayPassword;
    }

    public void setCheckPayPassword(Integer checkPayPassword) {
        this.checkPayPassword = checkPayPassword;
    }

    /**
     * Package-private like the flags above, so readable and writable from this package without the
     * setters.
     */
    Integer operatorId ;
    Integer score ;
    String approverName ;//客服姓名
    String executorNames ;//督导姓名
    Integer approverId ;
    String executors ;          //执行人

    /**
     * Both times are text. Nothing here parses them or checks that start comes before end.
     */
    private String startTimeStr;//申请加入开始时间
    private String endTimeStr;//申请加入结束时间
}
