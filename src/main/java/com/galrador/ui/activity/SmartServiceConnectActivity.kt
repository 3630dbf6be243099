/*
 * Reads the chosen service from the launch intent and shows its name and logo. It listens on the
 * default EventBus for the authorization outcome for as long as the activity exists. The same text
 * view shows the failure message in three cases: the link is missing, no app can open it, or the
 * event reports no authorization.
 */
package com.galrador.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrador.bean.SmartServiceAuthorizeEvent
import com.galrador.bean.SmartSpeakerServiceBean
import com.galrador.usermoudle.R
import image.loader.ImageUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Links the account to one voice service (picked in SmartSpeakerServiceActivity): "Connect" opens
 * the service's authorization page; the service returns to SmartServiceConnectCallbackActivity,
 * whose SmartServiceAuthorizeEvent tells this screen the outcome.
 */
class SmartServiceConnectActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SERVICE = "smart_speaker_service"

        @JvmStatic
        fun start(context: Context, service: SmartSpeakerServiceBean) {
            context.startActivity(
                Intent(context, SmartServiceConnectActivity::class.java).putExtra(EXTRA_SERVICE, service)
            )
        }
    }

    private var service: SmartSpeakerServiceBean? = null
    private lateinit var tvResult: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.smart_service_connect)
        // A missing extra, or one of another type, gives null, so the name stays empty and Connect
        // reports failure.
        service = intent.getSerializableExtra(EXTRA_SERVICE) as? SmartSpeakerServiceBean
        tvResult = findViewById(R.id.tvSmartServiceResult)
        findViewById<TextView>(R.id.tvSmartServiceName).text = service?.name
        ImageUtils.loadImage2(this, service?.logo, findViewById<ImageView>(R.id.ivSmartServiceLogo))
        findViewById<TextView>(R.id.tvSmartServiceConnect).setOnClickListener { openAuthorizePage() }
        findViewById<TextView>(R.id.tvSmartServiceBack).setOnClickListener { finish() }
        // Registration comes after tvResult is set, so the handler never runs before the view
        // exists. It is undone only in onDestroy, so results that arrive while the screen is in
        // the background still update it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun openAuthorizePage() {
        val url = service?.authUrl
        if (TextUtils.isEmpty(url)) {
            tvResult.setText(R.string.smart_service_connect_failed)
            return
        }
        try {
            // When no app can handle the link, startActivity throws ActivityNotFoundException,
            // which is caught below.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            tvResult.setText(R.string.smart_service_connect_failed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthorizeResult(event: SmartServiceAuthorizeEvent) {
        tvResult.setText(
            if (event.hasAuthorize) R.string.smart_service_connect_success else R.string.smart_service_connect_failed
        )
    }
}
