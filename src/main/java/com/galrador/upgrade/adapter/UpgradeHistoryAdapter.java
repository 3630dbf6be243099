/*
 * Binds each upgrade history record to one row of the history list, showing version, end time and
 * note, with the Wi-Fi mark visible only when the record's upgrade type is 1.
 */
package com.galrador.upgrade.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.bean.core.upgrade.UpgradeRecord;
import com.galrador.upgrade.R;

public class UpgradeHistoryAdapter extends BaseQuickAdapter<UpgradeRecord, BaseViewHolder> {
    public UpgradeHistoryAdapter() {
        super(R.layout.item_upgrade_history);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UpgradeRecord item) {
        holder.setVisible(R.id.tvWifiMark, item.getUpgradeType() == 1);
        holder.setText(R.id.tvVersion, item.getLatestVersion());
        holder.setText(R.id.tvDate, item.getEndTime());
        holder.setText(R.id.tvContent, item.getNote());
        // A null note removes the content row from the layout, while an empty non-null note keeps
        // the row with blank text.
        holder.setGone(R.id.tvContent, item.getNote() == null);
    }
}
