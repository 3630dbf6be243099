package bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.XlogLogger;

/**
 * The system WebView with the JS bridge. Messages are JSON objects: a call carries handlerName,
 * data and, when an answer is wanted, callbackId; an answer carries responseId (the call's
 * callbackId) and responseData. The page posts its messages to the native object
 * {@link #JS_INTERFACE_NAME}; the app posts its messages to the page's
 * WebViewJavascriptBridge._handleMessageFromNative, which {@link #BRIDGE_SCRIPT} puts into the page.
 * Calls made before the page is ready wait until {@link #onPageReady()}.
 */
public class BridgeWebView extends WebView implements WebHelper {

    private static final String TAG = "BridgeWebView";

    /** Name of the native object the page posts to (not named by any file; a guess). */
    public static final String JS_INTERFACE_NAME = "AndroidJsBridge";

    /** The page side of the bridge: WebViewJavascriptBridge.callHandler / registerHandler. */
    public static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){" + JS_INTERFACE_NAME + ".postMessage(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(s){var m=typeof s==='string'?JSON.parse(s):s;"
            + "if(m.responseId){var f=callbacks[m.responseId];if(f){f(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var reply=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=handlers[m.handlerName];if(h){h(m.data,reply);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), JS_INTERFACE_NAME);
    }

    @Override
    public void registerHandler(String name, BridgeHandler handler) {
        if (name != null && handler != null) {
            handlers.put(name, handler);
        }
    }

    @Override
    public void callHandler(String name, String data, JsCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> callHandler(name, data, callback));
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            message.put("data", data);
            if (callback != null) {
                String callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                callbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, "callHandler " + name + ": " + e.getMessage());
            return;
        }
        send(message.toString());
    }

    @Override
    public void onPageReady() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatch(message);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    private void send(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatch(message);
        }
    }

    private void dispatch(String message) {
        String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** A message the page posted: an answer to an app call, or a call of a registered handler. */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, "postMessage not json: " + json);
            return;
        }
        String responseId = message.optString("responseId");
        if (!responseId.isEmpty()) {
            JsCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
            return;
        }
        String name = message.optString("handlerName");
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            XlogLogger.errorTagged(TAG, "no native handler for " + name);
            return;
        }
        String callbackId = message.optString("callbackId");
        JsCallback reply = data -> {
            if (callbackId.isEmpty()) {
                return;
            }
            JSONObject answer = new JSONObject();
            try {
                answer.put("responseId", callbackId);
                answer.put("responseData", data);
            } catch (JSONException e) {
                return;
            }
            dispatch(answer.toString());
        };
        handler.handle(message.isNull("data") ? null : message.optString("data"), reply);
    }

    /** The object the page posts to; its calls arrive on the web view's JS thread. */
    public class NativeBridge {
        @JavascriptInterface
        public void postMessage(String json) {
            mainHandler.post(() -> handleMessageFromPage(json));
        }
    }
}
