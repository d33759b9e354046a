// A plain stand-in for the Tencent video player SDK (com.tencent.rtmp), written for this project:
// the listener a TXVodPlayer reports its play events to, on the main thread.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
