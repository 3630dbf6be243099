package com.galrador.s1installer.activity.settings.reset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;


import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 9 (reset): a reset entry asks for confirmation, and the confirmed reset opens the clear page with its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class S1DeviceResetActivityTest {

    @Test
    public void confirmedNetworkResetOpensTheClearPage() {
        DeviceListItemBean bean = new DeviceListItemBean();
        bean.setSn("HJ31ZDH4ZF9K0001");
        bean.setProductType(83);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), S1DeviceResetActivity.class)
                .putExtra("data", bean);
        S1DeviceResetActivity page = Robolectric.buildActivity(S1DeviceResetActivity.class, start).setup().get();

        page.findViewById(R.id.llResetNetwork).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.findViewById(R.id.cbAgree).performClick();
        content.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(S1DeviceResetClearActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals("HJ31ZDH4ZF9K0001", ((DeviceListItemBean) next.getParcelableExtra("data")).getSn());
    }
}
