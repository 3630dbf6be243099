// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (io.github.justson:agentweb-core is not
// served by the registry here): the library's middleware client is an android.webkit.WebViewClient
// that screens subclass. The library chains clients (a delegate gets each call first); this one
// has no delegate.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {

    /** The client this one hands calls on to; none in this stand-in. */
    public android.webkit.WebViewClient getDelegate() {
        return null;
    }
}
