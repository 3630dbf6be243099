package com.galrador.electric.popup

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.electric.R

/**
 * The bottom list the utility-plan pickers share (states, utilities, rate plans): a title, a close
 * button and one row per choice, the chosen one marked; tapping a row picks it and closes.
 */
abstract class SelectListDialog<T>(context: Context) : BaseLifeDialog(context) {

    private val items = mutableListOf<T>()
    private lateinit var listView: RecyclerView

    abstract fun titleRes(): Int
    abstract fun label(item: T): String?
    abstract fun isSelected(item: T): Boolean
    abstract fun onPicked(item: T)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ele_dialog_select_list)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        findViewById<TextView>(R.id.tvTitle).setText(titleRes())
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        listView = findViewById(R.id.rvList)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = ItemAdapter()
    }

    /** Shows the choices a response brought (none when it failed). */
    fun setItems(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        if (::listView.isInitialized) listView.adapter?.notifyDataSetChanged()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ele_item_select_text, parent, false)
            ) {}

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.tvName).text = label(item)
            holder.itemView.findViewById<View>(R.id.ivCheck).visibility =
                if (isSelected(item)) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener {
                onPicked(item)
                dismiss()
            }
        }
    }
}
