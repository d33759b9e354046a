/*
 * Startup screen whose onCreate opens MainActivity, and which also holds a path that snapshots its
 * root FrameLayout into a PNG on external storage. That path runs either from
 * checkWritePermission, when EditSerMsgController reports code 2, or from the permission callback
 * through doNext, when request code 2 is granted. Both routes end in initView. initView returns
 * early when the start image file already exists. Otherwise it builds the frame's drawing cache
 * and, 100 ms later through mHandler, hands the cached bitmap to savePicture, which writes it into
 * an eltavex folder. appstart_Fl and mHandler are the state these steps share.
 */
package com.eltavex.haoxiangjia.ui.activity.start;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.EditSerMsgController;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 预加载的界面
 */
public class AppStartActivity extends AppCompatActivity {

    /**
     * Root frame of activity_app_start that initView snapshots, so onCreate must assign it before
     * initView can run.
     */
    FrameLayout appstart_Fl;
    private EditSerMsgController controller;
    /**
     * Created along with the activity, so the delayed snapshot task runs back on the thread that
     * owns the activity's views.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        appstart_Fl = findViewById(R.id.appstart_Fl);
        // Only this line runs at startup, so the activity opens MainActivity straight away and
        // never calls checkWritePermission or initView itself.
        startActivity(new Intent(this, MainActivity.class));

    }


    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // Returns false when nothing exists at the path and also when File throws, for example the
        // NullPointerException a null path causes in the File constructor.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;


        }

        return true;
    }


    /**
     * 检查读写权限
     */
    private void checkWritePermission() {
        //先检查是否有权限
        controller = new EditSerMsgController();
        // Code 2 means the permission is already held, so the snapshot starts at once; any other
        // code only shows a toast and skips initView.
        int check = controller.checkWriteAndReadPermission(AppStartActivity.this);
        switch (check) {
            case 2://有权限,直接生成图片
                initView();
                break;
            default:
                ViewUtils.showToast(AppStartActivity.this, R.string.string_please_open_write_permission);
                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a grant for request code 2 resumes the snapshot step.
        doNext(requestCode, grantResults);
    }


    /**
     * 申请权限回调
     */
    private void doNext(int requestCode, int[] grantResults) {
        // Only request code 2 is handled and other codes are ignored; an empty grantResults array
        // is treated the same as a denial.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意权限
                initView();
            } else {//拒绝权限
                ViewUtils.showToastSingle(AppStartActivity.this, getString(R.string.string_please_open_write_permission));
            }
        }
    }




    private void initView() {
        // Returns without snapshotting whenever a file is already present at this path.
        if (fileIsExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eltavex/app_start.jpg")) {
            return;
        }else{
            // The cache must be enabled and built before getDrawingCache can return a bitmap, and
            // the 100 ms delay lets the frame finish layout before the bitmap is read.
            appstart_Fl.setDrawingCacheEnabled(true);
            appstart_Fl.buildDrawingCache();
            mHandler.postDelayed(() -> {
                savePicture(appstart_Fl.getDrawingCache(), "app_start.png");
                // Runs only after savePicture has compressed the bitmap, because destroying the
                // cache releases that bitmap.
                appstart_Fl.destroyDrawingCache();
            }, 100);
        }

    }

    /**
     * 保存图片
     */
    public void savePicture(Bitmap bitmap, String picName) {

        LogUtils.i("devlog","savePicture: "+"------------------------");
        // A null bitmap, for instance from a frame with zero size, ends here with a log line and
        // no file written.
        if (bitmap == null) {
            LogUtils.i("devlog","savePicture: "+"------------------图片为空------");
            return;
        }
        File sdCardDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/eltavex");

        // mkdirs also creates any missing parent directories; its result is not checked, so a
        // failure surfaces below as an IOException.
        if (!sdCardDir.exists()) {
            sdCardDir.mkdirs();
        }
        File file = new File(sdCardDir, picName);
        try {
            // FileOutputStream truncates an existing file, so an earlier image with the same name
            // is overwritten.
            if (!file.exists()) {
                file.createNewFile();
            }

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
    }

}
