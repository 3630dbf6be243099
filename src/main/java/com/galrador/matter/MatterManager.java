/*
 * Manages Matter onboarding and per-user fabric state. Static helpers parse QR or manual pairing
 * codes and check their vendor and product IDs against fixed lists. Other static helpers read JSON
 * saved in MmkvStore under a fixed key followed by the user ID. The singleton holds the group map.
 * Group sync runs in order: fetchGroups, then handleGroupsResponse, saveCurrentGroupInfo,
 * fetchUserNocs and syncFabrics. fetchUserNocs sends one CSR per Matter group, installs the
 * returned certificate chains in the Android key store, and has initChipController save one
 * EfParams entry per fabric. openCommissionWindow and removeFabricNodeId read that entry back to
 * build a NormalChipClient.
 */
package com.galrador.matter;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.matter.MatterNodeManager;
import app.matter.NodeCallback;
import app.matter.SyncCallback;
import app.util.MmkvStore;
import app.util.XlogLogger;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.bean.ApiResponse;
import com.galrador.bean.EspNode;
import com.galrador.bean.Group;
import com.galrador.bean.NodeDetail;
import com.galrador.matter.client.NormalChipClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import io.reactivex.rxjava3.core.Observable;

import matter.onboardingpayload.OnboardingPayload;
import matter.onboardingpayload.OnboardingPayloadParser;

import okhttp3.ResponseBody;

import org.bouncycastle.operator.OperatorCreationException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class MatterManager {
    public static final String TAG = "MatterManager";
    /**
     * Server ID that findServerIdForNode returns when no stored node, endpoint map or matching
     * cluster is found.
     */
    public static final String DEFAULT_ID = "1";
    public static final boolean LOG_ENABLED = true; // 设置为 true 开启日志，false 关闭

    /**
     * Created on first use by getService and set back to null by clearData, which makes the next
     * call build a fresh one.
     */
    public MatterNodeManager service;
    /**
     * Null until fetchUserNocs loads the Android key store; the NOC callback reads it through
     * getKeyStore to install each fabric's key entry.
     */
    public KeyStore keyStore = null;
    public HashMap<String, NodeDetail> nodeDetails = new HashMap<>();
    /**
     * Static cache of the user ID that is appended to every MmkvStore key here, so all instances
     * share it. getUserId fills it and clearData resets it.
     */
    public static String userId;
    public String selectedFabricId;
    /**
     * The Matter setup code scanned on the select-device screen, kept for the pairing screen it opens.
     */
    public String setupCode;
    /**
     * Keyed by group ID. processGroupsResponse fills the singleton's map; saveCurrentGroupInfo,
     * fetchUserNocs and initChipController read it.
     */
    public HashMap<String, EspNode> espNodes = new HashMap<>();
    public HashMap<String, Group> groups = new HashMap<>();


    /**
     * 共享实例请通过 {@link #getInstance()} 获取。
     */
    public MatterManager() {
    }

    /**
     * 获取 MatterManager 的单例实例。
     *
     * @return MatterManager 的单例实例。
     */
    public static MatterManager getInstance() {
        // The holder's INSTANCE is built when SingletonHolder is first initialized, so the shared
        // instance is created on the first call. The public constructor can still make separate
        // instances.
        return MatterManager.SingletonHolder.getInstance();
    }

    /**
     * 检查指定的 VendorID 和 ProductID 是否在支持的白名单中。
     *
     * @param vid 设备的原始 VendorID 整数值。
     * @param pid 设备的原始 ProductID 整数值。
     * @return 如果设备受支持，则为 true，否则为 false。
     */
    public static boolean isSupportedProduct(int vid, int pid) {
        // Only vendor 5152 with product 1, 2 or 3 passes. For example, (5152, 2) gives true, while
        // (5152, 16) and (4, 1) give false.
        boolean supported = false;
        if (vid == 5152) {
            if (pid == 1 || pid == 2
                    || pid == 3) {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * 校验 QR 码或手动配对码是否有效，并且其中包含的 VID/PID 是否受支持。
     * 这是一个静态验证，不需要与具体的 MatterManager 实例关联。
     *
     * @param isQrCode        如果为 true，则验证 QR 码；如果为 false，则验证手动配对码。
     * @param qrOrManualCode  QR 码字符串或手动配对码字符串。
     * @return 如果代码有效且受支持，则为 true，否则为 false。
     */
    public static boolean isSupportedPayload(boolean isQrCode, @NonNull String qrOrManualCode) {
        // The QR code and manual code formats are parsed differently. Any parse exception is
        // logged and reported as false, so a malformed code never reaches the VID/PID check.
        OnboardingPayloadParser parser = new OnboardingPayloadParser();
        try {
            OnboardingPayload payload;
            if (isQrCode) {
                payload = parser.parseQrCode(qrOrManualCode);
                if (!payload.isValidQrCodePayload()) {
                    return false;
                }
            } else {
                payload = parser.parseManualPairingCode(qrOrManualCode);
                if (!payload.isValidManualCode()) {
                    return false;
                }
            }

            return isSupportedProduct(payload.getVendorId(), payload.getProductId());
        } catch (Exception ex) {
            if (LOG_ENABLED) {
                XlogLogger.errorTagged(TAG, ex.getMessage());
            }
            return false;
        }
    }

    /**
     * Matter nodes of this maker's own products (the VID/PID pairs of {@link #isSupportedProduct})
     * are already listed as cloud devices under their SN, so the device list leaves their Matter
     * entries out.
     */
    public static boolean isExcludedDevice(int vid, int pid) {
        // Uses the same VID/PID set as isSupportedProduct, so any pair accepted there is excluded
        // here.
        return isSupportedProduct(vid, pid);
    }

    /**
     * Check if VID/PID is whitelisted
     * @param vid Vendor ID
     * @param pid Product ID
     * @return true if the device is whitelisted
     */
    public static boolean isWhitelistedDevice(int vid, int pid) {
        // This list differs from isSupportedProduct: (5152, 16) is whitelisted but not supported,
        // and (5152, 1) is supported but not whitelisted.
        return (vid == 65522 && pid == 32769)
                || (vid == 5152 && pid == 16);
    }
    /**
     * 验证传入的手动配对码 (Pairing Code) 是否有效，并且关联的供应商ID (VID) 和产品ID (PID) 是否在当前支持列表中。
     *
     * @param manualCode 要验证的手动配对码字符串
     * @return 如果手动配对码有效且关联的设备受支持，则返回 true；否则返回 false。
     */
    public static boolean isSupportedManualCode(@NonNull String manualCode) {
        // Unlike isSupportedPayload, this checks the parsed VID/PID against isWhitelistedDevice.
        // An invalid code and a parse exception both end in false.
        OnboardingPayloadParser parser = new OnboardingPayloadParser();
        try {
            OnboardingPayload payload = parser.parseManualPairingCode(manualCode);
            if (payload.isValidManualCode()) {
                // Check if the device VID/PID is whitelisted
                return isWhitelistedDevice(payload.getVendorId(), payload.getProductId());
            }
        } catch (Exception ex) {
            if (LOG_ENABLED) {
                XlogLogger.errorTagged(TAG, ex.getMessage());
            }
        }
        return false;
    }

    /**
     * 验证 QR 码是否有效且受支持（静态验证，无需 MatterManager 实例）。
     *
     * @param qrCode 要验证的QR码字符串
     * @return 如果QR码有效且受支持，则返回true；否则返回false
     */
    public static boolean isSupportedQrCode(@NonNull String qrCode) {
        // QR counterpart of isSupportedManualCode. It also checks the whitelist, not the
        // supported-product list.
        OnboardingPayloadParser parser = new OnboardingPayloadParser();
        try {
            OnboardingPayload payload = parser.parseQrCode(qrCode);
            if (payload.isValidQrCodePayload()) {
                // Check if the device VID/PID is whitelisted
                return isWhitelistedDevice(payload.getVendorId(), payload.getProductId());
            }
        } catch (Exception ex) {
            if (LOG_ENABLED) {
                XlogLogger.errorTagged(TAG, ex.getMessage());
            }
        }
        return false;
    }


    /**
     * 验证手动配对码 (Pairing Code) 是否有效。
     *
     * @param manualCode 要验证的手动配对码字符串
     * @return 如果手动配对码有效，则返回 true；否则返回 false
     */
    public boolean isValidManualCode(@NonNull String manualCode) {
        // Checks only that the code parses and passes the payload's own validity check; vendor and
        // product IDs are not considered.
        OnboardingPayloadParser parser = new OnboardingPayloadParser();
        try {
            OnboardingPayload payload = parser.parseManualPairingCode(manualCode);
            if (payload.isValidManualCode()) {
                return true;
            }
        } catch (Exception ex) {
            if (LOG_ENABLED) {
                XlogLogger.errorTagged(TAG, ex.getMessage());
            }
        }
        return false;
    }

    /**
     * 验证 QR 码 (QR Code) 是否有效。
     *
     * @param qrCode 要验证的QR码字符串
     * @return 如果QR码有效，则返回 true；否则返回 false
     */
    public boolean isValidQrCode(@NonNull String qrCode) {
        // Same as isValidManualCode but for QR codes: format validity only, with no VID/PID check.
        OnboardingPayloadParser parser = new OnboardingPayloadParser();
        try {
            OnboardingPayload payload = parser.parseQrCode(qrCode);
            if (payload.isValidQrCodePayload()) {
                return true;
            }
        } catch (Exception ex) {
            if (LOG_ENABLED) {
                XlogLogger.errorTagged(TAG, ex.getMessage());
            }
        }
        return false;
    }


    /**
     * 查找节点中包含指定集群的服务器 ID。
     *
     * @param cluster 集群 ID
     * @param nodeId  节点 ID
     * @return 服务器 ID，未找到时为默认 ID
     */
    public static String findServerIdForNode(int cluster, String nodeId) {
        // Reads every stored node from MmkvStore on each call. It returns the first server ID
        // whose cluster list contains the cluster, in HashMap key order. For example, with servers
        // {"1": [6], "2": [6, 8]}, cluster 8 gives "2", but cluster 6 may give either ID.
        Map<String, NodeDetail> allNodes = loadNodeDetails();
        if (allNodes == null || allNodes.isEmpty()) {
            return DEFAULT_ID;
        }

        NodeDetail targetNode = allNodes.get(nodeId);
        if (targetNode != null && targetNode.getMetadata() != null) {
            Map<String, List<Integer>> serverDataMap = targetNode.getMetadata().getServersData();
            if (serverDataMap != null && !serverDataMap.isEmpty()) {
                for (String serverId : serverDataMap.keySet()) {
                    List<Integer> clusterList = serverDataMap.get(serverId);
                    if (clusterList != null && clusterList.contains(cluster)) {
                        return serverId;
                    }
                }
            }
        }
        return DEFAULT_ID;
    }

    /**
     * 加载用户配置的子群信息。
     *
     * @return 子群信息的映射
     */
    public static HashMap<String, Group> loadGroups() {
        // Reads the key that processGroupsResponse writes. A parse exception is logged and gives
        // null rather than an empty map.
        String localInfo = MmkvStore.getInstance().getString("matter_group_info" + MatterManager.getUserId());
        try {
            return GsonUtils.fromJson(localInfo, new TypeToken<HashMap<String, Group>>() {
            }.getType());
        } catch (Exception ex) {
            XlogLogger.errorTagged(TAG, ex.getMessage());
        }
        return null;
    }

    /**
     * 从本地存储中加载指定 Fabric 的参数。
     *
     * @param mFabricId Fabric ID
     * @return Fabric 参数，读取失败时为 null
     */
    public static EfParams getFabricParams(String mFabricId) {
        // The key matches the one initChipController writes. For example, fabric "abc" with user
        // "u1" reads "fabric_noc_ca_ipk_abcu1".
        String key = String.format("fabric_noc_ca_ipk_%s", mFabricId);
        String localInfo = MmkvStore.getInstance().getString(key + MatterManager.getUserId());

        try {
            return GsonUtils.fromJson(localInfo, new TypeToken<EfParams>() {
            }.getType());
        } catch (Exception ex) {
            if (LOG_ENABLED) {
                XlogLogger.errorTagged(TAG, "getClientParamsById error:" + ex.getMessage());
            }
            return null;
        }
    }

    /**
     * 根据节点ID获取节点详细信息。
     *
     * @param nodeId 要获取详细信息的节点ID。
     * @return 与节点ID关联的NodeDetail对象，如果未找到则为null。
     */
    public static NodeDetail getNodeDetail(String nodeId) {
        // A null or empty ID returns null before any store read. Otherwise the scan finds at most
        // one entry, because map keys are unique.
        if (TextUtils.isEmpty(nodeId)) return null;
        NodeDetail nodeDetail = null;
        HashMap<String, NodeDetail> nodeDetails = loadNodeDetails();
        if (null != nodeDetails && nodeDetails.size() > 0) {
            for (Map.Entry<String, NodeDetail> entry : nodeDetails.entrySet()) {
                if (nodeId.equals(entry.getKey())) {
                    nodeDetail = entry.getValue();
                }
            }
        }
        return nodeDetail;
    }

    /**
     * 加载节点详情。
     *
     * @return 节点详情的映射。
     */
    public static HashMap<String, NodeDetail> loadNodeDetails() {
        // Reads node details for the current user. Parse exceptions are logged and give null,
        // which callers such as findServerIdForNode treat like an empty map.
        String data = MmkvStore.getInstance().getString("key_node_details" + MatterManager.getUserId());
        try {
            return GsonUtils.fromJson(data, new TypeToken<HashMap<String, NodeDetail>>() {
            }.getType());
        } catch (Exception ex) {
            XlogLogger.errorTagged(TAG, ex.getMessage());
        }
        return null;
    }

    /**
     * 获取用户ID。
     *
     * @return 用户ID。
     */
    public static String getUserId() {
        // Resolves the ID once through the ARouter provider and caches it statically. If the
        // provider returns an empty ID, the lookup runs again on the next call.
        if (TextUtils.isEmpty(userId)) {
            MatterDataProvider matterDataProvider = (MatterDataProvider) ARouter.getInstance()
                    .build("/Matter/MatterDataProviderImpl").navigation();
            userId = matterDataProvider.getUserId();
            XlogLogger.errorTagged(TAG, "getUserId: " + userId);
        }
        return userId;
    }

    /**
     * 获取静态字段 TAG 的值。
     *
     * @return 返回 TAG 字符串的值
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 获取指定实例的 keyStore。
     *
     * @return KeyStore 实例
     */
    public static KeyStore getKeyStore(MatterManager instance) {
        // Static accessor so the anonymous NodeCallback in fetchUserNocs can reach the instance's
        // key store.
        return instance.keyStore;
    }

    /**
     * 运行初始化 ChipController 的操作。
     */
    public static void runInitChipController(MatterManager instance) {
        instance.initChipController();
    }

    /**
     * Log errors.
     *
     * @param throwable the throwable to log
     */
    public static void logThrowable(Throwable throwable) throws Throwable {
        // Only logs. It is declared to throw Throwable so it can be called inside RxJava 3
        // Consumer lambdas, which may throw Throwable.
        if (LOG_ENABLED) {
            XlogLogger.errorTagged(TAG, throwable.getMessage());
        }
    }

    /**
     * Lazily creates the node manager and keeps it until clearData discards it.
     */
    public MatterNodeManager getService() {
        if (service == null) {
            service = new MatterNodeManager();
        }
        return service;
    }

    /**
     * 获取当前子群 ID。
     *
     * @return 当前子群 ID。
     */
    public String getCurrentFabricId() {
        // Returns the fabric ID that saveCurrentGroupInfo last stored for this user.
        String currentUserId = getUserId();
        String id = "current_fabric_id" + currentUserId;
        return MmkvStore.getInstance().getString(id);
    }

    /**
     * 获取用户 token。
     *
     * @return 用户 token。
     */
    public String getToken() {
        // Not cached; the provider is looked up through ARouter on every call.
        return ((MatterDataProvider) ARouter.getInstance().build("/Matter/MatterDataProviderImpl").navigation()).getToken();
    }

    /**
     * 清除所有相关数据。
     */
    public void clearData() {
        XlogLogger.infoTagged(TAG, "clearData enter");
        // Resets in-memory state only. nodeDetails, keyStore and the values already saved in
        // MmkvStore are left unchanged.
        selectedFabricId = null;
        // Clearing the static cache makes the next getUserId ask the provider again, so later
        // store keys use the new user's ID.
        userId = null;
        espNodes.clear();
        groups.clear();
        if (service != null) {
            service.clearService();
        }

        service = null;
    }

    /**
     * 获取子群映射。
     *
     * @param hashMapLifecycleOwner 生命周期拥有者
     * @param groups                包含 Fabric 信息的映射表。
     * @param callback              回调接口，用于处理成功或失败的结果。
     */
    public void fetchGroups(LifecycleOwner hashMapLifecycleOwner,
                            HashMap<String, Group> groups,
                            SyncCallback callback) {
        // Stream errors are logged and then reported to callback as a failure.
        getService().fetchGroupsMatterStatus(groups)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .to(com.rxjava.rxlife.RxLife.<ApiResponse>to(hashMapLifecycleOwner))
                .subscribe(
                        response -> this.handleGroupsResponse(hashMapLifecycleOwner, callback, response),
                        throwable -> {
                            // Stream errors become failure type -1 carrying the throwable's
                            // message. Successful emissions go to handleGroupsResponse.
                            logThrowable(throwable);
                            if (callback != null) {
                                callback.onFailure(-1, throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * Order is save current group, then fetch NOCs, then sync fabrics. callback hears success only
     * after syncFabrics. An unsuccessful response reports a failure to callback.
     */
    public final void handleGroupsResponse(LifecycleOwner owner, SyncCallback callback, ApiResponse response) throws Throwable {
        if (response.isSuccessful) {
            XlogLogger.infoTagged(TAG, response.responseBody.toString());
            // Current group keys are written from the in-memory map before the NOC request, which
            // reads the same map.
            saveCurrentGroupInfo();
            fetchUserNocs(owner, new SyncCallback() {
                @Override
                public void onSuccess() {
                    // The outer callback hears success only once syncFabrics succeeds, so one
                    // onSuccess covers both stages.
                    syncFabrics(owner, callback);
                }

                @Override
                public void onFailure(int failureType, String additionalInfo) {
                    if (callback != null) {
                        callback.onFailure(failureType, additionalInfo);
                    }
                }
            });
        } else if (callback != null) {
            // An unsuccessful response reports type -1 with an empty message and starts neither
            // the NOC fetch nor the fabric sync.
            callback.onFailure(-1, "");
        }
    }


    /**
     * 保存当前群组信息。
     */
    public void saveCurrentGroupInfo() {
        // Every group writes to the same four keys, so the last entry in HashMap iteration order
        // wins. Root CA and IPK keys keep their earlier values when that group has no fabric
        // details.
        if (groups.size() > 0) {
            for (Map.Entry<String, Group> entry : groups.entrySet()) {
                Group group = entry.getValue();
                String currentUserId = getUserId();
                MmkvStore.getInstance().putValue("current_group_id" + currentUserId, group.getGroupId());
                MmkvStore.getInstance().putValue("current_fabric_id" + currentUserId, group.getFabricId());
                if (group.getFabricDetails() != null) {
                    MmkvStore.getInstance().putValue("current_root_ca" + currentUserId, group.getFabricDetails().getRootCa());
                    MmkvStore.getInstance().putValue("current_ipk" + currentUserId, group.getFabricDetails().getIpk());
                }
            }
        }
    }

    /**
     * Sends one user CSR per Matter group and keeps each new key pair until the response arrives.
     * Whether the request succeeds or fails, initChipController runs before the callback is told
     * the result.
     */
    public final void fetchUserNocs(LifecycleOwner owner, SyncCallback callback) {
        try {
            // Get an instance of android keystore
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading the key store
            keyStore.load(null);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        HashMap<String, Group> realFabrics = new HashMap<>();

        // 收集 Matter 模式的群组
        for (Map.Entry<String, Group> entry : groups.entrySet()) {
            if (entry.getValue().isMatter()) {
                realFabrics.put(entry.getKey(), entry.getValue());
            }
        }

        // 请求体参数
        HashMap<String, JsonObject> req = new HashMap<>();
        // 按 fabric ID 存储生成的密钥对
        HashMap<String, KeyPair> receiveKeyPairs = new HashMap<>();
        // Each request body is
        // {"operation":"add","csr_type":"user","csr_requests":[{"group_id":…,"csr":…}]}, and req
        // keys it by group ID.
        for (HashMap.Entry<String, Group> entry : realFabrics.entrySet()) {

            String groupId = entry.getKey();
            String fabricId = entry.getValue().getFabricId();

            JsonObject sendCsrRequests = new JsonObject();
            sendCsrRequests.addProperty("operation", "add");
            sendCsrRequests.addProperty("csr_type", "user");

            JsonObject csrValue = new JsonObject();
            csrValue.addProperty("group_id", groupId);

            // 生成密钥对
            KeyPair kp = MatterCrypto.Companion.generateFabricKeyPair(fabricId);

            // 创建证书签名请求 (CSR)
            PKCS10CertificationRequestBuilder csr = new JcaPKCS10CertificationRequestBuilder(new X500Principal(""), kp.getPublic());
            String encodedCSR;
            ContentSigner csrSigner;
            try {
                // 使用私钥创建证书签名器
                csrSigner = new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withECDSA").build(kp.getPrivate());
            } catch (OperatorCreationException e) {
                // A signer failure is rethrown unchecked, which ends the method before any request
                // is sent.
                throw new RuntimeException(e);
            }

            // 获取证书签名请求
            PKCS10CertificationRequest csrHolder = csr.build(csrSigner);
            // Base64.DEFAULT breaks the DER bytes into lines, which are then wrapped in PEM
            // certificate-request markers.
            try {
                // 将 CSR 编码为 Base64 字符串，并添加 PEM 头部和尾部
                encodedCSR = "-----BEGIN CERTIFICATE REQUEST-----\n" + Base64.encodeToString(csrHolder.getEncoded(), Base64.DEFAULT) + "\n-----END CERTIFICATE REQUEST-----";
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            csrValue.addProperty("csr", encodedCSR);
            // Key pairs are keyed by fabric ID, so two groups on the same fabric keep only the
            // later pair.
            receiveKeyPairs.put(fabricId, kp);

            JsonArray sendCsrRequestsArray = new JsonArray();
            sendCsrRequestsArray.add(csrValue);

            sendCsrRequests.add("csr_requests", sendCsrRequestsArray);
            req.put(groupId, sendCsrRequests);
        }
        getService().fetchMatterNodeIds(
                owner,
                req,
                new NodeCallback() {
                    @Override
                    public void onSuccess(@NonNull Bundle data) {
                        // The data bundle is not read. Each Matter group's NOC and root CA come
                        // from its fabric details in the groups map.
                        for (HashMap.Entry<String, Group> entry : groups.entrySet()) {
                            if (entry.getValue().isMatter()) {
                                Group realFabric = entry.getValue();
                                if (realFabric.getFabricDetails() != null) {
                                    XlogLogger.errorTagged(TAG, "==================================== group : " + realFabric.getGroupId());

                                    String userNOC = realFabric.getFabricDetails().getUserNoc();
                                    XlogLogger.errorTagged(TAG, "User NOC : " + userNOC);
                                    String rootCa = realFabric.getFabricDetails().getRootCa();
                                    XlogLogger.errorTagged(TAG, "Root CA : " + rootCa);
                                    String fabricId = realFabric.getFabricId();

                                    // Leaf certificate first, then root, in the order setKeyEntry
                                    // expects. The entry's alias is the fabric ID, and it stores
                                    // the private key generated for that fabric before the
                                    // request.
                                    Certificate[] chain = new Certificate[]{
                                            MatterCrypto.Companion.parseCertificate(userNOC),
                                            MatterCrypto.Companion.parseCertificate(rootCa)};
                                    try {
                                        getKeyStore(MatterManager.this).setKeyEntry(fabricId, receiveKeyPairs.get(fabricId).getPrivate(), null, chain);
                                    } catch (KeyStoreException e) {
                                        // Key store errors are rethrown unchecked inside the
                                        // callback, so callback.onSuccess is not reached.
                                        throw new RuntimeException(e);
                                    }
                                    XlogLogger.errorTagged("TAG", "Set key entry =======================================");
                                }
                            }
                        }

                        // Runs on success, error and network failure alike, so stored fabric
                        // parameters always reflect the current fabric details.
                        runInitChipController(MatterManager.this);
                        if(callback!=null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@Nullable Exception ex) {
                        XlogLogger.errorTagged(getTag(), "getUserNOCs: onResponseFailure");
                        runInitChipController(MatterManager.this);

                        if(callback!=null) {
                            // The NOC stage reports failure type 2, which separates it from the -1
                            // used by the group fetch and syncFabrics.
                            callback.onFailure(2, ex == null ? "" : ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Exception ex) {
                        XlogLogger.errorTagged(getTag(), "getUserNOCs: onNetworkFailure");
                        runInitChipController(MatterManager.this);

                        if(callback!=null) {
                            callback.onFailure(2, ex == null ? "" : ex.getMessage());
                        }
                    }
                }
        );
    }

    public static class SingletonHolder {
        /**
         * Built during class initialization of the holder, which the JVM performs once.
         */
        public static final MatterManager INSTANCE = new MatterManager();

        public static MatterManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * For each Matter group with fabric details, this saves group ID, fabric ID, root CA and IPK
     * as JSON. The key uses the fabric ID from the details, not from the group, so getFabricParams
     * must be given that value.
     */
    public final void initChipController() {
        // 初始化 ChipController
        XlogLogger.debugTagged(TAG, "============================= init ChipController");
        for (HashMap.Entry<String, Group> entry : groups.entrySet()) {
            if (entry.getValue().isMatter()) {
                Group realFabric = entry.getValue();
                if (realFabric.getFabricDetails() != null) {
                    XlogLogger.errorTagged(TAG, "initChipController: Fabric details for group : " + realFabric.getGroupId());
                    // 获取fabric id
                    String fabricId = realFabric.getFabricDetails().getFabricId();
                    String rootCa = realFabric.getFabricDetails().getRootCa();
                    String ipk = realFabric.getFabricDetails().getIpk();

                    XlogLogger.errorTagged(TAG, "Fabric id : " + fabricId);
                    XlogLogger.errorTagged(TAG, "Ipk present : " + !TextUtils.isEmpty(ipk));
                    // A group missing any of the three values is skipped, and any entry stored for
                    // it earlier stays as it was.
                    if (!TextUtils.isEmpty(fabricId) && !TextUtils.isEmpty(rootCa) && !TextUtils.isEmpty(ipk)) {
                        EfParams efParams = new EfParams(realFabric.getGroupId(), fabricId, rootCa, ipk);
                        String key = String.format("fabric_noc_ca_ipk_%s", fabricId) + getUserId();
                        String data = GsonUtils.toJson(efParams);
                        MmkvStore.getInstance().putValue(key, data);
                        XlogLogger.errorTagged(TAG, "initChipController: key: " + key);
                    }
                }
            }
        }

    }

    /**
     * Returns a Retrofit call that has not run yet; the caller must execute or enqueue it.
     */
    public Call<ResponseBody> requestNodeInfo(String nodeId) {
        return getService().fetchModelCall(nodeId);
    }


    public Observable<Response<ResponseBody>> fetchAllNodes() {
        return getService().getMatterNodeGroups();
    }

    /**
     * The returned bundle is ignored. Both error and network failure report type -1, with an empty
     * message when there is no exception.
     */
    public void syncFabrics(LifecycleOwner owner, SyncCallback callback) {
        getService().getUserNodesFromCloud(
                owner,
                new NodeCallback() {
                    @Override
                    public void onSuccess(@NonNull Bundle data) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@Nullable Exception ex) {
                        if (callback != null) {
                            callback.onFailure(-1, ex == null ? "" : ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Exception ex) {
                        if (callback != null) {
                            callback.onFailure(-1, ex == null ? "" : ex.getMessage());
                        }
                    }
                }
        );
    }


    /**
     * 打开配网窗口
     *
     * @param nodeId    节点 ID
     * @param fabricId  Fabric ID
     */
    public void openCommissionWindow(Context mContext, String nodeId, String fabricId, CommissionCallback2 callback) {
        // With no stored parameters the method returns without invoking callback, and the same
        // happens in the empty-field branch below.
        EfParams efParams = MatterManager.getFabricParams(fabricId);
        if (efParams == null) return;

        String groupId = efParams.getGroupId();
        String fabricRootCa = efParams.getRootCa();
        String ipk = efParams.getIpk();

        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(fabricId)
                && !TextUtils.isEmpty(fabricRootCa) && !TextUtils.isEmpty(ipk)) {

            // A new client is built for each call from the stored parameters of this one fabric.
            NormalChipClient chipClient = new NormalChipClient(mContext, groupId, fabricId, fabricRootCa, ipk, null);
            chipClient.openCommissionWindow(nodeId, callback);
        } else {
            XlogLogger.errorTagged(TAG, "openCommissionWindow params is empty");
        }
    }

    /**
     * 从 Fabric 中移除节点。
     */
    public void removeFabricNodeId(Context mContext, String nodeId, String fabricId) {
        // Same parameter lookup and checks as openCommissionWindow; missing parameters return
        // silently.
        EfParams efParams = getFabricParams(fabricId);
        if (efParams == null) return;
        String groupId = efParams.getGroupId();
        String fabricRootCa = efParams.getRootCa();
        String ipk = efParams.getIpk();

        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(fabricId)
                && !TextUtils.isEmpty(fabricRootCa) && !TextUtils.isEmpty(ipk)) {

            NormalChipClient chipClient = new NormalChipClient(mContext, groupId, fabricId, fabricRootCa, ipk, null);
            chipClient.removeFabricNodeId(nodeId, 0);
        } else {
            XlogLogger.errorTagged(TAG, "removeFabricNodeId params is empty");
        }
    }

    /**
     * 处理从给定的JSON字符串中获取的组（Fabrics）响应。
     *
     * @param groupsRes 包含组信息的JSON字符串。
     * @return 如果有任何值从响应中获取，则为true，否则为false。
     */
    public boolean processGroupsResponse(String groupsRes) {
        // Parses a groups page and merges it into the singleton's group map. It returns true only
        // if at least one group object was read.
        XlogLogger.infoTagged(TAG, "processGroupsRes enter: " + groupsRes);
        boolean getValueFromRes = false;
        JSONObject jsonObject;
        try {
            // Malformed JSON returns false before any stored data is touched.
            jsonObject = new JSONObject(groupsRes);
        } catch (JSONException e) {
            XlogLogger.errorTagged(TAG, "processGroupsRes: " + e.getMessage());
            return getValueFromRes;
        }
        JSONArray groups = jsonObject.optJSONArray("groups");
        // next_id is only logged; later pages are not requested here.
        String nextId = jsonObject.optString("next_id");
        XlogLogger.debugTagged(TAG, "Start next id : " + nextId);
        // If the "groups" array is missing, nothing is removed or saved and the result stays
        // false.
        if (groups != null) {
            // The stored copy is removed, then rewritten after the loop from the whole in-memory
            // map. Entries are never cleared from that map, so groups from earlier calls are saved
            // again. For example, memory {A} and response {B} give stored {A, B}.
            MmkvStore.getInstance().removeKey("matter_group_info" + MatterManager.getUserId());
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.optJSONObject(i);
                if (group != null) {
                    // Set for any group object, even one with no ID or nodes.
                    getValueFromRes = true;
                    // optString gives an empty string when the field is missing, so such a group
                    // is stored under the key "".
                    String groupId = group.optString("group_id");
                    String groupName = group.optString("group_name");
                    String fabricId = group.optString("fabric_id");
                    boolean isMatter = group.optBoolean("is_matter");
                    boolean isMutuallyExclusive = group.optBoolean("mutually_exclusive");
                    JSONArray nodeIds = group.optJSONArray("nodes");

                    ArrayList<String> ids = new ArrayList<>();
                    if (nodeIds != null) {
                        for (int j = 0; j < nodeIds.length(); j++) {
                            // optString turns numeric node IDs into strings, so the list holds
                            // strings whatever their JSON type.
                            String nodeId = nodeIds.optString(j);
                            ids.add(nodeId);
                        }
                    }

                    Group matterGroup = new Group(groupName);
                    matterGroup.setGroupId(groupId);
                    matterGroup.setFabricId(fabricId);
                    matterGroup.setMatter(isMatter);
                    matterGroup.setMutuallyExclusive(isMutuallyExclusive);
                    matterGroup.setNodeList(ids);
                    // Writes into the singleton's map rather than this instance's, so a separately
                    // constructed instance does not see these groups.
                    MatterManager.getInstance().groups.put(groupId, matterGroup);
                }
            }
            String userId = MatterManager.getUserId();
            // Saves the whole merged map under the key that loadGroups reads.
            MmkvStore.getInstance().putValue("matter_group_info" + userId, GsonUtils.toJson(MatterManager.getInstance().groups));
        }
        return getValueFromRes;
    }


}
