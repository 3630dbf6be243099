/*
 * Lets the user bind the account passed in the "account" intent extra to an enterprise ID under
 * one of two roles. Edits to the ID field and picks in the role popup both rerun canSubmit to
 * enable the commit button. submitBind maps the shown role text back to a role ID through
 * roleItemList and hands a BindEnterpriseReqBean to the view model. The reply comes back through
 * bindResultLiveData: 0 switches to the success panel, 2320 shows an inline error, and any other
 * code shows a failure toast.
 */
package com.galrador.s1installer.activity.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.commonwidget.bean.SingleSelectBean
import com.galrador.commonwidget.popup.CommonCheckSelectListPopup
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.BindEnterpriseReqBean
import com.galrador.s1installer.databinding.ActivityBindEnterpriseBinding
import com.galrador.s1installer.updateArrow
import com.galrador.widget.eftoast.EFToast
import com.galrador.widget.eftoolbar.EFToolbar
import com.gyf.immersionbar.ImmersionBar
import razerdp.basepopup.BasePopupWindow
import app.util.XlogLogger

@Route(path = "/S1InstallerApp/BindEnterpriseActivity")
class BindEnterpriseActivity :
    BaseLifeActivity<ActivityBindEnterpriseBinding, BindEnterpriseViewModel>(),
    View.OnClickListener {

    /**
     * Set in initListeners from the intent and passed into the request as it is, so it stays null
     * if the extra is missing.
     */
    var account: String? = null
    /**
     * These role IDs are stored as strings in SingleSelectBean.tag and parsed back with
     * toIntOrNull when the shown role is looked up.
     */
    private val ROLE_ID_INSTALLER_STAFF = 1370
    private val ROLE_ID_OPERATION_AND_MAINTENANCE = 1435

    private val ROLE_ID_EXPERIENCE = 2553

    /**
     * 绑定失败的错误码：企业ID不存在
     */
    private val BIND_FAIL_ENTERPRISE_ID_NOTEXIST = 2320

    /**
     * Serves as both the popup's items and the lookup table from a shown role label to its role
     * ID. fillRoleItems rebuilds it.
     */
    private val roleItemList = mutableListOf<SingleSelectBean>()

    override fun createBinding(): ActivityBindEnterpriseBinding {
        return ActivityBindEnterpriseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        binding.toolbar.setLeftIconClickListener(object : EFToolbar.OnToolbarClickListener {
            override fun onIconClick(view: View?) {
                finish()
            }
        })
        // Starts disabled and is only enabled again through canSubmit, after the ID text changes
        // or a role is picked.
        binding.btnCommit.isEnabled = false
        bindListeners()
        initObserver()
        // Fills the role list before any lookup, so canSubmit can match a role even if the popup
        // has not been opened yet.
        fillRoleItems(binding.etSelectRole.text.toString())
    }

    override fun initListeners() {
        account = intent.getStringExtra("account")
        XlogLogger.debugTagged(TAG, "initData: account = $account")
    }

    private fun bindListeners() {
        // Single debouncing drops quick repeated taps on these views, so a double tap does not
        // send the bind twice.
        ClickUtils.applySingleDebouncing(
            arrayOf(binding.btnCommit, binding.btnFinish, binding.etSelectRole),
            this
        )

        //企业ID
        binding.etEnterpriseId.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable?:return

                    updateHintVisibility()

                    binding.btnCommit.isEnabled = canSubmit()
                }
            }
        )

        // Focus changes also update the floating hint, so an empty field shows it while focused
        // and hides it once focus leaves.
        binding.etEnterpriseId.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                updateHintVisibility()
            }
    }

    private fun initObserver() {
        viewModel.bindResultLiveData().observe(this) { result ->
            XlogLogger.debugTagged(TAG, "initObserver: requestBindEnterpriseLiveData result = $result")
            // A result of 0 means success: the form is hidden and the success panel is shown.
            if (result == 0) {
                binding.llBindSucceed.visibility = View.VISIBLE
                binding.llMain.visibility = View.GONE
            } else {
                binding.llBindSucceed.visibility = View.GONE
                binding.llMain.visibility = View.VISIBLE
                // The unknown-ID code gets the inline error under the field. Every other failure
                // hides that error and shows a generic toast.
                if (result == BIND_FAIL_ENTERPRISE_ID_NOTEXIST) {
                    binding.tvBindError.visibility = View.VISIBLE
                } else {
                    binding.tvBindError.visibility = View.GONE
                    EFToast.showFailToast(
                        this,
                        getString(R.string.me_submission_failed)
                    )
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCommit -> {
                // Clearing focus fires the focus listener, so the hint state is updated before the
                // action runs.
                binding.etEnterpriseId.clearFocus()
                submitBind()
            }
            R.id.btnFinish -> {
                binding.etEnterpriseId.clearFocus()

                finish()
            }
            R.id.etSelectRole -> {
                binding.etEnterpriseId.clearFocus()

                updateArrow(binding.ivSelectRoleArrow, isExpanded = false, isAnim = true)
                showRolePopup()
            }
        }
    }

    /**
     * Marks as selected the role whose label equals the current text. For example, empty text
     * leaves both roles unselected.
     */
    private fun fillRoleItems(selectRoleText: String) {
        roleItemList.clear()
        roleItemList.add(
            SingleSelectBean(
                content = getString(R.string.Installer_staff),
                isSelect = selectRoleText == getString(R.string.Installer_staff),
                tag = ROLE_ID_INSTALLER_STAFF.toString(),
            )
        )
        roleItemList.add(
            SingleSelectBean(
                content = getString(R.string.Operation_and_maintenance),
                isSelect = selectRoleText == getString(R.string.Operation_and_maintenance),
                tag = ROLE_ID_OPERATION_AND_MAINTENANCE.toString(),
            )
        )
    }

    private fun showRolePopup() {
        val popup = CommonCheckSelectListPopup(this@BindEnterpriseActivity)
        popup.setOnItemSelectListener(object : CommonCheckSelectListPopup.OnItemSelectListener {
            override fun onItemSelected(bean: SingleSelectBean?) {
                if (bean != null) {
                    // No watcher is attached to the role field, so the button state has to be
                    // recomputed here by hand.
                    binding.etSelectRole.setText(bean.content)
                    binding.btnCommit.isEnabled = canSubmit()
                }
            }
        })
        popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // The arrow flips back when the popup closes, whether or not a role was picked.
                updateArrow(binding.ivSelectRoleArrow, isExpanded = true, isAnim = true)
            }
        })
        // 更新选中状态再弹出
        fillRoleItems(binding.etSelectRole.text.toString())
        // The popup is shown only while the activity is alive; if it is skipped, none of the
        // listeners set above are ever called.
        if (!isFinishing &&
            !isActivityDestroyed &&
            !isDestroyed
        ) {
            popup.setPopupGravity(Gravity.BOTTOM)
            popup.showPopupWindow(binding.etSelectRole)
            popup.setItems(roleItemList)
        }
    }

    private fun updateHintVisibility() {
        // For example, an empty field with no focus hides the hint, and any text or focus shows
        // it.
        if (binding.etEnterpriseId.text.toString().isNotEmpty() || binding.etEnterpriseId.hasFocus()) {
            showHint()
        } else {
            hideHint()
        }
    }

    /**
     * 显示提示动画
     */
    private fun showHint() {
        // Any non-zero alpha means the hint is already shown or fading in, so repeated keystrokes
        // do not restart the animation.
        if (binding.tvTipEnterpriseId.alpha != 0f) {
            return
        }

        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.tvTipEnterpriseId, "alpha", 0f, 1f)
        val translateYAnimator = ObjectAnimator.ofFloat(
            binding.tvTipEnterpriseId,
            "translationY",
            50f,
            0f
        )
        val animatorSet = AnimatorSet().apply {
            playTogether(alphaAnimator, translateYAnimator)
            // Fades in over 100 ms while sliding up from 50 px below its resting place.
            duration = 50 * 2L
        }
        animatorSet.start()
    }

    /**
     * 隐藏提示
     */
    private fun hideHint() {
        // Hides at once with no animation; setting alpha back to 0 also lets the next showHint
        // run.
        binding.tvTipEnterpriseId.alpha = 0f
    }

    /**
     * Needs a non-empty ID and role text equal to a label in roleItemList whose tag parses as an
     * integer. The loop does not stop early, so the last match wins. submitBind repeats this
     * lookup, so change both together.
     */
    private fun canSubmit(): Boolean {
        val idText = binding.etEnterpriseId.text.toString()
        if (idText.isEmpty()) {
            return false
        }

        val roleText = binding.etSelectRole.text.toString()
        var roleId: Int? = null
        for (bean in roleItemList) {
            if (roleText == bean.content) {
                roleId = bean.tag.toIntOrNull()
            }
        }
        if (roleId == null) {
            XlogLogger.debugTagged(TAG, "checkCanSubmit: 出现异常 roleId == null")
            return false
        }
        return true
    }

    private fun submitBind() {
        // The keyboard is hidden before validation, so it closes even when the submission stops
        // early.
        hideKeyboard()
        val idText = binding.etEnterpriseId.text.toString()
        if (idText.isEmpty()) {
            return
        }

        val roleText = binding.etSelectRole.text.toString()
        var roleId: Int? = null
        for (bean in roleItemList) {
            if (roleText == bean.content) {
                roleId = bean.tag.toIntOrNull()
            }
        }
        if (roleId == null) {
            XlogLogger.debugTagged(TAG, "checkCanSubmit: 出现异常 roleId == null")
            return
        }

        val reqBean = BindEnterpriseReqBean(
            account = account,
            enterpriseId = idText,
            roleId = roleId,
        )
        // Nothing is returned here; the outcome arrives in the observer registered in
        // initObserver.
        viewModel.bindEnterprise(reqBean)
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.etEnterpriseId.windowToken, 0)
    }
}
