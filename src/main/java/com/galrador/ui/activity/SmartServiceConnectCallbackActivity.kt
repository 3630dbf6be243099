/*
 * Handles the return from a third-party authorization page: it reads the code and state query
 * parameters from the launching intent's data URI and sends them to the user service to link the
 * account. It then posts a SmartServiceAuthorizeEvent with the outcome over EventBus and closes
 * itself.
 */
package com.galrador.ui.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import api.BaseResponseObserver
import com.galrador.base.http.BaseResponse
import com.rxjava.rxlife.RxLife
import com.galrador.bean.SmartServiceAuthorizeEvent
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.schedulers.Schedulers
import app.module.UserModule

/**
 * 第三方授权回调完成后的跳转界面
 */
public class SmartServiceConnectCallbackActivity : AppCompatActivity() {

    // 接口返回该code表示关联成功
    private var connectCode = 0

    /**
     * 结束页面并抛出正确的状态
     */
    private fun finishWithResult(hasAuthorize: Boolean) {
        // Listeners learn the outcome only through this EventBus event, posted just before the
        // activity closes.
        EventBus.getDefault().post(SmartServiceAuthorizeEvent(hasAuthorize));
        finish()
    }

    /**
     * 页面背景透明化
     */
    private fun makeBackgroundTransparent() {
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied first in onCreate, so the screen shows no opaque background while the request is
        // pending.
        makeBackgroundTransparent()
        val url = Uri.parse(intent.data.toString())
        val code = url.getQueryParameter("code")
        val state = url.getQueryParameter("state")
        // Both parameters are required; if either is missing, no request is made and false is
        // posted.
        if (code != null && state != null) {
            val userService = UserModule.getService()!!
            // The request runs on the io scheduler, and RxLife ties the subscription to this
            // activity's lifecycle.
            userService.connectSmartService(code, state)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(object : BaseResponseObserver<String?>() {
                    override fun onSuccess(response: BaseResponse<String?>?) {
                        // Only a response code equal to connectCode counts as linked; any other
                        // value, for example 1, posts false.
                        if (response!!.code == connectCode) {
                            finishWithResult(true)
                        } else {
                            finishWithResult(false)
                        }
                        super.onSuccess(response)
                    }

                    override fun onFailure(e: Throwable?) {
                        // Any error from the request is reported the same way as a rejected link.
                        finishWithResult(false)
                        super.onFailure(e)
                    }
                })
        } else {
            finishWithResult(false)
            finish()
        }
    }
}
