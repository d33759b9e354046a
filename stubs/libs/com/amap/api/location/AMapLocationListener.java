// A plain stand-in for the AMap location SDK (com.amap.api.location), written for this project:
// the listener an AMapLocationClient answers, on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
