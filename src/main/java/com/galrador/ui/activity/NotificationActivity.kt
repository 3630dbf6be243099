/*
 * Shows the notification center: two summary rows for system and activity messages, a paged list
 * of device messages, and a device picker that filters that list. Requests go out through
 * NotificationViewModel, and results come back through three observed streams set up in
 * initObserver, which update the rows and the adapter. The curPage field is shared between the
 * request sites and the device-message observer: requests read it, and the observer clears the
 * list when it equals FIRST_PAGE_INDEX and then advances it. Refresh, device selection and push
 * events trigger new requests, and pro-app builds hide the device picker and swap the activity
 * row's icon and title.
 */
package com.galrador.ui.activity

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshCallback
import android.annotation.SuppressLint
import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrador.adapter.DeviceNotificationAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.DeviceNotifiMessageBean
import com.galrador.bean.NotifiMessageBean
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.notification.DeviceSelectBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.recyclerview.PaddingItemDecoration
import com.galrador.ui.viewmodel.NotificationViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityNotificationBinding
import com.galrador.widget.DeviceSelectPopupWindow
import org.greenrobot.eventbus.Subscribe
import app.markers.PushMessageEvent
import widget.base.AutoSizeTextHelper
import app.util.DateUtils3
import app.util.XlogLogger
import app.device.DeviceNameHelper
import app.config.AppChannelHelper
import com.blankj.utilcode.util.StringUtils
import app.util.DensityUtils as DensityUtil
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/UserModule/NotificationActivity")
class NotificationActivity : BaseLifeActivity<ActivityNotificationBinding,NotificationViewModel>(){
    override fun createBinding() = ActivityNotificationBinding.inflate(layoutInflater)
    /**
     * Created in initView, and onSelectDeviceClick uses it, so initView must run before any click
     * on the device selector.
     */
    private lateinit var deviceSelectPopup: DeviceSelectPopupWindow
    /**
     * Stays null until a device is picked in the popup, then is passed unchanged to every
     * device-message request, including refresh and load more.
     */
    private var selectedSn: String? = null
    private var selectedDeviceName:String?=null
    //设备通知列表适配器
    private val deviceNotificationAdapter =
        DeviceNotificationAdapter()
    /**
     * Number of the next page to request, reset to FIRST_PAGE_INDEX on refresh and on device
     * selection and advanced only by the device-message observer. For example, from 1 the first
     * response clears and fills the list and curPage becomes 2, so the next load more asks for
     * page 2.
     */
    private var curPage = FIRST_PAGE_INDEX
    private val pageSize = DEFAULT_PAGE_SIZE
    // 点击事件埋点
    private fun trackButtonClick(buttonName: String) {
        // Every button click records one "notification" event whose button_name tells which
        // control was used.
        EFEventTrackManager.getInstance().trackEvent("notification",hashMapOf("button_name" to buttonName))
    }

    // 系统通知
    private fun onSystemNoticeClick(v: View) {
        trackButtonClick("notification_system")
        // Type 1 opens the detail screen for system messages, matching messageType 1 in the
        // overview observer.
        NotificationDetailActivity.start(
            this,
            1,
            getString(R.string.notification_system)
        )
        // The dot is cleared locally at once, and the next overview response sets it again from
        // hasRead.
        binding.content.ivSystemNotice.setShowDot(false)
    }

    // 活动通知
    private fun onActivityNoticeClick(v: View) {
        trackButtonClick("notification_activity")
        // Pro-app builds use the news title, matching the title swap done in initView.
        val titleName = if (AppChannelHelper.isProApp()) {
            getString(R.string.jt303_news)
        } else {
            getString(R.string.notification_activity)
        }
        NotificationDetailActivity.start(this, 2, titleName)
        binding.content.ivActivityNotice.setShowDot(false)
    }

    // 客服
    private fun onCustomerServiceClick(v: View) {
        trackButtonClick("notification_customer_service")
        ARouterJumpHelper.toLiveChat("","")
    }

    // 设备选择
    private fun onSelectDeviceClick(v: View) {
        trackButtonClick("select_device")
        // A click while the popup is already shown is ignored; the arrow flips up here and flips
        // back down in the popup's onDismiss.
        if (!deviceSelectPopup.isShowing()) {
            binding.content.tvSelectDevice.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.user_ic_arrow_up),
                null
            )
            // Uses whatever device list the view model holds at this moment, which may be null if
            // requestDeviceList has not answered yet.
            deviceSelectPopup.setDeviceList(viewModel.getDeviceList().value)
            deviceSelectPopup.showPopupWindow(binding.content.tvSelectDevice)
        }
    }

    // 消息点击
    private fun onDeviceItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        trackButtonClick("device_record")
        // Guards against a position past the current data, such as a click that arrives while the
        // list is being cleared for a first-page reload.
        if(position>=deviceNotificationAdapter.data.size){
            return
        }
        val itemData = deviceNotificationAdapter.data[position] as DeviceNotifiMessageBean.Content
        XlogLogger.debugTagged(
            TAG,
            "initListener: itemData = $itemData"
        )
        // 未绑定的设备不跳转
        if(itemData.inBind==0){
            return
        }
        // Prefers the device the view model already knows. If the serial number is not found, a
        // minimal device is built from the message itself so navigation still gets a name, product
        // type, model and serial.
        var device: DeviceListItemBean? = viewModel.findDevice(itemData.sn)
        if(device==null){
            device = DeviceListItemBean()
            // A null or empty device name falls back to the serial number.
            device.deviceName = if(itemData.deviceName.isNullOrEmpty())itemData.sn else itemData.deviceName
            device.productType = itemData.productType
            device.model  =itemData.model
            device.sn = itemData.sn
        }
        ARouterJumpHelper.toDeviceDetail(device,device.productType, device.model)
    }

    // 返回
    private fun onBackClick(v: View) {
        trackButtonClick("back")
        finish()
    }

    // 设置
    private fun onSettingsClick(v: View) {
        trackButtonClick("notification_settings")
        startActivity(Intent(this, NotificationSettingActivity::class.java))
    }

    override fun initView() {
        setContentView(binding.root)
        binding.titleBar
            .setRightIcon(R.drawable.ic_notice_settings)
            .setTitle(getString(R.string.notification_title))
            .setOnBackClickListener { v -> onBackClick(v) }
            .setOnRightIconClickListener { v -> onSettingsClick(v) }
        // Load more happens only when the user pulls up, and whether it is allowed at all is set
        // per response from hasNext.
        binding.refreshLayout.setEnableAutoLoadMore(false)

        binding.content.rvDeviceNotification.layoutManager = LinearLayoutManager(this)
        binding.content.rvDeviceNotification.adapter = deviceNotificationAdapter
        // 添加列表分割线
        binding.content.rvDeviceNotification.addItemDecoration(PaddingItemDecoration(
            bottomPadding = DensityUtil.dp2px(14)))
        // Pro-app builds get no empty view for the device list.
        if (!AppChannelHelper.isProApp()) {
            deviceNotificationAdapter.setEmptyView(R.layout.item_notification_device_list_empty)
        }
        deviceSelectPopup = DeviceSelectPopupWindow(this)
        deviceSelectPopup.setListener(object : DeviceSelectPopupWindow.Listener {
            override fun onItemSelected(item: DeviceSelectBean) {
                // Selecting a device resets paging to the first page, so the observer replaces the
                // list instead of appending to it, and the summaries and device list are reloaded
                // too.
                selectedSn = item.sn
                // A blank name is replaced by the name DeviceNameHelper derives from product type
                // and model.
                selectedDeviceName = if(StringUtils.isEmpty(item.deviceName))
                    DeviceNameHelper.getDeviceNameHtml(
                        item.productType,
                        item.model
                    ).toString() else item.deviceName
                curPage = FIRST_PAGE_INDEX
                viewModel.requestDeviceMessages(curPage,pageSize, selectedSn)
                viewModel.requestMessageStatus()
                viewModel.requestMessageOverview()
                viewModel.requestDeviceList()
                deviceSelectPopup.dismiss()
            }

            override fun onDismiss() {
                binding.content.tvSelectDevice.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.user_ic_arrow_down),
                    null
                )
                // The label changes only on dismiss, and only after a device has been chosen.
                selectedDeviceName?.let { binding.content.tvSelectDevice.text = it }
            }

        })
        AutoSizeTextHelper.applyTextAutoSize(binding.content.tvAutoSizeLabel,12,14)
        if (AppChannelHelper.isProApp()) {
            binding.content.tvSelectDevice.visibility = View.GONE
            binding.content.ivActivityNotice.setImageResource(R.drawable.ic_notification_news)
            binding.content.tvActivityNoticeTitle.setText(R.string.jt303_news)
        }
    }

    override fun initListeners() {
        super.initListeners()
        initListener()
        initObserver()
        // First load, issued after the observers are registered; at this point curPage is still
        // FIRST_PAGE_INDEX and selectedSn is null.
        viewModel.requestMessageOverview()
        viewModel.requestDeviceMessages(curPage,pageSize,selectedSn)
        viewModel.requestMessageStatus()
        viewModel.requestDeviceList()
    }

    fun initListener() {
        binding.content.layoutSystemNotice.setOnClickListener { v -> onSystemNoticeClick(v) }
        binding.content.layoutActivityNotice.setOnClickListener { v -> onActivityNoticeClick(v) }
        binding.content.layoutCustomerService.setOnClickListener { v -> onCustomerServiceClick(v) }
        binding.content.tvSelectDevice.setOnClickListener { v -> onSelectDeviceClick(v) }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshCallback {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                trackButtonClick("refresh")
                // Refresh restarts at the first page, which makes the observer clear the old rows
                // before adding the new ones.
                curPage = FIRST_PAGE_INDEX
                viewModel.requestDeviceMessages(curPage,pageSize,selectedSn)
                viewModel.requestMessageStatus()
                viewModel.requestMessageOverview()
                viewModel.requestDeviceList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                trackButtonClick("refresh")
                // Load more asks for curPage, which the observer has already advanced past the
                // last page received; the summaries and device list are not reloaded here.
                viewModel.requestDeviceMessages(curPage,pageSize,selectedSn)
                viewModel.requestMessageStatus()
            }

        })
        deviceNotificationAdapter.setOnItemClickListener { adapter, v, position ->
            onDeviceItemClick(
                adapter,
                v,
                position
            )
        }
    }

    // **数据监听**
    fun initObserver() {
        viewModel.getMessageOverview().observe(this) { notificationTypeList: List<NotifiMessageBean>? ->
            if (notificationTypeList != null) {
                // Message types other than 1 and 2 are skipped.
                for (item in notificationTypeList) {
                    // 1: 系统通知, 2: 活动通知
                    when (item.messageType) {
                        1 -> {
                            binding.content.ivSystemNotice.setShowDot(!item.hasRead)
                            // lastMessageDateTime is multiplied by 1000 because formatTime works
                            // in milliseconds, so 90 becomes 90000.
                            binding.content.tvSystemNoticeTime.text = formatTime(item.lastMessageDateTime *1000)
                            binding.content.tvSystemNoticeContent.text = item.lastMessageContent
                        }
                        2 -> {
                            binding.content.ivActivityNotice.setShowDot(!item.hasRead)
                            binding.content.tvActivityNoticeTime.text = formatTime(item.lastMessageDateTime *1000)
                            binding.content.tvActivityNoticeContent.text = item.lastMessageContent
                        }
                    }
                }
            }
        }
        viewModel.getDeviceMessage().observe(this) { data: DeviceNotifiMessageBean? ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (data != null) {
                // Relies on curPage not yet being advanced for this response: a first-page result
                // replaces the rows, and any later page is appended.
                if (curPage == FIRST_PAGE_INDEX) {
                    deviceNotificationAdapter.data.clear()
                    deviceNotificationAdapter.notifyDataSetChanged()
                }
                deviceNotificationAdapter.addData(data.content)
                // Advances only when data arrived, so after a null result a load more asks for the
                // same page again; load more stays enabled only while hasNext is true.
                curPage++
                binding.refreshLayout.setEnableLoadMore(data.hasNext )
            }
            // The list is made visible only outside pro-app builds.
            if (!AppChannelHelper.isProApp()){
                binding.content.rvDeviceNotification.visibility = View.VISIBLE
            }
        }
        // Items are only logged here, and the popup reads the current value when it opens.
        viewModel.getDeviceList().observe(this) { deviceSelectList: List<DeviceSelectBean>? ->
            if (deviceSelectList != null) {
                for (item in deviceSelectList) {
                    XlogLogger.debugTagged(
                        TAG,
                        "initObserver: $item"
                    )
                }
            }

        }
    }

    /**
     * Pattern for messages from today; older ones use oldDayFormat.
     */
    @SuppressLint("SimpleDateFormat")
    private val todayFormat = SimpleDateFormat(
        DateUtils3.getDatePattern(14)
    )

    @SuppressLint("SimpleDateFormat")
    private val oldDayFormat =
        SimpleDateFormat(
            DateUtils3.getDatePattern(0)
        )
    /**
     * Picks the pattern by whether the millisecond timestamp falls on the device's current day, as
     * DateUtils.isToday decides.
     */
    private fun formatTime( time:Long):String{
        var timeStr = "";
        if (DateUtils.isToday(time)) {
            timeStr = todayFormat.format(Date(time))
        } else {
            timeStr = oldDayFormat.format(Date(time))
        }
        return timeStr
    }
    override fun onResume() {
        super.onResume()
        // Page timing for "notification" starts on resume and ends in onPause, so each visible
        // period is tracked separately.
        EFEventTrackManager.getInstance().trackPageStart("notification",null)
    }

    override fun onPause() {
        super.onPause()
        EFEventTrackManager.getInstance().trackPageEnd("notification")
    }

    //接收推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePushMessage(event: PushMessageEvent){
        // A push reloads only the two summary rows, not the device message list.
        viewModel.requestMessageOverview()
    }
    companion object {
        /**
         * Paging starts at 1, and each request asks for 20 items.
         */
        const val FIRST_PAGE_INDEX = 1
        const val DEFAULT_PAGE_SIZE = 20
    }
}
