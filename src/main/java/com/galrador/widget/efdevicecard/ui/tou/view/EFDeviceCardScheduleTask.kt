/*
 * A scheduled-task mode card built on EFDeviceCardBaseTOU. init fills the header and help tip,
 * then builds the task body with no task data. setTaskInfo stores the title, content and click
 * callback and rebuilds the body. Each build inflates a fresh binding and passes its root to
 * setTouContent.
 */
package com.galrador.widget.efdevicecard.ui.tou.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.galrador.efdevicecard.R
import com.galrador.efdevicecard.databinding.CommonDeviceCardScheduleTaskBinding
import com.galrador.widget.efdevicecard.bean.EFDeviceCardTipsInfo

class EFDeviceCardScheduleTask @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EFDeviceCardBaseTOU(context, attrs, defStyleAttr) {

    /**
     * A null title marks the no-task state, and content alone does not change that.
     */
    private var taskTitle: String? = null
    private var taskContent: String? = null
    private var clickTaskCallback: Function0<Unit>? = null

    init {
        setScheduleTask(true)
        setIvTouType(R.drawable.common_device_card_icon_tou_task)
        setTvTouTitle(context.getString(R.string.cbb_save_mode_tittle_task))
        setTvTouDesc(context.getString(R.string.cbb_set_mode_scheduled_task_des_below))
        setTouHelp(
            EFDeviceCardTipsInfo(
                context.getString(R.string.cbb_save_mode_tittle_task),
                context.getString(R.string.cbb_set_mode_scheduled_task_pop_describe)
            )
        )
        // All three fields are still null here, so the no-task texts show.
        createTaskView()
    }

    /**
     * 设置定时任务文案和回调
     */
    fun setTaskInfo(
        taskTitle: String? = null,
        taskContent: String? = null,
        clickTaskCallback: Function0<Unit>? = null
    ) {
        this.taskTitle = taskTitle
        this.taskContent = taskContent
        this.clickTaskCallback = clickTaskCallback
        // Calling with all defaults returns the card to the no-task state.
        createTaskView()
    }

    /**
     * 新增定时任务卡片
     */
    fun createTaskView(): EFDeviceCardBaseTOU {
        val binding = CommonDeviceCardScheduleTaskBinding.inflate(LayoutInflater.from(context))
        // Only the title decides visibility. A title with null content shows the content view
        // without setting its text.
        val noTask = taskTitle == null
        binding.tvNoTasks.isVisible = noTask
        binding.tvNoTaskToSet.isVisible = noTask
        binding.tvTaskTitle.isVisible = !noTask
        binding.tvTaskContent.isVisible = !noTask
        taskTitle?.let {
            binding.tvTaskTitle.text = it
        }
        taskContent?.let {
            binding.tvTaskContent.text = it
        }

        // Set in both states. With a null callback a tap does nothing.
        binding.layoutTask.setOnClickListener {
            clickTaskCallback?.invoke()
        }

        return setTouContent(binding.root)
    }
}
