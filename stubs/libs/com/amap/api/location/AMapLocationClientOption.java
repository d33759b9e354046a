// A plain stand-in for the AMap location SDK (com.amap.api.location), written for this project:
// the settings of an AMapLocationClient. Only the interval is used: the stand-in answers again
// after each interval until stopped. The mode is kept; there is one source, the device's last
// known location.
package com.amap.api.location;

public class AMapLocationClientOption {

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private long mInterval = 2000;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        mLocationMode = locationMode;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    long getInterval() {
        return mInterval;
    }
}
