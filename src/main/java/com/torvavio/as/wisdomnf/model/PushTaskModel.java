/*
 * Holds one pushed task: its title, icon, url, done and submitted flags, an item type, the
 * receiver and a reason, through plain getters and setters.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A pushed/emergency task shown in the message and task lists.
 */
public class PushTaskModel extends BaseModel {
    private String taskTitle;
    private String icon;
    private String url;
    /**
     * Only the value 2 is documented. Test with equals or check for null first, since unboxing
     * null throws.
     */
    private Integer isDone;//2=已完成
    private Integer isSubmitted;
    /**
     * The one primitive field here, so it reads 0 when never set, unlike the boxed fields, which
     * stay null.
     */
    private int itemType;
    /**
     * receiverId is separate from the inherited creatorId.
     */
    private Integer receiverId;
    private String reason;

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getIsDone() {
        return isDone;
    }

    public void setIsDone(Integer isDone) {
        this.isDone = isDone;
    }

    public Integer getIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(Integer isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
