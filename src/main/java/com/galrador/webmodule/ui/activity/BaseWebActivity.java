/*
 * Base activity for H5 web screens that offers native features to page scripts through a JS
 * bridge: system sharing, subscription product queries and payments, and route tracking. A share
 * request opens a chooser under REQUEST_CODE_SHARE and is answered in onActivityResult through a
 * weakly held callback. Subscription calls go through the PayClient singleton; the payment outcome
 * returns through SubscribePayCallback and is pushed to the page with notifySubscribePayStatus.
 * Offline resources are prepared and copied in checkOfflineResource, and load errors are sorted by
 * host in shouldHandleReceivedError. The fields bridgeWeb, agentWeb, offlineEnabled and
 * extraParams are read but not assigned in this class, so they must be set before the methods that
 * use them run.
 */
package com.galrador.webmodule.ui.activity;

import com.galrador.common.constants.DeviceConstants;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.common.bean.common.pay.SubscriptionPricePhase;
import com.galrador.common.bean.common.pay.SubscriptionProductDetail;
import com.galrador.common.pay.PayClient;
import com.galrador.common.pay.PayListeners;
import com.galrador.common.utils.JsonUtils;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.OfflineLoader;
import com.galrador.common.utils.OfflineResourceUtils;
import com.galrador.common.utils.ToastUtils2;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.webmodule.R;
import com.galrador.widget.eftoast.EFToast;
import com.just.agentweb.AgentWeb;

import app.base.BaseApplication;
import app.util.DisplayUtils;
import app.util.ExceptionFormatter;
import app.util.FileUtils;
import app.util.XlogLogger;
import app.util.MmkvStore;

import bridge.JsCallback;
import bridge.WebHelper;

import toast.ToastHelper;

import subscription.SubscriptionUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state shared by the bridge handlers; the hooks onInsetsTopChanged, onOfflineReady and
 * onJsBridgeInitialized do nothing here, so any behaviour for them comes from overriding.
 */
public class BaseWebActivity extends AppCompatActivity {

    public int windowFlag;

    /**
     * Used as a plain suffix test on hosts in shouldHandleReceivedError.
     */
    public static final String GALRADOR_DOMAIN = "galrador.com";

    public static final String SHOPIFY_DOMAIN = "shopify.com";
    public static final String TAG = BaseWebActivity.class.getSimpleName();
    /**
     * Links the chooser started in shareText to the result branch in onActivityResult; changing
     * one without the other leaves the share callback unanswered.
     */
    public static final int REQUEST_CODE_SHARE = 0x123;
    // H5增加一个错误码，告诉原生没有要求的订阅方案
    public static final int OFFER_UNAVAILABLE_CODE = 707040;

    public static final String HASH_CHANGE_HANDLER = "hashChange";

    /**
     * Not final and read only when hostPattern is first compiled, so a later change to this value
     * does not affect the cached pattern.
     */
    public static String SENTRY_HOST_REGEX = "sentry-.*\\.ecoflow\\.com";

    /**
     * Stays 0 until the insets listener runs; getTopInset falls back to the status bar height
     * while it is 0.
     */
    public int insetsTop; // 状态栏高度

    /**
     * Weakly held, so if the callback is collected before the share screen returns,
     * onActivityResult sends no reply.
     */
    public WeakReference<JsCallback> shareCallback; // 分享回调

    /**
     * When set, checkOfflineResource resumes its web lifecycle after copying offline resources.
     */
    public AgentWeb agentWeb;

    /**
     * Lazily compiled from SENTRY_HOST_REGEX and then reused by shouldHandleReceivedError.
     */
    public Pattern hostPattern;

    /**
     * Set to true after the offline copy finishes and the web lifecycle is resumed; nothing in
     * this class resets it.
     */
    public boolean resumedFromOffline;

    /**
     * Must be non-null before registerSubscriptionBridge or startSubscribePay run, since both use
     * it without a null check.
     */
    public WebHelper bridgeWeb;
    // 是否开启离线加载webview
    public boolean offlineEnabled;

    /**
     * Injected into web local storage by setupWebView and read by SubscribePayCallback for the
     * "subscriptionFrom" key.
     */
    public HashMap<String, String> extraParams;

    /**
     * Only messages whose what is 1008 show the network error toast; every other message gets just
     * the base handling.
     */
    public static class NetworkErrorHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1008) {
                ToastHelper.showToast(
                        BaseApplication.getInstance(),
                        StringUtils.getString(R.string.device_user_login_err_network_error)
                );
            }
        }
    }

    /**
     * 组装分享结果json
     */
    public final String buildShareResult(Boolean completed, String activityType) {
        // The Boolean is unboxed, so a null completed throws before anything is put; a true result
        // with no package gives {"completed":1,"activityType":""}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("completed", completed ? 1 : 0);
            jsonObject.put("activityType", activityType);
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, e.getMessage());
        }
        String jsonStr = jsonObject.toString();
        XlogLogger.debugTagged(TAG, "assembleCallbackResult jsonStr: " + jsonStr);
        return jsonStr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A share result is matched only by request code; resultCode becomes completed=1 only when
        // it is RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享消息的结果，通过前端回调
        if (requestCode == REQUEST_CODE_SHARE) {
            if (shareCallback != null && shareCallback.get() != null) {
                boolean shareResult = resultCode == Activity.RESULT_OK;
                XlogLogger.debugTagged(TAG, "onActivityResult shareResult: " + shareResult);
                String activityType = "";
                // The returned data and its component are often absent, in which case activityType
                // stays an empty string.
                if (data != null && data.getComponent() != null) {
                    // 获取packageName
                    activityType = data.getComponent().getPackageName();
                }
                // 调用h5回调
                shareCallback.get().onCallBack(buildShareResult(shareResult, activityType));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The pay client is released before the super call; the offline loader is released only
        // when offline loading was turned on.
        PayClient.INSTANCE.release();
        super.onDestroy();
        if(offlineEnabled){
            // 释放离线包
            OfflineLoader.release();
        }
    }

    /**
     * 注册share消息
     */
    public void registerShareBridge(WebHelper iBridgeWeb) {
        // With no bridge nothing is registered, so the page's shareMessage calls get no native
        // handler.
        if (iBridgeWeb == null) {
            XlogLogger.errorTagged(TAG, "registerShareMessage iBridgeWeb null");
            return;
        }
        iBridgeWeb.registerHandler("shareMessage",
                (data, jsCallback) -> handleRegisterShareMessage(data, jsCallback));
    }

    /**
     * 调用原生的分享
     */
    public final void handleRegisterShareMessage(String data, JsCallback jsCallback) {
        try {
            XlogLogger.debugTagged(TAG, "shareMessage data: " + data);
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.optString("title");
            String url = jsonObject.optString("url");
            // Checked before the chooser opens; an empty url makes this false and also makes
            // shareText return without showing anything.
            boolean canShare = canShareText(url);
            // 打开系统分享
            shareText(url, title);
            if (!canShare) {
                // A failed share is answered at once; a successful one keeps the callback and is
                // answered later in onActivityResult.
                jsCallback.onCallBack(buildShareResult(false, ""));
                return;
            }
            // 保存分享回调
            shareCallback = new WeakReference<>(jsCallback);
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "registerShareMessage error: " + ExceptionFormatter.format(e));
            // Any failure, including malformed JSON, still answers the page with completed 0.
            jsCallback.onCallBack(buildShareResult(false, ""));
        }
    }

    /**
     * 打开系统分享
     */
    @SuppressLint("QueryPermissionsNeeded")
    public final void shareText(String shareUrl, String title) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        sendIntent.putExtra(Intent.EXTRA_TITLE, title);

        // The chooser gets an empty title, so the title from the page only travels as EXTRA_TITLE
        // on the inner intent.
        Intent shareIntent = Intent.createChooser(sendIntent, "");
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            // 使用system选择器弹出选择框
            startActivityForResult(shareIntent, REQUEST_CODE_SHARE);
        } else {
            // When no activity resolves, the user gets a toast and the page gets no share result
            // from this method.
            ToastUtils2.showShort(getString(R.string.device_mt_request_timeout));
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private boolean canShareText(String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            return false;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        return Intent.createChooser(sendIntent, "").resolveActivity(getPackageManager()) != null;
    }

    /**
     * 生成json，返回给h5
     *
     * @param code       返回码
     * @param productIds 商品信息
     * @return 返回json
     */
    public final String buildResultJson(Boolean code, JSONArray productIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The flag is inverted: true becomes code 0 and false becomes code 1, e.g.
            // buildResultJson(true, [..]) gives {"code":0,"data":[..]}; a null array leaves out
            // the "data" key.
            jsonObject.put("code", !code ? 1 : 0);
            jsonObject.put("data", productIds);
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, e.getMessage());
        }
        String jsonStr = jsonObject.toString();
        XlogLogger.debugTagged(TAG, "jsonStr :" + jsonStr);
        return jsonStr;
    }

    /**
     * 注册订阅Message
     */
    public void registerSubscriptionBridge() {
        //1.注册查询服务
        bridgeWeb.registerHandler("getSubscribeProductInfo",
                (data, jsCallback) ->
                        handleGetSubscribeProductInfo(data, jsCallback)
        );

        //2.注册支付服务
        bridgeWeb.registerHandler("subscribePay",
                (data, jsCallback) ->
                        handleSubscribePay(data, jsCallback)
        );
    }

    public final void handleGetSubscribeProductInfo(String data, JsCallback jsCallback) {
        // Empty input returns without calling jsCallback, so the page waits with no reply.
        if (TextUtils.isEmpty(data)) {
            XlogLogger.errorTagged(TAG, "handleH5GetSubscribeProductInfoCallback json empty");
            return;
        }

        List<Object> subIds = new ArrayList<>();
        String groupId = "";
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray productIdArray = jsonObject.optJSONArray("productIds");
                if (productIdArray != null) {
                    subIds = JsonUtils.jsonArrayToList(productIdArray);
                }
                // optString yields an empty string when groupId is absent, and that empty id is
                // still used for the query.
                groupId = jsonObject.optString("groupId");
            } catch (JSONException e) {
                XlogLogger.errorTagged(TAG, "handleH5PushPageCallback error: " + ExceptionFormatter.format(e));
            }
        }
        // Only groupId reaches the query; the parsed product ids do not take part in it.
        querySubscriptionProducts(groupId, jsCallback);
    }

    public final void querySubscriptionProducts(String groupId, JsCallback jsCallback) {
        PayClient.INSTANCE.queryProducts(this, 1, groupId, "", new PayListeners.ProductQueryCallback() {
            @Override
            public void onError(int error_code) {
                // On a query error only a toast is shown; jsCallback is not answered on this path.
                XlogLogger.errorTagged(TAG, "查询失败：" + error_code);
                EFToast.INSTANCE.showFailToast(BaseWebActivity.this, StringUtils.getString(R.string.subscription_service_toast_google_error));
            }

            @Override
            public void onProductResult(@NonNull SubscriptionProductDetail detail) {

            }

            @Override
            public void onAllResult(@NonNull List<SubscriptionProductDetail> detailList) {
                // 将商品信息数据回传给web
                JSONArray jsonArray = new JSONArray();
                XlogLogger.debugTagged(TAG, "订阅产品数据：" + detailList);
                try {
                    // Products are filtered by SubscriptionUtil first, while offer ids below are
                    // looked up in the full unfiltered list.
                    List<SubscriptionProductDetail> filterProducts = SubscriptionUtil.INSTANCE.getProductsWithoutOffer(detailList);
                    for (SubscriptionProductDetail product : filterProducts) {
                        JSONObject detailObj = new JSONObject();
                        String productId = product.getProductId();
                        detailObj.put("productId", productId);
                        List<SubscriptionPricePhase> phaseList = product.getPricePhase();
                        if (CollectionUtils.isNotEmpty(phaseList)) {
                            // Only the first price phase's formatted price is sent; a product with
                            // no phases has no "price" key.
                            detailObj.put("price", phaseList.get(0).getFormattedPrice());
                        }
                        // The object is added before discountList is set; this works because the
                        // array holds the same object reference.
                        jsonArray.put(detailObj);
                        List<String> discountList = SubscriptionUtil.INSTANCE.getOfferIds(productId, detailList);
                        if (!discountList.isEmpty()) {
                            detailObj.put("discountList", new JSONArray(discountList));
                        }
                    }
                } catch (JSONException e) {
                    // A JSON failure stops the loop but the products added so far are still sent.
                    XlogLogger.errorTagged(TAG, "queryProduct onAllResult: " + ExceptionFormatter.format(e));
                }
                // Posting to the main looper runs the reply on the UI thread, whatever thread
                // delivered the result.
                new Handler(getMainLooper()).post(() -> {
                    replyWithProducts(jsCallback, jsonArray);
                });
            }

            private void replyWithProducts(JsCallback jsCallback, JSONArray jsonArray) {
                jsCallback.onCallBack(buildResultJson(true, jsonArray));
            }

        });
    }

    public final void handleSubscribePay(String data, JsCallback jsCallback) {
        // Empty input returns without calling jsCallback.
        if (TextUtils.isEmpty(data)) {
            XlogLogger.errorTagged(TAG, "handleH5SubscribePayCallback json empty");
            return;
        }
        try {
            String groupId = "";
            String productId = "";
            String discountId = "";
            String iccid = "";
            String sn = "";
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                groupId = jsonObject.optString("groupId");
                productId = jsonObject.optString("productId");
                // These are substring tests on the raw text; when a key is absent optString still
                // returns an empty string, so the field stays empty either way.
                if (data.contains("discountId")) {
                    discountId = jsonObject.optString("discountId");
                }
                if (data.contains("iccid")) {
                    iccid = jsonObject.optString("iccid");
                }
                if (data.contains("sn")) {
                    sn = jsonObject.optString("sn");
                }
            }

            XlogLogger.errorTagged(TAG, "收到支付数据,groupId:" + groupId +
                    ",productId:" + productId +
                    ",discountId:" + discountId +
                    ",iccid:" + iccid +
                    ",sn:" + sn);
            startSubscribePay(groupId, productId, discountId, iccid, sn, jsCallback);
        } catch (JSONException e) {
            // A parse failure is only logged and the page gets no reply.
            XlogLogger.errorTagged(TAG, "handleH5SubscribePayCallback error: " + ExceptionFormatter.format(e));
        }
    }

    public final void startSubscribePay(String groupId, String productId, String discountId, String iccid, String sn, JsCallback jsCallback) {
        String mainUrl = bridgeWeb.getUrl();
        if (mainUrl.contains("#")) {
            String[] split = mainUrl.split("#");
            mainUrl = split[1];
        }
        Uri uri = Uri.parse(mainUrl);
        String resource = uri.getQueryParameter("resource");
        XlogLogger.debugTagged(TAG, "当前url来源：" + resource);
        // Each call builds a fresh SubscribePayCallback holding this activity and jsCallback,
        // which reports the outcome later through notifySubscribePayStatus.
        PayClient.INSTANCE.startPay(this, groupId, productId, discountId, iccid, sn, new SubscribePayCallback(this, groupId, productId, iccid, sn, jsCallback));

        JSONObject json = new JSONObject();
        try {
            json.put("code", 0); // 0成功，1失败
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, "handleH5SubscribePayCallback handleClick: " + ExceptionFormatter.format(e));
        }
        // The page is told code 0 right after payment starts, before the outcome is known; success
        // or failure arrives separately as a notifyMessage.
        jsCallback.onCallBack(json.toString());
    }


    /**
     * Sends {"code":0,"data":{"subscribePayStatus":status,"h5ViewAppear":0}}, so the outer code is
     * 0 even when status is 1 for a failed payment.
     */
    public final void notifySubscribePayStatus(int status) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", 0);  // 0成功，1失败
            JSONObject dataJson = new JSONObject();
            dataJson.put("subscribePayStatus", status); // 0 成功，1是失败
            dataJson.put("h5ViewAppear", 0);
            json.put("data", dataJson);
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, "onResume supportNotifyH5Refresh error: " + ExceptionFormatter.format(e));
        }
        // With no bridge the status is silently dropped.
        if (bridgeWeb != null) {
            bridgeWeb.callHandler("notifyMessage", json.toString(), new JsCallback() {
                @Override
                public void onCallBack(String result) {
                    XlogLogger.debugTagged(TAG, "notifyMessage onCallBack");
                }
            });
        }
    }

    /**
     * 设置绘制透明状态栏
     */
    public void setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
                // The listener removes itself on its first call, so insets are read only once per
                // setup.
                ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), null);

                if (!DisplayUtils.isImmersiveStatusBar(BaseWebActivity.this)) {
                    XlogLogger.debugTagged(TAG, "onApplyWindowInsets immersiveStatusBar false");
                    return windowInsetsCompat;
                }
                // The local variable shadows the field, which is why the store below goes through
                // BaseWebActivity.this.
                int insetsTop = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                if (insetsTop <= 0) {
                    // A zero or negative top inset falls back to the measured status bar height.
                    insetsTop = DisplayUtils.getStatusBarHeight(getWindow().getContext());
                }

                BaseWebActivity.this.insetsTop = insetsTop;
                onInsetsTopChanged(insetsTop);
                XlogLogger.debugTagged(TAG, "onApplyWindowInsets insertsTop: " + insetsTop);
                // The insets are returned unchanged, so views below still receive them.
                return windowInsetsCompat;
            }
        });

    }

    /**
     * 获取可视区域Top inset
     */
    public int getTopInset() {
        int topInset;
        // Any value above 0 is taken as set by the insets listener; otherwise the status bar
        // height is measured each call.
        if (insetsTop > 0) {
            topInset = insetsTop;
        } else {
            topInset = DisplayUtils.getStatusBarHeight(getWindow().getContext());
        }
        return topInset;
    }

    public void onInsetsTopChanged(int insetsTop) {
    }

    /**
     * The bridge methods every web screen offers: share and subscription.
     */
    public void registerCommonHandlers(WebHelper iBridgeWeb) {
        // Share uses the given bridge while subscription uses the bridgeWeb field, so bridgeWeb
        // must be assigned before this call.
        registerShareBridge(iBridgeWeb);
        registerSubscriptionBridge();
    }

    /**
     * Called once a screen's bridge methods are registered.
     */
    public void onJsBridgeInitialized() {
    }

    public void checkOfflineResource() {
        // When offline loading is on and the loader is not ready, onOfflineReady runs at once and
        // the resource copy is skipped.
        if (offlineEnabled) {
            // 加载离线包
            OfflineLoader.prepare();
            // 检查离线包是否就绪
            if (!OfflineLoader.isReady()) {
                XlogLogger.debugTagged(TAG, "checkNewOfflineResourceExist opened offlineWebViewPage");
                onOfflineReady();
                return;
            }
        }

        XlogLogger.debugTagged(TAG, "checkNewOfflineResourceExist start");
        // 检查新的离线资源是否存在
        File wwwDir = new File(OfflineResourceUtils.getWwwDir());
        File newWwwDir = new File(OfflineResourceUtils.getNewWwwDir());
        // If either directory is missing, no copy happens and onOfflineReady runs straight away.
        if (!newWwwDir.exists() || !wwwDir.exists()) {
            XlogLogger.debugTagged(TAG, "checkNewOfflineResourceExist finish");
            onOfflineReady();
            return;
        }
        // 复制新资源到离线目录
        FileUtils.copyDir(wwwDir, newWwwDir, "offline_www", (result, errorMsg) -> {
            File[] fileList = wwwDir.listFiles();
            // The file count of the www directory is logged, or -1 when listFiles returns null.
            XlogLogger.debugTagged(TAG, "checkNewOfflineResourceExist result: " + result + ", errorMsg: " + errorMsg + (fileList != null ? fileList.length : -1));
            onOfflineReady();
            // The web lifecycle is resumed only when agentWeb is set, and only then is
            // resumedFromOffline marked.
            if (agentWeb != null) {
                resumedFromOffline = true;
                XlogLogger.debugTagged(TAG, "checkNewOfflineResourceExist onResume");
                agentWeb.getWebLifeCycle().onResume();
            }
        });
    }

    public void onOfflineReady() {
    }

    public void setupWebView(WebView webview) {
        // Runs on every page start through onWebPageStarted, so the local storage values are
        // injected again for each page load.
        OfflineResourceUtils.injectLocalStorageWithExtra(webview, extraParams);
    }

    /**
     * A page starts loading in the web view: it gets the app's local storage items.
     */
    public void onWebPageStarted(WebView webview) {
        setupWebView(webview);
    }

    /**
     * The hash-mode (single page) H5 pages report each route change through the bridge method
     * HASH_CHANGE_HANDLER (named by no file; a guess); every route counts as an entered page.
     */
    public void addHashChangeListener() {
        if (bridgeWeb == null) {
            XlogLogger.errorTagged(TAG, "addHashChangeListener bridgeWeb null");
            return;
        }
        // Each non-empty route string is tracked as a page; the page's jsCallback is never
        // answered.
        bridgeWeb.registerHandler(HASH_CHANGE_HANDLER, (data, jsCallback) -> {
            XlogLogger.debugTagged(TAG, "hashChange: " + data);
            if (!TextUtils.isEmpty(data)) {
                TrackingManager.getInstance().trackPage(data);
            }
        });
    }

    public void handleOfflineResourceError(@Nullable WebResourceError error) {
        // Only an exact match applies: offline loading on, code ERROR_UNKNOWN, and the description
        // "net::ERR_FILE_NOT_FOUND"; any other error leaves the files alone.
        if (offlineEnabled && error != null && error.getErrorCode() == WebViewClient.ERROR_UNKNOWN && TextUtils.equals("net::ERR_FILE_NOT_FOUND", error.getDescription())) {
            //删除离线目录文件
            XlogLogger.debugTagged(TAG, "onReceivedError deleteDir");
            File wwwDir = new File(OfflineResourceUtils.getWwwDir());
            if (wwwDir.exists()) {
                // The outcome is only logged; nothing here reloads the page.
                FileUtils.checkFile(wwwDir, (result, errorMsg) -> {
                    XlogLogger.infoTagged(TAG, "onReceivedError deleteDir: " + result + ", error: " + errorMsg);
                });
            }
        }
    }

    /**
     * Returns true for hosts matching SENTRY_HOST_REGEX, for hosts outside GALRADOR_DOMAIN and for
     * the redirect rules below; per the sentry comment, true means no error page is needed. A
     * missing request or host returns false.
     */
    public boolean shouldHandleReceivedError(@Nullable WebResourceError error, @Nullable WebResourceRequest request) {
        XlogLogger.infoTagged(TAG, "preHandleReceivedError error: " + (error != null ? error.getDescription() + ", " + error.getErrorCode() : ""));
        if (request == null) {
            XlogLogger.errorTagged(TAG, "preHandleReceivedError request null");
            return false;
        }
        Uri requestUrl = request.getUrl();
        String host = null;
        if (requestUrl != null && !TextUtils.isEmpty(requestUrl.getHost())) {
            host = requestUrl.getHost();
        }
        if (TextUtils.isEmpty(host)) {
            XlogLogger.errorTagged(TAG, "preHandleReceivedError requestUrl empty or host empty");
            return false;
        }
        XlogLogger.debugTagged(TAG, "preHandleReceivedError url: " + requestUrl + ", host: " + requestUrl.getHost());
        //1.获取request上的host进行判断
        Matcher mMatcher = Pattern.compile("(https?://)([^/]+)").matcher(requestUrl.toString());
        List<String> hostList = new ArrayList<>();
        while (mMatcher.find()) {
            String mHost = mMatcher.group(2);
            if (!TextUtils.isEmpty(mHost)) {
                hostList.add(mHost);
            }
        }
        // With two or more hosts, only the first two decide: a first host outside GALRADOR_DOMAIN
        // returns true, otherwise the result is whether the second host ends with SHOPIFY_DOMAIN;
        // the sentry check is skipped.
        if (hostList.size() >= 2) { //重定向
            String beforeHost = hostList.get(0);
            if (!beforeHost.endsWith(GALRADOR_DOMAIN)) {
                return true;
            }
            String afterHost = hostList.get(1);
            return afterHost.endsWith(SHOPIFY_DOMAIN);
        } else if (hostPattern == null) {
            hostPattern = Pattern.compile(SENTRY_HOST_REGEX);
        }
        //利用正则表达式判断host是否该host
        boolean isGalradorSentryHost = hostPattern.matcher(requestUrl.getHost()).matches();
        if (isGalradorSentryHost) {// 如果是 sentry 链接则不需要跳错误页面
            return true;
        } else {
            // A single host, e.g. one ending with GALRADOR_DOMAIN and not matching the sentry
            // pattern, returns false here.
            return !requestUrl.getHost().endsWith(GALRADOR_DOMAIN);
        }
    }


    /**
     * Before the PRIVACY_POLICY key exists, only offlineEnabled counts and the network helpers are
     * not called. After that, a WiFi address containing "192.168.4." or a false NetworkUtils.isConnected()
     * also selects the offline page.
     */
    public boolean shouldUseOfflinePage() {
        boolean useOfflineWebViewPage;
        if (MmkvStore.getInstance().hasKey("PRIVACY_POLICY")) {
            String newIpAddress = NetworkUtils2.getIpAddressByWifi();
            // The test short-circuits, so when the address matches, the connection is not checked;
            // offlineEnabled true always gives true.
            useOfflineWebViewPage = newIpAddress.contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected() || offlineEnabled;
        } else {
            useOfflineWebViewPage = offlineEnabled;
        }
        return useOfflineWebViewPage;
    }


}
