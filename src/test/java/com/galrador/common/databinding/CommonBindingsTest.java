/*
 * Inflates two setting-row layouts and one screen layout through DataBindingUtil. For each, it
 * checks the binding class returned, compares the binding's view fields with findViewById on the
 * root, and reads what a bound bean puts on screen. Setting a bean only schedules the update, so
 * executePendingBindings runs before any view is read.
 */
package com.galrador.common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithDialogBean;
import com.galrador.common.bean.device.common.setting.SettingWithSwitchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import binding.BindingVariables;

/** Common's layouts inflate through DataBindingUtil into their bindings, and a bean set shows in the row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class CommonBindingsTest {

    /**
     * Layouts are inflated with a null parent and attach set to false, so each root stands on its
     * own.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void settingRowsShowTheirBean() {
        ViewDataBinding row = DataBindingUtil.inflate(inflater, R.layout.device_setting_with_switch, null, false);
        // Confirms the generated Impl class is what comes back for this layout, so the cast below
        // cannot fail.
        assertTrue(row instanceof DeviceSettingWithSwitchBindingImpl);
        DeviceSettingWithSwitchBinding switchRow = (DeviceSettingWithSwitchBinding) row;
        assertSame(row.getRoot().findViewById(R.id.switchView), switchRow.switchView);
        // setVariable returns true only when the layout declares that variable, so this also
        // checks that the row's variable id matches BindingVariables.bean.
        assertTrue(row.setVariable(BindingVariables.bean, new SettingWithSwitchBean("Beep", true, 0)));
        // Without this call the switch's text and checked state would still hold their defaults,
        // because the binding update is still pending.
        row.executePendingBindings();
        assertEquals("Beep", switchRow.switchView.getText().toString());
        assertTrue(switchRow.switchView.isChecked());

        DeviceSettingWithDialogBinding dialogRow =
                DataBindingUtil.inflate(inflater, R.layout.device_setting_with_dialog, null, false);
        // The fourth argument, View.GONE, drives the arrow's visibility that is checked below.
        dialogRow.setBean(new SettingWithDialogBean("Frequency", "50 Hz", 0, View.GONE));
        dialogRow.executePendingBindings();
        assertEquals("Frequency", dialogRow.nameText.getText().toString());
        assertEquals("50 Hz", dialogRow.valueText.getText().toString());
        assertEquals(View.GONE, dialogRow.downArrow.getVisibility());
        // getBinding on the root returns the very same binding object, which shows the binding is
        // tied to its root view.
        assertSame(dialogRow, DataBindingUtil.getBinding(dialogRow.getRoot()));
    }

    @Test
    public void screenLayoutBindsItsViewsAndIncludedLayout() {
        ViewDataBinding screen = DataBindingUtil.inflate(inflater, R.layout.common_device_log_activity_layout, null, false);
        assertTrue(screen instanceof CommonDeviceLogActivityLayoutBindingImpl);
        CommonDeviceLogActivityLayoutBinding log = (CommonDeviceLogActivityLayoutBinding) screen;
        assertSame(screen.getRoot().findViewById(R.id.listView), log.listView);
        assertSame(screen.getRoot().findViewById(R.id.refreshLayout), log.refreshLayout);
        // errorLayout is an included layout with its own binding, and its extraBtn is part of the
        // screen's view tree, as the findViewById comparison shows.
        assertNotNull(log.errorLayout);
        assertSame(screen.getRoot().findViewById(R.id.extraBtn), log.errorLayout.extraBtn);
    }
}
