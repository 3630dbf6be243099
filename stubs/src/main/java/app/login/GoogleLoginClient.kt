// Stand-in for the app's Google sign-in client (Google Sign-In is a sign-in service that is not
// rebuilt here): no sign-in is started, so no result ever carries a login request.
package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.XlogLogger
import com.galrador.common.bean.user.login.LoginRequestBean

class GoogleLoginClient private constructor() {

    companion object {
        private val client by lazy { GoogleLoginClient() }

        @JvmStatic
        fun getInstance(): GoogleLoginClient = client
    }

    fun signIn(activity: Activity?) {
        XlogLogger.infoTagged("GoogleLoginClient", "Google sign-in is not available")
    }

    fun signOut(context: Context) {
    }

    /** The login request of a sign-in result; none here. */
    fun getLoginRequest(data: Intent?): LoginRequestBean? = null
}
