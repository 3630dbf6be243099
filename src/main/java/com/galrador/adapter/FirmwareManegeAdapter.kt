/*
 * Binds each firmware-upgrade status entry to a list row that shows the device name and icon, the
 * current and new versions, an optional release note, and either an upgrade button or a progress
 * bar. convert runs three independent bind steps for each row: device info, note, and upgrade
 * state. Whether the note is expanded is stored in the bean's maxLines, so it survives scrolling
 * and rebinding. A one-shot pre-draw listener measures the laid-out note before deciding whether
 * to show the toggle, and a toggle click updates both the view and the bean. Upgrade-button clicks
 * are wired once per holder and reported to upgradeButtonClickListener with the header count
 * subtracted from the position.
 */
package com.galrador.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galrador.bean.DeviceUpgradeStatusBean
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ItemFirmwareManageBinding
import app.device.DeviceIconMapper
import image.loader.ImageUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import app.util.SafeClickListener

class FirmwareManegeAdapter : BaseQuickAdapter<DeviceUpgradeStatusBean, BaseDataBindingHolder<ItemFirmwareManageBinding>>(R.layout.item_firmware_manage) {
    /**
     * The button labels are resolved from resources once, on first use, and are then reused for
     * every bind.
     */
    private val upgradeText by lazy {
        context.getString(R.string.firmware_management_manual_update_button)
    }
    private val retryText by lazy {
        context.getString(R.string.firmware_management_manual_update_retry)
    }
    private val finishedText by lazy {
        context.getString(R.string.distribution_network_done)
    }

    companion object {
        /**
         * The number of note lines shown while collapsed. It is also the threshold: a note with
         * more lines than this gets the expand toggle.
         */
        private const val DEFAULT_UPGRADE_CONTENT_LINES = 2
    }

    /**
     * Receives upgrade-button taps. While it is null, taps are dropped.
     */
    var upgradeButtonClickListener: UpgradeButtonClickListener? = null

    interface UpgradeButtonClickListener {
        /**
         * textView is the tapped row's upgrade button. position is the adapter position minus the
         * header count, so it indexes the data list.
         */
        fun onUpgradeButtonClick(textView: TextView?, position: Int)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemFirmwareManageBinding>, item: DeviceUpgradeStatusBean) {
        // The as-cast throws if the holder has no data binding.
        val binding = holder.dataBinding as ItemFirmwareManageBinding

        bindDeviceInfo(binding, item)
        bindNote(binding, item)
        bindUpgradeState(binding, item)
    }

    private fun bindDeviceInfo(binding: ItemFirmwareManageBinding,
                               bean: DeviceUpgradeStatusBean) {
        binding.firmwareDeviceName.text = bean.upgradeBean.deviceName
        // Only the exact value "wifi" fills and shows the Wi-Fi version rows. Any other value fills and
        // shows the main version rows.
        val isWifiUpgradeType = bean.upgradeType == "wifi"
        if (isWifiUpgradeType) {
            binding.firmwareWifiNewVersion.text = bean.newVersion
            binding.firmwareWifiCurrentVersion.text = bean.currentVersion
        } else {
            binding.firmwareMainNewVersion.text = bean.newVersion
            binding.firmwareMainCurrentVersion.text = bean.currentVersion
        }
        // Both layouts get their visibility set on every bind, so a recycled row never keeps the
        // other upgrade type's rows showing.
        binding.firmwareMainVersionLayout.visibility = if (isWifiUpgradeType) View.GONE else View.VISIBLE
        binding.firmwareWifiVersionLayout.visibility = if (isWifiUpgradeType) View.VISIBLE else View.GONE
        // A missing or non-numeric model falls back to 0 before the icon lookup; for example,
        // "A12" gives 0.
        val iconRes = DeviceIconMapper.getDeviceSelectIcon(bean.upgradeBean.productType, bean.upgradeBean.model?.toIntOrNull() ?: 0, bean.upgradeBean.sn)
        ImageUtils.loadResourceIntoView(context, iconRes, binding.firmwareDeviceIcon, R.drawable.ic_device_select_unknow)
    }
    private fun bindNote(binding: ItemFirmwareManageBinding,
                         bean: DeviceUpgradeStatusBean) {
        val note = bean.note
        // TextUtils.isEmpty treats null and "" the same way, so both hide the note and its toggle.
        if (TextUtils.isEmpty(note)) {
            binding.firmwareUpgradeNote.visibility = View.GONE
            binding.firmwareNoteToggle.visibility = View.GONE
        } else {
            binding.firmwareUpgradeNote.visibility = View.VISIBLE
            // Restores the expansion chosen earlier with the toggle. Int.MAX_VALUE means expanded.
            binding.firmwareUpgradeNote.maxLines = bean.maxLines
            binding.firmwareUpgradeNote.text = note
            // The line count is only known after layout, so the decision about the toggle is
            // deferred to the next pre-draw pass.
            binding.firmwareUpgradeNote.viewTreeObserver.addOnPreDrawListener(MaxLinesPreDrawListener(binding, bean))
        }
    }
    @SuppressLint("SetTextI18n")
    private fun bindUpgradeState(binding: ItemFirmwareManageBinding,
                                 bean: DeviceUpgradeStatusBean) {
        // A value outside UpgradeState2 matches no branch, so the upgrade button and the progress
        // keep their previous state.
        when (bean.upgradeState) {
            FirmwareManegeAdapter.UpgradeState2.UPGRADING -> {
                binding.firmwareUpgradeButton.visibility = View.GONE
                binding.firmwareProgressLayout.visibility = View.VISIBLE
                // For example, progress 45 shows "45%" and sets the bar to 45.
                binding.firmwareProgressText.text = bean.progress.toString() + "%"
                binding.firmwareProgressBar.progress = bean.progress
            }
            FirmwareManegeAdapter.UpgradeState2.UPGRADED -> {
                binding.firmwareProgressLayout.visibility = View.GONE
                binding.firmwareUpgradeButton.visibility = View.VISIBLE
                binding.firmwareUpgradeButton.text = finishedText
                binding.firmwareUpgradeButton.setTextColor(ContextCompat.getColor(binding.root.context,
                    R.color.color_a6ffffff))
                // Unlike the retry and upgrade branches, this one sets a flat color. That replaces
                // any drawable background left on a recycled button by an earlier bind.
                binding.firmwareUpgradeButton.setBackgroundColor(context.resources.getColor(R.color.color_ff1d1d1f))
            }
            FirmwareManegeAdapter.UpgradeState2.UPGRADE_RETRY -> {
                binding.firmwareProgressLayout.visibility = View.GONE
                binding.firmwareUpgradeButton.visibility = View.VISIBLE
                binding.firmwareUpgradeButton.text = retryText
                binding.firmwareUpgradeButton.setTextColor(ContextCompat.getColor(binding.root.context,
                    R.color.widget_color_ffff3d00))
                binding.firmwareUpgradeButton.setBackgroundResource(R.drawable.manual_upgrade_btn_retry_bg)
            }
            FirmwareManegeAdapter.UpgradeState2.UPGRADE -> {
                binding.firmwareProgressLayout.visibility = View.GONE
                binding.firmwareUpgradeButton.visibility = View.VISIBLE
                binding.firmwareUpgradeButton.text = upgradeText
                binding.firmwareUpgradeButton.setTextColor(ContextCompat.getColor(binding.root.context,
                    R.color.color_ff202021))
                binding.firmwareUpgradeButton.setBackgroundResource(R.drawable.manual_upgrade_btn_bg)
            }
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseDataBindingHolder<ItemFirmwareManageBinding>,
                                         viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The listener is attached once per holder at creation, not in convert. It therefore looks
        // up the position at click time instead of capturing a position that may since have
        // changed.
        viewHolder.dataBinding?.firmwareUpgradeButton?.let { it.setOnClickListener(ItemClickListener(viewHolder, this, it)) }
    }

    private class ItemClickListener constructor(
        private val holder: BaseDataBindingHolder<ItemFirmwareManageBinding>,
        private val adapter: FirmwareManegeAdapter,
        private val textView: TextView,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val position = holder.bindingAdapterPosition
            // NO_POSITION is returned when the holder no longer maps to an item, for example while
            // that item is being removed. The tap is then ignored.
            if (position == RecyclerView.NO_POSITION) return
            // With one header, for example, adapter position 3 becomes data index 2.
            val realIndex = position - adapter.headerLayoutCount
            adapter.upgradeButtonClickListener?.onUpgradeButtonClick(textView, realIndex)
        }
    }

    // Once the note is laid out, shows the expand toggle only if it needs more than the default lines.
    private class MaxLinesPreDrawListener constructor(
        private val binding: ItemFirmwareManageBinding,
        private val bean: DeviceUpgradeStatusBean
    ) :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself first, so it measures only once per bind. Returning true
            // lets this frame draw as usual.
            binding.firmwareUpgradeNote.viewTreeObserver.removeOnPreDrawListener(this)
            // A count of 0 means the text has no layout yet. In that case the toggle is left as the
            // previous bind set it.
            if (binding.firmwareUpgradeNote.getLineCount() > 0) {
                if (binding.firmwareUpgradeNote.getLineCount() > DEFAULT_UPGRADE_CONTENT_LINES) {
                    // A new click listener replaces the previous one, so the toggle always acts on
                    // the binding and bean of the current bind.
                    binding.firmwareNoteToggle.setOnClickListener(
                        MaxLinesToggleClickListener(
                            binding, bean
                        )
                    )
                    binding.firmwareNoteToggle.visibility = View.VISIBLE
                    // Selected means expanded. Only Int.MAX_VALUE counts as expanded; any other
                    // stored value, including 2, shows as collapsed.
                    binding.firmwareNoteToggle.setSelected(bean.maxLines == Int.MAX_VALUE)
                } else {
                    binding.firmwareNoteToggle.visibility = View.GONE
                }
            }
            return true
        }

        private class MaxLinesToggleClickListener constructor(
            private val binding: ItemFirmwareManageBinding, private val bean: DeviceUpgradeStatusBean
        ) :
            SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // The toggle reads its own selected state, which onPreDraw has already synced with
                // bean.maxLines.
                if (!binding.firmwareNoteToggle.isSelected()) {
                    binding.firmwareUpgradeNote.maxLines = Int.MAX_VALUE
                    // The bean is updated along with the view, so the next bind of this item
                    // restores the same expansion through bindNote.
                    bean.maxLines = Int.MAX_VALUE
                    binding.firmwareNoteToggle.setSelected(true)
                } else {
                    // Collapsing always goes back to the default two lines, whatever maxLines the
                    // bean held before.
                    binding.firmwareUpgradeNote.maxLines = DEFAULT_UPGRADE_CONTENT_LINES
                    bean.maxLines = DEFAULT_UPGRADE_CONTENT_LINES
                    binding.firmwareNoteToggle.setSelected(false)
                }
            }
        }
    }

    /**
     * With source retention, the check exists only at compile time. At runtime these are plain
     * Ints, which is why an unlisted value can still reach bindUpgradeState.
     */
    @IntDef(value = [UpgradeState2.UPGRADE, UpgradeState2.UPGRADING, UpgradeState2.UPGRADED, UpgradeState2.UPGRADE_RETRY])
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class UpgradeState2 {
        companion object {
            const val UPGRADE: Int = 0
            const val UPGRADING: Int = 1
            const val UPGRADED: Int = 2
            const val UPGRADE_RETRY: Int = 3
        }
    }
}
