/*
 * Singleton controller for the categories page. Category lists are fetched with the inherited
 * requests; the Map overload lets callers hand over any Map of query parameters.
 */
package com.eltavex.haoxiangjia.ctr;

import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;

import java.util.HashMap;
import java.util.Map;

public class GoodsSortController extends NetworkCommunications {

    private GoodsSortController() {
    }

    public static GoodsSortController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final GoodsSortController appControllerHolder = new GoodsSortController();
    }

    /*****************
     * 获取商品分类
     ****************/
    public void getNetworkData(final String url, final Map<String,String> map, final NetworkCallBack<String> callback){
        super.getNetworkData(url, new HashMap<String,String>(map), callback);
    }
}
