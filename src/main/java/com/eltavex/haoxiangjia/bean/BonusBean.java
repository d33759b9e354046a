/*
 * Carries a video id and a time, both as text, filled by setters; no method reads them back.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 视频红包请求参数
 */

public class BonusBean {

    private String videoId;
    private String time;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
