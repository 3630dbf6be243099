package api;

import http.HttpResponse;

/**
 * Callback of a text request to a device's own HTTP service (see app.matter.ApiService's device
 * calls). The hotspot setup calls answer through onSuccess (a 2xx answer, its body may still report
 * an error) or onFailure (no answer or a non-2xx one), on the main thread; the rename call
 * (ApiService.modifyName) answers through onResponse with the answer, then onComplete once the
 * request is over, answered or failed.
 */
public abstract class StringCallback {
    public void onSuccess(HttpResponse response) {
    }

    public void onFailure(HttpResponse response) {
    }

    public void onResponse(network.HttpResponse response) {
    }

    public void onComplete(network.HttpResponse response) {
    }
}
