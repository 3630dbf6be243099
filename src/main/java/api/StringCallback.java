package api;

import network.HttpResponse;

/**
 * Hears a request of the device's local HTTP API: {@link #onResponse} with the answer (its body as
 * text), then {@link #onComplete} once the request is over, answered or failed.
 */
public interface StringCallback {
    void onResponse(HttpResponse response);

    default void onComplete(HttpResponse response) {
    }
}
