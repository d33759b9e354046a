/*
 * Helpers for the profile editing screens: reading the app's version name, formatting today's
 * date, and checking runtime permissions for the camera and for storage. Both permission checks
 * return the same status codes: 2 when what they check is granted, 1 when a system request was
 * just issued and the answer will reach the activity later, and 3 on older systems, where a
 * missing permission is only reported by a toast. Network features come from
 * NetworkCommunications, which this class extends.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditSerMsgController extends NetworkCommunications {

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays null if the package lookup throws.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // On failure the text "null" is returned instead of a null reference, so callers always
        // get a string.
        String version = info != null ? info.versionName : "null";
        return version;
    }

    /**
     * 获取日期 Format: (yyyy-MM-dd)
     *
     * @return 返回日期
     */
    public String time() {
        //获取当前时间
        Date date = new Date();
        // Uses the default time zone and locale; the result is a four-digit year, then two-digit
        // month and day, joined by dashes.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(date);
    }

    public int checkCameraPermission(Activity activity) {
        int checkResult;
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean hasPermission = true;
        // From Android 6.0 permissions are checked and requested at runtime; below that they are
        // granted at install and can only be looked up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
            if (hasPermission) {
                checkResult = 2;
            } else {
                checkResult = 1;
                // Request code 1 lets the activity's result callback tell this camera request
                // apart from the storage request, which uses 2.
                activity.requestPermissions(permissions, 1);
            }
        } else {
            PackageManager manager = activity.getPackageManager();
            boolean cameraPermission =
                    (manager.checkPermission(Manifest.permission.CAMERA, "com.eltavex.haoxiangjia")
                            == PackageManager.PERMISSION_GRANTED) &&
                            (manager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.eltavex.haoxiangjia")
                                    == PackageManager.PERMISSION_GRANTED);
            if (cameraPermission) {
                checkResult = 2;
            } else {
                checkResult = 3;
                // Before Android 6.0 no request can be made, so the user is only told to enable
                // the permission.
                ViewUtils.showToastSingle(activity, R.string.string_please_open_camera_permission);
            }
        }
        return checkResult;
    }

    public int checkWriteAndReadPermission(Activity activity) {
        int checkResult;
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write access decides the result, while read access is requested along with it
            // because both are in the array.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                checkResult = 1;
                // Request code 2 identifies this storage request in the activity's result
                // callback.
                activity.requestPermissions(permissions, 2);
            } else {
                checkResult = 2;
            }
        } else {
            PackageManager manager = activity.getPackageManager();
            boolean writeFilePermission =
                    (manager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.eltavex.haoxiangjia")
                            == PackageManager.PERMISSION_GRANTED);
            if (writeFilePermission) {
                checkResult = 2;
            } else {
                checkResult = 3;
                // Same fallback as the camera check: result 3 and a single toast.
                ViewUtils.showToastSingle(activity, activity.getString(R.string.string_please_open_write_permission));
            }
        }
        return checkResult;
    }
}
