/*
 * Holds minimum and maximum text sizes, 14 and 19, as compile-time constants.
 */
package app.textsize

interface TextSizes {

    interface Limits {
        companion object {
            const val MIN_TEXT_SIZE = 14
            const val MAX_TEXT_SIZE = 19
        }
    }
}
