// Stand-in for RxLife (com.github.liujingxing.rxlife, served only by jitpack): the scope a
// subscription is bound to; the subscription is disposed when the scope ends.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Scope {

    void onScopeStart(Disposable d);

    void onScopeEnd();
}
