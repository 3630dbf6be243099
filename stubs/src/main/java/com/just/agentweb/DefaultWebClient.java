// Stand-in for AgentWeb's DefaultWebClient (com.github.Justson:AgentWeb, not served by the
// registry here): only the choice of how a link into another app is handled, which the screens
// pass to the web page as "openOtherPageWays".
package com.just.agentweb;

import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        DERECT(1001), ASK(250), DISALLOW(62);

        final int code;

        OpenOtherPageWays(int code) {
            this.code = code;
        }
    }
}
