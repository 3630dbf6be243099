/*
 * Before the message view's first draw, this left-aligns a message that wraps past three lines,
 * then unregisters itself.
 */
package com.galrador.ui.activity

import android.view.ViewTreeObserver
import com.galrador.dialog.MessageDialog

class PreDrawLineLimiter(private val dialog: MessageDialog) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (dialog.messageView.lineCount > 3) {
            dialog.alignMessageLeft()
        }
        dialog.messageView.viewTreeObserver.removeOnPreDrawListener(this)
        // Returning false cancels this draw pass.
        return false
    }
}
