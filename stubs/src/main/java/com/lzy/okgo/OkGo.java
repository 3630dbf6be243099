// Stand-in for OkGo 3.0.4 (com.lzy.net:okgo, not served by the registry): only the members the
// firmware download uses, working on OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public final class OkGo {
    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
