// A plain stand-in for the Tencent video player SDK (com.tencent.rtmp), written for this project.
// It decodes and renders nothing; it keeps the play state the app sets and reports, on the main
// thread, the events a player gives when a video starts: startPlay reports PREPARED (2013), and
// once playing (at once with auto play, else at the first resume) PLAY_BEGIN (2004) and
// RCV_FIRST_I_FRAME (2003). The playback time counts the time spent playing; the duration is
// unknown (0), so no PLAY_END (2006) is ever reported. stopPlay drops events not yet delivered.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXVodPlayConfig mConfig;
    private TXCloudVideoView mPlayerView;
    private int mRenderRotation;
    private boolean mAutoPlay = true;
    private boolean mMute;
    private String mUrl;
    private boolean mBegun;
    private boolean mPlaying;
    private long mPlayedMs;
    private long mPlayingSince;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        mPlayerView = playerView;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public int startPlay(String playUrl) {
        stopPlay(true);
        mUrl = playUrl;
        report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        if (mAutoPlay) {
            play();
        }
        return 0;
    }

    public void pause() {
        if (mPlaying) {
            mPlayedMs += SystemClock.elapsedRealtime() - mPlayingSince;
            mPlaying = false;
        }
    }

    public void resume() {
        if (mUrl != null && !mPlaying) {
            play();
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        pause();
        mHandler.removeCallbacksAndMessages(null);
        mUrl = null;
        mBegun = false;
        mPlayedMs = 0;
        return 0;
    }

    public float getCurrentPlaybackTime() {
        long played = mPlayedMs + (mPlaying ? SystemClock.elapsedRealtime() - mPlayingSince : 0);
        return played / 1000f;
    }

    public float getDuration() {
        return 0;
    }

    private void play() {
        mPlaying = true;
        mPlayingSince = SystemClock.elapsedRealtime();
        if (!mBegun) {
            mBegun = true;
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        }
    }

    private void report(final int event) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onPlayEvent(TXVodPlayer.this, event, new Bundle());
            }
        });
    }
}
