// Stand-in for OkGo 3.0.4's GetRequest: execute(callback) runs the GET on OkHttp's threads and
// delivers progress, success and error on the main thread, as OkGo does.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {
    /**
     * One default OkHttpClient serves every request here, not the client configured through OkGo's
     * init.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * Only progress, onSuccess and onError are delivered; OkGo's callbacks also get onStart before
     * and onFinish after the request.
     */
    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    Progress progress = new Progress();
                    progress.url = url;
                    progress.totalSize = r.body().contentLength();
                    T body = callback.convertResponse(r, p -> main.post(() -> callback.downloadProgress(p)), progress);
                    main.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable e) {
                    main.post(() -> callback.onError(Response.error(e)));
                }
            }
        });
    }
}
