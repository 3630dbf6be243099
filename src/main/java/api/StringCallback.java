package api;

import http.HttpResponse;

/**
 * Callback of a text request to a device's own HTTP service (see app.matter.ApiService's device
 * calls). Both run on the main thread: onSuccess gets a 2xx answer (its body may still report an
 * error), onFailure a request that got no answer or a non-2xx one.
 */
public abstract class StringCallback {
    public void onSuccess(HttpResponse response) {
    }

    public void onFailure(HttpResponse response) {
    }
}
