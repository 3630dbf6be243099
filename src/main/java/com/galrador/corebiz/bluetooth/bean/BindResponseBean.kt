package com.galrador.corebiz.bluetooth.bean

/**
 * The cloud's answer to preBind / bindDevice / refreshToken: the random code and the encrypted user
 * info that the app hands on to the device in its ConfirmBind / RefreshToken messages.
 */
data class BindResponseBean(
    var randomCode: String = "",
    var userInfoEn: String = ""
)
