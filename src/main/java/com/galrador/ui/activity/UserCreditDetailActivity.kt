/*
 * Shows a user's points that are still to be credited, and a paged list of point records. loadData
 * asks the view model for both. The two observed LiveData streams then feed showFrozenPoints and
 * showRecords. showRecords adds each page to itemList, creates or refreshes the adapter and closes
 * the refresh or load-more state. page is shared by the gesture listeners and showRecords, so it
 * must be set before each request, and showRecords reads it to tell a first page from a later one.
 */
package com.galrador.ui.activity

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.UserPointDetailBean
import com.galrador.bean.UserPointsRecordBean
import com.galrador.common.BaseActivity
import com.galrador.ui.viewmodel.UserCreditDetailViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.UserModuleUserCreditDetailLayoutBinding
import com.gyf.immersionbar.ImmersionBar
import app.util.DateUtils2

/**
 * Registers itself as a network listener in initView and unregisters in onDestroy, so
 * onDisconnected can show the error view while the screen exists.
 */
class UserCreditDetailActivity : BaseActivity<UserModuleUserCreditDetailLayoutBinding, UserCreditDetailViewModel>(), NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Stays null until the first record response arrives, and updateEmptyState treats null the
     * same as an empty list.
     */
    private var mAdapter: BaseQuickAdapter<UserPointsRecordBean.UserPointsRecordItem, BaseViewHolder>? = null
    /**
     * Page index starting at 1: pull-to-refresh resets it to 1 and load-more raises it by one
     * before the request is sent.
     */
    private var page: Int = 1
    private var size: Int = 20
    /**
     * Passed with every record request; loadData turns it false after its first connected call, so
     * later requests pass false.
     */
    private var isNeedLoading: Boolean = true
    /**
     * Backing list given to the adapter; pages are appended here, and it is cleared only when page
     * 1 returns non-empty content.
     */
    private var itemList: MutableList<UserPointsRecordBean.UserPointsRecordItem> = mutableListOf()

    override fun getLayoutId() = R.layout.user_module_user_credit_detail_layout

    override fun onInitData() {
        super.onInitData()

        binding.titleBar.setTitle(R.string.point_details).showBackIcon().setOnBackClickListener { finish() }

        // Resetting page to 1 makes showRecords replace the old items instead of appending.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.loadPointsRecords(page, size, isNeedLoading)
        }
        // page is raised before the request because showRecords reads the current value when the
        // response arrives.
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.loadPointsRecords(page, size, isNeedLoading)
        }
        binding.networkErrorLayout.retryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dp_14).toFloat())
        binding.networkErrorLayout.retryText.setOnClickListener {
            loadData()
        }

    }

    override fun observeData() {
        super.observeData()
        // Only the frozen points field of the detail response is used on this screen.
        viewModel.getPointDetailData().observe(this) { pointsTotalBean ->
            showFrozenPoints(pointsTotalBean.frozenPoints)
        }
        viewModel.getPointsRecordData().observe(this) { recordBean ->
            binding.listContainer.visibility = View.VISIBLE
            showRecords(recordBean!!)
        }
    }

    fun showFrozenPoints(frozenPoints: String?) {
        var formatString = resources.getString(R.string.point_coming)
        // The points value is passed as text, so an integer placeholder is turned into a string one
        if(formatString.contains("%d")) {
            formatString = formatString.replace("%d", "%s")
        }
        // A null or empty value shows as "0", so a template "%d coming" becomes "%s coming" and
        // then "0 coming".
        binding.tvFrozenPoints.text = String.format(formatString, if(TextUtils.isEmpty(frozenPoints)) "0" else frozenPoints)
    }

    fun showRecords(recordBean: UserPointsRecordBean) {
        recordBean.let {
            val datas = it.content
            if(!datas.isEmpty()) {
                // If page 1 comes back empty, nothing is cleared and the earlier rows stay on
                // screen.
                if(page == 1 && !itemList.isEmpty()) {
                    itemList.clear()
                }
                updateEmptyState(true)
                itemList.addAll(datas)
            } else {
                // An empty page reports failure, but updateEmptyState shows the error view only
                // when the adapter has nothing listed.
                updateEmptyState(false)
            }
            // The first response builds the adapter over itemList; later responses go through
            // setList.
            if(mAdapter == null) {
                mAdapter = object : BaseQuickAdapter<UserPointsRecordBean.UserPointsRecordItem, BaseViewHolder>(R.layout.user_module_integration_detail_list_item_layout,
                    itemList) {
                    override fun convert(helper: BaseViewHolder, item: UserPointsRecordBean.UserPointsRecordItem) {
                        helper.setText(R.id.tv_integration_item_name, getSourceText(item))

                        val points: String? = item.points
                        // The sign is read from the text: "-50" is shown as is in faded white,
                        // while "50" becomes "+50" in orange.
                        if(points!!.contains("-")){
                            helper.setText(R.id.tv_integration_item_value,"${item.points}")
                            helper.setTextColor(R.id.tv_integration_item_value, resources.getColor(R.color.color_FFFFFF_80))
                        } else {
                            helper.setText(R.id.tv_integration_item_value,"+${item.points}")
                            helper.setTextColor(R.id.tv_integration_item_value, resources.getColor(R.color.color_ffa400))
                        }
                        val isRewardStatus = item.rewardStatus
                        // Only rewardStatus 1 shows the pending label; any other value, null
                        // included, hides it.
                        if(isRewardStatus == 1){
                            helper.setVisible(R.id.tv_integration_item_pending,true)
                        }else{
                            helper.setVisible(R.id.tv_integration_item_pending,false)
                        }
                        helper.setText(R.id.tv_integration_item_date, formatTime(item.createTimeStamp!!))
                        // The last row hides its split line. This compares against itemList.size,
                        // so after a new page is appended the old last row shows its line again
                        // when it is rebound.
                        if (helper.absoluteAdapterPosition == itemList.size - 1) {
                            helper.setGone(R.id.v_split_line, true)
                        } else {
                            helper.setVisible(R.id.v_split_line, true)
                        }
                    }
                }
                binding.recyclerView.adapter = mAdapter
                // The empty view is set up when the adapter is first created and updated again
                // after each later page goes through setList.
                updateEmptyView(mAdapter)
            } else {
                mAdapter!!.setList(itemList)
                updateEmptyView(mAdapter)
            }
            // A hasNext of false or null both end load-more with the no-more-data state.
            if(it.hasNext == true) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // Only a first-page response closes the refresh indicator, because load-more pages are
            // closed above.
            if(page == 1) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun getVariableId() = 0

    override fun initView() {
        super.initView()

        // Sets light status bar icons by turning dark font off.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        NetworkUtils.registerNetworkStatusChangedListener(this)
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onAfterCreate() {
        super.onAfterCreate()

        loadData()
    }

    fun loadData() {
        // When offline, no request is sent, page and isNeedLoading stay as they are, and the error
        // view shows only if nothing is listed.
        if(NetworkUtils.isConnected()) {
            viewModel.loadPointDetail()
            // Uses the current page, so a retry after a failed load-more asks for that same raised
            // page again.
            viewModel.loadPointsRecords(page, size, isNeedLoading)
            if(isNeedLoading) {
                isNeedLoading = false
            }
        } else {
            updateEmptyState(false)
        }
    }

    /**
     * Reconnecting reloads nothing; data comes back only through the retry text or the pull
     * gestures.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {

    }

    override fun onDestroy() {
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    /**
     * Losing the network keeps any rows already listed and shows the error view only over an empty
     * list.
     */
    override fun onDisconnected() {
        updateEmptyState(false)
    }

    /**
     * Treats a null adapter or empty data as no data. It shows exactly one of the empty container
     * and the list container.
     */
    private fun updateEmptyView(adapter: BaseQuickAdapter<UserPointsRecordBean.UserPointsRecordItem, BaseViewHolder>?) {
        val hasData = adapter?.data?.let {
            it.size > 0
        } ?: false
        if(!hasData) {
            binding.emptyLayout.emptyContainer.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.emptyContainer.visibility = View.GONE
        }
        if(!hasData) {
            binding.listContainer.visibility = View.GONE
        } else {
            binding.listContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses the loading dialog in both cases. On failure it leaves the error view alone when
     * rows are present, so a failed later page keeps the existing list visible.
     */
    private fun updateEmptyState(success: Boolean) {
        dismissLoadingDialog()
        if(success) {
            binding.networkErrorLayout.errorContainer.visibility = View.GONE
        } else {
            if(mAdapter == null || mAdapter?.data.isNullOrEmpty()) {
                binding.networkErrorLayout.errorContainer.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Maps the record's source2 code to display text. Several coupon codes share one string, and
     * the four shop codes share another.
     */
    private fun getSourceText(record: UserPointsRecordBean.UserPointsRecordItem):String{
        val source: String? = record.source2
        var sourceText = ""
        // A null or empty code gives an empty label.
        if(TextUtils.isEmpty(record.source2)) return sourceText

        if(TextUtils.equals(source, "REGISTER")) {
            sourceText = resources.getString(R.string.point_register)
        } else if(TextUtils.equals(source, "WARRANTY")) {
            sourceText = resources.getString(R.string.point_warranty)
        } else if(TextUtils.equals(source, "ACCOUNT_INFO_ICON")) {
            sourceText = resources.getString(R.string.point_pro_picture)
        } else if(TextUtils.equals(source, "ACCOUNT_INFO_NICKNAME")) {
            sourceText = resources.getString(R.string.point_pro_username)
        }  else if(TextUtils.equals(source, "COUPONS_ORDERS_FIXED") ||
            TextUtils.equals(source, "COUPONS_PRODUCTS_FIXED") ||
            TextUtils.equals(source, "COUPONS_ORDERS_PERCENTAGE") ||
            TextUtils.equals(source, "COUPONS_PRODUCTS_PERCENTAGE") || TextUtils.equals(source, "COUPONS")) {
            sourceText = resources.getString(R.string.point_redeem_coupons)
        } else if(TextUtils.equals(source, "SHOP_SINGLE_PRODUCT") ||
            TextUtils.equals(source, "SHOP_SINGLE_ORDER") ||
            TextUtils.equals(source, "SHOP_ACCUM_MONEY") ||
            TextUtils.equals(source, "SHOP_ACCUM_COUNT")) {
            sourceText = resources.getString(R.string.point_purchase)
        } else if(TextUtils.equals(source, "EXPIRED")) {
            sourceText = resources.getString(R.string.point_expired)
        } else if(TextUtils.equals(source, "ACCOUNT_INFO_ADDRESS")) {
            sourceText = resources.getString(R.string.point_pro_address)
        } else if(TextUtils.equals(source, "ACCOUNT_INFO_BIRTHDAY")) {
            sourceText = resources.getString(R.string.point_pro_birthday)
        }  else if(TextUtils.equals(source, "ACCOUNT_INFO_NAME")) {
            sourceText = resources.getString(R.string.point_pro_contact_info)
        } else if(TextUtils.equals(source, "EDM")) {
            sourceText = resources.getString(R.string.point_subscribe)
        }  else if(TextUtils.equals(source, "MANUAL_PLUS")) {
            sourceText = resources.getString(R.string.point_manually_add)
        }  else if(TextUtils.equals(source, "REFUNDED")) {
            sourceText = resources.getString(R.string.point_refund)
        }else if(TextUtils.equals(source, "GIFT_CARD") || TextUtils.equals(source, "THIRD_COUPONS")) {
            sourceText = resources.getString(R.string.point_gift_card)
        }  else if(TextUtils.equals(source, "MANUAL_MINUS")) {
            sourceText = resources.getString(R.string.point_manually_deducted)
        }  else if(TextUtils.equals(source, "FREE_PRODUCTS")) {
            sourceText = resources.getString(R.string.point_product)
        } else if(record.sourceDesc != null) {
            sourceText = resources.getString(R.string.point_common_act)
        }
        return sourceText
    }

    /**
     * Treats the timestamp as milliseconds and formats it with the pattern DateUtils2 picks for
     * the country.
     */
    private fun formatTime(timeStamp: Long): String {
        return DateUtils2.formatMillis(timeStamp, DateUtils2.timeFormatByCountry())
    }
}
