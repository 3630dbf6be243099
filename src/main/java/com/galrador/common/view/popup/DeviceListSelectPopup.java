/*
 * Lets the user pick one device by serial and tracks the choice in selectedSn and selectedIndex.
 * The device list is filtered into selectedList, a list of DeviceSelectedBean entries that the
 * adapter shows. onViewCreated keeps serials that pass isValidSn, and setDeviceList keeps devices
 * by add state. Both remove rejected entries from the caller's list through its iterator. A row
 * tap or selectDevice records the choice and enables the save button. The popup sets no listener
 * on that button itself; getSaveButton exposes it.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrador.common.R;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.smartpanel.DeviceSelectedBean;
import com.galrador.common.view.adapter.DeviceListSelectAdapter;

import app.util.XlogLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class DeviceListSelectPopup extends BasePopupWindow {

    public List<DeviceListItemBean> deviceList;
    public TextView saveButton;
    /**
     * Starts empty and is replaced by a row tap or selectDevice; getSelectedSn returns it as is.
     */
    public String selectedSn = "";
    /**
     * Created fresh in onViewCreated, so it is null before the view exists.
     */
    public List<DeviceSelectedBean> selectedList;
    public ImageView closeButton;
    public RecyclerView deviceListView;
    public DeviceListSelectAdapter adapter;
    /**
     * Position in selectedList and the adapter of the current choice; 0 also when nothing has been
     * chosen yet.
     */
    public int selectedIndex;

    public DeviceListSelectPopup(Context context) {
        super(context);
        setContentView(R.layout.device_list_select_layout);
        adapter = new DeviceListSelectAdapter();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public List<DeviceListItemBean> getDeviceList() {
        return deviceList;
    }

    // 15 or 16 characters containing at least one digit and one letter
    public final boolean isValidSn(String sn) {
        // For example, a 15-character value mixing letters and digits matches, while a
        // 16-character all-digit value fails the letter lookahead.
        String regData = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{15,16})$";
        return RegexUtils.isMatch(regData, sn);
    }

    public String getSelectedSn() {
        return selectedSn;
    }

    /**
     * Filters the caller's list in place, because deviceList is the same reference. It rebuilds
     * selectedList from the kept devices, all unselected, and resets selectedIndex to 0;
     * selectedList only exists after onViewCreated has run. getSn() must not be null.
     */
    public void setDeviceList(List<DeviceListItemBean> devicesList) {
        this.deviceList = devicesList;
        // A null or empty list leaves selectedList, selectedIndex and the adapter as they were.
        // This path filters by add state only and does not call isValidSn.
        if (deviceList != null && deviceList.size() > 0) {
            selectedList.clear();
            selectedIndex = 0;
            Iterator<DeviceListItemBean> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                DeviceListItemBean deviceListItemBean = iterator.next();
                // Keep only devices with a serial and an add state other than 0, 1 or 4
                if (!deviceListItemBean.getSn().equals("NA")) {
                    if (deviceListItemBean.getAddState() != 0 && deviceListItemBean.getAddState() != 1 && deviceListItemBean.getAddState() != 4) {
                        DeviceSelectedBean bean = new DeviceSelectedBean(deviceListItemBean.getSn(), deviceListItemBean.getDeviceName(),
                                false, deviceListItemBean.getProductType(), deviceListItemBean.getModel());
                        selectedList.add(bean);
                        continue;
                    }
                }
                iterator.remove();
            }
            adapter.setList(selectedList);
        }
    }

    /**
     * Enabled uses the full color and disabled the 40 variant; saveButton comes from
     * onViewCreated, so call this only after it has run.
     */
    public final void setSaveButtonEnabled(boolean enable) {
        if (enable) {
            saveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_578cff));
        } else {
            saveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_578cff_40));
        }
        saveButton.setEnabled(enable);
    }

    public void selectDevice(String sn) {
        this.selectedSn = sn;
        // The serial is stored before this check, so getSelectedSn returns it even when no bean
        // matches or the list is empty.
        if (adapter == null || TextUtils.isEmpty(selectedSn) || selectedList.size() <= 0) {
            return;
        }
        for (int i = 0; i < selectedList.size(); i++) {
            DeviceSelectedBean bean = selectedList.get(i);
            if (bean.getSn().equals(selectedSn)) {
                // Clears the bean at the old selectedIndex before marking the new one. With no
                // earlier choice, index 0 is simply unflagged. Only bean flags change here; no
                // adapter refresh is called.
                selectedList.get(selectedIndex).setSelected(false);
                bean.setSelected(true);
                setSaveButtonEnabled(true);
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM).toDismiss();
    }

    public TextView getSaveButton() {
        return saveButton;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        saveButton = contentView.findViewById(R.id.tv_save);
        closeButton = contentView.findViewById(R.id.iv_close);
        deviceListView = contentView.findViewById(R.id.rv_device_list);
        if (adapter == null) {
            adapter = new DeviceListSelectAdapter();
        }
        setSaveButtonEnabled(false);
        deviceListView.setAdapter(adapter);
        // Replaced on every view creation, so earlier selections and beans are discarded.
        selectedList = new ArrayList();
        if (deviceList != null && deviceList.size() > 0) {
            Iterator<DeviceListItemBean> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                DeviceListItemBean deviceListItemBean = iterator.next();
                if (!deviceListItemBean.getSn().equals("NA") && isValidSn(deviceListItemBean.getSn())) {
                    DeviceSelectedBean bean = new DeviceSelectedBean(deviceListItemBean.getSn(), deviceListItemBean.getDeviceName(),
                            false, deviceListItemBean.getProductType(), deviceListItemBean.getModel());
                    selectedList.add(bean);
                } else
                    iterator.remove();
            }
            adapter.setList(selectedList);
        }
        // Also true when deviceList is null or every entry was removed, so the empty layout covers
        // both cases.
        if (selectedList.size() == 0)
            adapter.setEmptyView(R.layout.no_device_empty_view);
        XlogLogger.error("onViewCreated----->");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Hides the check mark of the row at the old selectedIndex; the null check covers
                // a row with no current view.
                View child = adapter.getViewByPosition(selectedIndex, R.id.iv_selected);
                if (child != null)
                    child.setVisibility(View.GONE);
                ImageView selectedView = view.findViewById(R.id.iv_selected);
                if (selectedView != null) {
                    selectedView.setVisibility(View.VISIBLE);
                }
                // This path changes row views and the indexes directly but does not set the beans'
                // selected flags, unlike selectDevice.
                DeviceSelectedBean bean = (DeviceSelectedBean) adapter.getItem(position);
                selectedSn = bean.getSn();
                selectedIndex = position;
                setSaveButtonEnabled(true);
            }
        });
        closeButton.setOnClickListener(view -> onCloseClick(view));
    }
}
