/*
 * Shows a popup listing two permission needs, bluetooth scanning and location, each with a name
 * and a description, along with a close icon and a go-to-app button. The constructor inflates the
 * layout, whose views onViewCreated caches; loadPermissionItems then fills the shared
 * permissionItems list and hands it to refreshAdapter. Clicks on close and go-to-app are forwarded
 * to listeners set by the caller, and the back key can be routed to a BackClickListener, after
 * which the popup closes.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.R;
import com.galrador.common.bean.user.PermissionItemBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PermissionCheckPopup extends BasePopupWindow {

    public TextView titleView;
    public ImageView closeView;
    public RecyclerView permissionList;

    public TextView tipsView;

    public TextView goToAppButton;

    /**
     * Shared with the adapter: the first refreshAdapter call builds the adapter over this same
     * list, and later calls pass the list to setList.
     */
    public List<PermissionItemBean> permissionItems;
    public BaseQuickAdapter<PermissionItemBean, BaseViewHolder> adapter;

    public BackClickListener backClickListener;

    public PermissionCheckPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_permission_check);
        // This fills the list and calls refreshAdapter, which uses permissionList. permissionList
        // must already have been found in onViewCreated.
        loadPermissionItems();
    }

    /**
     * 设置了返回监听时，按返回键先回调监听，再关闭弹窗并消费返回事件
     */
    @Override
    public boolean onBackPressed() {
        if (backClickListener != null) {
            backClickListener.onClick();
            dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Builds the adapter lazily on the first call and attaches it to permissionList; later calls
     * only replace the adapter's data. It needs permissionList to have been found by
     * onViewCreated.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            // Each row binds only the item's permission text and description.
            adapter = new BaseQuickAdapter<PermissionItemBean, BaseViewHolder>(R.layout.item_permission_check, permissionItems) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, PermissionItemBean item) {
                    helper.setText(R.id.tv_permission_item_name, item.getPermissionText());
                    helper.setText(R.id.tv_permission_item_desc, item.getPermissionDesc());
                }
            };
            permissionList.setAdapter(adapter);
        } else {
            adapter.setList(permissionItems);
        }
    }

    public void loadPermissionItems() {
        // Items are appended and never cleared, so each call adds two rows: one call yields two
        // rows, a second call yields four.
        if (permissionItems == null) {
            permissionItems = new ArrayList<>();
        }
        PermissionItemBean btItem = new PermissionItemBean(3, StringUtils.getString(R.string.authority_bluetooth_scan_homepage_title), StringUtils.getString(R.string.authority_bluetooth_scan_homepage_content), true);
        permissionItems.add(btItem);
        PermissionItemBean locationItem = new PermissionItemBean(4, StringUtils.getString(R.string.permission_tips_description_header_location), StringUtils.getString(R.string.authority_location_homepage_content), true);
        permissionItems.add(locationItem);

        // Refreshing once after both additions shows the rows in insertion order, bluetooth first
        // and then location.
        refreshAdapter();
    }

    public void setOnBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * This is a no-op if onViewCreated has not yet found closeView; the same applies to goToAppButton below.
     * Neither listener dismisses the popup unless the caller does it.
     */
    public void setOnCancelListener(View.OnClickListener cancelClickListener) {
        if (closeView != null) {
            closeView.setOnClickListener(cancelClickListener);
        }
    }

    public void setOnConfirmListener(View.OnClickListener confirmListener) {
        if (goToAppButton != null) {
            goToAppButton.setOnClickListener(confirmListener);
        }
    }

    /**
     * Only caches views and wires no listener, so close and go-to-app do nothing until the caller
     * supplies listeners.
     */
    @Override
    public void onViewCreated(View rootView) {
        titleView = rootView.findViewById(R.id.tv_permission_title);
        closeView = rootView.findViewById(R.id.iv_close);
        tipsView = rootView.findViewById(R.id.tv_permission_tips);
        permissionList = rootView.findViewById(R.id.rv_permission_list);
        goToAppButton = rootView.findViewById(R.id.tvGoToApp);
    }

    public interface BackClickListener {
        void onClick();
    }
}
