package app.util

import android.app.Activity
import android.content.Context

/**
 * Keeps the application's resources in the language an activity was attached with, so text
 * read through the application context matches the screen.
 */
object ContextAttachHelper {

    fun onAttach(context: Context, activity: Activity) {
        val appResources = activity.applicationContext?.resources ?: return
        val locales = context.resources.configuration.locales
        if (appResources.configuration.locales != locales) {
            val configuration = appResources.configuration
            configuration.setLocales(locales)
            @Suppress("DEPRECATION")
            appResources.updateConfiguration(configuration, appResources.displayMetrics)
        }
    }
}
