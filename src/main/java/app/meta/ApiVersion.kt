/*
 * Aliases Kotlin's JVM Volatile annotation as Volatile here, marked available since Kotlin 1.9.
 */
package app.meta

@SinceKotlin("1.9")
typealias Volatile = kotlin.jvm.Volatile
