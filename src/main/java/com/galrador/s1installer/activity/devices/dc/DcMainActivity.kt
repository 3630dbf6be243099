package com.galrador.s1installer.activity.devices.dc

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.EmptyViewModel
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.toolbar.EcoToolbar

/**
 * The DC303 system's main screen, opened with its SystemDeviceBean after a bind or from the system
 * list (/S1InstallerApp/DcMainActivity): the system's name and SN.
 */
@Route(path = "/S1InstallerApp/DcMainActivity")
class DcMainActivity : BaseSystemActivity<ViewBinding, EmptyViewModel>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_dc_main, null)
        return ViewBinding { root }
    }

    override fun initView() {
        val toolbar = findViewById<EcoToolbar>(R.id.dc_main_toolbar)
        toolbar.setOnBackClickListener { onBackPressed() }
        toolbar.setTitle(systemDeviceBean?.systemName ?: getString(R.string.devicename_dc303))
        findViewById<TextView>(R.id.dc_main_sn).text = "SN:${systemDeviceBean?.sn ?: ""}"
    }
}
