/*
 * Shows a paged list of past support requests and opens a detail screen for a tapped entry. The
 * view model owns loading. Its refreshResult replaces the adapter's list and its loadMoreResult
 * appends to it, and both results close the refresh layout's header or footer. Pull-to-refresh
 * ends in viewModel.refresh and load-more ends in viewModel.loadNextPage. Back navigation depends
 * on formSubmit, which comes from the launching intent.
 */
package com.galrador.ui.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrador.adapter.ContactHistoryAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.user.feedback.IssueBean
import com.galrador.common.bean.user.feedback.IssueResponse
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.ui.viewmodel.ContactHistoryViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.MineContactHistoryActivityBinding
import com.galrador.widget.eftoolbar.EFToolbar
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/UserModule/ContactHistoryListActivity")
open class ContactHistoryListActivity : BaseLifeActivity<MineContactHistoryActivityBinding, ContactHistoryViewModel>() {

    /**
     * Created in initPrepare. initView, bindListeners and the result handlers all read it, so it
     * must be assigned before they run or the lateinit access throws.
     */
    lateinit var historyAdapter: ContactHistoryAdapter

    /**
     * Filled from the "formSubmit" extra both by router injection and by initPrepare, and false
     * when the extra is absent. It decides where back navigation goes.
     */
    @JvmField
    @Autowired
    var formSubmit = false

    override fun createBinding(): MineContactHistoryActivityBinding {
        return MineContactHistoryActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun initListeners() {
        super.initListeners()
        observeViewModel()
    }

    override fun initPrepare() {
        super.initPrepare()
        historyAdapter = ContactHistoryAdapter()
        // Reads the extra directly as well, defaulting to false when the key is missing.
        formSubmit = intent.getBooleanExtra("formSubmit", false)
    }

    override fun initView() {
        binding.toolbar.showTitleRes(R.string.device_user_support_history).showBackIcon().setOnLeftIconClickListener(object : EFToolbar.OnToolbarClickListener {
            override fun onIconClick(view: View?) = handleBackClick(view)
        })
        binding.recyclerView.adapter = historyAdapter
        // Starts a refresh at once. The empty view set next is shown while the adapter holds no
        // items.
        binding.refreshLayout.autoRefresh()
        historyAdapter.setEmptyView(R.layout.mine_history_empty_view)
        bindListeners()
    }

    override fun onPause() {
        super.onPause()
        EFEventTrackManager.getInstance().trackPageEnd("feedback_history")
    }

    override fun onResume() {
        super.onResume()
        EFEventTrackManager.getInstance().trackPageStart("feedback_history",null)
        // Reloads the first page on every return to the foreground, including the first one, in
        // addition to the autoRefresh started in initView.
        viewModel.refresh()
    }

    private fun bindListeners() {
        // Go by the handler bodies, not their names. The load-more listener calls onRefreshList,
        // which asks for the next page. The pull-to-refresh listener calls onLoadMoreList, which
        // reloads from the start.
        binding.refreshLayout.setOnLoadMoreListener { onRefreshList(it) }
        binding.refreshLayout.setOnRefreshListener { onLoadMoreList(it) }
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun observeViewModel() {
        viewModel.refreshResult.observe(this) {
            onRefreshSuccess(it)
        }
        viewModel.loadMoreResult.observe(this) {
            onLoadMoreSuccess(it)
        }
    }

    /**
     * Replaces the whole list only when the response has at least one item, so a null or empty
     * response keeps the rows already shown. The header or footer is closed in every case so the
     * spinner stops.
     */
    fun onRefreshSuccess(issueResponse: IssueResponse?) {
        if (issueResponse != null && (issueResponse.list != null && issueResponse.list.size > 0)) {
            historyAdapter.setList(issueResponse.list)
        }
        binding.refreshLayout.closeHeaderOrFooter()
    }

    /**
     * Appends only while the adapter holds fewer rows than the reported total. With total 25 and
     * 20 rows shown, a page of 5 is added; once 25 rows are shown, further pages are dropped. The
     * check uses the size before adding, so a page larger than the remainder is still added whole.
     */
    fun onLoadMoreSuccess(issueResponse: IssueResponse?) {
        if (issueResponse != null && CollectionUtils.isNotEmpty(issueResponse.list)) {
            if (historyAdapter.data.size < issueResponse.total) {
                historyAdapter.addData(issueResponse.list)
            }
        }
        binding.refreshLayout.closeHeaderOrFooter()
    }

    /**
     * The click is tracked before the guard, so it is counted even when ignored. Taps during
     * loading or refreshing, on an empty list, or at a position past the end do nothing. Otherwise
     * the bean at that position opens the detail screen.
     */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        trackButtonClick("feedback_history_more")
        if (binding.refreshLayout.isLoading()
            || binding.refreshLayout.isRefreshing()
            || CollectionUtils.isEmpty(adapter.data)
            || adapter.data.size <= position
        ) {
            return
        }
        ContactHistoryDetailActivity.launch(
            this@ContactHistoryListActivity, historyAdapter.data[position] as IssueBean
        )
    }

    fun onLoadMoreList(refreshLayout: RefreshLayout?) {
        viewModel.refresh()
    }

    fun onRefreshList(refreshLayout: RefreshLayout?) {
        viewModel.loadNextPage()
    }


    /**
     * With formSubmit set, back goes to the main screen through the router instead of just closing
     * this one.
     */
    private fun handleBackClick(view: View?) {
        trackButtonClick("back")
        if (formSubmit) {
            ARouterJumpHelper.toMain("from")
        } else {
            finish()
        }
    }


    /**
     * Every button event is logged under the page name feedback_history, with the button name as
     * the only argument.
     */
    private fun trackButtonClick(name: String) {
        val args: MutableMap<String, String> = HashMap()
        args["button_name"] = name
        EFEventTrackManager.getInstance().trackEvent("feedback_history", args)
    }


}
