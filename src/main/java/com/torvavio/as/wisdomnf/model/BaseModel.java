package com.torvavio.as.wisdomnf.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Base of the server beans: the common id, creator and time fields. Lists are parsed into a
 * subclass only when it extends this class directly (BaseManager.parseCommonJson).
 */
public class BaseModel implements Serializable {
    /**
     * Boxed so that fields the server leaves out stay null instead of 0.
     */
    private Integer id;
    private Integer creatorId;//创建人
    private String createTimeStr;
    private String modifyTimeStr;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }

    /**
     * 复制一份：JSON 往返，得到同一类的新对象（只复制有 getter/setter 的属性）
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseModel> T cloneThis() {
        // Parses into getClass(), so a copy of a subclass keeps its own fields. The cast is
        // unchecked: asking for another type throws ClassCastException where the result is
        // assigned.
        return (T) JSON.parseObject(JSON.toJSONString(this), getClass());
    }
}
