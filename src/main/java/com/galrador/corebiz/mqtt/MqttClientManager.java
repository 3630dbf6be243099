/*
 * Keeps one shared MQTT connection for the app on top of the Paho Android client and fans its
 * events out to registered MqttCallback listeners. connect reads a per-user certificate from MMKV
 * storage, builds or reuses the client through initClient, sets options through initConnectOptions
 * and then calls doConnect, which needs both mqttClient and connectOptions to be set. Subscription
 * state lives in MqttSubscribeUtil, which resubscribeAll, unsubscribeAll and the topic list
 * getters read, while a single TopicCallback hears per-topic results. Outcomes reach listeners
 * through the dispatch methods with an integer action code: 16 for a connect success, 17 for
 * connection setup errors, 18 for subscribe and 19 for publish.
 */
package com.galrador.corebiz.mqtt;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.galrador.corebiz.mqtt.bean.MqttCertificate;
import com.galrador.jni.TreatyEngine;
import com.google.gson.Gson;

import app.base.BaseApplication;
import app.config.AppChannelHelper;
import app.util.ExceptionFormatter;
import app.util.Md5Hasher;
import app.util.MmkvStore;
import app.util.XlogLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;

import org.eclipse.paho.android.service.MqttTraceHandler;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;

/**
 * App 多路复用的 Mqtt 连接管理
 */
public final class MqttClientManager {
    public final String logTag = MqttClientManager.class.getSimpleName();

    /**
     * Set by connect before the certificate is loaded, because loadCertificateConfig uses it as
     * the prefix of its storage key.
     */
    public long userId;

    /**
     * Null until initClient runs, and null again after closeClient or disconnect; connect treats
     * null as a reason to build a new client.
     */
    public MqttAndroidClient mqttClient;
    /**
     * Replaced by each initConnectOptions call that gets a non-empty name, and set back to null by
     * disconnect.
     */
    public MqttConnectOptions connectOptions;

    /**
     * Guarded by synchronizing on the list itself in addListener, removeListener and the dispatch
     * methods, which call listeners while still holding that lock.
     */
    public final ArrayList<MqttCallback> listeners = new ArrayList<>();
    /**
     * Only the first non-null callback handed to addSubscribeTopic is kept; it receives per-topic
     * subscribe and unsubscribe results until disconnect resets it.
     */
    @Nullable
    public TopicCallback topicCallback = null;

    // 单例
    public static class MqttClientManagerHolder {
        /**
         * Created when the holder class is first initialized, on the first getInstance call; JVM
         * class initialization makes that happen exactly once.
         */
        public static final MqttClientManager INSTANCE = new MqttClientManager();
    }

    @NonNull
    public static MqttClientManager getInstance() {
        return MqttClientManagerHolder.INSTANCE;
    }

    /**
     * 从本地存储获取 Mqtt 连接证书相关信息
     *
     * @return mqtt 连接证书信息
     */
    @Nullable
    public MqttCertificate.Config loadCertificateConfig() {
        MqttCertificate.Config mqttCertificate = null;
        // The key is the userId followed by a fixed suffix, so userId 42 reads
        // "42mqtt_login_certificate"; a missing value makes Gson return null and the method
        // returns null.
        String certificateJson = MmkvStore.getInstance().getString(userId + "mqtt_login_certificate");
        try {
            MqttCertificate certificate = new Gson().fromJson(certificateJson, MqttCertificate.class);
            // A certificate without data also yields null, and parse errors are logged rather than
            // thrown.
            if (certificate != null) {
                mqttCertificate = certificate.getData();
            }
        } catch (Exception exception) {
            XlogLogger.errorTagged(logTag, ": connect 证书解析异常:" + exception.getMessage());
        }
        return mqttCertificate;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * 初始化 Mqtt Client 信息
     *
     * @param serverUrl Mqtt Server 地址
     * @param userId    用户 id
     */
    public void initClient(String serverUrl, long userId, @Nullable String mClientId) {
        XlogLogger.debugTagged(logTag, ": mMqttAndroidClient:" + mqttClient);
        // A caller-supplied clientId wins, even an empty one; only null triggers generateClientId,
        // which can itself return an empty string.
        String clientId = mClientId != null ? mClientId : generateClientId(userId);

        XlogLogger.debugTagged(logTag, "initClient clientId:" + clientId + ", serverUri: " + serverUrl);
        mqttClient = new MqttAndroidClient(BaseApplication.getAppContext(), serverUrl, clientId);
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectionLost(Throwable cause) {
                XlogLogger.debugTagged(logTag, "initClient connectionLost " + cause);
                // The client is closed and dropped before listeners hear of the loss, so a later
                // connect sees mqttClient as null and builds a fresh client; automatic reconnect
                // is off, so the library does not reconnect on its own.
                closeClient();

                dispatchConnectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if (ExceptionFormatter.isDebugMode()) {
                    XlogLogger.debugTagged(logTag, ": messageArrived topic:" + topic + ", message:" + new String(message.getPayload()));
                }
                dispatchMessage(topic, message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                XlogLogger.debugTagged(logTag, ": deliveryComplete");
            }

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                XlogLogger.debugTagged(logTag, "initClient connectComplete");
                // Options use a clean session, so the broker keeps no subscriptions between
                // connections; every topic key recorded in MqttSubscribeUtil is subscribed again,
                // at QoS 0, before listeners learn the connection is up. An empty record makes
                // this a no-op.
                resubscribeAll();
                // The reconnect flag is not passed on: dispatchConnectComplete reports true with
                // the server URI every time.
                dispatchConnectComplete(reconnect, serverURI);
            }
        });

        // Library tracing and these log hooks are installed only in debug builds.
        if (ExceptionFormatter.isDebugMode()) {
            mqttClient.setTraceEnabled(true);
            mqttClient.setTraceCallback(new MqttTraceHandler() {
                @Override
                public void traceException(String tag, String errorMessage, Exception exception) {
                    XlogLogger.errorTagged(logTag, "mqtt library exception " + tag + ": " + errorMessage + ", error: " + (exception != null ? exception.getMessage() : ""));
                }

                @Override
                public void traceError(String tag, String message) {
                    XlogLogger.errorTagged(logTag, "mqtt library error " + tag + ": " + message);
                }

                @Override
                public void traceDebug(String tag, String message) {
                    XlogLogger.debugTagged(logTag, "mqtt library debug " + tag + ": " + message);
                }
            });
        }
    }

    /**
     * 初始化 Mqtt Client 配置信息
     *
     * @param name     证书用户名
     * @param password 证书密码
     */
    public void initConnectOptions(String name, String password, boolean isSSL) {
        // An empty or null name leaves connectOptions as it was, so doConnect then uses earlier
        // options, or reports "doConnect params null" if none were ever set.
        if (!TextUtils.isEmpty(name)) {
            connectOptions = new MqttConnectOptions();
            if (isSSL) {
                SSLSocketFactory socketFactory = null;
                try {
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    // All three arguments are null, so the context uses the platform's default key
                    // managers, trust managers and random source; if this step throws, the error
                    // is reported as action 17 and the options get a null socket factory.
                    sslContext.init(null, null, null);
                    socketFactory = sslContext.getSocketFactory();
                } catch (Exception e) {
                    dispatchError(17, new MqttToken(), new Exception("initMqttConnectOptions error: " + ExceptionFormatter.format(e)));
                    XlogLogger.errorTagged(logTag, "initMqttConnectOptions error");
                }
                connectOptions.setSocketFactory(socketFactory);
            }

            // 设置连接的用户名
            connectOptions.setUserName(name);
            // 设置连接的密码
            connectOptions.setPassword(password.toCharArray());
            // Reconnecting is left to callers of connect rather than the library, and
            // subscriptions are restored by resubscribeAll in connectComplete.
            connectOptions.setAutomaticReconnect(false);
            connectOptions.setCleanSession(true);

            // Paho takes both values in seconds: a 30 second connect timeout and a 60 second
            // keep-alive.
            connectOptions.setConnectionTimeout(30);
            connectOptions.setKeepAliveInterval(60);
        } else {
            dispatchError(17, new MqttToken(), new Exception("initMqttConnectOptions name is empty"));
            XlogLogger.errorTagged(logTag, "name is null: ");
        }
    }

    /**
     * Synchronized on the manager, the same monitor that connect, publishMessage and the subscribe
     * methods use.
     */
    public synchronized boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    public boolean checkNetwork() {
        if (!NetworkUtils.isConnected()) {
            Exception exception = new NetworkErrorException("network not connected");
            // No network is reported to listeners as action 17 with a fresh empty token, and
            // connect stops early.
            dispatchError(17, new MqttToken(), exception);
            return false;
        }
        return true;
    }

    /**
     * 发送Mqtt消息
     *
     * @param subScribeTopicKey 订阅mqtt消息 监听的key 关系映射表
     * @param publishTopic      发送消息的topic
     */
    public void publish(String subScribeTopicKey, String publishTopic, byte[] message) {
        // QoS defaults to 0, and publishWithQos then sets retained to true, so a plain publish
        // sends a retained message at QoS 0.
        publishWithQos(subScribeTopicKey, publishTopic, message, 0);
    }

    public void publishWithQos(String subScribeTopicKey, String publishTopic, byte[] message, int qos) {
        publishWithRetain(subScribeTopicKey, publishTopic, message, qos, true);
    }

    public void publishWithRetain(String subScribeTopicKey, String publishTopic, byte[] message, int qos, boolean retain) {
        MqttSubscribeUtil.INSTANCE.areTopicsSubscribed(subScribeTopicKey);
        MqttMessage mqttMessage = new MqttMessage();
        mqttMessage.setPayload(message);
        mqttMessage.setQos(qos);
        mqttMessage.setRetained(retain);
        publishMessage(publishTopic, mqttMessage);
    }

    public synchronized void publishMessage(String topic, MqttMessage messageContent) {
        // When not connected, the message is dropped with a log line and listeners get no event.
        if (!isConnected()) {
            XlogLogger.errorTagged(logTag, "publishMessage not connected");
            return;
        }
        if (null == mqttClient) {
            XlogLogger.errorTagged(logTag, "publishMessage mMqttAndroidClient null");
            return;
        }

        if (messageContent != null && messageContent.getPayload() != null) {
            XlogLogger.infoTagged(logTag, "publishMessage topic: " + topic + ", mqttMessage: " + new String(messageContent.getPayload(), StandardCharsets.UTF_8));
        }
        try {
            // The result arrives on this listener: a failure dispatches action 19 with the cause
            // wrapped, or "empty exception" when there is none; a success dispatches action 19 to
            // onSent.
            mqttClient.publish(topic, messageContent, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    XlogLogger.errorTagged(logTag, "publishMessage onFailure f:" + token.getException());
                    Exception e = null;
                    if (exception != null) {
                        e = new Exception(exception);
                    } else {
                        e = new Exception("empty exception");
                    }
                    dispatchError(19, token, e);
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    XlogLogger.debugTagged(logTag, "publishMessage onSuccess s:" + topic);
                    dispatchSuccess(19, token);
                }
            });
        } catch (Exception ex) {
            // Synchronous throws from publish are only printed, so listeners get no action 19
            // event for them.
            ex.printStackTrace();
        }
    }

    /**
     * 重新订阅所有 Topic
     * 一般是重连时需要
     */
    public void resubscribeAll() {
        // 取出所有已订阅的 topic
        String[] topics = com.galrador.corebiz.mqtt.MqttSubscribeUtil.INSTANCE.getSubscribedTopics().keySet().toArray(new String[0]);
        // 重新订阅所有 Topic
        subscribeTopics(topics);
    }

    public void removeListener(@Nullable MqttCallback listener) {
        synchronized (listeners) {
            if (listener != null) {
                // The listener's onConnected is called before it is taken out of the list, under
                // the list lock; a null listener is ignored.
                listener.onConnected();
                listeners.remove(listener);
            }
        }
    }

    public void subscribeTopic(String topic) {
        String[] topics = new String[]{topic};
        // A single-topic subscribe always asks for QoS 0.
        int[] qos = new int[]{0};
        subscribeWithQos(topics, qos);
    }

    public void subscribeTopics(String[] topics) {
        // Null or empty arrays are ignored here; otherwise every topic gets QoS 0, so three topics
        // send qos {0, 0, 0}.
        if (topics != null && topics.length != 0) {
            int[] qos = new int[topics.length];
            Arrays.fill(qos, 0);
            subscribeWithQos(topics, qos);
        }
    }

    /**
     * 订阅mqtt消息主题
     *
     * @param topics Mqtt消息内容topic字符串
     */
    public synchronized void subscribeWithQos(@NonNull String[] topics, int[] qos) {
        if (topics.length == 0) {
            XlogLogger.errorTagged(logTag, "subscribeToTopic topic invalid");
            return;
        }

        // With no client there is no subscribe and no listener event; the call does not wait for a
        // connection.
        if (mqttClient == null) {
            XlogLogger.errorTagged(logTag, "subscribeToTopic mMqttAndroidClient null");
            return;
        }

        try {
            // Both callbacks run after the broker answers, and topicCallback is read at that time,
            // not when subscribe was called.
            mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    XlogLogger.debugTagged(logTag, "onFailure, " + (exception != null ? exception.getMessage() : ""));
                    String[] actionTopic = token.getTopics();
                    // On failure every topic in the token is reported to topicCallback as failed,
                    // then listeners get one action 18 error.
                    for (String topic : actionTopic) {
                        XlogLogger.debugTagged(logTag, "topic: " + topic + " onFailure");
                        if (topicCallback != null) {
                            topicCallback.onSubscribeFailed(topic);
                        }
                    }

                    Exception throwable = null;
                    if (exception != null) {
                        throwable = new Exception(exception);
                    } else {
                        throwable = new Exception("empty exception");
                    }
                    dispatchError(18, token, throwable);
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    String[] topic = token.getTopics();
                    int[] grantedQos = null;
                    try {
                        // If this throws, grantedQos stays null and every topic in the loop below
                        // is treated as subscribed.
                        grantedQos = token.getGrantedQos();
                    } catch (NullPointerException e) {
                        // paho android service 1.1.1: a subscribe token has no delegate, so no granted QoS
                    }
                    boolean status = false;

                    // Topics and granted QoS are matched by index: with topics {a, b} and granted
                    // {0, 128}, a goes to onSubscribed, b goes to onSubscribeFailed and status
                    // becomes true.
                    for (int i = 0; i < topic.length; i++) {
                        String currentTopic = topic[i];
                        XlogLogger.debugTagged(logTag, "subscribe " + currentTopic + " onSuccess");

                        // Granted QoS is checked only when topicCallback is set; without one,
                        // status stays false and action 18 is reported as a success.
                        if (topicCallback != null) {
                            if (grantedQos != null && grantedQos.length > i) {
                                int qos = grantedQos[i];
                                XlogLogger.debugTagged(logTag, "onSuccess: grantedQos =" + qos);
                                // 128 is the MQTT SUBACK failure return code, meaning the broker
                                // refused that topic.
                                if (qos == 128) {
                                    topicCallback.onSubscribeFailed(currentTopic);
                                    status = true;
                                    continue;
                                }
                            }
                            topicCallback.onSubscribed(currentTopic);
                        }
                    }

                    // 订阅失败
                    if (status) {
                        // One refused topic turns the whole call into a single action 18 error
                        // with a "Permission denial" cause; otherwise exactly one success is
                        // dispatched.
                        dispatchError(18, token, new IllegalAccessException("Permission denial"));
                    } else {
                        // 订阅成功
                        dispatchSuccess(18, token);
                    }
                }
            });
        } catch (Exception e) {
            // Synchronous errors are only logged, with no action 18 event.
            XlogLogger.errorTagged(logTag, "subscribeToTopic error: " + e.getMessage());
        }
    }

    /**
     * 取消所有订阅
     */
    public synchronized void unsubscribeAll() {
        if (mqttClient == null) {
            return;
        }
        try {
            // Every recorded topic is unsubscribed only while connected and without a listener, so
            // topicCallback hears nothing; this method leaves the MqttSubscribeUtil record
            // untouched.
            if (isConnected()) {
                Map<?, ?> topicMap = com.galrador.corebiz.mqtt.MqttSubscribeUtil.INSTANCE.getSubscribedTopics();
                String[] topic = topicMap.keySet().toArray(new String[0]);
                mqttClient.unsubscribe(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void unsubscribe(String topic) {
        if (mqttClient == null) {
            return;
        }
        try {
            // Unlike unsubscribeAll this does not check the connection; on success topicCallback
            // gets onUnsubscribed, while a failure is only logged.
            mqttClient.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    XlogLogger.debugTagged(logTag, "unsubscribeTopic failure: " + ExceptionFormatter.format(exception));
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    XlogLogger.debugTagged(logTag, "unsubscribeTopic: " + topic + "取消订阅！");
                    if (topicCallback != null) {
                        topicCallback.onUnsubscribed(topic);
                    }
                }
            });
        } catch (Exception e) {
            XlogLogger.debugTagged(logTag, "unsubscribeTopic error: " + ExceptionFormatter.format(e));
        }
    }

    /**
     * 新增 Mqtt 监听器
     *
     * @param listener {@link com.galrador.corebiz.mqtt.MqttCallback}
     */
    public void addListener(MqttCallback listener) {
        synchronized (listeners) {
            // Null and a listener already in the list by equals are ignored, so adding the same
            // one twice keeps a single entry.
            if (null != listener && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void addSubscribeTopic(@NonNull String subScribeTopic, TopicCallback callback) {
        XlogLogger.debugTagged(logTag, ": addSubscribeTopic -> " + subScribeTopic);
        if (callback == null) {
            // A null callback falls back to MqttSubscribeUtil's default one; the topic is
            // subscribed even when topicCallback already holds a different callback.
            callback = MqttSubscribeUtil.INSTANCE.getSubscribeCallback();
        }
        if (topicCallback == null) {
            topicCallback = callback;
        }
        subscribeTopic(subScribeTopic);
    }

    public void dispatchConnectComplete(boolean reconnect, String serverURI) {
        synchronized (listeners) {
            // Listeners are called in list order while the list lock is held, and null slots are
            // skipped; the other dispatch methods follow the same pattern.
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onStateChanged(true, serverURI);
                }
            }
        }
    }

    public void dispatchError(int action, IMqttToken token, Exception e) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    // All setup, subscribe and publish failures arrive here, so a listener tells
                    // them apart by the action code.
                    listeners.get(i).onSendError(action, token, e);
                }
            }
        }
    }

    public void dispatchConnectionLost(Throwable cause) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onConnectionLost(cause);
                }
            }
        }
    }

    public void dispatchMessage(String topic, MqttMessage message) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onMessage(topic, message);
                }
            }
        }
    }

    public void dispatchSuccess(int action, IMqttToken token) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onSent(action, token);
                }
            }
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * 关闭mqtt连接
     */
    public void closeClient() {
        XlogLogger.infoTagged(logTag, "mMqttClient to clear");
        try {
            if (mqttClient != null) {
                // This closes the client and unregisters its Android resources, but sends no
                // disconnect and leaves options, listeners and subscriptions alone; if close
                // throws, mqttClient keeps its value.
                mqttClient.close();
                mqttClient.unregisterResources();
                mqttClient = null;
                XlogLogger.infoTagged(logTag, "mMqttClient cleared");
            } else {
                XlogLogger.infoTagged(logTag, "mMqttClient == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            XlogLogger.infoTagged(logTag, "mMqttClient clear exception");
        }
    }

    /**
     * 连接 Mqtt Server 连接的方法
     *
     * @param userId    用户 id
     * @param clientId 自定义 clientId
     */
    public synchronized void connect(long userId, String clientId) {
        // An existing connection wins: a later call with another userId or clientId returns here
        // with no change.
        if (isConnected()) {
            XlogLogger.debugTagged(logTag, "connect: 已连接");
            return;
        }

        if (!checkNetwork()) {
            XlogLogger.debugTagged(logTag, "connect: 当前没有网络");
            return;
        }

        // Stored before loadCertificateConfig, which reads this field to build its storage key.
        this.userId = userId;
        String userName = "", password = "";
        String serverUrl = "";
        String scheme = "tcp://";
        XlogLogger.debugTagged(logTag, ": connect userId:" + userId);

        MqttCertificate.Config mqttCertificate = loadCertificateConfig();
        if (mqttCertificate != null) {
            userName = mqttCertificate.getCertificateAccount();
            password = mqttCertificate.getCertificatePassword();
            scheme = "mqtts".equals(mqttCertificate.getProtocol()) ? "ssl://" : "tcp://";
            serverUrl = scheme + mqttCertificate.getUrl() + ":" + mqttCertificate.getPort();
        }

        XlogLogger.debugTagged(logTag, "connect serverUri:" + serverUrl + ", "
                + "certificateAccount:" + userName + ", "
                + "certificatePassword:***");

        // A new client is built when there is none, when its id or URI is empty, or when the
        // certificate gives a different non-empty URL; otherwise the existing client and its
        // clientId are reused and the clientId argument is ignored.
        if (mqttClient == null
                || TextUtils.isEmpty(mqttClient.getClientId())
                || TextUtils.isEmpty(mqttClient.getServerURI())
                || (!TextUtils.isEmpty(serverUrl) && !TextUtils.equals(mqttClient.getServerURI(), serverUrl))) {
            if (mqttClient != null) {
                XlogLogger.debugTagged(logTag, "mqttAndroidClient serverUri:" + mqttClient.getServerURI() + ", " + "clientId:" + mqttClient.getClientId());
            } else {
                XlogLogger.debugTagged(logTag, "mqttAndroidClient is null");
            }

            initClient(serverUrl, userId, clientId);
        }
        // SSL follows the scheme chosen above, so it applies only with an mqtts certificate.
        initConnectOptions(userName, password, scheme.startsWith("ssl"));
        doConnect();
    }

    /**
     * 断开连接并置空
     */
    public synchronized void disconnect() {
        XlogLogger.infoTagged(logTag, "disconnect");
        try {
            if (mqttClient != null) {
                // unsubscribeAll runs first because it needs a live, connected client; listeners
                // and the topic record are cleared before the client goes away, so a later connect
                // has no old topics to resubscribe.
                unsubscribeAll();
                listeners.clear();
                MqttSubscribeUtil.INSTANCE.clearSubscribedTopics();
                XlogLogger.infoTagged(logTag, "disconnect release");
                topicCallback = null;
                mqttClient.close();
                mqttClient.unregisterResources();
                // 400 is the quiesce timeout in milliseconds passed to Paho's disconnect.
                mqttClient.disconnect(400L);
                connectOptions = null;
                mqttClient = null;
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(logTag, "disconnect error: " + ExceptionFormatter.format(e));
        }
    }

    /**
     * 核心 Mqtt 连接方法
     */
    public void doConnect() {
        // Needs initClient and a successful initConnectOptions first; otherwise action 17 is
        // reported and no connect is attempted.
        if (mqttClient == null || connectOptions == null) {
            dispatchError(17, new MqttToken(), new Exception("doConnect params null"));
            return;
        }
        try {
            mqttClient.connect(connectOptions, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    // For reason code 32100 listeners first get action 16 through onSent, and the
                    // code below then still sends them an action 17 error, so both arrive in that
                    // case.
                    if (exception instanceof MqttException && ((MqttException) exception).getReasonCode() == 32100) {
                        XlogLogger.debugTagged(logTag, "onFailure: 重连失败, 原因是MQTT后台还未掉线, 更新状态为已连接!");
                        dispatchSuccess(16, token);
                    }
                    XlogLogger.debugTagged(logTag, "onFailure: 连接失败: " + exception);
                    Exception e = null;
                    if (exception != null) {
                        e = new Exception(exception);
                    } else {
                        e = new Exception("empty exception");
                    }
                    dispatchError(17, token, e);
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    XlogLogger.debugTagged(logTag, "doConnect: MQTT连接成功");
                    dispatchSuccess(16, token);
                }
            });
        } catch (Exception e) {
            // Synchronous failures become action 17 with a new MqttToken, and a null message
            // becomes "".
            String errorMessage = e.getMessage() == null ? "" : e.getMessage();
            dispatchError(17, new MqttToken(), new Exception("doConnect error: " + errorMessage));
            XlogLogger.debugTagged(logTag, "onFailure: MQTT connect error : " + errorMessage);
        }
    }

    public ArrayList<MqttCallback> getListeners() {
        // Returns the live list, not a copy.
        return listeners;
    }

    /**
     * 未成功订阅 topic 列表
     */
    public List<String> getUnsubscribedTopics() {
        ConcurrentHashMap<String, Boolean> topicForMap = com.galrador.corebiz.mqtt.MqttSubscribeUtil.INSTANCE.getSubscribedTopicMap();
        List<String> needSubscribeTopic = new ArrayList<>();
        for (String topic : topicForMap.keySet()) {
            Boolean isSubscribed = topicForMap.get(topic);
            // Entries mapped to false are returned; an entry removed between keySet and get reads
            // as null and is skipped.
            if (isSubscribed != null && !isSubscribed) {
                needSubscribeTopic.add(topic);
            }
        }
        return needSubscribeTopic;
    }

    /**
     * 已成功订阅 topic 列表
     */
    public List<String> getSubscribedTopics() {
        ConcurrentHashMap<String, Boolean> topicForMap = com.galrador.corebiz.mqtt.MqttSubscribeUtil.INSTANCE.getSubscribedTopicMap();
        List<String> needSubscribeTopic = new ArrayList<>();
        for (String topic : topicForMap.keySet()) {
            Boolean isSubscribed = topicForMap.get(topic);
            // Mirror of getUnsubscribedTopics that keeps only entries mapped to true.
            if (isSubscribed != null && isSubscribed) {
                needSubscribeTopic.add(topic);
            }
        }
        return needSubscribeTopic;
    }

    /**
     * 生成 mqtt 的 connect 方法中需要传的 clientId
     * <p>
     * 格式: 前缀_UUID_userId_appId_时间戳_MD5，校验信息为空时返回空字符串
     */
    @NonNull
    public String generateClientId(long userId) {
        String mqttPassword = TreatyEngine.getInstance().getVerifyInfo();
        String clientId = "";
        if (AppChannelHelper.INSTANCE.isMonitorApp()) {
            // The prefix depends on the app channel; the UUID is upper-cased with Locale.US so the
            // id does not vary with the device locale.
            clientId = "HS-MT303_" + UUID.randomUUID().toString().toUpperCase(Locale.US) + "_" + userId;
        } else {
            clientId = "ANDROID_" + UUID.randomUUID().toString().toUpperCase(Locale.US) + "_" + userId;
        }

        if (!TextUtils.isEmpty(mqttPassword)) {
            // The verify info needs at least 32 characters: the first 32 become the appId and the
            // rest salts the hash; a shorter non-empty value makes substring throw.
            String appId = mqttPassword.substring(0, 32);
            String baseLineAppId = mqttPassword.substring(32);
            long timestamp = System.currentTimeMillis();
            String networkTypeProp = clientId + timestamp;
            // The hash covers the salt, the id so far and the timestamp, e.g. salt s, id
            // "ANDROID_X_7" and time 1000 hash "sANDROID_X_71000", giving
            // "ANDROID_X_7_<appId>_1000_<upper-case MD5>".
            String md5 = Md5Hasher.hashMd5(baseLineAppId + networkTypeProp);
            clientId += "_" + appId + "_" + timestamp + "_" + md5.toUpperCase(Locale.US);
        } else {
            // Empty verify info yields an empty clientId, which initClient passes to the client
            // unchanged.
            clientId = "";
        }
        return clientId;
    }
}
