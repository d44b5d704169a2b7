/*
 * Holds one person's profile as plain mutable properties: each private field has a matching getter
 * and setter that stores or returns the value unchanged, with no validation, conversion or
 * defaults. Codes and ids are boxed Integer, so any of them is null when unset. Dates, times and
 * the ID card number are kept as text exactly as given. Callers decide how the numeric codes map
 * to labels and how the date strings are parsed.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * The logged-in user's or an employee's profile.
 */
public class UserModel extends BaseModel {
    private String realName;
    /**
     * Being an Integer, this is null when unset, so a check such as sex == 1 must first rule out
     * null or it throws NullPointerException on unboxing.
     */
    private Integer sex;//1=男
    /**
     * Stored apart from idCardNum; nothing here derives one from the other or checks that they
     * agree.
     */
    private Integer age;
    private String photo;
    private String jobNo;
    /**
     * The numeric code and jobName are set by separate setters, so the two can disagree unless the
     * caller always updates both together.
     */
    private Integer job;
    private String jobName;
    private String idCardNum;
    private String cellphone;
    private String email;
    /**
     * Compare ids with equals, not ==. Outside the Integer cache range of -128..127, two Integer
     * objects holding 200 are distinct instances, so == can be false for equal ids. The same
     * applies to storeId, orgId, deptUserId and orgUserId.
     */
    private Integer departmentId;
    private String departmentName;
    /**
     * Kept independently of departmentName; neither setter touches the other field.
     */
    private String lastDeptName;
    private Integer storeId;
    /**
     * orgId and orgName are another id/label pair with no link enforced between them.
     */
    private Integer orgId;
    private String orgName;
    /**
     * Kept separate from jobNo, cellphone and email; nothing here links or checks these
     * identifiers.
     */
    private String loginName;//环信账号
    /**
     * Dates are text. Comparing two of them as strings is lexicographic, so it only matches time
     * order when both use the same zero-padded format.
     */
    private String joinDateStr;
    /** 星级开始日期；"starDateStr" is the server's key. */
    private String starDateStr;
    /**
     * Nothing here checks that this falls after starDateStr or joinDateStr.
     */
    private String endDateStr;
    /**
     * The level is set separately from starDateStr, so updating one leaves the other as it was.
     */
    private Integer star;
    private String education;
    private String professional;
    private String nativePlace;
    private String nativePlaceAddress;
    /**
     * maritalStatus and maritalStatusName are a code/label pair with no link between them; set
     * both when changing either.
     */
    private Integer maritalStatus;
    private String maritalStatusName;
    private String address;
    private String emergencyContact;
    /**
     * Held as free text with no format check, like cellphone.
     */
    private String emergencyContactPhone;
    private String trainExperience;
    private String winPrize;
    /**
     * skillTerms and skillTermsId are both plain strings, so any structure inside them is defined
     * by whoever fills them. Nothing here keeps the two in step.
     */
    private String skillTerms;
    private String skillTermsId;
    /**
     * A String, unlike the other status-like codes in this class, which are Integer.
     */
    private String workStatus;
    private String workTimeStr;
    /**
     * Kept independently of departmentId and orgId; neither value is derived from the other.
     */
    private Integer deptUserId;
    private Integer orgUserId;
    /**
     * A String, while every other id in this class is an Integer, so it cannot be compared
     * directly with them.
     */
    private String lastModifierId;

    /**
     * Every accessor below is a direct field read or write. Getters may return null, and setters
     * accept null and overwrite the previous value.
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public Integer getJob() {
        return job;
    }

    public void setJob(Integer job) {
        this.job = job;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getLastDeptName() {
        return lastDeptName;
    }

    public void setLastDeptName(String lastDeptName) {
        this.lastDeptName = lastDeptName;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getJoinDateStr() {
        return joinDateStr;
    }

    public void setJoinDateStr(String joinDateStr) {
        this.joinDateStr = joinDateStr;
    }

    public String getStarDateStr() {
        return starDateStr;
    }

    public void setStarDateStr(String starDateStr) {
        this.starDateStr = starDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNativePlaceAddress() {
        return nativePlaceAddress;
    }

    public void setNativePlaceAddress(String nativePlaceAddress) {
        this.nativePlaceAddress = nativePlaceAddress;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMaritalStatusName() {
        return maritalStatusName;
    }

    public void setMaritalStatusName(String maritalStatusName) {
        this.maritalStatusName = maritalStatusName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public String getTrainExperience() {
        return trainExperience;
    }

    public void setTrainExperience(String trainExperience) {
        this.trainExperience = trainExperience;
    }

    public String getWinPrize() {
        return winPrize;
    }

    public void setWinPrize(String winPrize) {
        this.winPrize = winPrize;
    }

    public String getSkillTerms() {
        return skillTerms;
    }

    public void setSkillTerms(String skillTerms) {
        this.skillTerms = skillTerms;
    }

    public String getSkillTermsId() {
        return skillTermsId;
    }

    public void setSkillTermsId(String skillTermsId) {
        this.skillTermsId = skillTermsId;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkTimeStr() {
        return workTimeStr;
    }

    public void setWorkTimeStr(String workTimeStr) {
        this.workTimeStr = workTimeStr;
    }

    public Integer getDeptUserId() {
        return deptUserId;
    }

    public void setDeptUserId(Integer deptUserId) {
        this.deptUserId = deptUserId;
    }

    public Integer getOrgUserId() {
        return orgUserId;
    }

    public void setOrgUserId(Integer orgUserId) {
        this.orgUserId = orgUserId;
    }

    public String getLastModifierId() {
        return lastModifierId;
    }

    public void setLastModifierId(String lastModifierId) {
        this.lastModifierId = lastModifierId;
    }
}
