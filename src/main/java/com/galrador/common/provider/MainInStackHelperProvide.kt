package com.galrador.common.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter service (/mainActivity/inStack) that tells whether the main screen is in the activity
 * stack, so a notification can open its page over it instead of restarting the app.
 */
interface MainInStackHelperProvide : IProvider {
    fun isMainInStack(): Boolean
}
