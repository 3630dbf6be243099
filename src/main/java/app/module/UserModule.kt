/*
 * Creates a nullable UserService for the configured HTTPS base URL, and getService is a JVM-static
 * alias that delegates to provideUserService.
 */
package app.module

import api.ApiUrlConfig
import app.matter.ApiService

class UserModule {
    companion object {
        fun provideUserService(): UserService? {
            return ApiService.createService(
                ApiUrlConfig.httpsUrl, UserService::class.java
            )
        }

        @JvmStatic
        fun getService(): UserService? {
            return provideUserService()
        }
    }
}
