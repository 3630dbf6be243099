// Stand-in for OkGo 3.0.4's Callback: the members FileCallback and GetRequest use.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.util.function.Consumer;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response, Consumer<Progress> progressSink, Progress progress) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);
}
