/*
 * Holds task data in one flat type that serves several shapes of record. Its fields cover task
 * text and options, type codes, option and reference ids, status, score and enable values,
 * approver and executors, date and time strings, and push and user ids. Each field has a plain
 * getter and setter with no validation or defaults, so fields a given record lacks stay null.
 * Numeric fields are boxed Integer and need null checks before unboxing.
 */
package com.torvavio.as.wisdomnf.model.zhwk;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * A ZHWK staff task, task option or message-mode preset.
 */
public class Task extends BaseModel {
    private String taskTitle;
    private String taskContent;
    /**
     * A single string; any list structure inside it is defined by whoever fills it, and nothing
     * here parses it.
     */
    private String taskOptions;
    private Integer taskType;
    /**
     * Independent of taskType; setting one leaves the other unchanged.
     */
    private Integer type;
    private String name;
    private Integer optionId;
    private Integer refTypeId;
    private Integer status;
    private Integer score;
    /**
     * An Integer rather than a boolean, so a test such as enable == 1 throws NullPointerException
     * when it is unset.
     */
    private Integer enable;
    private Integer approverId;
    private String approverName;
    /**
     * Splitting on commas yields the ids: "3,7" gives 3 and 7. Nothing here ensures executorNames
     * lists the same number of names in the same order.
     */
    private String executors;//执行人id，逗号分隔
    private String executorNames;
    /**
     * All five date and time strings are independent. Nothing checks that an end follows its
     * start, and endDateStr2 is a separate value, not derived from endDateStr.
     */
    private String startDateStr;
    private String endDateStr;
    private String endDateStr2;
    private String startTimeStr;
    private String endTimeStr;
    private Integer storeNo;
    private Integer pushId;
    /**
     * Kept apart from approverId and executors; no relation between these ids is enforced here.
     */
    private Integer userId;

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskOptions() {
        return taskOptions;
    }

    public void setTaskOptions(String taskOptions) {
        this.taskOptions = taskOptions;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public Integer getRefTypeId() {
        return refTypeId;
    }

    public void setRefTypeId(Integer refTypeId) {
        this.refTypeId = refTypeId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getApproverId() {
        return approverId;
    }

    public void setApproverId(Integer approverId) {
        this.approverId = approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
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

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public String getEndDateStr2() {
        return endDateStr2;
    }

    public void setEndDateStr2(String endDateStr2) {
        this.endDateStr2 = endDateStr2;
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

    public Integer getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(Integer storeNo) {
        this.storeNo = storeNo;
    }

    public Integer getPushId() {
        return pushId;
    }

    public void setPushId(Integer pushId) {
        this.pushId = pushId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
