/*
 * Singleton network controller for the find screens that also holds list helpers and height
 * animations. The update methods merge a freshly loaded page into a list: most append it at the
 * end, while updateAtTop puts it at the front. A null page leaves the target unchanged. The two static
 * methods animate a view's layout height between two pixel values.
 */
package com.eltavex.haoxiangjia.ctr;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.bean.FirstLevelBean;
import com.eltavex.haoxiangjia.bean.SecondLevelBean;
import com.eltavex.haoxiangjia.model.find.FindVideoInfo;
import com.eltavex.haoxiangjia.model.find.GoodsResultListInfo;
import com.eltavex.haoxiangjia.model.find.SearchResultInfo;

import java.util.List;

public class FindController extends NetworkCommunications {

    private FindController() {
    }

    public static FindController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final FindController appControllerHolder = new FindController();
    }

    /**
     * @param start 动画开始前
     * @param end   动画结束后
     * @param view  需要view执行动画
     */
    public static void changeViewHeightAnimatorStart(View view, int start, int end) {

        // Negative heights are rejected. The view must already have layout params, since each
        // frame writes into them.
        if (view == null || start < 0 || end < 0) return;

        // With no duration set, ValueAnimator uses its default. For start 0 and end 300, each
        // frame sets a height between the two values, ending at exactly 300.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        //监听器里面的代码会在动画每执行一个时间间隔里调用一次
        valueAnimator.addUpdateListener(
                animation -> {
                    //这个参数会被ValueAnimator在动画的每个间隔中定时更新！
                    int val = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    //设置高度后，要调用setLayoutParams方法，更新此时的布局才能看到效果
                    lp.height = val;
                    view.setLayoutParams(lp);
                }
        );
        valueAnimator.start();
    }

    /**
     * @param start 动画开始前
     * @param end   动画结束后
     * @param view  需要view执行动画
     */
    public static void backViewHeightAnimatorStart(View view, int start, int end) {

        if (view == null || start < 0 || end < 0) return;

        // Identical to changeViewHeightAnimatorStart; shrinking comes only from passing an end
        // below start, such as 300 to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        //监听器里面的代码会在动画每执行一个时间间隔里调用一次
        valueAnimator.addUpdateListener(
                animation -> {
                    //这个参数会被ValueAnimator在动画的每个间隔中定时更新！
                    int val = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    //设置高度后，要调用setLayoutParams方法，更新此时的布局才能看到效果
                    lp.height = val;
                    view.setLayoutParams(lp);
                }
        );
        valueAnimator.start();
    }



    /*****************
     * 更新子集评论
     **************/
    public void updateSecComment(List<SecondLevelBean> tar, List<SecondLevelBean> data) {
        if (data != null) {
            // The target is changed in place and nothing is notified here, so a caller showing it
            // in an adapter must refresh that adapter itself.
            tar.addAll(data);
        }
    }

    /******************
     * 更新评论
     ****************/
    public void updateComment(List<FirstLevelBean> tar, List<FirstLevelBean> data) {
        if (data != null) {
            tar.addAll(data);
        }
    }

    /*******************
     * 更新
     ***************/
    public void update(List<FindVideoInfo.DataBean> tar, List<FindVideoInfo.DataBean> data) {
        if (data != null) {
            tar.addAll(data);
        }
    }

    //插入到列表头部
    public void updateAtTop(List<FindVideoInfo.DataBean> tar, List<FindVideoInfo.DataBean> data) {
        if(data != null){
            // Inserting each item at its own index keeps the page's order ahead of the old items:
            // tar [a, b] with data [x, y] becomes [x, y, a, b].
            for(int i = 0;i<data.size(); i++){
                tar.add(i,data.get(i));
            }
        }
    }
    /*******************
     * 更新搜索历史
     */
    public void updateHistory(List<SearchResultInfo.DataBeanX.ResultBean.DataBean> tar, List<SearchResultInfo.DataBeanX.ResultBean.DataBean> data) {
        if(data != null){
            tar.addAll(data);
        }
    }

    /*******************
     * 更新商品分类列表
     */
    public void updateGoodsList(List<GoodsResultListInfo.ItemsBean> tar, List<GoodsResultListInfo.ItemsBean> data) {
        if(data != null){
            tar.addAll(data);
        }
    }
}
