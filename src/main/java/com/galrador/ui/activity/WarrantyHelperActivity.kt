/*
 * Shows a static warranty help screen whose only behavior is a title bar with a back arrow that
 * closes the activity. The layout is inflated in createBinding and attached in initView.
 */
package com.galrador.ui.activity

import widget.base.AutoSizeTextHelper
import com.galrador.base.BaseLifeActivity
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.MineWarrantyHelperActivityBinding

class WarrantyHelperActivity : BaseLifeActivity<MineWarrantyHelperActivityBinding, WarrantyHelperViewModule>() {

    override fun initView() {
        // Relies on binding already holding the layout built by createBinding, because initView
        // inflates nothing itself.
        setContentView(binding.root)

        binding.titleBar.showBackIcon()
            .setTitle(getString(R.string.help_sn))
            .setOnBackClickListener { finish() }

        AutoSizeTextHelper.applyTextAutoSize(binding.titleBar.titleView, 14, 19)
    }

    override fun createBinding(): MineWarrantyHelperActivityBinding {
        return MineWarrantyHelperActivityBinding.inflate(layoutInflater)
    }
}
