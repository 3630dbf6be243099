/*
 * Shows one device error and lets the user clear it from the title bar's right button. initData
 * reads the current error bean from JT303DataHelper and stores the device address and online flag
 * on the view model. For an offline device it also registers a connection listener and starts a
 * Bluetooth connection, showing loading until the device connects. A click erases the error by one
 * of two paths, chosen by isOnline: online devices go through the view model, whose eraseResult
 * LiveData is handled in initObserver; offline devices get a protobuf command sent through
 * CommandSender, with the reply handled in a callback. Either path shows a toast with the outcome
 * and closes the screen on success.
 */
package com.galrador.s1installer.activity.settings

import android.view.View
import app.ble.callback.BleCommand
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ToastUtils
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.utils.AddressGenerator
import com.galrador.common.utils.DeviceErrorCodeParseUtils
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.ErrorCodeViewModel
import com.galrador.s1installer.bean.AllErrorCodeBean
import com.galrador.s1installer.bean.EraseErrorCodeBean
import com.galrador.s1installer.bean.ErrCode
import com.galrador.s1installer.databinding.ActivityErrorCodeDetailBinding
import com.google.protobuf.ByteString
import com.gyf.immersionbar.ImmersionBar
import app.command.CommandSender
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import belveria.DeviceAddressFormatter
import app.util.XlogLogger
import app.ble.packet.Packet
import unnamed.JtS1Sys

class ErrorCodeDetailActivity :
    BaseSystemActivity<ActivityErrorCodeDetailBinding, ErrorCodeViewModel>() {

  /**
   * Reacts to connection changes for the offline path; only a successful connection changes the
   * screen state, while a disconnect is just logged.
   */
  private val multiConnectStateListener = object : MultiConnectListener {
    override fun onDeviceConnected(connectType: Int, key: String) {
      XlogLogger.debugTagged(
        tag,
        "onDeviceConnected: connectType = $connectType key = $key"
      )
      // Clears the loading state that initData posted while the connection was pending.
      mViewModel.postIdle()
    }

    override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
      XlogLogger.debugTagged(
        tag,
        "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key"
      )
    }
  }

  override fun initView() {
    ImmersionBar.with(this).init()
    // bindErrorDetail later replaces this text, setting it to an empty string when the error does
    // not allow manual recovery.
    mBinding.titleBar.showRight().setRightText(getString(R.string.jt303_error_button_resume))
        .setRightTextColor(R.color.color_578cff)
        .setOnRightClickListener { view ->
          // Online devices are erased through the view model, offline ones by a direct command
          if (mViewModel.isOnline) {
            sendEraseRequest()
          } else {
            eraseErrorCodeOnDevice()
          }
        }
        .setOnBackClickListener { view ->
          finish()
        }
    initObserver()
  }

  override fun initData() {
    super.initData()
    // Every later step that needs the error returns early while this is null.
    mViewModel.curDeviceErrorBean = JT303DataHelper.getCurrentErrorBean()
    XlogLogger.debugTagged(tag, "initData: curDeviceErrorBean = ${mViewModel.curDeviceErrorBean}")
    val systemDeviceBean = getSystemDeviceBean()
    if (systemDeviceBean != null) {
      // The offline erase command is addressed with this value.
      mViewModel.deviceAddress = AddressGenerator.generate(systemDeviceBean.sn)
      mViewModel.isOnline = systemDeviceBean.isOnline()
      // Offline devices need a direct connection for the erase command
      if (!mViewModel.isOnline) {
        MultiConnectManager.addConnectStateListener(multiConnectStateListener)
        // If the device is already connected, no loading state is posted and the listener only
        // logs later events.
        if (!MultiConnectManager.isConnected(systemDeviceBean.bleDeviceItemBean)) {
          mViewModel.postLoading()
          MultiConnectManager.connect(systemDeviceBean.bleDeviceItemBean)
        }
      }
    }

    bindErrorDetail()
  }

  override fun onDestroy() {
    super.onDestroy()
    MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
  }

  private fun initObserver() {
    // Only true counts as success; false or null shows the failure toast and keeps the screen
    // open.
    mViewModel.eraseResult.observe(this) {
      mViewModel.postIdle()
      if (it == true) {
        ToastUtils.showShort(R.string.toast_settings_succeeded)
        finish()
      } else {
        ToastUtils.showShort(R.string.toast_settings_failed)
      }
    }
  }


  private fun bindErrorDetail() {
    // Without an error bean the views keep their layout defaults.
    val errorBean = mViewModel.curDeviceErrorBean ?: return
    mBinding.tvErrorTitle.text = errorBean.errorTitle

    mBinding.tvDeviceName.text =
      DeviceAddressFormatter.format(errorBean.productAddr, this)
    mBinding.tvSn.text = "SN:${errorBean.errorSn}"

    // Fallback chain: the parsed text of the first solution entry, then errorDesc if that is
    // empty, then a generic unknown-solution string if both are empty.
    mBinding.tvSolution.text =
        DeviceErrorCodeParseUtils.getSolutionText(errorBean.solution?.getOrNull(0)?.text)
            .ifEmpty { errorBean.errorDesc }
            .ifEmpty { getString(R.string.common_err_unknown_solution) }

    if (errorBean.reason.isNullOrEmpty()) {
      mBinding.layoutReason.visibility = View.GONE
    } else {
      mBinding.layoutReason.visibility = View.VISIBLE
      mBinding.tvReason.text = errorBean.reason
    }
    if (errorBean.isAbleManualRecovery) {
      mBinding.titleBar.setRightText(
        getString(R.string.jt303_error_button_resume)
      )
    } else {
      mBinding.titleBar.setRightText("")
    }

    // Levels 1, 2 and 3 pick the info, warning and error styles; any other value, such as 0, falls
    // back to the info style.
    when (errorBean.errorLevel) {
      1 -> {
        mBinding.layoutLevel.setBackgroundResource(R.drawable.bg_detail_info_level)
        mBinding.ivLevel.setImageResource(R.drawable.ic_detail_info_level)
        mBinding.tvLevel.setText(R.string.jt303_error_level_one_info)
      }

      2 -> {
        mBinding.layoutLevel.setBackgroundResource(R.drawable.bg_detail_warning_level)
        mBinding.ivLevel.setImageResource(R.drawable.ic_detail_warning_level)
        mBinding.tvLevel.setText(R.string.jt303_error_level_two_warning)
      }

      3 -> {
        mBinding.layoutLevel.setBackgroundResource(R.drawable.bg_detail_error_level)
        mBinding.ivLevel.setImageResource(R.drawable.ic_detail_error_level)
        mBinding.tvLevel.setText(R.string.jt303_error_level_three_error)
      }

      else -> {
        mBinding.layoutLevel.setBackgroundResource(R.drawable.bg_detail_info_level)
        mBinding.ivLevel.setImageResource(R.drawable.ic_detail_info_level)
        mBinding.tvLevel.setText(R.string.jt303_error_level_one_info)
      }
    }
  }

  private fun eraseErrorCodeOnDevice() {
    mViewModel.postLoading()
    val errorCodeBean = mViewModel.curDeviceErrorBean ?: return
    val request = JtS1Sys.ErrorCodeErase.newBuilder().apply {
      // The first element of productAddr picks the field to fill: 3 adds to the repeated bpErrCode
      // list, 96 sets emsErrCode and 4 sets pcsErrCode. Any other value, or an empty productAddr,
      // builds a request with no error code set.
      when (errorCodeBean.productAddr.firstOrNull()) {
        3 -> {
          // Unlike the two single fields below, bpErrCode is repeated, so the entry is appended
          // rather than assigned.
          this.addBpErrCode(
            JtS1Sys.ErrorCode.newBuilder()
              .addErrCode(errorCodeBean.errorCode)
              .setModuleSn(ByteString.copyFromUtf8(errorCodeBean.errorSn))
              .build()

          )
        }

        96 -> {
          this.emsErrCode = JtS1Sys.ErrorCode.newBuilder()
            .addErrCode(errorCodeBean.errorCode)
            .setModuleSn(ByteString.copyFromUtf8(errorCodeBean.errorSn))
            .build()
        }

        4 -> {
          this.pcsErrCode = JtS1Sys.ErrorCode.newBuilder()
            .addErrCode(errorCodeBean.errorCode)
            .setModuleSn(ByteString.copyFromUtf8(errorCodeBean.errorSn))
            .build()
        }

        else -> {}
      }
    }.build()

    CommandSender.errorCodeErase(
      mViewModel.deviceAddress,
      request,
      object : BleCommand.BleCommandListener {
        // A null packet counts as failure whatever the code is; otherwise the payload is parsed as
        // an ack, and only result 0 counts as success.
        override fun onResult(code: Int, packet: Packet?) {
          XlogLogger.debugTagged(tag, "errorCodeErase onResult: code = $code packet = $packet")
          mViewModel.postIdle()
          if (packet == null) {
            showToast(R.string.toast_settings_failed)
          } else {
            val ack = JtS1Sys.ErrorCodeEraseAck.parseFrom(packet.payload)
            if (ack.result == 0) {
              showToast(R.string.toast_settings_succeeded)
              finish()
            } else {
              showToast(R.string.toast_settings_failed)
            }
          }

        }
      })
  }

  private fun sendEraseRequest() {
    mViewModel.postLoading()
    val errorCodeBean = mViewModel.curDeviceErrorBean ?: return
    // The module SN is sent Base64-encoded
    val allErrorCodeBean = when (errorCodeBean.productAddr.firstOrNull()) {
      3 -> {
        AllErrorCodeBean(
          bp = arrayListOf<ErrCode>().apply {
            this.add(
              ErrCode(
                listOf(errorCodeBean.errorCode),
                EncodeUtils.base64Encode(errorCodeBean.errorSn)
                  .toString(Charsets.UTF_8)
              )
            )
          }
        )
      }

      96 -> {
        AllErrorCodeBean(
          ems = ErrCode(
            listOf(errorCodeBean.errorCode),
            EncodeUtils.base64Encode(errorCodeBean.errorSn)
              .toString(Charsets.UTF_8)
          )
        )
      }

      4 -> {
        AllErrorCodeBean(
          pcs = ErrCode(
            listOf(errorCodeBean.errorCode),
            EncodeUtils.base64Encode(errorCodeBean.errorSn)
              .toString(Charsets.UTF_8)
          )
        )
      }

      else -> {
        // For an unrecognised module, an empty bean is still sent.
        AllErrorCodeBean()
      }

    }
    // The request is keyed by the system device SN, while each module's own SN goes inside the
    // ErrCode.
    val systemDeviceBean = getSystemDeviceBean() ?: return
    mViewModel.eraseErrorCode(
      EraseErrorCodeBean(
      sn = systemDeviceBean.sn,
      allErrorCodeBean = allErrorCodeBean
    )
    )
  }

  /**
   * The screen's layout is inflated from the generated view binding.
   */
  override fun createBinding(): ActivityErrorCodeDetailBinding {
    return ActivityErrorCodeDetailBinding.inflate(layoutInflater)
  }
}
