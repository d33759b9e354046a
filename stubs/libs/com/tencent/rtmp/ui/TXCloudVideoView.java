// A plain stand-in for the Tencent video player SDK (com.tencent.rtmp), written for this project:
// the view a player renders into. The stand-in renders nothing, so it is an empty FrameLayout and
// its lifecycle calls do nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
