/*
 * Supplies a new ClickThrottle each time it is invoked.
 */
package com.galrador.workorder.fragments

import app.util.ClickThrottle

internal object ClickThrottleFactory : () -> ClickThrottle {
  override fun invoke() = ClickThrottle()
}
