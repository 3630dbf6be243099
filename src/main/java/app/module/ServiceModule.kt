/*
 * Provides a companion factory that creates a nullable ProfileService for the configured HTTPS
 * base URL.
 */
package app.module

import api.ApiUrlConfig
import app.matter.ApiService

interface ServiceModule {
    companion object {
        fun provideProfileService(): ProfileService? {
            return ApiService.createService(
                ApiUrlConfig.httpsUrl, ProfileService::class.java
            )
        }
    }
}
