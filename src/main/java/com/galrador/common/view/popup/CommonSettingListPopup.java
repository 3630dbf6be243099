/*
 * Shows a slide-in list of ListItemBean rows where tapping a row or its check icon makes that row
 * the only checked one and reports it. setItems builds the adapter once, attaching it to the list
 * view found in onViewCreated, and later calls only swap the data. selectedItem is shared state:
 * convert sets it when a checked row binds, selectPosition sets it on a tap, and both click
 * handlers pass it with the tapped position to OnItemSelectListener. The three flags separately
 * control selection on row taps, selection on icon taps and whether the icons can be clicked.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.ListItemBean;

import app.util.ClickThrottle;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CommonSettingListPopup extends BasePopupWindow {
    public BaseQuickAdapter<ListItemBean, BaseViewHolder> adapter;
    /**
     * The last item seen as checked, either as convert binds it or as selectPosition chooses it.
     * It stays null until one of them finds a checked row.
     */
    public ListItemBean selectedItem;
    public TextView titleView;
    public ImageView closeView;
    public RecyclerView listView;
    public TextView tipView;

    public boolean itemSelectable = true;
    public boolean childSelectable = true;
    public boolean checkBoxClickable = true;
    public final ClickThrottle clickGuard = new ClickThrottle();

    public interface OnItemSelectListener {
        void onItemSelect(ListItemBean item, int index);
    }

    public CommonSettingListPopup.OnItemSelectListener onItemSelectListener;

    public CommonSettingListPopup(Context context) {
        super(context);
        setContentView(R.layout.common_setting_list_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT).toDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        setOverlayStatusbar(false);
        titleView = contentView.findViewById(R.id.tv_title);
        closeView = contentView.findViewById(R.id.iv_close);
        listView = contentView.findViewById(R.id.rvList);
        tipView = contentView.findViewById(R.id.tvTip);
        setOverlayStatusbar(false);
        closeView.setOnClickListener(this::onCloseClick);
    }

    public void setTip(@StringRes int tipRes) {
        if (tipView != null) {
            tipView.setText(tipRes);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void onReset() {

    }

    public void setItems(List<ListItemBean> list) {
        // A null or empty list returns early, so it cannot be used to clear rows already shown.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Needs onViewCreated to have run, because listView is used here. The adapter, its
        // listeners and the check-icon child-click registration are set up only on the first
        // non-empty call.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<ListItemBean, BaseViewHolder>(R.layout.display_time_item_layout, list) {
                @Override
                public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, ListItemBean item) {
                    holder.setText(R.id.tv_display_time, item.getItemText());
                    ImageView iv = holder.getView(R.id.cb_item_check);
                    if (item.isChecked()) {
                        iv.setImageResource(R.drawable.icon_item_checked);
                    } else {
                        iv.setImageResource(R.drawable.icon_item_unchecked);
                    }
                    if (item.isChecked()) {
                        // When several rows are checked, the one bound last wins, so the result
                        // follows binding and scrolling order.
                        selectedItem = item;
                    }
                    iv.setClickable(checkBoxClickable);
                }
            };
            listView.setAdapter(adapter);
            // checkBoxClickable is read only here. Changing it after the first setItems changes
            // the icons' clickable flag on rebinding, but not whether icon taps are registered.
            if (checkBoxClickable) {
                adapter.addChildClickViewIds(R.id.cb_item_check);
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
                    // Ignore rapid repeated clicks
                    if (clickGuard.isFastClick()) return;
                    if (itemSelectable) {
                        selectPosition(position);
                    }
                    // If itemSelectable is false, selectedItem does not move to position, so the
                    // listener gets the previously checked item together with the tapped index. If
                    // no item was ever checked, the listener is not called.
                    if (onItemSelectListener != null && selectedItem != null) {
                        onItemSelectListener.onItemSelect(selectedItem, position);
                    }
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
                    if (clickGuard.isFastClick()) return;
                    // A tap on the check icon follows the same flow, gated by childSelectable
                    // instead of itemSelectable.
                    if (childSelectable) {
                        selectPosition(position);
                    }
                    if (onItemSelectListener != null && selectedItem != null) {
                        onItemSelectListener.onItemSelect(selectedItem, position);
                    }
                }
            });
        } else {
            // Replaces the data. selectedItem is not cleared here and changes only as checked rows
            // bind.
            adapter.setList(list);
        }
    }

    /**
     * Needs an earlier non-empty setItems, because adapter is null before that. With three rows
     * and position 1 the flags become false, true, false. An out-of-range position unchecks every
     * row and leaves selectedItem as it was.
     */
    public void selectPosition(int position) {
        List<ListItemBean> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            ListItemBean item = items.get(i);
            item.setChecked(i == position);
            if (i == position) {
                selectedItem = item;
            }
        }
        // The adapter's own list is passed back to it so the rows redraw with the new check
        // states.
        adapter.setList(items);
    }

    public void setChildSelectable(boolean childSelectable) {
        this.childSelectable = childSelectable;
    }

    public void setCheckBoxClickable(boolean checkBoxClickable) {
        this.checkBoxClickable = checkBoxClickable;
    }

    public void setItemSelectable(boolean selectable) {
        this.itemSelectable = selectable;
    }

    public void setOnItemSelectListener(CommonSettingListPopup.OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }
}
