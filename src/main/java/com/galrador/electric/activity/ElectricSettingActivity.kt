package com.galrador.electric.activity

import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.R
import com.galrador.electric.databinding.EleActivitySettingBinding
import com.galrador.electric.fragment.OnBackPressedHandler
import app.util.XlogLogger

/**
 * The price editor's host (ExportRouterHelper.openSettingEdit): "editTag" names the editor
 * fragment (a class name, or its simple name in com.galrador.electric.fragment); it is shown with
 * the screen's extras ("sn", "spaceId", "type", "indexOfEdit", "isDetail", "isPreview",
 * "dateRange") as its arguments. A tag naming no fragment closes the screen.
 */
class ElectricSettingActivity : EleBaseActivity<EleActivitySettingBinding, BaseLifeViewModel>() {

    override fun inflateBinding() = EleActivitySettingBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_setting_title)
        binding.ivBack.setOnClickListener { finish() }
        if (supportFragmentManager.findFragmentById(R.id.flContainer) != null) return
        val tag = intent.getStringExtra("editTag").orEmpty()
        val className = if (tag.contains('.')) tag else "com.galrador.electric.fragment.$tag"
        val fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        } catch (e: RuntimeException) {
            XlogLogger.errorTagged(tag, "no editor for $className: $e")
            finish()
            return
        }
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().add(R.id.flContainer, fragment, tag).commit()
    }

    /** The editor fragment answers back first (it asks before dropping unsaved edits). */
    override fun onBackPressed() {
        val editor = supportFragmentManager.findFragmentById(R.id.flContainer)
        if (editor is OnBackPressedHandler && editor.handleBackPressed()) return
        super.onBackPressed()
    }
}
