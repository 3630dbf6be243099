/*
 * Holds one optional picture and shows either a placeholder or that picture, with a delete mark
 * only while a picture is set. Tapping the empty slot asks for storage permission and then opens a
 * single-image gallery picker on the bound activity. The first picked item is stored in
 * localMedia, whose setter redraws the slot and then notifies the listener. bindActivity must come
 * before any tap, or the tap does nothing.
 */
package com.galrador.workorder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import app.permission.PermissionHelper
import app.util.SafeClickListener
import com.bumptech.glide.Glide
import com.galrador.usermoudle.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import image.loader.GlideImageEngine

/**
 * One picture slot of the subsidy form (CreateSubsidyFragment: the required one and the extra
 * one). A tap on the empty slot picks one picture from the gallery of the activity given to
 * bindActivity; the delete mark clears it. The state listener hears each change.
 */
class MediaPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mediaView: ImageView
    private val deleteView: View
    private var activity: ComponentActivity? = null
    private var stateChangeListener: (() -> Unit)? = null

    /** The picked picture; null while the slot is empty. */
    var localMedia: LocalMedia? = null
        set(value) {
            // The field is assigned first so showMedia reads the new value, and the listener runs
            // last so it sees the redrawn slot; a picked picture and a delete both take this path.
            field = value
            showMedia()
            stateChangeListener?.invoke()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_work_order_media, this, true)
        mediaView = findViewById(R.id.ivMedia)
        deleteView = findViewById(R.id.ivDelete)
        // Assigning null goes through the setter, which hides this mark again and notifies the
        // listener.
        deleteView.setOnClickListener { localMedia = null }
        mediaView.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Taps on a filled slot are ignored, so replacing a picture needs a delete first.
                if (localMedia == null) pickPicture()
            }
        })
        // The initial null never runs the setter, so the placeholder and the hidden delete mark
        // are set up here.
        showMedia()
    }

    fun bindActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    fun setStateChangeListener(listener: () -> Unit) {
        stateChangeListener = listener
    }

    private fun showMedia() {
        val media = localMedia
        deleteView.visibility = if (media == null) View.GONE else View.VISIBLE
        if (media == null) {
            mediaView.setImageResource(R.drawable.ic_add_pic_and_video)
        } else {
            // compressPath wins when it is non-empty; for example, a null or "" compressPath falls
            // back to path.
            val path = if (!media.compressPath.isNullOrEmpty()) media.compressPath else media.path
            Glide.with(this).load(path).into(mediaView)
        }
    }

    private fun pickPicture() {
        // With no bound activity the tap returns silently.
        val host = activity ?: return
        PermissionHelper.requestStoragePermission(context, object : PermissionHelper.PermissionCallback {
            override fun onEnterSetting() {
            }

            // Compression is turned on here, and showMedia shows compressPath whenever it is
            // filled.
            override fun onGranted() {
                PictureSelector.create(host)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(1)
                    .isCompress(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // A null or empty result leaves the slot unchanged; only the first
                            // item is used.
                            result?.firstOrNull()?.let { localMedia = it }
                        }

                        override fun onCancel() {}
                    })
            }
        })
    }
}
