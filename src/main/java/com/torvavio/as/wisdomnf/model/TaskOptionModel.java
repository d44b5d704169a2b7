/*
 * Mutable bean carrying one option record of a task for a store: the option text and flags,
 * completion data, up to ten image address strings, three URL strings and two embedded objects. It
 * nests a TargetDecModel and another TaskOptionModel, so a single instance can carry a linked
 * report object of its own type. Every accessor only reads or replaces one field, and nothing
 * validates, copies or derives values.
 */
package com.torvavio.as.wisdomnf.model;

public class TaskOptionModel  extends  BaseModel{
    private String taskId;
    private String options;
    /**
     * The flags isSelected, isDone and isQueryOption are boxed Integer rather than boolean, so
     * they are null when never set, and callers that unbox them must guard against null.
     */
    private Integer isSelected;
    private Integer storId;
    private Integer isDone;
    private String reason;
    /**
     * url1 and url2 are declared here and url3 further down. All three are plain strings with no
     * format check.
     */
    private String url1;
    private String url2;
    private String taskDateStr;
    private Integer taskTypeId;
    private String remarks;
    /**
     * The ten numbered image slots are separate fields, not a list, so an eleventh would need a
     * new field with its own getter and setter. Empty slots simply stay null.
     */
    private String imgAddr1;
    private String imgAddr2;
    private String imgAddr3;
    private String imgAddr4;
    private String imgAddr5;
    private String imgAddr6;
    private String imgAddr7;
    private String imgAddr8;
    private String imgAddr9;
    private String imgAddr10;
    /**
     * groupId is an Integer that may be null, and nothing here links it to taskTypeId or storId.
     */
    private Integer groupId;
    private String addr;
    /**
     * Completion time is plain text, and nothing here parses it or ties it to taskDateStr.
     */
    private String completeTime;
    private Integer isQueryOption;
    private String storName;
    private String strTag;
    private TargetDecModel targetDecEntity;
    /**
     * Holds another TaskOptionModel. The setter keeps whatever reference it is given, so the
     * nested object is shared, not copied. Chains of these can form with no depth limit, and a
     * model set as its own report would refer to itself.
     */
    private TaskOptionModel reportEntity;
    private String url3;
    /**
     * These four fields have no access modifier, so other classes in this package can read or
     * change them directly without the accessors.
     */
    String waiterWork;
    String managerWork;
    String cashierWork;
    Integer videoRecordingStatus;
    public Integer getVideoRecordingStatus() {
        return videoRecordingStatus;
    }

    public void setVideoRecordingStatus(Integer videoRecordingStatus) {
        this.videoRecordingStatus = videoRecordingStatus;
    }
    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getCashierWork() {
        return cashierWork;
    }

    public void setCashierWork(String cashierWork) {
        this.cashierWork = cashierWork;
    }

    public String getWaiterWork() {
        return waiterWork;
    }

    public void setWaiterWork(String waiterWork) {
        this.waiterWork = waiterWork;
    }

    public String getManagerWork() {
        return managerWork;
    }

    public void setManagerWork(String managerWork) {
        this.managerWork = managerWork;
    }

    public TaskOptionModel getReportEntity() {
        return reportEntity;
    }

    /**
     * Stores the given reference as is, and passing null clears the nested report.
     */
    public void setReportEntity(TaskOptionModel reportEntity) {
        this.reportEntity = reportEntity;
    }

    public TargetDecModel getTargetDecEntity() {
        return targetDecEntity;
    }

    /**
     * Keeps the caller's TargetDecModel reference, so later changes made to that object are
     * visible through this model.
     */
    public void setTargetDecEntity(TargetDecModel targetDecEntity) {
        this.targetDecEntity = targetDecEntity;
    }

    public String getStrTag() {
        return strTag;
    }

    public void setStrTag(String strTag) {
        this.strTag = strTag;
    }

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public Integer getIsQueryOption() {
        return isQueryOption;
    }

    public void setIsQueryOption(Integer isQueryOption) {
        this.isQueryOption = isQueryOption;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getImgAddr1() {
        return imgAddr1;
    }

    public void setImgAddr1(String imgAddr1) {
        this.imgAddr1 = imgAddr1;
    }

    public String getImgAddr2() {
        return imgAddr2;
    }

    public void setImgAddr2(String imgAddr2) {
        this.imgAddr2 = imgAddr2;
    }

    public String getImgAddr3() {
        return imgAddr3;
    }

    public void setImgAddr3(String imgAddr3) {
        this.imgAddr3 = imgAddr3;
    }

    public String getImgAddr4() {
        return imgAddr4;
    }

    public void setImgAddr4(String imgAddr4) {
        this.imgAddr4 = imgAddr4;
    }

    public String getImgAddr5() {
        return imgAddr5;
    }

    public void setImgAddr5(String imgAddr5) {
        this.imgAddr5 = imgAddr5;
    }

    public String getImgAddr6() {
        return imgAddr6;
    }

    public void setImgAddr6(String imgAddr6) {
        this.imgAddr6 = imgAddr6;
    }

    public String getImgAddr7() {
        return imgAddr7;
    }

    public void setImgAddr7(String imgAddr7) {
        this.imgAddr7 = imgAddr7;
    }

    public String getImgAddr8() {
        return imgAddr8;
    }

    public void setImgAddr8(String imgAddr8) {
        this.imgAddr8 = imgAddr8;
    }

    public String getImgAddr9() {
        return imgAddr9;
    }

    public void setImgAddr9(String imgAddr9) {
        this.imgAddr9 = imgAddr9;
    }

    public String getImgAddr10() {
        return imgAddr10;
    }

    public void setImgAddr10(String imgAddr10) {
        this.imgAddr10 = imgAddr10;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getTaskDateStr() {
        return taskDateStr;
    }

    public void setTaskDateStr(String taskDateStr) {
        this.taskDateStr = taskDateStr;
    }

    public Integer getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(Integer taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getStorId() {
        return storId;
    }

    public void setStorId(Integer storId) {
        this.storId = storId;
    }

    public Integer getIsDone() {
        return isDone;
    }

    public void setIsDone(Integer isDone) {
        this.isDone = isDone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }
}
