package com.galrador.livechat

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The live-chat provider that the "chat" route table registers beside [LiveChatActivity]
 * ("/chat/LiveChatService"). No caller asks it for more than its registration: the chat itself is
 * opened through the activity route.
 */
@Route(path = "/chat/LiveChatService")
class LiveChatService : IProvider {
    override fun init(context: Context?) {
    }
}
