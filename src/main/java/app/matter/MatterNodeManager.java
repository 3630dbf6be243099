/*
 * Wraps the cloud node and node-group REST interface, obtained through ARouter, and keeps
 * MatterManager's shared group table and the per-user node store in step with cloud answers.
 * Blocking methods run Retrofit Calls on the caller's thread and turn failures into return values
 * such as "", null, 2 or an empty NodeNoc rather than throwing. Reactive methods return or
 * subscribe to RxJava Observables, and the subscribing ones run on the IO scheduler and are bound
 * to a LifecycleOwner. Group-status fetches push each response body through updateGroupsFromJson,
 * which changes Group entries already in MatterManager.getInstance().groups. Node listing pages
 * through the cloud by next_id and merges every page into MMKV before calling back once. After
 * clearService the instance can no longer reach the cloud.
 */
package app.matter;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.galrador.bean.ApiResponse;
import com.galrador.bean.ConfirmNodeReq;
import com.galrador.bean.GetSnByCodeAck;
import com.galrador.bean.Group;
import com.galrador.bean.NodeDetail;
import com.galrador.bean.NodeDetailsAck;
import com.galrador.bean.NodeNoc;
import com.galrador.cloudapi.CloudException;
import com.galrador.cloudapi.MatterServiceProvider;
import com.galrador.matter.FabricDetails;
import com.galrador.matter.MatterManager;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;

import app.util.MmkvStore;
import app.util.XlogLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MatterNodeManager {

    /**
     * Set once by the constructor and replaced with null by clearService; every request below goes
     * through it.
     */
    public NodeGroupApi service;
    public static final String TAG = MatterNodeManager.class.getSimpleName();
    public static String cachedText = "";

    public MatterNodeManager() {
        // The route is resolved at construction and cast directly, so a route that yields another
        // type fails here and a null provider fails on the next line.
        MatterServiceProvider service = (MatterServiceProvider) ARouter.getInstance().build("/Matter/MatterServiceImpl").navigation();
        this.service = service.getNodeGroupApi();
    }

    /**
     * Returns the Call without running it, so the caller chooses execute or enqueue and must
     * consume or close the body.
     */
    public Call<ResponseBody> fetchModelCall(String url) {
        return service.fetchUrlCall(url);
    }

    @NotNull
    public Observable<Pair<Integer, String>> fetchModelInfo(int vendorId, int productId) {
        // Vendor and product ids are formatted as decimal integers into the path, so vendor 4660
        // and product 1 give path segments 4660 and 1.
        String model = String.format("https://on.dcl.csa-iot.org/dcl/model/models/%d/%d", vendorId, productId);
        // The request runs on the IO scheduler, and the map reads the whole body as a string,
        // which consumes it; the first element of the pair is always 1.
        return this.service.fetchUrl(model).subscribeOn(Schedulers.io()).map(new Function<ResponseBody, Pair<Integer, String>>() {
            @Override
            public Pair<Integer, String> apply(ResponseBody body) throws Throwable {
                return new Pair<>(1, body.string());
            }
        });
    }

    /**
     * Only updates groups that are already in the shared map, and a group_id that is not there is
     * skipped rather than added. Missing fields become "" or false through the opt calls. Any
     * exception ends the whole loop, so groups earlier in the array stay updated and later ones
     * stay untouched, and the exception is only printed.
     */
    public final void updateGroupsFromJson(String json) {
        try {
            JSONObject jsonResObj = new JSONObject(json);
            JSONArray groupArray = jsonResObj.optJSONArray("groups");
            if (groupArray != null) {
                for (int i = 0; i < groupArray.length(); ++i) {
                    JSONObject groupDetail = groupArray.optJSONObject(i);
                    if (groupDetail != null) {
                        String groupId = groupDetail.optString("group_id");
                        String fabricId = groupDetail.optString("fabric_id");

                        Group group = MatterManager.getInstance().groups.get(groupId);
                        if (group == null) {
                            continue;
                        }

                        String groupName = groupDetail.optString("group_name");
                        group.setGroupName(groupName);
                        group.setFabricId(fabricId);

                        boolean isMatter = groupDetail.optBoolean("is_matter");
                        group.setMatter(isMatter);

                        boolean isMutuallyExclusive = groupDetail.optBoolean("mutually_exclusive");
                        group.setMutuallyExclusive(isMutuallyExclusive);

                        JSONArray nodeArray = groupDetail.optJSONArray("node_details");
                        // Maps node_id to matter_node_id; a repeated node_id keeps the last entry,
                        // and an absent or empty array leaves the group's previous node details in
                        // place.
                        HashMap<String, String> nodeDetails = new HashMap<>();
                        if (nodeArray != null && nodeArray.length() > 0) {
                            for (int j = 0; j < nodeArray.length(); ++j) {
                                JSONObject jsonObject = nodeArray.optJSONObject(j);
                                String matterNodeId = jsonObject.optString("matter_node_id");
                                String nodeId = jsonObject.optString("node_id");
                                nodeDetails.put(nodeId, matterNodeId);
                            }
                            group.setNodeDetails(nodeDetails);
                        }

                        JSONObject fabricObject = groupDetail.optJSONObject("fabric_details");
                        if (fabricObject != null) {
                            // A new FabricDetails replaces the group's previous one whenever
                            // fabric_details is present, and it is built only from the fields read
                            // here.
                            FabricDetails fabricDetails = new FabricDetails(fabricId);
                            String rootCert = fabricObject.optString("root_ca");
                            fabricDetails.setRootCa(rootCert);

                            String admin = fabricObject.optString("group_cat_id_admin");
                            fabricDetails.setGroupCatIdAdmin(admin);

                            String operate = fabricObject.optString("group_cat_id_operate");
                            fabricDetails.setGroupCatIdOperate(operate);

                            String matterUserId = fabricObject.optString("matter_user_id");
                            fabricDetails.setMatterUserId(matterUserId);

                            String userCatId = fabricObject.optString("user_cat_id");
                            fabricDetails.setUserCatId(userCatId);

                            String ipk = fabricObject.optString("ipk");
                            fabricDetails.setIpk(ipk);

                            group.setFabricDetails(fabricDetails);
                        }

                        // The group was already changed in place, so this put re-stores the same
                        // object under the same key.
                        MatterManager.getInstance().groups.put(groupId, group);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearService() {
        this.service = null;
    }

    @Nullable
    public String confirmMatterOnlyNode(@NonNull JsonObject jsonObject, String groupId) {
        XlogLogger.infoTagged(TAG, "Confirming matter only node ===========================");
        String description = "";
        try {
            final Call<ResponseBody> confirmTask = service.updateNodeGroupById(groupId, jsonObject);
            Response<ResponseBody> response = confirmTask.execute();
            XlogLogger.errorTagged(TAG, "Successful : " + response.isSuccessful());
            XlogLogger.errorTagged(TAG, "Response Code : " + response.code());
            if (response.isSuccessful()) {
                String responseStr = response.body().string();
                XlogLogger.errorTagged(TAG, "confirmMatterOnlyNode Response : " + responseStr);

                JSONObject data = new JSONObject(responseStr);
                description = data.optString("description");
            } else {
                XlogLogger.errorTagged(TAG, "confirmMatterOnlyNode Response : failed");
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG,"confirmMatterOnlyNode: "+e.getMessage());
        }

        return description;
    }

    /**
     * Blocking. Confirms a commissioning to the cloud: the body carries the request id the node's
     * certificate was issued under and the status ("success"), sent like getNodeNoc's request.
     * Returns whether the cloud took it.
     */
    public boolean reportCommissionResult(@NonNull JsonObject statusJson, String userId) {
        XlogLogger.infoTagged(TAG, "reportCommissionResult user " + userId + ": " + statusJson);
        try {
            Response<ResponseBody> response = service.updateNodeGroup(statusJson).execute();
            // The body is closed unread to release the connection, because only the status code
            // decides the result.
            if (response.body() != null) {
                response.body().close();
            }
            XlogLogger.errorTagged(TAG, "reportCommissionResult Response Code : " + response.code());
            return response.isSuccessful();
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "reportCommissionResult: " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns 1 when the mapping request gets a 2xx status and 2 for any other status or any
     * exception; the response body is not read.
     */
    public int confirmMonitorMapping(String sn, String nodeId, String matterNodeId) {
        int errorCode = 2;
        ConfirmNodeReq reqModel = new ConfirmNodeReq(sn, nodeId, matterNodeId);
        try {
            final Call<ResponseBody> confirmTask = service.confirmNodeMapping(reqModel);
            Response<ResponseBody> response = confirmTask.execute();
            if (response.isSuccessful()) {
                errorCode = 1;
                XlogLogger.errorTagged(TAG, "confirmMonitorSnAndNodeMapping Response : success");
            } else {
                XlogLogger.errorTagged(TAG, "confirmMonitorSnAndNodeMapping Response : failed");
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG,"confirmMonitorSnAndNodeMapping" +e.getMessage());
        }

        return errorCode;
    }

    @NotNull
    public Observable<ApiResponse> createNodeGroup(JsonObject json) {
        final Observable<Response<ResponseBody>> ob = this.service.createNodeGroup(json);
        return ob.map(new Function<Response<ResponseBody>, ApiResponse>() {

            @Override
            public ApiResponse apply(Response<ResponseBody> responseBodyResponse) throws Throwable {
                ApiResponse response = new ApiResponse();
                response.responseBody = responseBodyResponse.body();
                response.isSuccessful = responseBodyResponse.isSuccessful();
                return response;
            }
        });
    }


    /**
     * Sends one PUT per entry and stores the returned user NOC and matter user id in the group's
     * fabric details. onErrorReturn turns each failed request into an unsuccessful ApiResponse, so
     * one failure does not end the merge. take(size) completes after every request has produced
     * one value. doFinally then calls callback.onSuccess(null) whatever the per-entry results, and
     * also on disposal by RxLife. For an empty map the merge completes at once and the callback
     * still fires.
     */
    public void fetchMatterNodeIds(LifecycleOwner owner,
                                   HashMap<String, JsonObject> matterNodes,
                                   NodeCallback callback) {
        XlogLogger.debugTagged(TAG, "Getting Matter node Ids...");
        List<Observable<ApiResponse>> observables = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : matterNodes.entrySet()) {
            String nodeId = entry.getKey();
            JsonObject body = entry.getValue();
            // This Observable emits only the body, so a non-2xx status or a network failure
            // arrives as an error and is caught by onErrorReturn below.
            Observable<ApiResponse> observable = this.service.updateNodeGroupRx(body).map(new Function<ResponseBody,
                    ApiResponse>() {
                @Override
                public ApiResponse apply(ResponseBody responseBody) throws Exception {
                    ApiResponse apiResponse = new ApiResponse();
                    apiResponse.responseBody = responseBody;
                    apiResponse.isSuccessful = true;
                    apiResponse.nodeId = nodeId;

                    String responseStr = responseBody.string();
                    XlogLogger.errorTagged(getTag(), "Get user NOC response : " + responseStr);
                    JSONObject responseJson = new JSONObject(responseStr);
                    JSONArray certificateArray = responseJson.optJSONArray("certificates");
                    // Only the first certificate is used; an absent or empty certificates array
                    // still counts as success but changes nothing.
                    if (certificateArray != null && certificateArray.length() > 0) {
                        JSONObject jsonObject = certificateArray.optJSONObject(0);
                        String noc = jsonObject.optString("user_noc");
                        String matterUserId = jsonObject.optString("matter_user_id");
                        // The group is looked up by the map key of this request; a group whose
                        // fabric details are null is re-stored unchanged.
                        Group group = MatterManager.getInstance().groups.get(nodeId);
                        if (group != null) {
                            FabricDetails fabricDetails = group.getFabricDetails();
                            if(fabricDetails != null) {
                                fabricDetails.setMatterUserId(matterUserId);
                                fabricDetails.setUserNoc(noc);
                            }

                            MatterManager.getInstance().groups.put(nodeId, group);
                        }
                    }
                    return apiResponse;
                }
            }).onErrorReturn(new Function<Throwable, ApiResponse>() {

                @Override
                public ApiResponse apply(Throwable throwable) throws Exception {
                    ApiResponse apiResponse = new ApiResponse();
                    apiResponse.isSuccessful = false;
                    apiResponse.throwable = throwable;
                    apiResponse.nodeId = nodeId;
                    return apiResponse;
                }
            });
            observables.add(observable);
        }

        // merge subscribes to all requests together on the IO scheduler, so responses and the
        // per-entry logging arrive in completion order, not map order.
        Observable.merge(observables).
                take(observables.size()).
                doFinally(() -> finishUpdateSchedule(callback)).
                subscribeOn(Schedulers.io()).
                to(RxLife.to(owner)).
                subscribe(response -> logNodeResponse(response),
                        e -> logSubscribeError(e));
    }

    public static void logSubscribeError(Throwable e) throws Throwable {
        XlogLogger.errorTagged("onSubscribe", "Throwable: " + e);
    }

    public static void logNodeResponse(ApiResponse response) throws Throwable {
        XlogLogger.debugTagged(TAG, "Response nodeId: " + response.nodeId
                + " result:" + response.isSuccessful);
    }

    /**
     * Always passes a null Bundle, so callers of fetchMatterNodeIds get no data through onSuccess.
     */
    public static void finishUpdateSchedule(NodeCallback callback) throws Throwable {
        XlogLogger.debugTagged(TAG, "Update schedule requests completed.");
        callback.onSuccess(null);
    }

    @NotNull
    public Observable<ApiResponse> fetchGroupsMatterStatus(HashMap<String, Group> groups) {
        List<Observable<ApiResponse>> observables = new ArrayList<Observable<ApiResponse>>();
        for (Map.Entry<String, Group> entry : groups.entrySet()) {
            String groupId = entry.getKey();
            observables.add(this.service.
                            getNodeGroup(groupId, true, true, true).
                            map(response -> buildNodeResponse(groupId, response)));
        }
        return Observable.merge(observables).take(observables.size());
    }

    /**
     * Reads the body into a string and feeds it to updateGroupsFromJson, which consumes the body,
     * so the responseBody in the returned ApiResponse cannot be read again. For non-2xx statuses
     * Retrofit gives a null body, and nothing is parsed.
     */
    public final ApiResponse buildNodeResponse(String groupId, Response<ResponseBody> responseBodyResponse) throws Throwable {
        ApiResponse response = new ApiResponse();
        response.responseBody = responseBodyResponse.body();
        response.isSuccessful = responseBodyResponse.isSuccessful();
        response.nodeId = groupId;
        if (response.responseBody != null) {
            String json = response.responseBody.string();
            updateGroupsFromJson(json);
        }
        return response;
    }

    /**
     * Plain pass-through with no scheduler; non-2xx statuses arrive as values.
     */
    public Observable<Response<ResponseBody>> getMatterNodeGroups() {
        return this.service.getMatterNodeGroup(true);
    }

    /**
     * Blocking PUT that always returns a non-null NodeNoc. On failure its fields are simply left
     * unset. request_id is set even when no certificate comes back, as "" when absent. Only the
     * first certificate is used. Only IOException and JSONException are caught here.
     */
    public NodeNoc getNodeNoc(JsonObject body) {
        XlogLogger.errorTagged(TAG, "Get node NOC ===========================");
        NodeNoc data = new NodeNoc();
        try {
            final Call<ResponseBody> confirmTask = this.service.updateNodeGroup(body);
            Response<ResponseBody> response = confirmTask.execute();
            XlogLogger.errorTagged(TAG, "getNodeNoc Successful : " + response.isSuccessful());
            XlogLogger.errorTagged(TAG, "getNodeNoc Response Code : " + response.code());
            if (response.isSuccessful()) {
                String responseStr = response.body().string();
                XlogLogger.errorTagged(TAG, "Response : " + responseStr);
                try {
                    JSONObject jsonOject = new JSONObject(responseStr);
                    JSONArray certArray = jsonOject.optJSONArray("certificates");
                    String requestId = jsonOject.optString("request_id");
                    if (certArray != null && certArray.length() > 0) {
                        JSONObject jsonObject = certArray.optJSONObject(0);
                        String nodeId = jsonObject.optString("matter_node_id");
                        String noc = jsonObject.optString("node_noc");
                        data.setNoc(noc);
                        data.setMatterNodeId(nodeId);
                    }
                    data.setRequestId(requestId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                XlogLogger.errorTagged(TAG, "Failed to get NOC");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;

    }

    /**
     * An empty start id marks a fresh fetch: handleGetNodes then clears this user's stored nodes
     * before saving the first page.
     */
    public void getUserNodesFromCloud(LifecycleOwner owner, @NotNull NodeCallback callback) {
        XlogLogger.debugTagged(TAG, "getUserNodesFromCloud: Get Nodes");
        getNodesFromCloud(owner, "", callback);
    }

    /**
     * Fetches one page on the IO scheduler, bound to the owner's lifecycle. A network failure
     * reaches callback.onFailure through handleError, while HTTP and parsing failures reach
     * onError through handleGetNodes.
     */
    public void getNodesFromCloud(LifecycleOwner owner, String startId, @NotNull NodeCallback callback) {
        XlogLogger.debugTagged(TAG, "Get Nodes from cloud with start id : " + startId);
        this.service.getNodes(startId, true, true).
            subscribeOn(Schedulers.io()).
            to(RxLife.to(owner)).
            subscribe(response -> onNodesResponse(startId, owner, callback, response),
                      e -> handleError(callback, e));
    }

    public final void onNodesResponse(String startId,
                                 LifecycleOwner owner,
                                 NodeCallback callback,
                                 Response<ResponseBody> response) throws Throwable {
        XlogLogger.debugTagged(TAG, "Get Nodes, Response code : " + response.code());
        handleGetNodes(startId, owner, response, callback);
    }

    /**
     * Wraps the throwable in a plain Exception, so receivers find the cause through getCause().
     */
    public static void handleError(NodeCallback callback, Throwable e) throws Throwable {
        e.printStackTrace();
        callback.onFailure(new Exception(e));
    }

    /**
     * Handles one page. For example, a first call with start id "" removes the stored entry and
     * saves the page's nodes by id. A next_id of "A" then fetches the next page, which is merged
     * over what MatterManager.loadNodeDetails returns, so a repeated id takes the newer page's
     * entry. callback.onSuccess(null) fires once, after a page with an empty next_id. A page with
     * no node details leaves storage as it is but still follows next_id.
     */
    public final void handleGetNodes(String startId,
                                LifecycleOwner owner,
                                Response<ResponseBody> response,
                                @NotNull NodeCallback callback) {
        try {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    String result = response.body().string();
                    XlogLogger.errorTagged(TAG, "onResponse Success : " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    if (!TextUtils.isEmpty(result)) {

                        // clear all node details from mmkv for the re-fetch request.
                        if (TextUtils.isEmpty(startId)) {
                            // The key is a fixed prefix plus the user id, so each user's nodes are
                            // stored under their own entry.
                            MmkvStore.getInstance().removeKey("key_node_details" + MatterManager.getUserId());
                            XlogLogger.debugTagged(TAG, "Delete all nodes from local storage.");
                        }

                        //save user nodes into mmkv.
                        NodeDetailsAck nodeDetailsAck = GsonUtils.fromJson(result, NodeDetailsAck.class);
                        List<NodeDetail> nodeDetailList = nodeDetailsAck.getNode_details();
                        if (nodeDetailList != null && nodeDetailList.size()>0) {
                            HashMap<String, NodeDetail> userNodes = new HashMap<>();
                            if(!TextUtils.isEmpty(startId)) {
                                //load exists nodes
                                Map<String, NodeDetail> nodes = MatterManager.getInstance().loadNodeDetails();
                                userNodes.putAll(nodes);
                            }
                            //combining
                            for(NodeDetail nodeDetail:nodeDetailList){
                                userNodes.put(nodeDetail.getId(),nodeDetail);
                            }

                            String code = GsonUtils.toJson(userNodes);
                            XlogLogger.errorTagged(getTag(), "handleGetNodes: "+code);
                            MmkvStore.getInstance().putValue("key_node_details" + MatterManager.getUserId(), GsonUtils.toJson(userNodes));
                        }

                        String nextId = jsonObject.optString("next_id");
                        XlogLogger.debugTagged(TAG, "Start next id : " + nextId);
                        if (!TextUtils.isEmpty(nextId)) {
                            getNodesFromCloud(owner, nextId, callback);
                        }else {
                            callback.onSuccess(null);
                        }

                    }
                } else {
                    XlogLogger.errorTagged(TAG, "Response received : null" );
                    // A null body and a non-2xx status both reach onError with the same message,
                    // so the receiver cannot tell them apart.
                    callback.onError(new Exception("reponse is empty"));
                }
            } else {
                XlogLogger.errorTagged(getTag(), "handleGetNodes: error");
                callback.onError(new Exception("reponse is empty"));
            }
        } catch (Exception e) {
            // Parsing errors land here, and so does any exception thrown from callback.onSuccess
            // or from starting the next page.
            callback.onError(e);
            XlogLogger.errorTagged(getTag(), "error:" + e.getMessage());
        }
    }


    @Nullable
    public String getSnByCode(String manualCode, String qrCode) {
        String errorCode = null;
        try {
            final Call<ResponseBody> confirmTask = service.getNodeQrCode(manualCode,qrCode);
            Response<ResponseBody> response = confirmTask.execute();
            if (response.isSuccessful()) {
                String responseStr = response.body().string();
                GetSnByCodeAck ack = GsonUtils.fromJson(responseStr,GetSnByCodeAck.class);
                if(ack!=null && ack.getData()!=null){
                    String sn = ack.getData().getSn();
                    if(sn !=null){
                        errorCode = sn;
                    }else {
                        errorCode = "";
                    }
                }else {
                    errorCode = "";
                }
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG,"getSnByCode "+e.getMessage());
        }

        return errorCode;
    }


    public static String getTag(){
        return TAG;
    }

    /**
     * service return fail
     *
     * @param result
     * @param callback
     * @param defaultErrorDesc 默认的异常描述信息
     */
    public final void handleErrorResponse(String result, NodeCallback callback, String defaultErrorDesc) {
        XlogLogger.errorTagged(TAG, "Error Response : " + result);
        try {
            if (result.contains("failure")) {
                JSONObject jsonObj = new JSONObject(result);
                String description = jsonObj.optString("description");
                if (!TextUtils.isEmpty(description)) {
                    callback.onError(new CloudException(description));
                } else {
                    // fail and with no description
                    callback.onError(new RuntimeException(defaultErrorDesc));
                }
            } else {
                // fail and with no description
                callback.onError(new RuntimeException(defaultErrorDesc));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(new RuntimeException(defaultErrorDesc));
        }
    }
}
