/*
 * setRows copies the caller's title and line pairs and redraws all rows. Each bind looks up the
 * two text views, fills them and sets a click listener. The holder is an anonymous ViewHolder that
 * caches no views.
 */
package com.galrador.electric.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrador.electric.R

/**
 * Rows of a title and a line under it (hidden when empty) for the price screens' lists; a tap
 * hands the row's position to [onClick].
 */
class EleTextRowAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows = mutableListOf<Pair<String?, String?>>()

    fun setRows(list: List<Pair<String?, String?>>) {
        rows.clear()
        rows.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.ele_item_rate_row, parent, false)
    ) {}

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (name, desc) = rows[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = name
        holder.itemView.findViewById<TextView>(R.id.tvDesc).apply {
            text = desc
            // The visibility is set both ways because rows are recycled, so a hidden line must be
            // shown again for a row that has one.
            visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The position is read when the tap happens, not at bind time, so it stays correct after
        // rows move. It is NO_POSITION (-1) if the row is being removed.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
