/*
 * The local connectivity check runs at once on the main thread, while the cloud check runs on an
 * I/O thread and reports back through a ThreadUtils task. The service line reads "checking" until
 * that task answers. The check runs once when the screen opens and again on each Retry tap, and
 * each tap starts its own request.
 */
package com.galrador.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiUrlConfig
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.galrador.usermoudle.R
import java.net.HttpURLConnection
import java.net.URL

/**
 * The phone's network check of the Me page ("Network diagnosis"): whether the phone is online, on
 * which kind of network, and whether the cloud service (ApiUrlConfig.httpsUrl) answers. "Retry"
 * runs the check again.
 */
class NetDiagnosisActivity : AppCompatActivity() {

    private lateinit var tvNetworkState: TextView
    private lateinit var tvServiceState: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_net_diagnosis)
        tvNetworkState = findViewById(R.id.tvNetworkState)
        tvServiceState = findViewById(R.id.tvServiceState)
        findViewById<TextView>(R.id.tvDiagnosisBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvDiagnosisRetry).setOnClickListener { runDiagnosis() }
        runDiagnosis()
    }

    fun runDiagnosis() {
        val connected = NetworkUtils.isConnected()
        tvNetworkState.text = if (connected) {
            // The network type is the NetworkUtils enum constant's name, e.g. NETWORK_WIFI, put
            // into the formatted string.
            getString(R.string.net_diagnosis_network_ok, NetworkUtils.getNetworkType().name)
        } else {
            getString(R.string.net_diagnosis_network_none)
        }
        tvServiceState.setText(R.string.net_diagnosis_checking)
        val serviceUrl = ApiUrlConfig.httpsUrl
        // Runs the network request off the main thread; onSuccess is delivered back on the main
        // thread, where the view can be updated.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean = isReachable(serviceUrl)

            override fun onSuccess(result: Boolean) {
                // A result that arrives after the screen has started closing is dropped.
                if (isFinishing) return
                tvServiceState.setText(
                    if (result) R.string.net_diagnosis_service_ok else R.string.net_diagnosis_service_fail
                )
            }
        })
    }

    /** Any HTTP answer of the service host counts as reachable. */
    private fun isReachable(url: String): Boolean {
        return try {
            // Any exception, such as a timeout, a bad URL or a URL that is not HTTP, makes the
            // check fail.
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                // HEAD asks for headers only, so no body is downloaded.
                connection.requestMethod = "HEAD"
                // Reading responseCode sends the request and waits for the answer; every status,
                // even 404 or 500, counts as reachable.
                connection.responseCode
            } finally {
                // Runs on both paths, so the connection is closed even when the request throws.
                connection.disconnect()
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
