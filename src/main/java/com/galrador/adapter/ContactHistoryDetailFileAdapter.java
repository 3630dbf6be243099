/*
 * Binds one attachment thumbnail of a support comment through data binding and clips its image
 * view to a rounded rectangle.
 */
package com.galrador.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.ItemContactHistoryFileBinding;

import app.util.DensityUtils;

import androidx.annotation.NonNull;

public class ContactHistoryDetailFileAdapter extends BaseQuickAdapter<IssueBean.Images, BaseDataBindingHolder<ItemContactHistoryFileBinding>> {

    public ContactHistoryDetailFileAdapter() {
        super(R.layout.item_contact_history_file);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemContactHistoryFileBinding> holder, IssueBean.Images item) {
        ItemContactHistoryFileBinding itemBinding = holder.getDataBinding();
        if (itemBinding != null) {
            itemBinding.setItem(item);
            itemBinding.executePendingBindings();
        }
        // A new outline provider is made on each bind. It reads the view's size when the outline
        // is computed, so the 6 dp corners fit whatever size the image view ends up with.
        ViewOutlineProvider viewOutline = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int leftMargin = 0;
                int topMargin = 0;
                int selectedViewWidth = view.getWidth();
                int selectedViewHeight = view.getHeight();
                float cornerRadius = DensityUtils.dp2px(getContext(), 6f);
                outline.setRoundRect(leftMargin, topMargin, selectedViewWidth, selectedViewHeight, cornerRadius);
            }
        };
        itemBinding.ivFile.setOutlineProvider(viewOutline);
        // An outline alone only shapes shadows; setClipToOutline makes the image content follow
        // the rounded corners too.
        itemBinding.ivFile.setClipToOutline(true);
    }
}
