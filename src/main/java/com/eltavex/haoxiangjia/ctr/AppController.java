/*
 * Stateless singleton; the holder class creates the single instance on the first getInstance call.
 */
package com.eltavex.haoxiangjia.ctr;

public class AppController {

    private AppController() {
    }

    public static AppController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final AppController appControllerHolder = new AppController();
    }
}
