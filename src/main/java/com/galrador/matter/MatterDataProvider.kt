package com.galrador.matter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The signed-in user's id and token for the Matter part, served at /Matter/MatterDataProviderImpl.
 */
interface MatterDataProvider : IProvider {
    fun getUserId(): String?

    fun getToken(): String?
}
