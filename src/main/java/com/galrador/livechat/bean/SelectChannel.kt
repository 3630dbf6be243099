package com.galrador.livechat.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import com.galrador.livechat.R

/**
 * The ways the live chat's file chooser offers to attach something (ChooseChannelPopup, one
 * button each, in this order): the icon and label of the button and the name its tap is tracked
 * under.
 */
enum class SelectChannel(@DrawableRes val imageResId: Int, @StringRes val textRes: Int, val action: String) {
    TAKE_PHONE(android.R.drawable.ic_menu_camera, R.string.live_chat_take_photo, "take_photo"),
    TAKE_VIDEO(android.R.drawable.ic_media_play, R.string.live_chat_take_video, "take_video"),
    SELECT_PHOTO_ALBUM(android.R.drawable.ic_menu_gallery, R.string.live_chat_photo_album, "photo_album"),
    SELECT_FILE(android.R.drawable.ic_menu_upload, R.string.live_chat_select_file, "select_file");

    val text: String
        get() = StringUtils.getString(textRes)
}
