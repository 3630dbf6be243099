/*
 * Drives a sticky header container from decoration callbacks: hiding resets the container and
 * makes it invisible, and scrolling shifts its child by the offset and shows it.
 */
package com.galrador.ui.activity

import android.view.View

import com.galrador.adapter.decoration.OnStickyChangeListener

import com.galrador.adapter.header.StickyHeaderContainer

class StickyChangeListener(private val mTopLayout: StickyHeaderContainer) : OnStickyChangeListener {
    override fun onHide(){
        mTopLayout.reset()
        mTopLayout.setVisibility(View.INVISIBLE)
    }

    override fun onScroll(offset: Int) {
        mTopLayout.scrollChild(offset)
        mTopLayout.setVisibility(View.VISIBLE)
    }

}
