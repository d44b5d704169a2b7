/*
 * Holds a member or staff record: an id, a name, an image, two identifier strings and a reward
 * amount, all behind plain accessors.
 */
package com.torvavio.as.wisdomnf.model.zhwk;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * A ZHWK member/staff record.
 */
public class User extends BaseModel {
    private Integer userId;
    private String name;
    private String image;
    private String cardId;
    private String certificateId;
    /**
     * A primitive double, so it starts at 0.0 and can never be null, unlike userId. An unset
     * reward therefore looks the same as a real zero.
     */
    private double reward;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }
}
