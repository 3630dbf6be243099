package com.galrador.workorder.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.galrador.usermoudle.R

/**
 * What the subsidy form's e-invoice is and where to find it (CreateSubsidyFragment's e-invoice
 * entry): a title, the explanation and a button that closes the dialog.
 */
class EInvoiceDialog(context: Context) : Dialog(context, R.style.EcoDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_work_order_e_invoice)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tvEInvoiceConfirm).setOnClickListener { dismiss() }
    }
}
