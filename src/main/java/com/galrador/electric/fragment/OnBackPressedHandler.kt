package com.galrador.electric.fragment

/**
 * A page that may take the back press itself (e.g. to confirm dropping unsaved edits): its host
 * asks [handleBackPressed] first and goes back only when it returns false.
 */
interface OnBackPressedHandler {
    fun handleBackPressed(): Boolean
}
