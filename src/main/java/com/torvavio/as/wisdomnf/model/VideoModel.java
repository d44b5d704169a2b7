/*
 * Mutable bean for one video channel record tied to a store and optionally to a task. It holds
 * ids, channel numbers, an RTSP URL string, display names, time strings and status flags. Each
 * accessor only reads or replaces a single field, with no validation or derivation.
 */
package com.torvavio.as.wisdomnf.model;

public class VideoModel extends BaseModel {
    /**
     * Fields without an access modifier (type, icon, taskVideoId, channelIds, taskId, taskName,
     * storeId, creator, the four time strings, status and bindingStatus) are open to direct access
     * from other classes in the package.
     */
    Integer type;
    private Integer accountId;
    private Integer videoId;
    /**
     * hChannelNo and channelNo are two independent Integer channel numbers, and nothing here keeps
     * them in step.
     */
    private Integer hChannelNo;
    private Integer channelNo;
    private Integer videoType;
    /**
     * The RTSP URL is stored as given, with no parsing or format check.
     */
    private String rtspUrl;
    String icon;
    Integer taskVideoId;
    /**
     * channelIds is a single String rather than a collection, so any splitting into separate ids
     * happens outside this class.
     */
    String channelIds;
    private String storName;
    private String channelName;
    Integer taskId;
    String taskName;
    /**
     * storeId and storName are separate fields, and no link between them is enforced here.
     */
    Integer storeId;
    Integer creator;
    /**
     * Start, end, execution and taken times are all held as text, so comparing or ordering them
     * needs parsing elsewhere.
     */
    String startTimeStr;
    String endTimeStr;
    String exeTime;
    String takenTime;
    Integer status;
    /**
     * Primitive boolean, so it starts false and cannot be null. It is read through isChecked() and
     * written through setIsChecked.
     */
    private boolean isChecked;
    Integer bindingStatus;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(Integer bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public Integer getTaskVideoId() {
        return taskVideoId;
    }

    public void setTaskVideoId(Integer taskVideoId) {
        this.taskVideoId = taskVideoId;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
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

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public String getExeTime() {
        return exeTime;
    }

    public void setExeTime(String exeTime) {
        this.exeTime = exeTime;
    }

    public String getTakenTime() {
        return takenTime;
    }

    public void setTakenTime(String takenTime) {
        this.takenTime = takenTime;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public Integer gethChannelNo() {
        return hChannelNo;
    }

    public void sethChannelNo(Integer hChannelNo) {
        this.hChannelNo = hChannelNo;
    }

    public Integer getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(Integer channelNo) {
        this.channelNo = channelNo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public String getStorName() {
        return storName;
    }

    public void setStorName(String storName) {
        this.storName = storName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getRtspUrl() {
        return rtspUrl;
    }

    public void setRtspUrl(String rtspUrl) {
        this.rtspUrl = rtspUrl;
    }
}
