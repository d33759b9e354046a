/*
 * Singleton controller for news that appends loaded pages to a list, skipping null pages, and
 * rounds numbers to two decimals.
 */
package com.eltavex.haoxiangjia.ctr;

import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.model.news.NewsInfo;

import java.math.BigDecimal;
import java.util.List;

public class NewsController extends NetworkCommunications {

    private NewsController() {
    }

    public static NewsController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final NewsController appControllerHolder = new NewsController();
    }

    /*****************
     * 更新数据
     ****************/
    public void update(List<NewsInfo.DataBean> data, List<NewsInfo.DataBean> info) {
        if (info != null) {
            data.addAll(info);
        }
    }

    /**************
     * 保留两位小数
     ********************/
    public double bigDecimal(double number){
        // The double is taken at its exact binary value and rounded half up to two places; for
        // example, 1.125 becomes 1.13 and 3.14159 becomes 3.14.
        BigDecimal bigDecimal = new BigDecimal(number);
        int precision = 2;
        int roundType = BigDecimal.ROUND_HALF_UP;
        return bigDecimal.setScale(precision,roundType).doubleValue();
    }
}
