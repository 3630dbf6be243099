package api;

import com.galrador.base.http.BaseResponse;

import app.util.XlogLogger;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer of a cloud call's {@link BaseResponse}: every response goes to {@link #onResponse},
 * which hands it to {@link #onSuccess}; a failed call goes to {@link #onThrowable},
 * then {@link #onFailure}. Subclasses override the steps they need. It is also the Disposable of its
 * subscription, so subscribeWith hands back something a caller can dispose.
 */
public abstract class BaseResponseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    private static final String TAG = "BaseResponseObserver";

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        onResponse(response);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onThrowable(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Every response goes on to {@link #onSuccess}, whatever its code: the callers there tell a
     * server error code (a locked account, a code to verify, ...) from success themselves.
     */
    public void onResponse(BaseResponse<T> response) {
        if (response == null) {
            return;
        }
        if (!response.isSuccess()) {
            XlogLogger.errorTagged(TAG, "onResponse: code = " + response.getCode() + ", message = " + response.getMessage());
        }
        onSuccess(response);
    }

    /** A response the server gave, successful or not (see {@link BaseResponse#isSuccess}). */
    public void onSuccess(BaseResponse<T> response) {
    }

    /** The call failed (network, HTTP or parse error). */
    public void onThrowable(Throwable e) {
        onFailure(e);
    }

    public void onFailure(Throwable e) {
        XlogLogger.errorTagged(TAG, "onFailure: " + e);
    }
}
