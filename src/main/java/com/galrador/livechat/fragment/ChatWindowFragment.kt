package com.galrador.livechat.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.util.MmkvStore
import chat.LiveChatPage
import com.galrador.common.config.AppConfig2
import com.galrador.livechat.client.ChatChromeClient
import com.just.agentweb.AgentWeb

/**
 * The customer-service chat (LiveChatActivity): the chat web page in an AgentWeb view, with
 * ChatChromeClient for the attachments the page asks for. The page is told where the user came
 * from (source) and about which product.
 */
class ChatWindowFragment : Fragment(), LiveChatPage {

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_PRODUCT = "product"

        /** Setting that replaces the chat page's address (a full URL), when set. */
        const val LIVE_CHAT_URL_KEY = "live_chat_url_config"

        /** Path of the chat page under the H5 base URL and data-center code. */
        const val LIVE_CHAT_PATH = "/live-chat"

        /** The page's function that closes the running conversation. */
        const val END_CHAT_SCRIPT = "javascript:window.endChat && window.endChat()"

        @JvmStatic
        fun newInstance(source: String?, product: String?): ChatWindowFragment {
            return ChatWindowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOURCE, source)
                    putString(ARG_PRODUCT, product)
                }
            }
        }
    }

    private var agentWeb: AgentWeb? = null
    private var chromeClient: ChatChromeClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chrome client registers its result launcher, which must happen before the activity
        // starts.
        chromeClient = ChatChromeClient(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(view as ViewGroup, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setWebChromeClient(chromeClient)
            .createAgentWeb()
            .ready()
            .go(buildChatUrl())
    }

    fun buildChatUrl(): String {
        val configured = MmkvStore.getInstance().getStringOrDefault(LIVE_CHAT_URL_KEY, "")
        val base = if (configured.isNullOrEmpty()) {
            AppConfig2.getInstance().buildUrl(LIVE_CHAT_PATH)
        } else {
            configured
        }
        return Uri.parse(base).buildUpon()
            .appendQueryParameter(ARG_SOURCE, arguments?.getString(ARG_SOURCE) ?: "")
            .appendQueryParameter(ARG_PRODUCT, arguments?.getString(ARG_PRODUCT) ?: "")
            .build().toString()
    }

    override fun endChat() {
        agentWeb?.webCreator?.webView?.loadUrl(END_CHAT_SCRIPT)
    }

    override fun handleBackPressed(): Boolean {
        return agentWeb?.back() ?: false
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroyView() {
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb = null
        super.onDestroyView()
    }
}
