package com.galrador.dialog

import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * The dialogs on screen, so a screen that leaves for good (ShareDeviceReceivedActivity going to
 * the main screen) can close every one of them with dismissAll. MessageDialog registers itself
 * when shown; dialogs are held weakly, so a closed activity's dialogs are not kept alive.
 */
object DialogManager {
    private val dialogs = ArrayList<WeakReference<Dialog>>()

    @JvmStatic
    fun add(dialog: Dialog) {
        synchronized(dialogs) {
            dialogs.removeAll { it.get() == null || it.get() === dialog }
            dialogs.add(WeakReference(dialog))
        }
    }

    /** Closes every registered dialog that is still showing and forgets them all. */
    @JvmStatic
    fun dismissAll() {
        val showing = synchronized(dialogs) {
            val list = dialogs.mapNotNull { it.get() }
            dialogs.clear()
            list
        }
        showing.filter { it.isShowing }.forEach { it.dismiss() }
    }
}
