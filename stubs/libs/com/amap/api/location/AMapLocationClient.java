// A plain stand-in for the AMap location SDK (com.amap.api.location), written for this project.
// There is no location service here, so startLocation answers the listener, on the main thread,
// with the newest last known location Android's LocationManager holds (a test can set one), or,
// when it holds none or may not be asked, with a non-zero error code. It answers again after each
// interval of the option until stopLocation or onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final int ERROR_NO_LOCATION = 8;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            // Scheduled first, so a listener that stops the client also cancels the next answer.
            mHandler.postDelayed(this, mOption.getInterval());
            if (mListener != null) {
                mListener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mAnswer);
        mHandler.post(mAnswer);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mAnswer);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_LOCATION, "no permission to read the location: " + e.getMessage());
        }
        if (newest == null) {
            return new AMapLocation(ERROR_NO_LOCATION, "no last known location on this device");
        }
        return new AMapLocation(newest);
    }
}
