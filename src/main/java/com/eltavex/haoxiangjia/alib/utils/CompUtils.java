/*
 * Builds Intents that start activities, naming the target either by class object or by a class
 * name resolved with Class.forName, with optional extras, flags or a request code for a result.
 * Extras are added by checking each value's runtime type in a fixed order; Integer and String also
 * count as Serializable, so they are tested first. The name-based methods print and swallow
 * ClassNotFoundException and start nothing, except jumpWithAppends, which passes it and other
 * errors to the caller. jumpCropImage instead sends an implicit crop action with image extras.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.Map;

public class CompUtils {

    /**
     * 普通跳转
     *
     * @param context Context
     * @param className 类名（不带扩展名，仅仅类名）
     */
   public static void jumpTo(Context context, Class<?> className) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, className);
        context.startActivity(mIntent);
   }

    /**
     * 普通跳转
     *
     * @param context Context
     * @param className 类名（不带扩展名，仅仅类名）
     */
    public static void jumpTo(Context context, String className) {
        Intent mIntent = new Intent();
        try {
            // Class.forName needs the fully qualified name, with the package prefix; a bare simple
            // name is not found, and only a stack trace results.
            mIntent.setClass(context, Class.forName(className));
            context.startActivity(mIntent);
        } catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * 跳向特定页面并传递参数（单参数）
     *
     * @param context Context
     * @param className class name
     * @param parmKey key
     * @param value value
     */
    public static void jumpTo(Context context, String className, String parmKey, Object value){
        Intent mIntent = new Intent();
        try {
            mIntent.setClass(context, Class.forName(className));

            // A value of any other type, null included, is skipped, and the activity still starts
            // without that extra.
            if (value instanceof Integer) {
                mIntent.putExtra(parmKey, (Integer) value);
            } else if (value instanceof String) {
                mIntent.putExtra(parmKey, (String) value);
            } else if (value instanceof Parcelable) {
                mIntent.putExtra(parmKey, (Parcelable) value);
            } else if (value instanceof Serializable){
                mIntent.putExtra(parmKey, (Serializable) value);
            }

            context.startActivity(mIntent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 带有数据传递的页面跳转（多个参数时）
     *
     * @param context Context
     * @param className class name
     * @param value value(key + Object)
     */
    public static void jumpWithAppends(Context context, String className, Map<String, ?> value) throws Exception {
        Intent mIntent = new Intent();
        mIntent.setClass(context, Class.forName(className));

        // A value that is not an Integer, String, Parcelable or Serializable, including null,
        // aborts with IllegalArgumentException before anything is started.
        for (Map.Entry<String,?> entry : value.entrySet()) {

            if(entry.getValue() instanceof Integer) {
                mIntent.putExtra(entry.getKey(), (Integer)entry.getValue());
            }else if(entry.getValue() instanceof String) {
                mIntent.putExtra(entry.getKey(), (String) entry.getValue());
            }else if(entry.getValue() instanceof Parcelable){
                mIntent.putExtra(entry.getKey(), (Parcelable) entry.getValue());
            }else if(entry.getValue() instanceof Serializable){
                mIntent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }else {
                throw new IllegalArgumentException("参数异常");
            }
        }

        context.startActivity(mIntent);
    }

    /**
     * 带数据传递跳转
     *
     * @param context context
     * @param className class name
     * @param append values
     */
    public static void jumpWithExtras(Context context, String className, Bundle append) {
        Intent mIntent = new Intent();
        try {
            mIntent.setClass(context, Class.forName(className));

            // Every entry of the bundle is copied in, so the target reads each one under the same
            // key.
            mIntent.putExtras(append);
            context.startActivity(mIntent);

        } catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * 跳转带返回值
     *
     * @param context Activity
     * @param className class name
     * @param append data
     * @param requestCode code
     */
    public static void jumpWithResult(Activity context, Class<?> className, String key, Object append, int requestCode) {

        Intent mIntent = new Intent();
        mIntent.setClass(context, className);

        // Here Long gets its own branch, and a Bundle is merged in whole with key ignored; a
        // Parcelable that is neither a Bundle nor Serializable is not added.
        if (append instanceof Integer) {
            mIntent.putExtra(key, (Integer)append);
        } else if (append instanceof Long) {
            mIntent.putExtra(key, (long)append);
        } else if (append instanceof String) {
            mIntent.putExtra(key, (String)append);
        } else if (append instanceof Serializable) {
            mIntent.putExtra(key, (Serializable)append);
        } else if (append instanceof Bundle) {
            mIntent.putExtras((Bundle)append);
        }
        // The result comes back to this activity's onActivityResult together with requestCode.
        context.startActivityForResult(mIntent, requestCode);
    }

    /**
     * The intent is built on the host activity, and starting it through the fragment routes the
     * result to the fragment's onActivityResult. Boolean and Parcelable values are accepted here,
     * while Long and other Serializable values take the Serializable branch.
     */
    public static void jumpWithResult(Fragment context, Class<?> className, String key, Object append, int requestCode) {

        Intent mIntent = new Intent();
        mIntent.setClass(context.getActivity(), className);

        if (append instanceof Integer) {
            mIntent.putExtra(key, (Integer)append);
        } else if (append instanceof String) {
            mIntent.putExtra(key, (String)append);
        } else if (append instanceof Boolean) {
            mIntent.putExtra(key, (Boolean)append);
        }  else if (append instanceof Serializable) {
            mIntent.putExtra(key, (Serializable)append);
        } else if (append instanceof Parcelable) {
            mIntent.putExtra(key, (Parcelable)append);
        }
        context.startActivityForResult(mIntent, requestCode);
    }

    /**
     * Starts the given AppCompatActivity subclass with no extras and routes the result to the
     * fragment.
     */
    public static void jumpForResult(Fragment context, Class<? extends AppCompatActivity > tactivity, int requestCode) {
        context.startActivityForResult(new Intent(context.getActivity(), tactivity), requestCode);
    }

    /**
     * 启动页面时设置flag
     *
     * @param context Activity
     * @param className class name
     * @param append data
     */
    public static void jumpOfFlag(Activity context, Class<?> className, int... append) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, className);

        // Each flag is ORed into the intent; with no flags passed, the activity starts plainly.
        for (int flag : append) {
            mIntent.addFlags(flag);
        }
        context.startActivity(mIntent);
    }

    /**
     * 启动页面时设置flag和传递一个int值
     *
     * @param type type
     * @param context Activity
     * @param className class name
     * @param append data
     */
    public static void jumpOfFlag(int type, Activity context, Class<?> className, int... append) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, className);

        for (int flag : append) {
            mIntent.addFlags(flag);
        }
        // The target reads this back under the key "type", for example with getIntExtra("type",
        // default).
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }

    /*
    裁剪图片
     */
    public static void jumpCropImage(Activity context, Uri uri, int width, int height, int requestCode) {
        // This is an implicit action, so whichever installed app handles it does the crop; aspectX
        // and aspectY of 1 force a square, and outputX and outputY set the result size in pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        // output points at the same uri as the source, asking the cropper to write the JPEG there,
        // while return-data also asks for the bitmap in the result intent.
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        context.startActivityForResult(intent, requestCode);
    }
}
