/*
 * Binds Google Places autocomplete predictions to a list row, putting each prediction's primary
 * text in one field and its secondary text in the other.
 */
package com.galrador.common.map.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.R
import com.google.android.libraries.places.api.model.AutocompletePrediction

class SearchPlacesAdapter : BaseQuickAdapter<AutocompletePrediction, BaseViewHolder>(R.layout.map_item_search_place_list) {

    /**
     * Passing null as the style returns the plain text without highlighting of the matched
     * characters.
     */
    override fun convert(holder: BaseViewHolder, item: AutocompletePrediction) {
        holder.setText(R.id.tvMainAddress, item.getPrimaryText(null))
        holder.setText(R.id.tvSubAddress, item.getSecondaryText(null))
    }
}
