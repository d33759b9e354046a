/*
 * Reports a video swipe as a position and a direction, both set only in the constructor and read
 * through getters.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 视频滑动事件
 */

public class MsgEvent {

    private int position;
    /**
     * true 为上滑
     */
    private boolean direction;

    public MsgEvent(int position, boolean direction) {
        this.position = position;
        this.direction = direction;
    }

    public int getPosition() {
        return position;
    }

    public boolean getDirection() {
        return direction;
    }
}
