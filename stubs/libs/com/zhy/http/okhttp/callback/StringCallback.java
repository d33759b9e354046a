// A small replacement of the okhttputils library (com.zhy.http.okhttp), written for this project:
// the callback the app extends. Both methods run on the main thread; id is always 0.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
