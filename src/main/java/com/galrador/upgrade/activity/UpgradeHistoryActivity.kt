/*
 * Shows one device's upgrade records in a list. launch puts the serial number into the intent.
 * onAfterCreate hands it to UpgradeHistoryViewModel.loadHistory. observeData copies each list the
 * view model posts into the adapter, which shows its text view when the list is empty.
 */
package com.galrador.upgrade.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrador.common.BaseActivity
import com.galrador.upgrade.R
import com.galrador.upgrade.adapter.UpgradeHistoryAdapter
import com.galrador.upgrade.databinding.ActUpdateHistoryBinding

/**
 * A device's upgrade history: the versions it was upgraded to, when, and their notes
 * (UpgradeHistoryAdapter), newest as the cloud lists them. Opened from the upgrade screens with the
 * device's serial number.
 */
class UpgradeHistoryActivity : BaseActivity<ActUpdateHistoryBinding, UpgradeHistoryViewModel>() {

    companion object {
        const val EXTRA_SN = "sn"

        @JvmStatic
        fun launch(context: Context, sn: String?) {
            val intent = Intent(context, UpgradeHistoryActivity::class.java)
            intent.putExtra(EXTRA_SN, sn)
            // Starting an activity from a context that is not an Activity, such as an application
            // or service context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val adapter = UpgradeHistoryAdapter()

    override fun getLayoutId(): Int = R.layout.act_update_history

    override fun getVariableId(): Int = 0

    override fun initView() {
        super.initView()
        binding.toolbar.setTitle(R.string.upgrade_history_title).showBackIcon()
            .setOnBackClickListener { finish() }
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter
        adapter.setEmptyView(TextView(this).apply { setText(R.string.upgrade_history_empty) })
    }

    override fun observeData() {
        super.observeData()
        // LiveData hands its latest value to a newly added observer, so a list posted before this
        // line runs still reaches the adapter.
        viewModel.recordList.observe(this) { adapter.setList(it) }
    }

    override fun onAfterCreate() {
        super.onAfterCreate()
        // A missing or empty serial number makes loadHistory post an empty list at once.
        viewModel.loadHistory(intent.getStringExtra(EXTRA_SN))
    }
}
