package com.galrador.workorder.popup

import android.content.Context
import android.view.View
import com.galrador.usermoudle.R
import razerdp.basepopup.BasePopupWindow

/**
 * Bottom sheet for adding media to a work order: take a photo, record a video (offered only when
 * needVideo) or pick from the album. Each choice closes the sheet, then runs its listener.
 */
class MediaSelectWayPopup(context: Context, private val needVideo: Boolean) : BasePopupWindow(context) {
    private var takePhotoListener: (() -> Unit)? = null
    private var takeVideoListener: (() -> Unit)? = null
    private var albumListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.popup_media_select_way)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val takeVideo = contentView.findViewById<View>(R.id.tvTakeVideo)
        takeVideo.visibility = if (needVideo) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.tvTakePhoto).setOnClickListener { choose(takePhotoListener) }
        takeVideo.setOnClickListener { choose(takeVideoListener) }
        contentView.findViewById<View>(R.id.tvAlbum).setOnClickListener { choose(albumListener) }
        contentView.findViewById<View>(R.id.tvSelectCancel).setOnClickListener { dismiss() }
    }

    private fun choose(listener: (() -> Unit)?) {
        dismiss()
        listener?.invoke()
    }

    fun setOnTakePhotoListener(listener: () -> Unit) {
        takePhotoListener = listener
    }

    fun setOnTakeVideoListener(listener: () -> Unit) {
        takeVideoListener = listener
    }

    fun setOnAlbumListener(listener: () -> Unit) {
        albumListener = listener
    }
}
