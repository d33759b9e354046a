/*
 * Singleton controller for the mine screens. It has merge helpers for video and goods favorites
 * and a check on a Context before Glide loading. The merge methods append a new page to the target
 * list in place and ignore a null page.
 */
package com.eltavex.haoxiangjia.ctr;

import android.app.Activity;
import android.content.Context;

import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.model.mine.GoodsFavoriteInfo;
import com.eltavex.haoxiangjia.model.mine.MyFavoriteInfo;

import java.util.List;

public class MineController extends NetworkCommunications {

    private MineController() {
    }

    public static MineController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final MineController appControllerHolder = new MineController();
    }

    /***************
     * 更新数据
     ************/
    public void updateVideoFavorite(List<MyFavoriteInfo.DataBean> data, List<MyFavoriteInfo.DataBean> info) {
        if (info != null) {
            data.addAll(info);
        }
    }

    /***************
     * 更新数据
     ************/
    public void updateGoodsFavorite(List<GoodsFavoriteInfo.DataBean> data, List<GoodsFavoriteInfo.DataBean> info) {
        if (info != null) {
            data.addAll(info);
        }
    }

    /***************************
     * 检查Context是否可用于Glide加载
     **************************/
    public boolean isValidContextForGlide(Context context) {
        // A non-Activity context, such as an application context, passes whenever it is non-null.
        // An Activity passes only while it is neither finishing nor destroyed.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
