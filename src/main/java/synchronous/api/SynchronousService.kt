package synchronous.api

import api.ApiUrlConfig
import app.matter.ApiService

class SynchronousService {

    /**
     * Holds no state; the companion function is the only entry point.
     */
    companion object {

        // Builds a fresh DisplayApi instance on every call; may be null.
        fun displayApi(): DisplayApi? = ApiService.createService(ApiUrlConfig.httpsUrl, DisplayApi::class.java)

        fun wireless4GApi(): Wireless4GApi? = ApiService.createService(ApiUrlConfig.httpsUrl, Wireless4GApi::class.java)

    }
}
