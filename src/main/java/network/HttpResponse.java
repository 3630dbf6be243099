package network;

/**
 * The answer of the device's local HTTP API: the HTTP status code and the body text (empty when
 * the request failed before an answer came, with the failure's message in {@link #getError()} and
 * the failure itself in {@link #getException()}).
 */
public class HttpResponse {
    private final int code;
    private final String body;
    private final String error;
    private final Throwable exception;

    public HttpResponse(int code, String body, String error) {
        this.code = code;
        this.body = body == null ? "" : body;
        this.error = error;
        this.exception = null;
    }

    /** A request that failed with exception before an answer came. */
    public HttpResponse(int code, Throwable exception) {
        this.code = code;
        this.body = "";
        this.error = "error: " + exception.getMessage();
        this.exception = exception;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public String getError() {
        return error;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return error == null && code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "HttpResponse(code=" + code + ", body=" + body + ", error=" + error + ")";
    }
}
