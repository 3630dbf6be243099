package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.galrador.livechat.LiveChatActivity
import com.galrador.livechat.LiveChatService

/**
 * Registers the routes of the "chat" group. ARouter finds this class by its name. */
public class `ARouter$$Group$$chat` : IRouteGroup {
  @Override
  public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    if (atlas == null) {
      return
    }
    // This group mixes kinds under one "/chat/" prefix. LiveChatActivity is started as a screen,
    // while LiveChatService is registered as a provider and yields a service.
    atlas["/chat/LiveChatActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveChatActivity::class.java, "/chat/livechatactivity", "chat", null, -1, Int.MIN_VALUE)
    atlas["/chat/LiveChatService"] = RouteMeta.build(RouteType.PROVIDER, LiveChatService::class.java, "/chat/livechatservice", "chat", null, -1, Int.MIN_VALUE)
  }
}
