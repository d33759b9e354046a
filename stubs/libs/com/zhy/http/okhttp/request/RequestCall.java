// A small replacement of the okhttputils library (com.zhy.http.okhttp), written for this project:
// one built request. execute sends it through the installed okhttp3 client and calls back on the
// main thread: onResponse with the whole body of a 2xx answer, onError with the exception okhttp
// raised (unwrapped), or with an IOException for any other status.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response code is " + response.code());
                        mainHandler.post(() -> callback.onError(call, e, 0));
                        return;
                    }
                    final String body = response.body().string();
                    mainHandler.post(() -> callback.onResponse(body, 0));
                } catch (final IOException e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
