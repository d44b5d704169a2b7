/*
 * Carries a playback time window as two strings and a list of camera channels. Each channel gives
 * a stream address, a video id, a channel number and a display name. Both classes are plain
 * holders whose accessors store and return values unchanged. The nested class implements
 * Serializable itself, so a channel object can go through Java serialization on its own.
 */
package com.torvavio.as.wisdomnf.model;

import java.io.Serializable;
import java.util.List;

/**
 * Task playback info: time window plus the camera channels.
 */
public class VideoInfo extends BaseModel {
    /**
     * Both times are plain text; nothing here parses them or checks that starttime precedes
     * endtime.
     */
    private String starttime;
    private String endtime;
    /**
     * The getter returns this list by reference and it may be null. Callers must check before
     * iterating, and edits to the returned list change this object.
     */
    private List<NfAccountVideoEntitiesBean> nfAccountVideoEntities;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<NfAccountVideoEntitiesBean> getNfAccountVideoEntities() {
        return nfAccountVideoEntities;
    }

    public void setNfAccountVideoEntities(List<NfAccountVideoEntitiesBean> nfAccountVideoEntities) {
        this.nfAccountVideoEntities = nfAccountVideoEntities;
    }

    /**
     * 一路摄像头通道
     */
    public static class NfAccountVideoEntitiesBean implements Serializable {
        private String rtspUrl;
        private Integer videoId;
        /**
         * Boxed Integer, so it is null when unset and must be checked before unboxing.
         */
        private Integer hChannelNo;
        private String channelName;

        public String getRtspUrl() {
            return rtspUrl;
        }

        public void setRtspUrl(String rtspUrl) {
            this.rtspUrl = rtspUrl;
        }

        public Integer getVideoId() {
            return videoId;
        }

        public void setVideoId(Integer videoId) {
            this.videoId = videoId;
        }

        public Integer gethChannelNo() {
            return hChannelNo;
        }

        public void sethChannelNo(Integer hChannelNo) {
            this.hChannelNo = hChannelNo;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
