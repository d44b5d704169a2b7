/*
 * Holds one message or notice: its type, sender, content, an optional url, a confirm flag, an
 * unread count and the id of a related record. The avatar colour is the only field set on the
 * client rather than received.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A business/partner message or notification item.
 */
public class MessageModel extends BaseModel {
    private Integer type;//消息类型
    private String sendName;
    private String mesContent;
    private String url;
    /**
     * confirm is boxed, so unboxing a missing value throws NullPointerException.
     */
    private Integer confirm;
    /**
     * Boxed, so a missing count reads null rather than 0; check it before showing or adding it.
     */
    private Integer unReadCount;
    private Integer tableId;//关联记录id
    /**
     * Null until the client assigns a colour.
     */
    private Integer color;//头像底色，客户端随机

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getMesContent() {
        return mesContent;
    }

    public void setMesContent(String mesContent) {
        this.mesContent = mesContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getConfirm() {
        return confirm;
    }

    public void setConfirm(Integer confirm) {
        this.confirm = confirm;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }
}
