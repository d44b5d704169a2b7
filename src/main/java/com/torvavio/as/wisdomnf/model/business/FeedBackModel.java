/*
 * Holds one feedback record: a numeric type, texts, two time strings, department and partner ids,
 * the partner's name and photo, and up to five image addresses in separate fields. Every accessor
 * stores or returns its field unchanged. Nothing here validates the type code, parses the times or
 * counts the images.
 */
package com.torvavio.as.wisdomnf.model.business;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * A partner feedback/complaint, a suggestion type, or a feedback detail.
 * imgUrl1..5 are reached by reflection and must stay declared here.
 */
public class FeedBackModel extends BaseModel {
    private Integer feedbackId;
    /**
     * Null when unset. Compare it with equals, or after a null check, rather than unboxing it
     * directly.
     */
    private Integer type;//1=投诉 2=建议
    private String name;
    private String title;
    private String content;
    /**
     * complaintTime and createTime are independent strings; neither is derived from or checked
     * against the other.
     */
    private String complaintTime;
    private String createTime;
    private Integer deptId;
    /** "parterner" is the server's spelling. */
    private Integer parternerId;
    /**
     * The name and photo sit beside the partner id but are set separately, so they stay correct
     * only if the caller updates all three together.
     */
    private String parternerName;
    private String parternerPhoto;
    /**
     * Images occupy five fixed slots rather than a list, so a sixth image has no slot, and an
     * empty slot is null. A caller collecting them must visit imgUrl1 through imgUrl5 and skip the
     * nulls: with slots 1 and 3 set, it gets two images.
     */
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    private String imgUrl4;
    private String imgUrl5;

    public Integer getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(Integer feedbackId) {
        this.feedbackId = feedbackId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComplaintTime() {
        return complaintTime;
    }

    public void setComplaintTime(String complaintTime) {
        this.complaintTime = complaintTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public Integer getParternerId() {
        return parternerId;
    }

    public void setParternerId(Integer parternerId) {
        this.parternerId = parternerId;
    }

    public String getParternerName() {
        return parternerName;
    }

    public void setParternerName(String parternerName) {
        this.parternerName = parternerName;
    }

    public String getParternerPhoto() {
        return parternerPhoto;
    }

    public void setParternerPhoto(String parternerPhoto) {
        this.parternerPhoto = parternerPhoto;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public String getImgUrl4() {
        return imgUrl4;
    }

    public void setImgUrl4(String imgUrl4) {
        this.imgUrl4 = imgUrl4;
    }

    public String getImgUrl5() {
        return imgUrl5;
    }

    public void setImgUrl5(String imgUrl5) {
        this.imgUrl5 = imgUrl5;
    }
}
