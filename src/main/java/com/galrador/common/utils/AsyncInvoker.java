/*
 * Runs a function on RxJava's io scheduler and delivers its single result, or its exception, to a
 * Callback on the Android main thread. The three asyncInvoke methods build the same one-shot
 * Observable and differ only in what RxLife binds the subscription's lifetime to: a View, a
 * LifecycleOwner or a Scope. Each call stores its observer in subscriber so that cancel() can
 * dispose it. Errors are logged under the tag from getTag() before callback.onError receives them.
 */
package com.galrador.common.utils;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.util.ExceptionFormatter;
import app.util.XlogLogger;

import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AsyncInvoker<T, R> {

    public static final String TAG = "AsyncInvoker";

    /**
     * The work run off the main thread: it receives the data passed to an asyncInvoke call and
     * returns the value later handed to Callback.invoke.
     */
    public interface Function2<T, R> {
        R invoke(T data);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Ties the subscription to the given View through RxLife, so its lifetime follows that view as
     * well as cancel().
     */
    public void asyncInvokeWithView(final T data, final View owner, final Function2<T, R> inFunction, final Callback<R> callback) {
        // A null result from inFunction never reaches callback.invoke, because RxJava turns
        // onNext(null) into a NullPointerException that goes to onError.
        subscriber = (DisposableObserver<R>) Observable.<R>create(emitter -> {
            R result = inFunction.invoke(data);
            emitter.onNext(result);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(owner))
                .subscribeWith(new DisposableObserver<R>() {
                    // Completion is not forwarded, so for each call the callback hears exactly one
                    // invoke or one onError.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        XlogLogger.errorTagged(AsyncInvoker.getTag(), "asyncInvoke error: " + ExceptionFormatter.format(t));
                        callback.onError(t);
                    }

                    @Override
                    public void onNext(@NotNull R result) {
                        callback.invoke(result);
                    }
                });
    }

    /**
     * Same chain as asyncInvokeWithView, but RxLife ties the subscription to the LifecycleOwner's
     * lifecycle.
     */
    public void asyncInvokeWithOwner(final T data, final LifecycleOwner owner, final Function2<T, R> inFunction, final Callback<R> callback) {
        subscriber = (DisposableObserver<R>) Observable.<R>create(emitter -> {
            R result = inFunction.invoke(data);
            emitter.onNext(result);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(owner))
                .subscribeWith(new DisposableObserver<R>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        XlogLogger.errorTagged(AsyncInvoker.getTag(), "asyncInvoke error: " + ExceptionFormatter.format(t));
                        callback.onError(t);
                    }

                    @Override
                    public void onNext(@NotNull R result) {
                        callback.invoke(result);
                    }
                });
    }

    /**
     * Same chain again, with the lifetime taken from an RxLife Scope that the caller controls.
     */
    public void asyncInvokeWithScope(final T data, final Scope scope, final Function2<T, R> inFunction, final Callback<R> callback) {
        subscriber = (DisposableObserver<R>) Observable.<R>create(emitter -> {
            R result = inFunction.invoke(data);
            emitter.onNext(result);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(scope))
                .subscribeWith(new DisposableObserver<R>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        XlogLogger.errorTagged(AsyncInvoker.getTag(), "asyncInvoke error: " + ExceptionFormatter.format(t));
                        callback.onError(t);
                    }

                    @Override
                    public void onNext(@NotNull R result) {
                        callback.invoke(result);
                    }
                });
    }

    /**
     * Disposes only the observer from the latest asyncInvoke call. It does nothing before any call
     * or once that observer is already disposed. After dispose, neither callback method runs.
     */
    public void cancel() {
        if (subscriber == null) {
            return;
        }
        if (subscriber.isDisposed()) {
            return;
        }
        subscriber.dispose();
    }

    /**
     * Each asyncInvoke call overwrites this, so an earlier run that is still going can no longer
     * be cancelled through this instance.
     */
    public DisposableObserver<R> subscriber;

    public interface Callback<R> {
        void invoke(R data);

        void onError(Throwable t);
    }

}
