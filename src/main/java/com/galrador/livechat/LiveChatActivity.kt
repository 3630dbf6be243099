/*
 * Hosts the live chat screen reached through the /chat/LiveChatActivity route. initView wires the
 * back and action buttons, records page creation and places a ChatWindowFragment built from the
 * source and product extras in the container. It also styles the navigation bar. Back presses and
 * the end-chat action go to the first attached fragment implementing LiveChatPage. Permission
 * results are passed to every registered callback until onDestroy clears them.
 */
package com.galrador.livechat

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import chat.LiveChatPage
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.common.tracking.EventTracker
import com.galrador.common.utils.PageStateRecorder
import com.galrador.livechat.databinding.ChatActivityMainBinding
import com.galrador.livechat.fragment.ChatWindowFragment
import app.util.extra

@Route(path = "/chat/LiveChatActivity")
class LiveChatActivity : BaseLifeActivity<ChatActivityMainBinding, ChatViewModel>() {

    private val mSource by extra<String>("source")
    private val mProduct by extra<String>("product")
    /**
     * A set, so registering the same listener twice delivers each result to it only once.
     */
    private val permissionResultCallbacks = HashSet<ActivityCompat.OnRequestPermissionsResultCallback>()

    private fun onBackClicked(view: View?) {
        // The tap is tracked first, then routed through onBackPressed so the chat fragment can
        // still consume it.
        EventTracker.track("d365_support", "back")
        onBackPressed()
    }

    private fun onEndChatClicked(view: View?) {
        // Nothing happens when no attached fragment implements LiveChatPage.
        val fragment: LiveChatPage? = findChatFragment()
        fragment?.endChat()
    }

    override fun createBinding(): ChatActivityMainBinding {
        return ChatActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            onBackClicked(
                it
            )
        }
        binding.tvAction.setOnClickListener {
            onEndChatClicked(
                it
            )
        }
        // Paired with onPageDestroyed in onDestroy.
        PageStateRecorder.onPageCreated()
        val fragment: Fragment =
            ChatWindowFragment.newInstance(mSource, mProduct)
        // commitAllowingStateLoss avoids an exception if state was already saved. The commit runs
        // asynchronously, so findChatFragment may return null right after this line.
        supportFragmentManager.beginTransaction().replace(binding.flContainer.id, fragment).commitAllowingStateLoss()
        val decorView = window?.decorView
        // ORs the light-navigation-bar flag into the current flags so any system UI flags already
        // set are kept.
        val flags: Int? = decorView?.systemUiVisibility?.or(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        flags?.let { window?.decorView?.systemUiVisibility = it }
        // The window must draw system bar backgrounds for the navigationBarColor set below to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置窗口的导航栏颜色为透明
        window.navigationBarColor = Color.TRANSPARENT
    }

    override fun onBackPressed() {
        findChatFragment()?.let {
            // True means the fragment consumed the back press, so the activity stays open.
            if (it.handleBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every callback receives every result whatever the requestCode, so each one must filter
        // for its own request.
        permissionResultCallbacks.forEach {
            it.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionResultCallbacks.clear()
        PageStateRecorder.onPageDestroyed()
    }

    private fun findChatFragment(): LiveChatPage? {
        // Returns the first match in fragment manager order. Only top-level fragments are
        // searched, not child fragments.
        val list = supportFragmentManager.fragments
        for (item in list) {
            if (item is LiveChatPage) {
                return item
            }
        }
        return null
    }

    fun addPermissionCallback(listener: ActivityCompat.OnRequestPermissionsResultCallback) {
        permissionResultCallbacks.add(listener)
    }

    fun setMessageText(str: String) {
        // Changes the label of the action button that triggers onEndChatClicked.
        binding.tvAction.text = str
    }
}
