/*
 * Keeps a horizontal, editable list of picked photos and videos and an optional read-only preview
 * list, both shown in RecyclerViews through MediaAdapter. A caller binds the editable list, whose
 * add-footer opens a popup; each popup choice asks for a permission and then opens the camera or
 * gallery picker. Results are appended to the shared editable adapter, and updateFooterState then
 * hides the footer at MAX_MEDIA_SIZE and reports the new count to changeListener. Tapping an item
 * opens an external preview, and setMediaList fills both adapters from outside.
 */
package com.galrador.workorder.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.PermissionHelper
import app.util.SafeClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.util.DensityUtils as DensityUtil
import com.galrador.base.BaseLifeActivity
import com.galrador.usermoudle.R
import com.galrador.workorder.adapter.MediaAdapter
import com.galrador.workorder.popup.MediaSelectWayPopup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import image.loader.GlideImageEngine

/**
 * The adapters and the popup are built once and kept, so binding a new RecyclerView reuses the
 * same data rather than starting empty.
 */
class MediaListViewHelper(private val context: Context) {
    private var mediaSelectWayPopup: MediaSelectWayPopup? = null
    private var mediaAdapter: MediaAdapter? = null
    /**
     * Separate from mediaAdapter: it has no delete or add footer, and it only changes through
     * setMediaList.
     */
    private var previewMediaAdapter: MediaAdapter? = null
    /**
     * Gets the editable list's size after picks, deletes and setMediaList; it stays silent while
     * mediaAdapter is null.
     */
    var changeListener: ((Int) -> Unit)? = null

    /**
     * Call this before the pickers or getMediaList do anything, since they all act on
     * mediaAdapter. The footer click listener is set again on every bind, so the latest activity
     * and needVideo win.
     */
    fun bindMediaList(listView: RecyclerView, activity: Activity, needVideo: Boolean = true) {
        setupMediaAdapter(listView, activity)
        mediaAdapter?.footerLayout?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                showSelectPicturePopup(activity, needVideo)
            }

        })
    }

    /**
     * Null until bindMediaList has run; otherwise it is the adapter's live list, not a copy made
     * here.
     */
    fun getMediaList() = mediaAdapter?.data

    private fun setupMediaAdapter(listMedia: RecyclerView, activity: Activity) {
        // On rebinding, only the adapter is attached. The layout manager already set on the new
        // view is left as it is.
        if (mediaAdapter != null) {
            listMedia.adapter = mediaAdapter
            return
        }
        // Footer size in dp, converted to pixels for both width and height below.
        val itemHeight = 55
        mediaAdapter = MediaAdapter(null).apply {
            listMedia.adapter = this
            listMedia.layoutManager = LinearLayoutManager(listMedia.context, RecyclerView.HORIZONTAL, false)
            addChildClickViewIds(R.id.ivDelete)
            // Deleting shows the footer at once, because the count is now below the limit, then
            // recounts after 100 ms on the main thread. That recount also tells changeListener the
            // new size.
            setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ivDelete) {
                    mediaAdapter?.also {
                        it.remove(it.data[position])
                        it.footerLayout?.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed({
                            updateFooterState()
                        }, 100)
                    }
                }

            })
            // Tapping opens the whole current list in the external previewer, starting at the
            // tapped position.
            setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as LocalMedia?)?.also {
                    val data = mediaAdapter?.data
                    PictureSelector.create(activity)
                        .themeStyle(com.luck.picture.lib.R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .imageEngine(GlideImageEngine.getInstance())
                        .openExternalPreview(position, data)
                }

            }
            // The add button is a footer view, not a data item, so it never counts toward
            // data.size.
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(DensityUtil.dp2px(itemHeight), DensityUtil.dp2px(itemHeight))
            layoutParams.setMargins(DensityUtil.dp2px(0), DensityUtil.dp2px(5), DensityUtil.dp2px(0), DensityUtil.dp2px(0))
            imageView.layoutParams = layoutParams
            imageView.contentDescription = StringUtils.getString(R.string.accessibilityHint_add_photo)
            imageView.scaleType = ImageView.ScaleType.CENTER
            imageView.setImageResource(R.drawable.ic_add_pic_and_video)
            addFooterView(imageView, -1, LinearLayout.HORIZONTAL)
        }

    }

    /**
     * With MAX_MEDIA_SIZE 5, four items keep the footer visible, a fifth hides it, and deleting
     * one shows it again.
     */
    private fun updateFooterState() {
        mediaAdapter?.also {
            if (it.data.size >= MAX_MEDIA_SIZE) {
                it.footerLayout?.visibility = View.GONE
            } else {
                it.footerLayout?.visibility = View.VISIBLE
            }
            changeListener?.invoke(it.data.size)
        }
    }

    /**
     * Read-only list, built the same way as the editable one, with no delete or footer; its
     * preview also allows video playback.
     */
    fun setupPreviewAdapter(listView: RecyclerView, activity: Activity) {
        if (previewMediaAdapter != null) {
            listView.adapter = previewMediaAdapter
            return
        }
        previewMediaAdapter = MediaAdapter(null, false).apply {

            setOnItemClickListener { adapter, view, position ->
                val data = previewMediaAdapter?.data
                PictureSelector.create(activity)
                    .themeStyle(com.luck.picture.lib.R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(GlideImageEngine.getInstance())
                    .isPreviewVideo(true)
                    .openExternalPreview(position, data)
            }
            listView.adapter = this
            listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Offers images only when needVideo is false, otherwise images and videos. It passes the
     * current list as the selection data, so the result can repeat items already shown.
     */
    private fun openGallery(activity: Activity, needVideo: Boolean) {
        PermissionHelper.requestStoragePermission(context, object : PermissionHelper.PermissionCallback {
            override fun onEnterSetting() {

            }

            override fun onGranted() {
                PictureSelector.create(activity)
                    .openGallery(if (needVideo) PictureMimeType.ofAll() else PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(MAX_MEDIA_SIZE)
                    .maxVideoSelectNum(MAX_MEDIA_SIZE)
                    .isCompress(true)
                    .recordVideoSecond(10)
                    .selectionData(mediaAdapter?.data)
                    .videoMaxSecond(11)
                    .isWeChatStyle(true)
                    .isWithVideoImage(true)
                    .compressQuality(60)
                    .synOrAsy(false)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {

                        }

                        // An item is added only when no existing entry has an equal path. The
                        // footer and listener are updated after each add, so the footer can hide
                        // in the middle of a batch.
                        override fun onResult(result: List<LocalMedia>) {
                            mediaAdapter?.apply {
                                // skip media whose path is already in the list
                                result.forEach { media ->
                                    var isDuplice = false
                                    data.forEach { data ->
                                        if (StringUtils.equals(media.path, data.path)) {
                                            isDuplice = true
                                            return@forEach
                                        }

                                    }
                                    if (!isDuplice) {
                                        addData(media)
                                        updateFooterState()
                                    }
                                }
                            }
                        }
                    })

            }
        })
    }

    /**
     * The popup is created once, so its needVideo comes from the first call. Its three listeners
     * are reassigned on every call to use the current activity and flag.
     */
    private fun showSelectPicturePopup(activity: Activity, needVideo: Boolean) {
        if (mediaSelectWayPopup == null) {
            mediaSelectWayPopup = MediaSelectWayPopup(context, needVideo)
        }
        mediaSelectWayPopup?.setOnTakePhotoListener {
            takeShotByCamera(activity)
        }
        mediaSelectWayPopup?.setOnTakeVideoListener {
            takeShotByCamera(activity, true)
        }
        mediaSelectWayPopup?.setOnAlbumListener {
            openGallery(activity, needVideo)
        }
        // The popup is shown only when the context resolves to a BaseLifeActivity; for any other
        // host, nothing appears.
        val hostActivity = ActivityUtils.getActivityByContext(context)
        if (hostActivity is BaseLifeActivity<*, *>) {
            mediaSelectWayPopup?.hideKeyboardOnShow(true)
            mediaSelectWayPopup?.let {
                hostActivity.showPopup(it, Gravity.BOTTOM)
            }
        }
    }

    /**
     * Opens the camera for video when isVideo is true, otherwise for a photo; cropping is turned
     * off.
     */
    private fun takeShotByCamera(activity: Activity, isVideo: Boolean = false) {
        PermissionHelper.requestCameraPermission(context, object : PermissionHelper.PermissionCallback {
            override fun onEnterSetting() {
            }

            override fun onGranted() {
                PictureSelector.create(activity)
                    .openCamera(if (isVideo) PictureMimeType.ofVideo() else PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .isCompress(true)
                    .isWeChatStyle(true)
                    .isEnableCrop(false)
                    .recordVideoSecond(10)
                    .scaleEnabled(true)
                    .freeStyleCropMode(1)
                    .setCircleStrokeWidth(SizeUtils.dp2px(2f))
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            mediaAdapter?.apply {
                                // Takes the first result that has a non-empty compressed or real
                                // path. With a null or empty result, or none matching, nothing is
                                // added.
                                val media = result?.firstOrNull {
                                    val hasCompressPath = !it.compressPath.isNullOrEmpty()
                                    val hasPath = !it.realPath.isNullOrEmpty()
                                    hasCompressPath || hasPath
                                }
                                if (media == null) {
                                    return@apply
                                }
                                addData(media)
                                updateFooterState()
                            }
                        }

                        override fun onCancel() {}
                    })
            }
        })
    }

    /**
     * A null list is ignored, so neither adapter is cleared. An empty list does clear both
     * adapters.
     */
    fun setMediaList(localMediaList: List<LocalMedia>?) {
        if (localMediaList == null) return
        mediaAdapter?.setList(localMediaList)
        updateFooterState()
        // The listener hears about the new size from updateFooterState and again here.
        changeListener?.invoke(localMediaList.size)
        // The preview is filled with the same list object, and this has no effect until
        // setupPreviewAdapter has run.
        previewMediaAdapter?.setList(localMediaList)


    }

    companion object {
        /**
         * Caps the editable list: the footer hides at this size, and it limits both image and
         * video counts in the gallery picker.
         */
        const val MAX_MEDIA_SIZE = 5
    }
}
