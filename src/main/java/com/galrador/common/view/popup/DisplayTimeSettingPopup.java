/*
 * Shows a bottom sheet of checkable items, lets the user choose one and reports it on confirm.
 * setItems builds the adapter on first use and afterwards only swaps its data. A row tap or a
 * checkbox tap goes through selectItem, which checks exactly one item and records it. Confirm
 * passes selectedItem to the listener and dismisses; close and cancel only dismiss. setItems needs
 * listView, which onViewCreated looks up.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.ListItemBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DisplayTimeSettingPopup extends BasePopupWindow {

    public ImageView closeButton;
    /**
     * Null until the first non-empty setItems call; selectItem and later setItems calls depend on
     * it.
     */
    public BaseQuickAdapter<ListItemBean, BaseViewHolder> adapter;

    public interface ItemSelectListener {
        void onItemSelected(ListItemBean item);
    }

    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;
    public ItemSelectListener itemSelectListener;
    public RecyclerView listView;
    /**
     * Set by convert when a checked row is bound and by selectItem; a checked item whose row has
     * not been bound yet leaves it null.
     */
    public ListItemBean selectedItem;

    public DisplayTimeSettingPopup(Context context) {
        super(context);
        setContentView(R.layout.display_time_list_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The listener can receive null when no item was checked or bound as checked.
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(selectedItem);
        }
        dismiss();
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    /**
     * A null or empty list is ignored and the old items stay. The first call builds the adapter
     * and needs listView from onViewCreated. Later calls only replace the data.
     */
    public void setItems(List<ListItemBean> list) {
        if (list != null && !list.isEmpty()) {
            if (adapter == null) {
                // The adapter uses the list from this first call as its data, and selectItem later
                // edits those same item objects.
                adapter = new BaseQuickAdapter<ListItemBean, BaseViewHolder>(R.layout.display_time_item_layout_by_light_ui, list) {
                    @Override
                    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, ListItemBean item) {
                        helper.setText(R.id.tv_display_time, item.getItemText());
                        helper.<CheckBox>getView(R.id.cb_item_check).setChecked(item.isChecked());
                        if (item.isChecked())
                            selectedItem = item;
                    }
                };
                listView.setAdapter(adapter);
                // Registering the checkbox as a child click view means a tap on the box selects
                // the row too, not only a tap elsewhere on the row.
                adapter.addChildClickViewIds(R.id.cb_item_check);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
                        selectItem(position);
                    }
                });

                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
                        selectItem(position);
                    }
                });
            } else {
                adapter.setList(list);
            }
        }
    }

    /**
     * Example: with three items and position 1, items 0 and 2 are unchecked and item 1 is checked
     * and stored. setList with the same list then rebinds every row so the checkboxes match.
     */
    private void selectItem(int position) {
        List<ListItemBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            ListItemBean item = list.get(i);
            item.setChecked(i == position);
            if (i == position)
                selectedItem = item;
        }
        adapter.setList(list);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // super.onViewCreated is not called here, unlike the other popups; the views are found
        // directly on contentView.
        titleView = contentView.findViewById(R.id.tv_title);
        closeButton = contentView.findViewById(R.id.iv_close);
        listView = contentView.findViewById(R.id.rvList);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        closeButton.setOnClickListener(view -> onCloseClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        cancelButton.setOnClickListener(view -> onCancelClick(view));
    }
}
