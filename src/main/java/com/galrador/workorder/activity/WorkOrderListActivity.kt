/*
 * Shows the work order list screen: one pager page per order status from the view model, with a
 * tab strip above it kept in step by a TabLayoutMediator whose tabs are custom text views.
 * initView builds the tabs and pager and wires the listeners, and initData then asks the view
 * model to load. Touching the search field never edits text here; it hands off to
 * WorkOrderSearchResultActivity, while the create button opens a bottom popup. The mediator is
 * kept in a field so onDestroy can detach it.
 */
package com.galrador.workorder.activity

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityWorkOrderListBinding
import com.galrador.utils.InputMethodUtils
import com.galrador.workorder.fragments.WorkOrderListFragmentAdapter
import com.galrador.workorder.popup.CreateWorkOrderPopup
import com.galrador.workorder.viewmodel.WorkOrderListViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.SafeClickListener

@Route(path = "/UserModule/WorkOrderListActivity")
class WorkOrderListActivity : BaseLifeActivity<ActivityWorkOrderListBinding, WorkOrderListViewModel>() {
  /**
   * Held only so onDestroy can detach it; null until initTabs runs.
   */
  private var mediator: TabLayoutMediator? = null

  override fun createBinding(): ActivityWorkOrderListBinding {
    return ActivityWorkOrderListBinding.inflate(layoutInflater)
  }

  override fun initView() {
    initTabs()
    initListeners()
  }

  override fun initData() {
    super.initData()

    viewModel.loadData()
  }

  private fun initTabs() {
    // Each entry becomes one page and one tab, in list order, so a list index is both a page
    // position and a tab position below.
    val fragmentParams = viewModel.getOrderStatuses()

    tagPagerChild()
    fragmentParams.forEachIndexed { i, orderStatus ->
      val tab = binding.tabLayout.newTab()
      tab.id = i
      binding.tabLayout.addTab(tab)
    }
    binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    binding.viewPager.adapter = WorkOrderListFragmentAdapter(this, fragmentParams)
    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
      }
    })
    // Matching the limit to the status count keeps every status page alive beside the visible one,
    // so switching tabs does not recreate its fragment.
    binding.viewPager.offscreenPageLimit = fragmentParams.size
    // The block runs once per tab position when attached, with i the page index into
    // fragmentParams; for example, position 2 takes the title of the third status.
    mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
      val tabView = TextView(this)
      tabView.setTextColor(
        ColorStateList(
          arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
          intArrayOf(
            ColorUtils.getColor(R.color.color_ffffff_92),
            ColorUtils.getColor(R.color.color_ffffff_65),
          )
        )
      )
      tabView.setTextSize(14F)
      tabView.setText(fragmentParams[i].titleRes)
      // Returning true consumes long presses on the tab text so they go no further.
      tabView.setOnLongClickListener(::consumeLongClick)
      tabView.gravity = Gravity.CENTER_HORIZONTAL
      // A tap on the custom view selects its tab, and the mediator then moves the pager to that
      // page.
      tabView.setOnClickListener(tab::selectTab)
      tab.setCustomView(tabView)
    }.also(TabLayoutMediator::attach)
  }

  // Gives the pager's inner view a fixed id.
  fun tagPagerChild() {
    // The safe call makes this a no-op if the pager has no child yet.
    binding.viewPager.getChildAt(0)?.id = R.id.LIST_VIEW
  }

  override fun initListeners() {
    binding.backButton.setOnClickListener(object : SafeClickListener() {
      override fun onSafeClick(v: View?) {
        onBackPressedDispatcher.onBackPressed()
      }
    })
    binding.createButton.setOnClickListener(object : SafeClickListener() {
      override fun onSafeClick(v: View?) {
        showCreatePopup()
      }
    })
    binding.searchView.setSearchDrawableListener {
      openSearch()
    }
    // Only gaining focus opens search; the clearFocus inside openSearch fires this listener again
    // with false, which the check ignores.
    binding.searchView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        openSearch()
      }
    }
  }

  fun openSearch() {
    // Focus is dropped and the keyboard hidden before leaving, so the field is not left focused
    // with the keyboard up when this screen comes back.
    binding.searchView.clearFocus()
    InputMethodUtils.hideKeyboard(this)
    WorkOrderSearchResultActivity.start(this)
  }

  fun showCreatePopup() {
    CreateWorkOrderPopup(this).apply {
      setOutSideDismiss(true)
      hideKeyboardOnShow(true)
    }.also {
      showPopup(it, Gravity.BOTTOM)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaching unhooks the mediator from the tab strip and the pager.
    mediator?.detach()
  }
}

/**
 * Takes the clicked view only to fit the click listener signature; the view is ignored.
 */
private fun TabLayout.Tab.selectTab(view: View) {
  select()
}

private fun consumeLongClick(view: View): Boolean {
  return true
}
