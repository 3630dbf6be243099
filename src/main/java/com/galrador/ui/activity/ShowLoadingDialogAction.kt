/*
 * A no-argument function object that shows the activity's loading dialog.
 */
package com.galrador.ui.activity

class ShowLoadingDialogAction(private val activity: RegisterWarrantyActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog.show()
    }
}
