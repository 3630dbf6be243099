package com.galrador.electric.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Placeholder row for a rule of a charge type the list does not know; shows nothing. */
class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
