package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.content.Context;
import android.os.Environment;

import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps the one player that is playing now. Handing in a new player stops the previous one, so
 * only the visible page plays; pause and resume act on the current player and do nothing before
 * one is set.
 */
public class TXVodPlayerManager {

    private TXVodPlayer mCurrentVideoPlayer;

    private TXVodPlayerManager() {
    }

    public static TXVodPlayerManager instance() {
        return TXVodPlayerManagerHolder.txVodPlayerManager;
    }

    private static class TXVodPlayerManagerHolder {
        private static final TXVodPlayerManager txVodPlayerManager = new TXVodPlayerManager();
    }

    /**
     * 设置当前播放器
     */
    public void setCurrentVideoPlayer(Context context, TXVodPlayer player, TXCloudVideoView playerView) {
        if (player == null) return;
        // The previous page's player is stopped, so two pages never play at once.
        if (mCurrentVideoPlayer != null && mCurrentVideoPlayer != player) {
            mCurrentVideoPlayer.stopPlay(true);
        }
        player.setRenderRotation(1);
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        config.setMaxCacheItems(10);
        player.setConfig(config);
        player.setAutoPlay(true);
        player.setPlayerView(playerView);
        mCurrentVideoPlayer = player;
    }

    public TXVodPlayer getCurrentVideoPlayer() {
        return mCurrentVideoPlayer;
    }

    public void resumeVideoPlayer() {
        if (mCurrentVideoPlayer != null) {
            mCurrentVideoPlayer.resume();
        }
    }

    public void pauseVideoPlayer() {
        if (mCurrentVideoPlayer != null) {
            mCurrentVideoPlayer.pause();
        }
    }
}
