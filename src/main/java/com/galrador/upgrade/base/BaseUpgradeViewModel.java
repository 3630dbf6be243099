/*
 * Downloads a firmware file over HTTP and delivers it as one byte array through an RxJava
 * Observable, while reporting download percent through progressLiveData. The Observable is cold:
 * each subscription starts a new OkGo request that saves the file into the app's download
 * directory and then reads it back whole. Observers of progressLiveData see percent values from 0
 * to 100 for whichever download is in progress.
 */
package com.galrador.upgrade.base;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.lzy.okgo.model.Progress;

import app.util.FileUtils;
import app.util.XlogLogger;

import app.base.BaseApplication;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.callback.FileCallback;

import com.lzy.okgo.model.Response;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class BaseUpgradeViewModel extends BaseLifeViewModel {
    /**
     * Filled with postValue, which can be called from any thread and delivers only the latest
     * pending value to observers.
     */
    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();


    public BaseUpgradeViewModel(@NonNull Application application) {
        super(application);
    }

    public Observable<byte[]> downloadFirmware(String url) {
        return Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<byte[]> emitter) throws Throwable {
                // The saved file is named after the URL's last path segment; for example,
                // .../fw/main_v2.bin is saved as main_v2.bin.
                String[] strings = url.split("/");
                String name = strings[strings.length - 1];
                OkGo.<File>get(url).execute(new FileCallback(FileUtils.getDownloadDir(BaseApplication.getAppContext()), name) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The request's exception becomes the stream error; RxJava ignores the
                        // onComplete that follows a terminal error.
                        emitter.onError(response.getException());
                        emitter.onComplete();
                        XlogLogger.debug("onError: ");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        try (InputStream inputStream = new FileInputStream(file)) {
                            // The array is sized to the whole file, so the entire firmware is held
                            // in memory before it is emitted.
                            byte[] bytes = new byte[(int) file.length()];
                            int offset = 0;
                            // read may return fewer bytes than requested, so the loop continues
                            // until the array is full; reaching the end of the stream first raises
                            // EOFException, which goes to onError below.
                            while (offset < bytes.length) {
                                int n = inputStream.read(bytes, offset, bytes.length - offset);
                                if (n < 0) {
                                    throw new EOFException();
                                }
                                offset += n;
                            }
                            // Exactly one array is emitted, and then the stream completes.
                            emitter.onNext(bytes);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Skips the update when the total size is unknown or zero, which avoids
                        // dividing by zero.
                        if (progress.totalSize <= 0) {
                            return;
                        }
                        // Truncates to a whole percent; for example, 512 of 2048 bytes gives 25.
                        int value = (int) (((double) progress.currentSize / progress.totalSize) * 100);
                        Log.i("lpq", "downloadProgress: " + value);
                        progressLiveData.postValue(value);
                    }
                });
            }
        });
    }
}
