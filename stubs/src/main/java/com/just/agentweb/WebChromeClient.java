// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (io.github.justson:agentweb-core is not
// served by the registry here): an android.webkit.WebChromeClient that screens subclass; this one
// adds nothing to the platform's.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
