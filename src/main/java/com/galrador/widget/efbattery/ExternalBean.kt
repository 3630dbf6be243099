package com.galrador.widget.efbattery

import androidx.annotation.DrawableRes

/**
 * A power source or load drawn beside the battery dial: its [externalType], the lottie [frame] to show,
 * and the text [prefix] + [suffix] under it.
 */
data class ExternalBean(
    var externalType: ExternalType? = null,
    var frame: Int? = null,
    var prefix: String? = null,
    var suffix: String? = null
)

/** What an [ExternalBean] is: the lottie file it plays and the icon it shows. */
open class ExternalType(val lottieName: String, @DrawableRes val drawableRes: Int)
