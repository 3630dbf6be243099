package api;

import network.HttpResponse;

/**
 * Hears a request of the device's local HTTP API (app.matter.ApiService's device calls):
 * {@link #onResponse} with the answer (its body as text), {@link #onSuccess} for a 2xx answer (its
 * body may still report an error) or {@link #onFailure} for a request without one, then
 * {@link #onComplete} once the request is over, answered or failed.
 */
public interface StringCallback {
    default void onResponse(HttpResponse response) {
    }

    default void onSuccess(HttpResponse response) {
    }

    default void onFailure(HttpResponse response) {
    }

    default void onComplete(HttpResponse response) {
    }
}
