// Stand-in for the app's Facebook sign-in client (Facebook Login is a sign-in service that is not
// rebuilt here): no sign-in ever completes, so the result callback is never called.
package app.login

import android.app.Activity
import android.content.Intent
import app.util.XlogLogger
import com.galrador.common.bean.user.login.LoginRequestBean

class FacebookLoginClient private constructor() {

    companion object {
        private val client by lazy { FacebookLoginClient() }

        @JvmStatic
        fun getInstance(): FacebookLoginClient = client
    }

    fun login(activity: Activity?, onResult: (LoginRequestBean) -> Unit) {
        XlogLogger.infoTagged("FacebookLoginClient", "Facebook sign-in is not available")
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun logout() {
    }

    fun release() {
    }
}
