/*
 * Plain data holder on BaseModel for one attribute value paired with a label id and label text,
 * plus a disable code and a default-value flag; each accessor only stores or returns its field
 * unchanged.
 */
package com.torvavio.as.wisdomnf.model.zhwk;

import com.torvavio.as.wisdomnf.model.BaseModel;

public class GoodsType extends BaseModel {
    private Integer attrId;

    private String attributeValue;

    private Integer labelId;

    private String attributeLabel;

    /**
     * Boxed Integer, so it is null until set; unboxing it to int before it is set would throw.
     */
    private Integer disable;

    /**
     * Package-private and false until set; its accessors are named getDefaultValue and
     * setDefaultValue, not after the field.
     */
    boolean isDefaultValue=false;

    public Integer getDisable() {
        return disable;
    }

    public void setDisable(Integer disable) {
        this.disable = disable;
    }

    public boolean getDefaultValue() {
        return isDefaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        isDefaultValue = defaultValue;
    }

    public Integer getAttrId() {
        return attrId;
    }

    public void setAttrId(Integer attrId) {
        this.attrId = attrId;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public Integer getLabelId() {
        return labelId;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public String getAttributeLabel() {
        return attributeLabel;
    }

    public void setAttributeLabel(String attributeLabel) {
        this.attributeLabel = attributeLabel;
    }
}
