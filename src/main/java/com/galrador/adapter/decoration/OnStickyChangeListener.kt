package com.galrador.adapter.decoration

/**
 * What a sticky-header item decoration tells its header while the list scrolls: onScroll with the
 * offset (in pixels, negative while the next section's header pushes it up) while a section header
 * is pinned, onHide when no section header is to be pinned.
 */
interface OnStickyChangeListener {
    fun onScroll(offset: Int)

    fun onHide()
}
