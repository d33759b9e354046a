/*
 * Singleton controller for the categories page. Category lists are fetched with the inherited
 * requests.
 */
package com.eltavex.haoxiangjia.ctr;

import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;

public class GoodsSortController extends NetworkCommunications {

    private GoodsSortController() {
    }

    public static GoodsSortController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final GoodsSortController appControllerHolder = new GoodsSortController();
    }
}
