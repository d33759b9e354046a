// A plain stand-in for the AMap location SDK (com.amap.api.location), written for this project:
// one answer of an AMapLocationClient. Error code 0 (LOCATION_SUCCESS) carries the device's
// position; any other code carries no position and says why in the error info. No place name is
// known, so the AOI name is empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(Location location) {
        super(location);
        mErrorCode = LOCATION_SUCCESS;
        mErrorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getAoiName() {
        return "";
    }
}
