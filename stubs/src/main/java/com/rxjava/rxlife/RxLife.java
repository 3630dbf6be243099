// Stand-in for RxLife (com.github.liujingxing.rxlife:rxlife-rxjava3, served only by jitpack): binds an
// Observable's subscription to a LifecycleOwner, which disposes it at ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return new RxConverter<>(owner, false);
    }

    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(owner, true);
    }
}
