/*
 * Builds the app's OkHttp client from HttpClientConfig and appends an interceptor that records the
 * request and returns a fixed JSON envelope. It then creates a Retrofit AuthApi on that client
 * through ApiService.createService. getOssPrepare is consumed with blockingSubscribe, so the
 * observer has run before the assertions. No Android runtime is involved.
 */
package app.module;

import static org.junit.Assert.assertEquals;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.alioss.log.bean.OssPrepareBean;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import api.BaseResponseObserver;
import api.HttpClientConfig;
import app.matter.ApiService;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A cloud call goes out on its path and its reply envelope reaches the observer as a success. */
public class AuthApiTest {

    @Test
    public void ossPrepareReplyReachesObserver() {
        AtomicReference<Request> sent = new AtomicReference<>();
        // the last interceptor answers in place of the cloud
        OkHttpClient client = new HttpClientConfig.Builder().build().newBuilder()
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    // The envelope has code 0 and a data object. Because onSuccess receives it
                    // with bucket and region filled, code 0 is taken as success and data is mapped
                    // into OssPrepareBean.
                    String json = "{\"code\":0,\"message\":\"ok\",\"data\":{\"bucket\":\"logs\",\"endpoint\":\"oss.test\",\"region\":\"r1\"}}";
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
                }).build();
        AuthApi api = ApiService.createService("https://cloud.test/", client, AuthApi.class);

        AtomicReference<OssPrepareBean> got = new AtomicReference<>();
        api.getOssPrepare().blockingSubscribe(new BaseResponseObserver<OssPrepareBean>() {
            @Override
            public void onSuccess(BaseResponse<OssPrepareBean> response) {
                got.set(response.getData());
            }
        });

        // The method's relative path is resolved against the base passed to createService, giving
        // the base followed by system/oss/fileUpload/prepareSts/v2.
        assertEquals("https://cloud.test/system/oss/fileUpload/prepareSts/v2", sent.get().url().toString());
        assertEquals("logs", got.get().getBucket());
        assertEquals("r1", got.get().getRegion());
    }
}
