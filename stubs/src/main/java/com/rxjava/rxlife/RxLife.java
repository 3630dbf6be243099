// Stand-in for RxLife (com.github.liujingxing.rxlife, served only by jitpack): binds an Observable
// subscription to a LifecycleOwner (disposed at ON_DESTROY), a View (disposed when detached) or a Scope
// (disposed when the scope ends, e.g. a ScopeViewModel being cleared). Only the members the code calls.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle()), false);
    }

    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle()), true);
    }

    public static <T> RxConverter<T> to(View view) {
        return new RxConverter<>(new ViewScope(view), false);
    }

    public static <T> RxConverter<T> to(Scope scope) {
        return new RxConverter<>(scope, false);
    }

    public static <T> RxConverter<T> toMain(Scope scope) {
        return new RxConverter<>(scope, true);
    }
}
