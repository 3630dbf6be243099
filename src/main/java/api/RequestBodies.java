package api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for the Retrofit APIs.
 */
public final class RequestBodies {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private RequestBodies() {
    }

    /** A JSON body of the given JSON text. */
    public static RequestBody createJsonBody(String json) {
        return RequestBody.create(json, JSON);
    }
}
