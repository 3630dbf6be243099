package com.galrador.commonwidget.popup

import android.content.Context
import android.text.InputType

/** Edits the APN password on the APN screen: as [ModifyApnParamPopup], the text hidden as typed. */
class ModifyApnPasswordPopup(
    context: Context?,
    title: String,
    content: String?,
    canBeEmpty: Boolean
) : ModifyApnParamPopup(context, title, content, canBeEmpty) {

    override fun inputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
}
