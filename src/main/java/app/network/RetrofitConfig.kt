package app.network

import okhttp3.HttpUrl

class RetrofitConfig private constructor() {
    companion object {
        @JvmStatic
        val instance: HttpUrl = HttpUrl.get("https://sharp.retrofit.com/")
    }
}
