/*
 * Shows the user's coupons in a list with a sticky header, and lets the user pick a site, copy
 * codes, read rules and redeem coupons. On start it reads the last chosen site from MmkvStore,
 * falling back to the default site, and asks the view model for coupons. The coupon-list LiveData
 * then either fills the adapter or shows the network-error layout. The site choice is kept in
 * curSiteId, the view model and MmkvStore, and each picker selection updates all three. A
 * redeem-success toast triggers a fresh request for the current site.
 */
package com.galrador.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.galrador.adapter.CouponItemAdapter
import com.galrador.adapter.decoration.StickyItemDecoration
import com.galrador.adapter.header.StickyHeaderContainer
import com.galrador.bean.CouponItemBean
import com.galrador.bean.WebSiteBean
import com.galrador.common.BaseActivity
import com.galrador.common.utils.ToastUtils2
import com.galrador.ui.viewmodel.UserCouponViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.UserModuleUserCouponLayoutBinding
import com.galrador.widget.CouponRulePopup
import com.galrador.widget.RedeemConfirmPopup
import com.galrador.widget.RegionListPopup
import com.gyf.immersionbar.ImmersionBar

import app.util.AndroidUtil
import app.util.MmkvStore
import app.util.SafeClickListener
import app.util.XlogLogger

class UserCouponActivity : BaseActivity<UserModuleUserCouponLayoutBinding, UserCouponViewModel>(),
    NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * LAST_SELECTED_SITE is the MmkvStore key holding the chosen site id, and DEFAULT_SITEID is
     * used when nothing is stored under it.
     */
    companion object {
        const val LAST_SELECTED_SITE = "last_selected_SiteValue"
        const val DEFAULT_SITEID = 1
    }

    /**
     * Backing list handed to the adapter; updateCouponList replaces its contents only when the
     * incoming list is non-empty.
     */
    private var itemList: MutableList<CouponItemBean> = arrayListOf()
    private var mAdapter: CouponItemAdapter? = null
    /**
     * Site id of the list currently requested, set by loadCoupons or a picker selection and sent
     * with redeem requests.
     */
    private var curSiteId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.user_module_user_coupon_layout
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initView() {
        super.initView()
        //注册网络监听
        NetworkUtils.registerNetworkStatusChangedListener(this)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun onInitData() {
        super.onInitData()
        binding.titleBar.setTitle(R.string.my_coupon).showBackIcon().setOnBackClickListener { finish() }
        binding.layoutNetworkError.tvRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dp_14).toFloat())
        // Retry runs the same connectivity check and request as startup.
        binding.layoutNetworkError.tvRetry.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                loadCoupons()
            }

        })
    }

    override fun observeData() {
        super.observeData()
        // A non-empty list hides the error layout and refreshes the rows; a null or empty one asks
        // to show the error layout, which setNetworkErrorVisible skips if the adapter already
        // holds data.
        viewModel.getCouponListLiveData().observe(this){
            if (!it.isNullOrEmpty()){
                setNetworkErrorVisible(true)
                updateCouponList(it)
            }else{
                setNetworkErrorVisible(false)
            }
        }
        viewModel.getToastLiveData().observe(this){
            showToast(it)
            // Matched against the localized success text, so only a successful redeem refetches
            // the coupons for curSiteId.
            if (it == StringUtils.getString(R.string.redeem_successfully)) {
                viewModel.requestCouponList(curSiteId, false)
            }
        }
    }

    override fun onAfterCreate() {
        super.onAfterCreate()
        loadCoupons()
    }

    /**
     * Reconnecting does nothing by itself; data reloads only through the retry button or another
     * request.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {

    }

    override fun onDisconnected() {
        setNetworkErrorVisible(false)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the listener registered in initView does not
        // outlive the activity.
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    /**
     * Rebinds the sticky header, then either creates the adapter with its child-click routing or
     * pushes itemList into the existing one, and finally copies the site state the adapter uses.
     */
    private fun updateCouponList(list: List<CouponItemBean>) {
        if (list.isNotEmpty()) {
            itemList.clear()
            itemList.addAll(list)
        }
        val headerContainer = binding.shcHeader
        val tvCouponTitle = headerContainer.findViewById<TextView>(R.id.tv_coupon_title_ext)
        val tvCountry = headerContainer.findViewById<TextView>(R.id.tv_website_list)
        headerContainer.setDataCallback(object : StickyHeaderContainer.DataCallback{
            // Called with an adapter position; the header copies that item's title and, for items
            // that show a country, either a select-country prompt or the item's country text.
            override fun onDataChange(i: Int) {
                val item = mAdapter?.getItem(i)
                XlogLogger.debugTagged(logTag
                    , "showList onDataChange pos: $i, item: $item")
                if (item != null) {
                    tvCouponTitle.text = item.itemTitle
                    if (item.isShowCountry) {
                        tvCountry.visibility = View.VISIBLE
                        // The prompt appears only while the default site "1" is in use and no site
                        // has been chosen, for example on first launch with nothing stored.
                        if (curSiteId == "1" && !viewModel.isSiteSelected()) {
                            tvCountry.text = resources.getString(R.string.select_country)
                        } else {
                            tvCountry.text = item.couponCountryText
                        }
                    } else {
                        tvCountry.visibility = View.GONE
                    }
                }
            }

        }
        )
        tvCountry.setOnClickListener(object : SafeClickListener(){
            override fun onSafeClick(view: View?) {
                showSitePicker()
            }
        })
        // The decoration reports sticky state to StickyChangeListener, which moves, shows or hides
        // this same header container.
        val stickyItemDecoration = StickyItemDecoration(headerContainer, 1)
        stickyItemDecoration.setOnStickyChangeListener(StickyChangeListener(headerContainer))
        binding.rvCoupon.addItemDecoration(stickyItemDecoration)
        // The adapter is built once, so the child-click listener is attached only on first
        // creation and later calls just replace the data.
        if (mAdapter == null) {
            mAdapter = CouponItemAdapter(itemList)
            binding.rvCoupon.adapter = mAdapter
            mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    baseAdapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val bean = baseAdapter.getItem(position) as CouponItemBean
                    val id = view.id
                    if (id == R.id.tv_coupon_redeem) {
                        // Redeem taps on items that cannot be redeemed are ignored.
                        if (bean.isCanRedeem!!) {
                            showRedeemConfirm(bean)
                        }
                    } else if (id == R.id.tv_coupon_code_text) {
                        bean.couponCodeText?.let {
                            AndroidUtil.copyToClipboard(it)
                        }
                        showToast(StringUtils.getString(R.string.coupon_code_copy))
                    } else if (id == R.id.tv_website_list) {
                        showSitePicker()
                    } else if (id == R.id.ll_coupon_rule) {
                        showCouponRule(bean)
                    }
                }

            })
        } else {
            mAdapter?.setList(itemList)
        }
        // Set after every update so the adapter reflects the latest site choice.
        mAdapter?.hasSelectedSite = viewModel.isSiteSelected()
        mAdapter?.curSiteId = curSiteId
    }

    /**
     * Passing true hides the error layout; passing false shows it unless the adapter already has
     * rows, so a failed refresh keeps the old coupons on screen.
     */
    private fun setNetworkErrorVisible(enable: Boolean) {
        if (enable) {
            binding.layoutNetworkError.llNetworkError.visibility = View.GONE
        } else {
            if (mAdapter != null && mAdapter?.data?.size!! > 0) {
                XlogLogger.infoTagged(logTag
                    , "showNetWorkEnable gone, dataSize: ${mAdapter?.data?.size}")
                return
            }
            binding.layoutNetworkError.llNetworkError.visibility = View.VISIBLE
        }
    }

    private fun loadCoupons() {
        if (NetworkUtils.isConnected()) {
            val websiteValue = MmkvStore.getInstance().getString(LAST_SELECTED_SITE)
            // A missing or empty stored value means no site was chosen. For example, with nothing
            // stored, curSiteId becomes "1" and siteSelected is false; a stored value is used as
            // is and marks the site as chosen.
            val targetSiteId = if (websiteValue.isNullOrEmpty()) {
                viewModel.setSiteSelected(false)
                DEFAULT_SITEID.toString()
            } else {
                viewModel.setSiteSelected(true)
                MmkvStore.getInstance().getString(LAST_SELECTED_SITE)
            }
            curSiteId = targetSiteId!!
            viewModel.requestCouponList(targetSiteId, true)
        } else {
            setNetworkErrorVisible(false)
        }
    }

    private fun showSitePicker() {
        val list = viewModel.getWebsiteList()
        val popup = RegionListPopup(this@UserCouponActivity, list)
        popup.setPopupGravity(Gravity.BOTTOM)
        popup.showPopupWindow()
        popup.setCurrentWebsite(if (viewModel.isSiteSelected()) viewModel.getSelectedWebsite().website else "")
        popup.refreshList()
        popup.setOnItemSelectListener(object : RegionListPopup.OnItemSelectListener {
            override fun onItemSelect(website: WebSiteBean) {
                // Updates curSiteId, the view model, the adapter and MmkvStore together, so the
                // next loadCoupons and later redeems use this site.
                curSiteId = website.appid!!
                viewModel.setSelectedWebsite(website)
                viewModel.setSiteSelected(true)
                viewModel.refreshCouponList(website.appid!!)
                mAdapter?.curSiteId = curSiteId
                MmkvStore.getInstance().putValue(LAST_SELECTED_SITE, website.appid)
            }
        })
    }

    @SuppressLint("StringFormatMatches")
    private fun showCouponRule(itemBean: CouponItemBean) {
        val popup = CouponRulePopup(this@UserCouponActivity)
        popup.showPopupWindow()
        val title = StringUtils.getString(R.string.coupon_rule)
        popup.setRuleTitle(title)
        // Numbered rule lines: the store and one-code rules always take 1 and 2, and optional
        // lines follow in order. For example, an item with goodsId and expiredTip but no purchase
        // tip and no limit tip gives 1 store, 2 one code, 3 product, 4 expiry.
        val sb = StringBuffer()
        var index = 1
        sb.append("${index++}.")
        val storeRuleFormat = StringUtils.getString(R.string.coupon_rule_store)
        val storeRuleText = String.format(storeRuleFormat, itemBean.website)
        sb.append(storeRuleText)
        sb.append("\n")
        sb.append("${index++}.")
        sb.append(StringUtils.getString(R.string.coupon_rule_one_code))
        sb.append("\n")
        if (!TextUtils.isEmpty(itemBean.goodsId)) {
            sb.append("${index++}.")
            val productRuleFormat = StringUtils.getString(R.string.coupon_rule_product)
            val productRuleText = String.format(productRuleFormat, itemBean.goodsTitle)
            sb.append(productRuleText)
            sb.append("\n")
        }
        if (needsPurchaseItemTip(itemBean)) {
            sb.append("${index++}.")
            sb.append(StringUtils.getString(R.string.coupon_rule_purchase_item))
            sb.append("\n")
        }
        if (!TextUtils.isEmpty(itemBean.expiredTip)) {
            sb.append("${index++}.")
            sb.append(itemBean.expiredTip)
            sb.append("\n")
        }
        if (!TextUtils.isEmpty(itemBean.limitPurchaseTip)) {
            // This is the last possible line, so the index is not advanced.
            sb.append("${index}.")
            sb.append(itemBean.limitPurchaseTip)
            sb.append("\n")
        }
        popup.setRuleContent(sb.toString())
    }

    /**
     * True for fixed_amount coupons whose prerequisite is QUANTITY, whose parsed minimum is 0, or
     * whose parsed value exceeds the minimum. For example, a minimum of 50 with a value of 100
     * gives true, and a value of 30 gives false.
     */
    private fun needsPurchaseItemTip(itemBean: CouponItemBean): Boolean {
        val isFixedAmount = "fixed_amount" == itemBean.discountType
        if (!isFixedAmount) {
            return false
        }
        if ("QUANTITY" == itemBean.prerequisite) {
            return true
        }
        val minimumPurchaseAmount: Long =
            viewModel.parseAmount(itemBean.prerequisiteRange)
        if (minimumPurchaseAmount == 0L) {
            return true
        }
        return viewModel.parseAmount(itemBean.couponValue) > minimumPurchaseAmount
    }

    private fun showRedeemConfirm(itemBean: CouponItemBean) {
        // Connectivity is checked before the dialog opens, so an offline tap only shows a toast.
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShort(StringUtils.getString(R.string.device_setting_help_center_send_fail_network))
            return
        }
        val popup = RedeemConfirmPopup(this@UserCouponActivity)
        popup.showPopupWindow()
        popup.setPopupTitle(StringUtils.getString(R.string.redeem_coupon_title))
        var text = StringUtils.getString(R.string.redeem_coupon_text)
        // %s accepts any argument while %d throws for a non-integer one, so the swap lets
        // couponPoint format whatever its type.
        if (text.contains("%d")) {
            text = text.replace("%d", "%s")
        }
        val format = String.format(text, itemBean.couponPoint)
        popup.setPopupContent(format)
        popup.setOnChooseListener(object : RedeemConfirmPopup.OnChooseListener {
            override fun onConfirm() {
                // The redeem request uses curSiteId, the site of the list on screen, together with
                // the item's rule id and versions.
                viewModel.redeemCoupon(itemBean.ruleId!!, curSiteId, itemBean.ruleVersion!!, itemBean.ruleSiteVersion!!)
            }

        })
    }

    private fun showToast(text: String) {
        // Shows a centered toast built from a custom layout rather than the default toast view.
        val utils = ToastUtils.make()
        utils.setGravity(Gravity.CENTER, 0, 0)
        val view = LayoutInflater.from(this).inflate(R.layout.user_module_credit_toast_layout, null)
        view.findViewById<TextView>(R.id.tv_toast).text = text
        utils.show(view)
    }


}
