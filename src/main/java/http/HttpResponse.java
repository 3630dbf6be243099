package http;

/**
 * The answer of one request to a device's own HTTP service (the hotspot API on the device's
 * access point), handed to {@link api.StringCallback}: the text body, the HTTP code, and the
 * exception when the request failed.
 */
public class HttpResponse {
    public final String action;
    public final int code;
    public final String body;
    public final Throwable exception;

    public HttpResponse(String action, int code, String body, Throwable exception) {
        this.action = action;
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccess() {
        return exception == null && code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "HttpResponse{action=" + action + ", code=" + code + ", body=" + body + ", exception=" + exception + "}";
    }
}
