/*
 * Holds a message's content text and three numeric codes for status, type and mode, each with a
 * plain getter and setter. The codes are boxed Integer, so they are null when unset and must be
 * null-checked before being compared as ints.
 */
package com.torvavio.as.wisdomnf.model.zhwk;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * A ZHWK system/task message.
 */
public class Message extends BaseModel {
    private String mesContent;
    private Integer status;
    private Integer type;
    private Integer mode;

    public String getMesContent() {
        return mesContent;
    }

    public void setMesContent(String mesContent) {
        this.mesContent = mesContent;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
