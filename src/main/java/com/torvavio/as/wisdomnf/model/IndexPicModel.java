/*
 * Holds one home-page banner, made of a picture address, a link and a position, read and set
 * through plain accessors.
 */
package com.torvavio.as.wisdomnf.model;

/**
 * A home-page banner picture and its link.
 */
public class IndexPicModel extends BaseModel {
    private String pic;
    private String linkUrl;
    /** 位置；"postion" is the server's key. */
    private Integer postion;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Integer getPostion() {
        return postion;
    }

    /**
     * The accessors keep the server's spelling, and renaming them would change the property name
     * that JSON binding looks for.
     */
    public void setPostion(Integer postion) {
        this.postion = postion;
    }
}
