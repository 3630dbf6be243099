package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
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

/**
 * The group index the annotation processor writes beside this table: the "chat" group of a path
 * ("/chat/…") is loaded from `ARouter$$Group$$chat` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$chat` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("chat", `ARouter$$Group$$chat`::class.java)
  }
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$chat` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    providers?.put("com.galrador.livechat.LiveChatService", RouteMeta.build(RouteType.PROVIDER, LiveChatService::class.java, "/chat/LiveChatService", "chat", null, -1, Int.MIN_VALUE))
  }
}
