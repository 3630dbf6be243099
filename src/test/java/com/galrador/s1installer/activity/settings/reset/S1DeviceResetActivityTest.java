/*
 * Drives the device reset screen under Robolectric with a device passed in the "data" extra. A tap
 * on the network reset row opens a confirmation popup, and its agree box and confirm button are
 * then tapped in turn. The test then inspects the intent the screen starts. The first test checks
 * the popup's button texts and the extras handed to the clear page. The second starts that clear
 * page from the same intent and checks the step images shown for product type 86.
 */
package com.galrador.s1installer.activity.settings.reset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.ScreenTouch;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Reset: a reset entry asks for confirmation (its worded buttons, by touch), and the confirmed reset opens the clear page with its type. */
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
        // setup() runs the activity through create, start and resume, so its views exist and can
        // be tapped straight away.
        S1DeviceResetActivity page = Robolectric.buildActivity(S1DeviceResetActivity.class, start).setup().get();

        ScreenTouch.tap(page.findViewById(R.id.llResetNetwork));
        // The popup is read from the application's shadow, which keeps the most recently shown
        // PopupWindow, so it can only be fetched after the tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        TextView cancel = content.findViewById(R.id.btnCancel), confirm = content.findViewById(R.id.btnConfirm);
        assertEquals(page.getString(R.string.button_cancel), cancel.getText().toString()); // the buttons read their words
        ScreenTouch.shown(cancel);
        assertEquals(page.getString(R.string.button_confirm), confirm.getText().toString());
        ScreenTouch.tap(content.findViewById(R.id.cbAgree));
        ScreenTouch.tap(confirm);

        // getNextStartedActivity returns the intent the page started without launching anything;
        // the second test builds the clear page from such an intent itself.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(S1DeviceResetClearActivity.class.getName(), next.getComponent().getClassName());
        // A network reset is expected to reach the clear page as type 0; -1 is only the fallback
        // when the extra is missing.
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals("HJ31ZDH4ZF9K0001", ((DeviceListItemBean) next.getParcelableExtra("data")).getSn());
    }

    @Test
    public void theJt321ClearPageShowsBothStepImages() {
        DeviceListItemBean bean = new DeviceListItemBean();
        bean.setSn("HJ31ZDH4ZF9K0001");
        bean.setProductType(86);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), S1DeviceResetActivity.class).putExtra("data", bean);
        S1DeviceResetActivity page = Robolectric.buildActivity(S1DeviceResetActivity.class, start).setup().get();
        ScreenTouch.tap(page.findViewById(R.id.llResetNetwork));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenTouch.tap(content.findViewById(R.id.cbAgree));
        ScreenTouch.tap(content.findViewById(R.id.btnConfirm));

        // Building the clear page from the reset page's own intent gives it exactly the extras
        // that page passed on.
        S1DeviceResetClearActivity clear = Robolectric.buildActivity(S1DeviceResetClearActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ImageView first = clear.findViewById(R.id.ivResetImg1), second = clear.findViewById(R.id.ivResetImg2);
        // getCreatedFromResId reports which drawable resource the image was loaded from, so the
        // check compares resource ids rather than pixels.
        assertEquals(R.drawable.ic_jt321_reset_img_1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_jt321_reset_img_2, shadowOf(second.getDrawable()).getCreatedFromResId());
    }
}
