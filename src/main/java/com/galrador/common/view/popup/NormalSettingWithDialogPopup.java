/*
 * Shows a bottom sheet holding a vertical list of strings and a cancel button. It slides in from
 * the bottom and slides back out when dismissed. The constructor inflates the layout, which hands
 * the root view to onViewCreated, and then initViews looks up the list and the button inside that
 * root. The nested adapter draws each string in bold and gives the row whose layout position
 * equals its selectedPosition a different color from the rest. Selection, item clicks and the
 * height cap are driven through selectPosition, setOnItemClickListener and adjustListHeight, which
 * all act on the adapter or list built in initViews.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class NormalSettingWithDialogPopup extends BasePopupWindow {

    public RecyclerView recyclerView;
    public Context context;
    /**
     * Built over the caller's settingItems list in initViews; every popup method that deals with
     * selection, clicks or item count goes through it.
     */
    public NormalSettingPopupAdapter adapter;
    public List<String> settingItems;

    public View contentView;
    public Button cancelButton;

    public NormalSettingWithDialogPopup(Context context, List<String> settingItems) {
        super(context);
        // contentView is assigned only in onViewCreated, so initViews below would throw a
        // NullPointerException if onViewCreated had not run by this point.
        setContentView(R.layout.popup_normal_setting_dialog);
        this.context = context;
        this.settingItems = settingItems;
        initViews();
    }

    private void initViews() {
        // The views are looked up inside contentView, the root handed to onViewCreated, rather
        // than in the whole window.
        recyclerView = contentView.findViewById(R.id.rcy_normal_setting_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NormalSettingPopupAdapter(settingItems);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The nsp_divider drawable is drawn between rows in place of the default divider that
        // DividerItemDecoration would use.
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.nsp_divider));
        recyclerView.addItemDecoration(divider);

        cancelButton = contentView.findViewById(R.id.cancel);
        // Cancel only dismisses the popup and reports nothing back to the caller.
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    /**
     * GONE, unlike INVISIBLE, also frees the button's space in the layout; the null check makes
     * this a no-op before initViews has run.
     */
    public void hideCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public final void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Only the item count at call time matters, so call this after the data is set. Nine or more
     * items cap the list height at half of ScreenUtils.getScreenHeight(); eight or fewer keep the layout's height.
     */
    public void adjustListHeight() {
        // With 9 items on a screen 2400 px tall, integer division gives a height of 1200 px; with
        // 8 items the layout params are left untouched.
        if (adapter.getData().size() > 8) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // 条目超过 8 个时限制列表高度
            layoutParams.height = ScreenUtils.getScreenHeight() / 2;
        }
    }

    /**
     * Takes a layout position. The adapter's default of -1 matches no row, so nothing is
     * highlighted; every row is rebound to apply the new value.
     */
    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        adapter.setOnItemClickListener(clickListener);
    }

    /**
     * Keeps the root view so that initViews can find the children; super runs first so the base
     * popup's own setup is done.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        this.contentView = contentView;
    }

    // 普通设置的adapter
    public static class NormalSettingPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * -1 means no selection, since layout positions start at 0.
         */
        public int selectedPosition = -1;

        public NormalSettingPopupAdapter(@Nullable List<String> data) {
            super(R.layout.popup_item_normal_setting, data);
        }

        /**
         * Runs for each bound row: sets the text, picks the accent color for the selected row and
         * white for all others, and loads and applies the bold font on every bind.
         */
        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            int id = R.id.tv_setting_item;
            helper.setText(id, item);
            if (helper.getLayoutPosition() == selectedPosition) {
                helper.setTextColor(id, ContextCompat.getColor(getContext(), R.color.color_00ebd0));
            } else {
                helper.setTextColor(id, ContextCompat.getColor(getContext(), R.color.white));
            }
            TextView textView = helper.getView(id);
            Typeface bold = ResourcesCompat.getFont(getContext(), R.font.heebo_bold);
            textView.setTypeface(bold);
        }

        /**
         * notifyDataSetChanged rebinds all rows, so both the previously selected row and the newly
         * selected one get their colors updated.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

    }
}
