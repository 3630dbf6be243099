/*
 * Checks that the IP settings popup stores the service host only from a value in URL form: text
 * that is not a URL leaves the stored host empty, a typed URL is stored and shown, and a preset
 * entry then replaces it. All three clicks share the one MmkvStore key "service_host", so each
 * step sees what the step before it left.
 */
package com.galrador.common.view.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class IPSetPopupTest {

    @Test
    public void typedOrPresetHostBecomesTheServiceHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IPSetPopup popup = new IPSetPopup(activity);

        popup.ipEditText.setText("not a url");
        popup.findViewById(R.id.modify_ip).performClick();
        // The empty default confirms that the rejected text wrote nothing under the key.
        assertEquals("", MmkvStore.getInstance().getStringOrDefault("service_host", ""));

        popup.ipEditText.setText("http://127.0.0.1:8080");
        popup.findViewById(R.id.modify_ip).performClick();
        assertEquals("http://127.0.0.1:8080", MmkvStore.getInstance().getStringOrDefault("service_host", ""));
        // The popup's current-address view shows the same host that was stored.
        assertEquals("http://127.0.0.1:8080", popup.currentIpView.getText().toString());

        // A tap on the preset row overwrites the typed host without any text entry.
        popup.findViewById(R.id.tvOverseaEUIp).performClick();
        assertEquals("https://europe.server.example", MmkvStore.getInstance().getStringOrDefault("service_host", ""));
        assertEquals("https://europe.server.example", popup.currentIpView.getText().toString());
    }
}
