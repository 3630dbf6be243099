/*
 * Opened through start() with the device SN. A click on the button asks the user to confirm, and
 * sendReset then disables the button, shows progress and hands the SN to the plug-in. The page
 * closes when the plug-in reports completion. onDestroy cancels the reset for that SN and releases
 * the plug-in, even after a reset has finished.
 */
package com.galrador.reset.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.galrador.reset.ApiClassFactory
import com.galrador.reset.ResetSender
import com.galrador.reset.ResetService
import com.galrador.upgrade.R

/**
 * The device reset page: after the user confirms, the reset plug-in registered for
 * [ResetService] (ApiClassFactory; the stub when none is) sends the reset for the device [EXTRA_SN]
 * and the page closes when it reports completion.
 */
class ResetEntranceActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SN = "sn"
        const val EXTRA_FROM_INSTALLER = "fromInstaller"

        @JvmStatic
        fun start(context: Context, sn: String?, fromInstaller: Boolean) {
            val intent = Intent(context, ResetEntranceActivity::class.java)
                .putExtra(EXTRA_SN, sn)
                .putExtra(EXTRA_FROM_INSTALLER, fromInstaller)
            // Starting an activity from a context that is not an Activity needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val sender: ResetSender by lazy { ApiClassFactory.createApi<ResetService>(ResetService::class) }
    private lateinit var btnReset: Button
    private lateinit var pbReset: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_entrance_activity)
        btnReset = findViewById(R.id.btnReset)
        pbReset = findViewById(R.id.pbReset)
        btnReset.setOnClickListener { confirmReset() }
    }

    private fun confirmReset() {
        AlertDialog.Builder(this)
            .setMessage(R.string.reset_entrance_confirm)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.button_reset) { _, _ -> sendReset() }
            .show()
    }

    private fun sendReset() {
        // Disabling the button keeps a second reset from being sent while one is still running.
        btnReset.isEnabled = false
        pbReset.visibility = View.VISIBLE
        sender.sendMessage(intent.getStringExtra(EXTRA_SN), this, object : ResetSender.Callback {
            override fun onComplete() {
                // Completion can arrive after the page has started closing; the UI is left alone
                // then.
                if (isFinishing || isDestroyed) return
                pbReset.visibility = View.GONE
                ToastUtils.showShort(R.string.reset_entrance_done)
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any reset still pending for the same SN before the plug-in releases its own
        // state.
        sender.cancel(intent.getStringExtra(EXTRA_SN))
        sender.onDestroy()
    }
}
