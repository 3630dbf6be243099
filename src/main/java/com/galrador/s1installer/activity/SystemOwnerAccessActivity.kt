package com.galrador.s1installer.activity

import android.view.View
import api.BaseResponseObserver
import com.galrador.base.EmptyViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.device.common.PrimaryAccountResp
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.databinding.ActivitySystemOwnerAccessBinding

/**
 * The system's owner access (from the DC main's home-owner entry and its setup guide): the owner
 * account the system is bound to (the cloud's primary account of the SN), or, while it has none,
 * the SN the owner binds it with. A failed request shows the retry view.
 */
class SystemOwnerAccessActivity : BaseSystemActivity<ActivitySystemOwnerAccessBinding, EmptyViewModel>() {

    override fun createBinding(): ActivitySystemOwnerAccessBinding =
        ActivitySystemOwnerAccessBinding.inflate(layoutInflater)

    override fun initView() {
        binding.toolbar.setOnBackClickListener { finish() }
        binding.icNetworkError.btnRetry.setOnClickListener { loadOwner() }
        binding.tvSN.text = systemDeviceBean?.sn
        binding.tvSNBound.text = systemDeviceBean?.sn
    }

    override fun initData() {
        super.initData()
        loadOwner()
    }

    private fun loadOwner() {
        val sn = systemDeviceBean?.sn ?: return
        val service = ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        service.getBindMainAccount(sn).subscribe(object : BaseResponseObserver<PrimaryAccountResp>() {
            override fun onSuccess(response: BaseResponse<PrimaryAccountResp>) {
                if (!response.isSuccess) {
                    showState(error = true, account = null)
                    return
                }
                showState(error = false, account = response.data?.primaryAccount)
            }

            override fun onFailure(e: Throwable?) {
                showState(error = true, account = null)
            }
        })
    }

    private fun showState(error: Boolean, account: String?) {
        val bound = !error && !account.isNullOrEmpty()
        binding.icNetworkError.root.visibility = if (error) View.VISIBLE else View.GONE
        binding.llBound.visibility = if (bound) View.VISIBLE else View.GONE
        binding.llUnbound.visibility = if (!error && !bound) View.VISIBLE else View.GONE
        binding.tvAccount.text = account
    }
}
