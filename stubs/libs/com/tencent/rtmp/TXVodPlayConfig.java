// A plain stand-in for the Tencent video player SDK (com.tencent.rtmp), written for this project:
// the player settings the app sets. They are kept; the stand-in caches nothing.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    private String mCacheFolderPath;
    private int mMaxCacheItems;

    public void setCacheFolderPath(String cacheFolderPath) {
        mCacheFolderPath = cacheFolderPath;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }
}
