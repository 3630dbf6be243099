/*
 * Offers a hidden screen whose single button unbinds the current system device by its serial
 * number. A click on that button is debounced against rapid repeats. It shows loading and asks the
 * view model to unbind. The observer registered in initView then clears loading and shows a
 * success or failure toast from the unbind result.
 */
package com.galrador.s1installer.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.HiddenFunctionViewModel
import com.galrador.s1installer.databinding.ActivityHiddenFunctionBinding
import com.gyf.immersionbar.ImmersionBar

class HiddenFunctionActivity : BaseSystemActivity<ActivityHiddenFunctionBinding, HiddenFunctionViewModel>(),
    View.OnClickListener {

    override fun initView() {
        ImmersionBar.with(this).init()

        binding.toolbar.showBackIcon().setTitle("隐藏功能").setOnLeftIconClickListener { onBackClick(it) }
        binding.btnUnbind.setOnClickListener(this)
        // Single debouncing replaces the plain listener on btnUnbind, so quick repeat taps do not
        // send duplicate unbind requests.
        ClickUtils.applySingleDebouncing(arrayOf(binding.btnUnbind), this)
        initObserver()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnUnbind -> {
                // Without a device bean there is no SN to send, so a toast asks the user to go
                // back and retry.
                getSystemDeviceBean()?.let { device ->
                    viewModel.postLoading()
                    viewModel.unbindDevice(device.sn)
                } ?: showToast("SN为空，请返回上一页面后重试")
            }
        }
    }

    fun onBackClick(view: View) {
        finish()
    }


    private fun initObserver() {
        viewModel.getUnbindResult().observe(this) { result ->
            viewModel.postIdle()
            if (result) {
                ToastUtils.showShort("解绑成功")
            } else {
                ToastUtils.showShort("解绑失败")
            }
        }
    }

    override fun createBinding(): ActivityHiddenFunctionBinding {
        // 重写父类的UI创建方法
        return ActivityHiddenFunctionBinding.inflate(layoutInflater)
    }

}
