/*
 * Creates a Retrofit ProbeApi on the app's OkHttp client, with RetrofitConfig.getBaseUrl() as its
 * base. A final interceptor records the outgoing request and returns an empty JSON body. The URL
 * recorded for each call shows whether the client's interceptor chain rewrote it.
 */
package app.retrofit.override;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import api.HttpClientConfig;
import app.matter.ApiService;
import app.network.RetrofitConfig;
import app.retrofit.annotation.BaseUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/** A method's @BaseUrl replaces the placeholder base of a cloud client's requests. */
public class BaseUrlInterceptorTest {

    /**
     * info carries its own base and plain carries none, so the two methods cover both the
     * rewritten case and the untouched one.
     */
    interface ProbeApi {
        @BaseUrl("https://cloud.test/api/")
        @GET("v1/user/info")
        Call<ResponseBody> info();

        @GET("v1/plain")
        Call<ResponseBody> plain();
    }

    @Test
    public void methodBaseUrlRewritesRequest() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        // the last interceptor answers in place of the network
        OkHttpClient client = new HttpClientConfig.Builder().build().newBuilder()
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                }).build();
        ProbeApi api = ApiService.createService(RetrofitConfig.getBaseUrl().toString(), client, ProbeApi.class);

        api.info().execute();
        assertEquals("https://cloud.test/api/v1/user/info", sent.get().url().toString());

        api.plain().execute();
        // Without @BaseUrl the request keeps the configured base, with the method path appended to
        // it.
        assertEquals("https://sharp.retrofit.com/v1/plain", sent.get().url().toString());
    }
}
