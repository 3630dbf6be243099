package com.galrador.s1installer.activity.detail

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.EmptyViewModel
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.toolbar.EcoToolbar

/**
 * The S1 (JT303/JT321) system's main screen, opened with its SystemDeviceBean after a bind or from
 * the system list (/S1InstallerApp/S1DeviceMainActivity): the system's name and SN.
 */
@Route(path = "/S1InstallerApp/S1DeviceMainActivity")
class S1DeviceMainActivity : BaseSystemActivity<ViewBinding, EmptyViewModel>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_s1_device_main, null)
        return ViewBinding { root }
    }

    override fun initView() {
        val toolbar = findViewById<EcoToolbar>(R.id.s1_device_main_toolbar)
        toolbar.setOnBackClickListener { onBackPressed() }
        toolbar.setTitle(systemDeviceBean?.systemName ?: getString(R.string.devicename_jt303))
        findViewById<TextView>(R.id.s1_device_main_sn).text = "SN:${systemDeviceBean?.sn ?: ""}"
    }
}
