/*
 * Maps an API class to a registered implementation class and creates instances of it, falling back
 * to a new StubResetSender when nothing is registered for that API.
 */
package com.galrador.reset

import kotlin.reflect.KClass

object ApiClassFactory {
    private val classMap = mutableMapOf<KClass<out ResetApi>, Class<out ResetApi>>()


    @Suppress("UNCHECKED_CAST")
    fun <T : ResetApi> createApi(api: KClass<out ResetApi>): T {
        classMap.get(api)?.let {
            // The registered class needs a public no-argument constructor for this reflective
            // call.
            return it.newInstance() as T
        }
        return StubResetSender() as T
    }


    fun register(api: KClass<out ResetApi>, imp: Class<out ResetApi>) {
        classMap.set(api, imp)
    }
}
