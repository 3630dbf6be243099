// Stand-in for RxLife's ScopeViewModel (com.github.liujingxing.rxlife, served only by jitpack):
// an AndroidViewModel whose subscriptions are disposed when the view model is cleared.
package com.rxjava.rxlife;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class ScopeViewModel extends AndroidViewModel implements Scope {

    private CompositeDisposable disposables;

    public ScopeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onScopeStart(Disposable d) {
        addDisposable(d);
    }

    @Override
    public void onScopeEnd() {
    }

    protected void addDisposable(Disposable disposable) {
        CompositeDisposable current = disposables;
        if (current == null) {
            current = disposables = new CompositeDisposable();
        }
        current.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
