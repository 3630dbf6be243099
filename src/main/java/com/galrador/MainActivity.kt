package com.galrador

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.base.EmptyViewModel
import com.galrador.common.R
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.arouter.ArouterPaths
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.provider.MainInStackHelperProvide
import com.galrador.webmodule.explore.ExploreFragment
import keyevent.BackKeyListener

/**
 * The main program's main screen (/app/MainActivity), opened after a login, at the end of a device
 * setup and from a tapped push: the explore tab, with a control to the Me hub and one to the
 * add-device flow. A non-empty "from" (a login or a finished flow) closes the screens below it, as
 * the installer's main screen does. A push's "jumpCode" is handed on: 2 opens the notification
 * list with its "json", 1 the detail of the device under "data". Back goes to the shown page
 * first (the explore page's web history) and closes the screen only when the page didn't use it.
 */
@Route(path = "/app/MainActivity")
class MainActivity : BaseLifeActivity<ViewBinding, EmptyViewModel>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.app_activity_main, null)
        return ViewBinding { root }
    }

    override fun initView() {
        findViewById<View>(R.id.app_main_me).setOnClickListener {
            ARouter.getInstance().build(ArouterPaths.meMainActivity).navigation()
        }
        findViewById<View>(R.id.app_main_add).setOnClickListener { ARouterJumpHelper.toSelectDevice(true) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val page = supportFragmentManager.findFragmentById(R.id.app_main_container)
        if (keyCode == KeyEvent.KEYCODE_BACK && page is BackKeyListener && page.isVisible && page.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.app_main_container, ExploreFragment()).commit()
        }
        // As the installer's main screen: the BLE links of the devices are followed from here on.
        MultiConnectManager.init()
        if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
            ActivityUtils.finishAllActivitiesExceptNewest()
        }
        when (intent.getIntExtra("jumpCode", 0)) {
            2 -> ARouterJumpHelper.toNotification(intent.getStringExtra("json"))
            1 -> intent.getParcelableExtra<DeviceListItemBean>("data")?.let {
                ARouterJumpHelper.toDeviceDetail(it, it.productType, it.model)
            }
        }
    }
}

/** /mainActivity/inStack: whether the main screen is in the activity stack. */
@Route(path = "/mainActivity/inStack")
class MainInStackProvider : MainInStackHelperProvide {
    override fun init(context: Context?) {
    }

    override fun isMainInStack(): Boolean = ActivityUtils.getActivityList().any { it is MainActivity }
}
