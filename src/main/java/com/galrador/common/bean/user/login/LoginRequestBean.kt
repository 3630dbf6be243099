/*
 * Parcelable login request that covers both password and third-party sign-in. It holds the client
 * app and OS details, account identifiers and an optional nested AuthItem with OAuth data. Every
 * property defaults to null, so fields left unset stay null when the object is sent or parcelled.
 * AuthItem must itself stay Parcelable for the outer class to parcel.
 */
package com.galrador.common.bean.user.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginRequestBean(
    var appVersion: String? = null,
    var os: String? = null,
    var osVersion: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var password: String? = null,
    var password2: String? = null,
    var scene: String? = null,
    var userType: String? = null,
    var account: String? = null,
    var countryCode: String? = null,
    var source: String? = null,
    var oauth: AuthItem? = null
) : Parcelable {

    @Parcelize
    data class AuthItem(
        var nickname: String? = null,
        var token: String? = null,
        var uuid: String? = null,
        var code: String? = null,
        var avatar: String? = null,
        var label: String? = null
    ) : Parcelable
}
