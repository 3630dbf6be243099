/*
 * Builds the popup's list when the popup is created. The content layout is set in init, then
 * onViewCreated gives its rvList recycler a linear layout and an inline adapter over items, kept
 * in their given order. The popup slides up from the bottom when shown and back down when
 * dismissed.
 */
package com.galrador.electric.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.electric.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The kinds of utility plan a country offers (from the supported types: "Peak-And-Off-Peak",
 * "Dynamic"), one row each with its icon, title and description; picking one hands its [PlanTypeItem]
 * to [onSelected] and closes the popup.
 */
class EleRatePlanListPopupWindow(
    context: Context,
    private val items: List<PlanTypeItem>,
    private val onSelected: (PlanTypeItem) -> Unit
) : BasePopupWindow(context) {

    /** One plan kind: its icon, title and description, and the cloud's name of it ([type]). */
    data class PlanTypeItem(val iconRes: Int, val titleRes: Int, val descRes: Int, val type: String)

    init {
        /**
         * The layout must contain the rvList recycler that onViewCreated looks up.
         */
        setContentView(R.layout.ele_popup_rate_plan_list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val list = contentView.findViewById<RecyclerView>(R.id.rvList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The holder keeps no view references, so each bind looks the three views up again by
            // id.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ele_item_rate_plan_type, parent, false)
            ) {}

            override fun getItemCount() = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(item.iconRes)
                holder.itemView.findViewById<TextView>(R.id.tvName).setText(item.titleRes)
                holder.itemView.findViewById<TextView>(R.id.tvDesc).setText(item.descRes)
                // Set again on every bind, so a recycled row reports the item now at its position.
                // onSelected runs before dismiss is called.
                holder.itemView.setOnClickListener {
                    onSelected(item)
                    dismiss()
                }
            }
        }
    }

    /**
     * Slides in from the bottom edge.
     */
    override fun onCreateShowAnimation(): Animation? =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()

    /**
     * Slides back out toward the bottom edge.
     */
    override fun onCreateDismissAnimation(): Animation? =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
}
