package app.matter

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Holds the HTTP client the cloud API services are built on. [init] is called once by the
 * application; it gives the default client its response cache in the app's cache folder.
 */
object ApiService {

    private const val CACHE_SIZE = 10L * 1024 * 1024
    private const val TIMEOUT_SECONDS = 30L

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var client: OkHttpClient? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        client = null
    }

    /**
     * The shared client, built on first use (with a cache only once [init] has run).
     */
    @JvmStatic
    fun defaultClient(): OkHttpClient {
        client?.let { return it }
        synchronized(this) {
            client?.let { return it }
            val builder = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            appContext?.let { builder.cache(Cache(File(it.cacheDir, "http"), CACHE_SIZE)) }
            return builder.build().also { client = it }
        }
    }
}
