// Stand-in for RxLife's ViewScope (com.github.liujingxing.rxlife, served only by jitpack):
// disposes the subscription when the view is detached from its window.
package com.rxjava.rxlife;

import android.view.View;

import io.reactivex.rxjava3.disposables.Disposable;

final class ViewScope implements Scope, View.OnAttachStateChangeListener {
    private final View view;
    private Disposable disposable;

    ViewScope(View view) {
        this.view = view;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onScopeEnd() {
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Disposable d = disposable;
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
