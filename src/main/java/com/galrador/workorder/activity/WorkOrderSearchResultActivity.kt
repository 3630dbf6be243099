/*
 * Runs a work order search: the user types in the search field and submits with the keyboard's
 * search or done action or with the search icon, and the text is passed to a
 * WorkOrderSearchResultFragment held in the fragment container. The field gets focus when the
 * screen opens, and the fragment is added in initData, reusing one already in the container.
 */
package com.galrador.workorder.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.galrador.base.BaseLifeActivity
import com.galrador.usermoudle.databinding.ActivityWorkOrderSearchResultBinding
import com.galrador.utils.InputMethodUtils
import com.galrador.workorder.fragments.WorkOrderSearchResultFragment
import com.galrador.workorder.viewmodel.WorkOrderListViewModel
import app.util.SafeClickListener

class WorkOrderSearchResultActivity : BaseLifeActivity<ActivityWorkOrderSearchResultBinding, WorkOrderListViewModel>() {
  /**
   * Null until addFragment runs; submitSearch does nothing while it is null.
   */
  var fragment: WorkOrderSearchResultFragment? = null

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, WorkOrderSearchResultActivity::class.java))
    }
  }

  override fun createBinding(): ActivityWorkOrderSearchResultBinding {
    return ActivityWorkOrderSearchResultBinding.inflate(layoutInflater)
  }

  override fun initView() {
    initListeners()
    binding.searchView.requestFocus()
  }

  override fun initData() {
    super.initData()
    addFragment()
  }

  private fun addFragment() {
    (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? WorkOrderSearchResultFragment)?.let {
      this.fragment = it
      return
    }
    val fragment = WorkOrderSearchResultFragment()
    this.fragment = fragment
    supportFragmentManager.beginTransaction().apply {
      add(binding.fragmentContainer.id, fragment)
      commit()
    }
  }

  override fun initListeners() {
    // Search and done both submit and return true to mark the action handled; other actions return
    // false so default handling goes on.
    binding.searchView.setOnEditorActionListener({ _, actionId, _ ->
      when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
          submitSearch()
          true
        }

        EditorInfo.IME_ACTION_DONE -> {
          submitSearch()
          true
        }

        else -> false
      }
    })
    binding.searchView.setSearchDrawableListener {
      submitSearch()
    }
    binding.backButton.setOnClickListener(object : SafeClickListener() {
      override fun onSafeClick(v: View?) {
        onBackPressedDispatcher.onBackPressed()
      }
    })
  }

  fun submitSearch() {
    InputMethodUtils.hideKeyboard(this)
    // A null text becomes an empty string, so the fragment always gets a non-null query.
    fragment?.search(binding.searchView.text?.toString() ?: "")
  }
}
