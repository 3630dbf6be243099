/*
 * Runs the launch screen. In debug builds it first waits on an IPSetPopup, then either asks for
 * privacy consent or goes straight on. Consent is remembered by the "PRIVACY_POLICY" key in
 * MmkvStore; once that key exists, showPrivacyOrProceed skips the popup. navigateToLoginOrMain
 * picks the login screen or the main screen by whether "LOGIN_TOKEN" is stored, then finishes this
 * activity.
 */
package com.galrador.s1installer.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.view.popup.IPSetPopup;
import com.galrador.s1installer.R;
import com.galrador.s1installer.activity.login.InstallerLoginStartActivity;
import com.galrador.s1installer.activity.main.MainActivity;
import com.galrador.s1installer.databinding.ActivitySplashBinding;
import com.galrador.widget.WelcomePopup;
import com.gyf.immersionbar.ImmersionBar;

import app.util.MmkvStore;

import java.util.HashMap;
import java.util.Map;

import app.base.BaseApplication;

import sdk.SdkInitializer;

public class SplashActivity extends BaseLifeActivity<ActivitySplashBinding, BaseLifeViewModel> {



    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);

        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // When AppUtils.isAppDebug() is true, the privacy step waits for a click on IPSetPopup. Otherwise it
        // runs at once.
        if (AppUtils.isAppDebug()) {

            IPSetPopup popup = new IPSetPopup(this);
            // Outside taps neither dismiss the popup nor pass through, so its click listener is
            // the only way forward.
            popup.setPopupGravity(Gravity.CENTER);
            popup.setOutSideDismiss(false);
            popup.setOutSideTouchable(false);
            popup.setOnClickListener(view -> {
                // If ActivityUtils.isActivityAlive(this) is false, the click does nothing and the popup stays
                // open.
                if (!ActivityUtils.isActivityAlive(this)){
                    return;
                }

                popup.dismiss();

                showPrivacyOrProceed();
            });


            popup.showPopupWindow();

        } else{

            showPrivacyOrProceed();
        }

    }



    @Override
    public ActivitySplashBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_splash, null, false);
    }

    public final void navigateToLoginOrMain() {
        // TextUtils.isEmpty treats a missing (null) token and an empty one alike, so both lead to
        // the login start screen.
        if (TextUtils.isEmpty(MmkvStore.getInstance().getString("LOGIN_TOKEN"))) {
            startActivity(new Intent(SplashActivity.this, InstallerLoginStartActivity.class));
        } else {
            MainActivity.start(this, "from");
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Third-party SDKs are initialised only after consent. After that the agreement events are
     * tracked, the consent flag is stored and navigation starts; the popup is dismissed last.
     */
    public final void onPrivacyConfirmed(WelcomePopup welcomePopup, View view) {
        new SdkInitializer(getApplication()).init();
        trackPrivacyAgreement();
        MmkvStore.getInstance().putValue("PRIVACY_POLICY", Boolean.TRUE);
        navigateToLoginOrMain();

        welcomePopup.dismiss();
    }

    private void trackPrivacyAgreement() {
        // Two step events are sent first, then a parameterised event with is_chose set to isAgree.
        TrackingManager.getInstance().trackEvent("signup-welcome_to_galrador_term_agree");
        TrackingManager.getInstance().trackEvent("signup-power_a_new_world_create_account");
        Map<String, Object> map = new HashMap<>();
        map.put("is_chose", "isAgree");
        TrackingManager.getInstance().trackEventWithParams("signup-term_is_agree", map);
    }

    /**
     * Nothing is stored on cancel, so the consent popup appears again on the next launch.
     */
    public final void onPrivacyCancelled(View view) {
        finish();
    }

    private void navigateToWebPage(String url, String title) {
        // Opens the web activity by route path with url and titleText extras; nothing here
        // dismisses the welcome popup.
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", url)
                .withString("titleText", title)
                .navigation();
    }


    public final void showPrivacyOrProceed() {
        // Only the key's presence is tested, so any stored value counts as consent.
        if (!MmkvStore.getInstance().hasKey("PRIVACY_POLICY")) {
            WelcomePopup welcomePopup = new WelcomePopup(SplashActivity.this);
            showPopup(welcomePopup, Gravity.BOTTOM);
            // The dimmed background and the outside-dismiss setting are applied after showPopup.
            // Outside taps cannot close the popup, which leaves confirm or cancel as the only ways
            // out.
            welcomePopup.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_000000_70));
            welcomePopup.setOutSideDismiss(false);
            // Links in the popup text open in the in-app web page through navigateToWebPage.
            welcomePopup.setOnLinkClickListener(new WelcomePopup.LinkClickListener() {
                @Override
                public void onLinkClick(String url, String name) {
                    navigateToWebPage(url, name);
                }
            });
            welcomePopup.setOnConfirmListener(view -> onPrivacyConfirmed(welcomePopup, view));
            welcomePopup.setOnCancelListener(view -> onPrivacyCancelled(view));
        } else {
            navigateToLoginOrMain();
        }
    }
}
