package com.galrador.recyclerview

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A split line between the rows of a list, in the theme's list divider: [orientation] is the
 * list's (1 vertical, 0 horizontal, as LinearLayoutManager names them).
 */
class RecyclerViewSplitLine(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
