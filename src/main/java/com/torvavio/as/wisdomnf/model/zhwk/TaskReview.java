/*
 * Holds review data: review and item ids, item name and info text, a type code, a reviewed flag
 * and three numeric counts, each behind a plain getter and setter. All numbers are boxed Integer,
 * so unset ones are null.
 */
package com.torvavio.as.wisdomnf.model.zhwk;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * A review entry, review item or frequency-review result.
 */
public class TaskReview extends BaseModel {
    private Integer reviewId;
    private Integer itemId;
    private String itemName;
    private String info;
    private Integer type;
    /**
     * A test such as reviewed == 1 throws on null, whereas Integer.valueOf(1).equals(reviewed)
     * simply returns false.
     */
    private Integer reviewed;//1=已审核
    /**
     * num1 to num3 are independent, and a total must handle nulls: with 2, null and 5, treating
     * null as 0 gives 7.
     */
    private Integer num1;
    private Integer num2;
    private Integer num3;

    public Integer getReviewId() {
        return reviewId;
    }

    public void setReviewId(Integer reviewId) {
        this.reviewId = reviewId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getReviewed() {
        return reviewed;
    }

    public void setReviewed(Integer reviewed) {
        this.reviewed = reviewed;
    }

    public Integer getNum1() {
        return num1;
    }

    public void setNum1(Integer num1) {
        this.num1 = num1;
    }

    public Integer getNum2() {
        return num2;
    }

    public void setNum2(Integer num2) {
        this.num2 = num2;
    }

    public Integer getNum3() {
        return num3;
    }

    public void setNum3(Integer num3) {
        this.num3 = num3;
    }
}
