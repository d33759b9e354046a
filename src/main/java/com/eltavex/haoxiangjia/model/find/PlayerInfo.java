/*
 * Mutable holder that ties a video view to its TXVodPlayer, play URL, begin flag, review status
 * and position, which starts at 0.
 */
package com.eltavex.haoxiangjia.model.find;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerInfo {
    public View playerView;
    public TXVodPlayer txVodPlayer;
    public String playURL;
    public boolean isBegin;
    public int reviewstatus;
    public int pos=0;
}
