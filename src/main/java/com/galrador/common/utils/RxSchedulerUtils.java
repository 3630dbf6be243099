/*
 * Provides a transformer that, applied with compose, subscribes the upstream work on RxJava's io
 * scheduler and delivers its emissions on the Android main thread.
 */
package com.galrador.common.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class RxSchedulerUtils {
    public static class IoMainTransformer<T> implements ObservableTransformer<T,T> {

        @NotNull
        @Override
        public Observable<T> apply(@NotNull Observable<T> upstream) {
            // Operators chained after compose run on the main thread.
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
