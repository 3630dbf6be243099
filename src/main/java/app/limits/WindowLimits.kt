/*
 * Holds one shared constant: the largest allowed window size.
 */
package app.limits

object WindowLimits {
  const val MAX_WINDOW_SIZE = 0xffff
}
