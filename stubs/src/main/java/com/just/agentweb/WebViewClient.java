// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (io.github.justson:agentweb-core is not
// served by the registry here): the library's middleware client is an android.webkit.WebViewClient
// that screens subclass; this one adds nothing to the platform's.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
