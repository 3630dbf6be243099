package com.galrador.common.impl.matter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.common.utils.UserPrefs
import com.galrador.matter.MatterDataProvider

/**
 * The signed-in user's id and login token for the Matter part, from the login cache.
 */
@Route(path = "/Matter/MatterDataProviderImpl")
class MatterDataProviderImpl : MatterDataProvider {
    override fun init(context: Context?) {}

    override fun getUserId(): String? = UserPrefs.userId

    override fun getToken(): String? = UserPrefs.token
}
