/*
 * Retrofit declaration of the cloud node and node-group endpoints. Because each fixed path starts
 * with "/", it is resolved from the host root of the base URL. Methods returning Observable of
 * Response emit non-2xx statuses as values, methods returning Observable of ResponseBody signal
 * them as errors, and Call methods run only when the caller executes or enqueues them.
 */
package app.matter;

import com.galrador.bean.ConfirmNodeReq;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NodeGroupApi {

    @GET("/iot-service/v1/user/nodes")
    Observable<Response<ResponseBody>> getNodes(@Query("start_id") String startId,
                                                @Query("is_matter") boolean isMatter,
                                                @Query("node_details") boolean isNodeDetail);

    @POST("/iot-service/v1/user/node_group")
    Observable<Response<ResponseBody>> createNodeGroup(@Body JsonObject jsonObject);

    @GET("/iot-service/v1/user/node_group")
    Observable<Response<ResponseBody>> getNodeGroup(@Query("group_id") String groupId,
                                                    @Query("node_details") boolean isNodeDetail,
                                                    @Query("is_matter") boolean isMatter,
                                                    @Query("fabric_details") boolean isFabricDetail);

    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    @GET
    Call<ResponseBody> fetchUrlCall(@Url String url);

    /**
     * Shares its verb and path with updateNodeGroup; the two differ only in return type, reactive
     * versus Call.
     */
    @PUT("/iot-service/v1/user/node_group")
    Observable<ResponseBody> updateNodeGroupRx(@Body JsonObject jsonObject);

    @PUT("/iot-service/v1/user/node_group")
    Call<ResponseBody> updateNodeGroup(@Body JsonObject jsonObject);

    /**
     * PUTs a NodeKeyRequest to a caller-supplied address.
     */
    @PUT
    Call<ResponseBody> putUrlWithBody(@Url String url, @Body NodeKeyRequest requestBody);

    @POST("/iot-service/v1/monitor/node/confirm/MonitorSnAndNodeMapping")
    Call<ResponseBody> confirmNodeMapping(@Body ConfirmNodeReq confirmNodeReq);

      /**
       * The same PUT path as updateNodeGroup, with the target group passed as the group_id query.
       */
      @PUT("/iot-service/v1/user/node_group")
    Call<ResponseBody> updateNodeGroupById(@Query("group_id") String groupId, @Body JsonObject body);

    @GET("/iot-service/v1/monitor/node/qrcode")
    Call<ResponseBody> getNodeQrCode( @Query("manualCode") String manualCode,@Query("qrCode") String qrCode);

    @GET("/iot-service/v1/user/node_group")
    Observable<Response<ResponseBody>> getMatterNodeGroup(@Query("is_matter") boolean isMatter);
}
