package com.galrador.common.jsb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.galrador.common.utils.OfflineResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.util.XlogLogger;
import bridge.JsCallback;
import bridge.WebHelper;

/**
 * The bridge methods every H5 screen offers the page. Screen changes go to the screen's handler
 * as messages: {@link #MSG_HIDE_TITLE} / {@link #MSG_SHOW_TITLE} hide and show the title bar,
 * {@link #MSG_BIND_DEVICE} carries the page's callback (obj) and its data (Bundle "data"),
 * {@link #MSG_NETWORK_ERROR} asks for the network error toast. The handler names the page calls
 * are named by no file (guesses, one constant each).
 */
public class MainJsbFun {

    private static final String TAG = "MainJsbFun";

    public static final int MSG_HIDE_TITLE = 1004;
    public static final int MSG_SHOW_TITLE = 1005;
    public static final int MSG_BIND_DEVICE = 1007;
    public static final int MSG_NETWORK_ERROR = 1008;

    public static final String JSB_HIDE_TITLE = "hideTitleBar";
    public static final String JSB_SHOW_TITLE = "showTitleBar";
    public static final String JSB_OPEN_PAGE = "openWebPage";
    public static final String JSB_BIND_DEVICE = "bindDevice";
    public static final String JSB_GET_PRODUCT_INFO = "getProductInfo";

    /** Turns a page path of the offline package into the url to load. */
    public interface UrlMapper {
        String map(String path, boolean isSupportHashMode);
    }

    private WebHelper webHelper;
    private Handler handler;
    private final Map<String, String> params;
    private UrlMapper urlMapper;

    public MainJsbFun(WebHelper webHelper, Handler handler, Map<String, String> params) {
        this.webHelper = webHelper;
        this.handler = handler;
        this.params = params;
    }

    public void setUrlMapper(UrlMapper urlMapper) {
        this.urlMapper = urlMapper;
    }

    /** Registers the methods on the web view. */
    public void start() {
        if (webHelper == null) {
            XlogLogger.errorTagged(TAG, "start webHelper null");
            return;
        }
        webHelper.registerHandler(JSB_HIDE_TITLE, (data, callback) -> sendToScreen(MSG_HIDE_TITLE, null, callback));
        webHelper.registerHandler(JSB_SHOW_TITLE, (data, callback) -> sendToScreen(MSG_SHOW_TITLE, null, callback));
        webHelper.registerHandler(JSB_BIND_DEVICE, (data, callback) -> sendToScreen(MSG_BIND_DEVICE, data, callback));
        webHelper.registerHandler(JSB_OPEN_PAGE, this::openPage);
        webHelper.registerHandler(JSB_GET_PRODUCT_INFO, (data, callback) ->
                callback.onCallBack(reply(0, params == null ? new JSONObject() : new JSONObject(params))));
    }

    /** Drops the web view and the screen's handler; later calls from the page do nothing. */
    public void release() {
        if (handler != null) {
            handler.removeMessages(MSG_HIDE_TITLE);
            handler.removeMessages(MSG_SHOW_TITLE);
            handler.removeMessages(MSG_BIND_DEVICE);
            handler.removeMessages(MSG_NETWORK_ERROR);
        }
        handler = null;
        webHelper = null;
    }

    private void sendToScreen(int what, String data, JsCallback callback) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what);
        if (what == MSG_BIND_DEVICE) {
            message.obj = callback;
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            message.setData(bundle);
        } else if (callback != null) {
            callback.onCallBack(reply(0, null));
        }
        handler.sendMessage(message);
    }

    /** {url, title, isSupportHashMode}: web urls open as they are, other paths in the offline package. */
    private void openPage(String data, JsCallback callback) {
        try {
            JSONObject json = new JSONObject(data);
            String url = json.optString("url");
            String title = json.optString("title");
            if (TextUtils.isEmpty(url)) {
                callback.onCallBack(reply(1, null));
                return;
            }
            boolean remote = url.matches(OfflineResourceUtils.URL_REGEX);
            if (remote && !NetworkUtils.isConnected()) {
                sendToScreen(MSG_NETWORK_ERROR, null, null);
                callback.onCallBack(reply(1, null));
                return;
            }
            String finalUrl = remote || urlMapper == null ? url : urlMapper.map(url, json.optBoolean("isSupportHashMode", true));
            OfflineResourceUtils.openDeviceInfoWeb(finalUrl, title);
            callback.onCallBack(reply(0, null));
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, "openPage " + data + ": " + e.getMessage());
            callback.onCallBack(reply(1, null));
        }
    }

    private static String reply(int code, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException ignored) {
            // keys and values are plain
        }
        return json.toString();
    }
}
