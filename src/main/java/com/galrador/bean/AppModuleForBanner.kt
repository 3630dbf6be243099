/*
 * Annotation whose companion object holds the string codes that identify app modules for banners.
 */
package com.galrador.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * SOURCE retention drops this annotation at compilation.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AppModuleForBanner {

    companion object {
        const val CREDITS = "1"
        const val MINE = "2"
        const val MAIN_PAGE = "3"
    }
}
