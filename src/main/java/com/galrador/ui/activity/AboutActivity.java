/*
 * Shows the About screen with the app name, version, website, support contact, social links and
 * agreement links, choosing what to show by region and then by app channel. initView fills the
 * views, then builds the clickable agreement line and attaches the tap handlers. Each tap sends an
 * "about" tracking event naming the button before it acts. Outside links go through openUrl, which
 * adds a missing scheme and logs and reports the failure when no app can open the link. onResume
 * and onPause start and end the page-time tracking, and five taps on the logo open the debug page.
 */
package com.galrador.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.config.AppConfig2;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.utils.EasterEggTrigger;
import com.galrador.common.utils.OfflineResourceUtils;
import com.galrador.ui.viewmodel.AboutViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.ActivityAboutBinding;
import com.galrador.widget.OfficalAccountPopup;

import app.base.BaseApplication;
import app.config.AppChannelHelper;
import app.util.AndroidUtil;
import app.util.ClickThrottle;
import app.util.ExceptionFormatter;
import app.util.RegionUtils;
import app.util.SafeClickListener;
import app.util.XlogLogger;

import java.util.HashMap;
import java.util.Map;

import app.util.DensityUtils;

/**
 * Registered with ARouter under this path, so other modules reach the screen by path rather than
 * by class.
 */
@Route(path = "/UserModule/AboutActivity")
public class AboutActivity extends BaseLifeActivity<ActivityAboutBinding, AboutViewModel> {

    /** Drops the repeated taps of one burst on the logo, so the debug page opens once. */
    private static final ClickThrottle SUPPORT_CLICKS = new ClickThrottle();

    /**
     * Every tracked tap on this page goes through here, so all of them share the event name
     * "about" and differ only in the button_name attribute.
     */
    private void trackButton(String buttonName) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("button_name", buttonName);
        EFEventTrackManager.getInstance().trackEvent("about", attrs);
    }

    /**
     * Must run after initView has set the region- and channel-specific texts. The website and
     * support handlers read their text from the views at tap time, so the last text set is what
     * gets used.
     */
    private void setupClickListeners() {
        binding.websiteLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                trackButton("official_website");
                openUrl(binding.tvWebsite.getText().toString());
            }
        });


        binding.supportLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // In the China region the contact is copied with ClipboardUtils and no toast is
                // shown. Elsewhere it is copied with AndroidUtil and a toast appears 445 dp above
                // the bottom edge.
                if (RegionUtils.INSTANCE.isChinaRegion()) {
                    //中国区域，打开拨号页面
                    trackButton("telephone");
                    ClipboardUtils.copyText(binding.tvSupportContact.getText().toString());
                } else {
                    trackButton("copy");
                    AndroidUtil.copyToClipboard(binding.tvSupportContact.getText().toString());
                    showToast(getResources().getString(R.string.me_copy_successfully), DensityUtils.dp2px(getApplicationContext(), 445.0F));
                }
            }
        });


        binding.ivFacebook.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButton("facebook");
                // The Japanese account is chosen whenever the app locale's language contains "ja";
                // any other language gets the global account.
                if (isJapaneseLocale()) {
                    openUrl("https://www.facebook.com/voltarojapan");
                } else {
                    openUrl("https://www.facebook.com/voltarotech");
                }
            }
        });


        binding.ivTwitter.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButton("twitter");
                if (isJapaneseLocale()) {
                    openUrl("https://twitter.com/VoltaroJapan");
                } else {
                    openUrl("https://twitter.com/VoltaroTech");
                }
            }
        });


        binding.ivInstagram.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButton("instagram");
                if (isJapaneseLocale()) {
                    openUrl("https://www.instagram.com/voltarojapan/");
                } else {
                    openUrl("https://www.instagram.com/voltarotech/");
                }
            }
        });


        binding.ivYoutube.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButton("youtube");
                if (isJapaneseLocale()) {
                    openUrl("https://www.youtube.com/channel/UC0000000000000000000001");
                } else {
                    openUrl("https://www.youtube.com/channel/UC0000000000000000000002");
                }
            }
        });


        binding.ivDouyin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButton("douyin");
                // These three networks are only visible in the China region, because initView
                // hides them elsewhere, so they have no locale switch.
                openUrl("https://v.douyin.com/Voltaro1/");
            }
        });


        binding.ivXiaohongshu.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButton("wotobuy");
                openUrl("https://www.xiaohongshu.com/user/profile/000000000000000000000001?xhsshare=CopyLink&appuid=000000000000000000000002&apptime=1660030482");
            }
        });


        binding.ivBilibili.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButton("bilibili");
                openUrl("https://space.bilibili.com/100000001?spm_id_from=333.337.0.0");
            }
        });

        binding.ivWechat.setOnClickListener(this::onWechatClick);

        // 连续点击 5 次触发
        EasterEggTrigger.INSTANCE.setEggClickListener(binding.ivLogo, 5, AboutActivity::onSupportClick);
    }

    /**
     * Static with a View parameter, so setupAgreementText can pass it as a method reference for
     * the last click span.
     */
    public static void onPrivacyPolicyClick(View view) {
        openPrivacyPolicy(view);
    }

    /**
     * Opens through OfflineResourceUtils, unlike the other agreement links, which go through
     * ARouterJumpHelper. It is the only agreement link that sends no tracking event.
     */
    public static void openPrivacyPolicy(View view) {
        OfflineResourceUtils.openDeviceInfoWeb(AppConfig2.getInstance().iotPrivacyUrl(), StringUtils.getString(R.string.eco_iot_privacy_policy));
    }


    /**
     * Builds, in order, terms of use, privacy policy, product terms (left out for the pro app) and
     * IoT privacy policy. Each is joined by " & " and is an underlined click span in the same
     * blue. Nothing reaches tvAgreement until create() is called at the end.
     */
    private void setupAgreementText() {
        SpanUtils agreementText = SpanUtils.with(binding.tvAgreement).append(StringUtils.getString(R.string.me_about_tou)).setClickSpan(ColorUtils.getColor(R.color.color_578cff), true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onTermsClick(v);
            }


            public final void onTermsClick(View view) {
                trackButton("terms_of_use");
                ARouterJumpHelper.toDeviceInfoWeb(AppConfig2.getInstance().termUrl(), StringUtils.getString(R.string.me_about_tou), true);
            }
        }).append(" & ").setForegroundColor(ColorUtils.getColor(R.color.color_578cff)).append(StringUtils.getString(R.string.me_about_pp)).setClickSpan(ColorUtils.getColor(R.color.color_578cff), true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPrivacyClick(v);
            }


            public final void onPrivacyClick(View view) {
                trackButton("privacy_policy");
                ARouterJumpHelper.toDeviceInfoWeb(AppConfig2.getInstance().privacyUrl(), StringUtils.getString(R.string.device_user_signup_pp), true);
            }
        });


        if (!AppChannelHelper.INSTANCE.isProApp()) {
            // Appending to the same SpanUtils keeps the span order, so the product terms always
            // sit between the privacy policy and the IoT privacy link.
            agreementText.append(" & ").setForegroundColor(ColorUtils.getColor(R.color.color_578cff)).append(StringUtils.getString(R.string.me_about_ptou)).setClickSpan(ColorUtils.getColor(R.color.color_578cff), true, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onProductsTermsClick(v);
                }


                public final void onProductsTermsClick(View view) {
                    trackButton("products_terms_of_use");
                    ARouterJumpHelper.toDeviceInfoWeb(AppConfig2.getInstance().productTermUrl(), StringUtils.getString(R.string.me_about_ptou), true);
                }
            });
        }

        // create() writes the whole built text into tvAgreement; without it the view keeps its
        // layout text and no link responds.
        agreementText.append(" & ").setForegroundColor(ColorUtils.getColor(R.color.color_578cff)).append(StringUtils.getString(R.string.eco_iot_privacy_policy)).setClickSpan(ColorUtils.getColor(R.color.color_578cff), true, AboutActivity::onPrivacyPolicyClick).create();

    }

    /**
     * Wired to the title bar's back icon in initView. The tap is tracked before finish so the
     * event is sent before the screen closes.
     */
    private void onBackClick(View view) {
        trackButton("back");
        finish();
    }

    /**
     * Shows the official-account popup, copies a fixed account name to the clipboard and confirms
     * with a toast 255 dp above the bottom edge.
     */
    private void onWechatClick(View view) {
        trackButton("wechat");
        OfficalAccountPopup officalAccountPopup = new OfficalAccountPopup(this);
        officalAccountPopup.showPopupWindow();
        String wechatNumber = "伏拓Voltaro";
        AndroidUtil.copyToClipboard(wechatNumber);
        showToast(getResources().getString(R.string.me_copied_clipboard_toast), DensityUtils.dp2px(this, 255.0F));
    }

    /**
     * Static and guarded by the static SUPPORT_CLICKS throttle, so taps that come too fast, even
     * across separate About screens, open the debug page only once.
     */
    private static void onSupportClick(View view) {
        if (SUPPORT_CLICKS.isFastClick()) {
            return;
        }
        ARouterJumpHelper.toDebug();
    }

    @Override
    public ActivityAboutBinding createBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    public final void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.parse("https://" + url);
        }
        Intent gotoIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoIntent);
        } catch (ActivityNotFoundException e) {
            String err = ExceptionFormatter.format(e);
            XlogLogger.errorTagged(tag, "goAppInWeb error: " + err);
            ReportCrashDelegate.Companion.getInstance().reportMessage("关于页面跳转失败 " + err);
        }
    }

    /**
     * Reads the application context's configuration, not this activity's. An empty language code
     * counts as not Japanese.
     */
    public final boolean isJapaneseLocale() {
        String language = BaseApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
        return !TextUtils.isEmpty(language) && language.contains("ja");
    }

    /**
     * margin is the vertical offset in pixels from the bottom edge. Callers convert from dp, so
     * the toast sits at the same visual height on every screen density.
     */
    public final void showToast(String msg, int margin) {
        ToastUtils toast = ToastUtils.make();
        toast.setGravity(Gravity.BOTTOM, 0, margin);
        // A custom layout replaces the default toast look; only its tv_toast text is set.
        View view = LayoutInflater.from(this).inflate(R.layout.mine_toast_layout, null);
        TextView tv = view.findViewById(R.id.tv_toast);
        tv.setText(msg);
        toast.show(view);
    }


    @Override
    public void initView() {
        // The version comes from the installed package, with a "V" prefix, for example "V" plus
        // "2.3.1" gives "V2.3.1".
        binding.tvVersion.setText("V" + AppUtils.getAppVersionName());
        binding.titleBar.showTitleRes(R.string.me_about_title).showBackIcon().setLeftIconClickListener(this::onBackClick);


        // The region picks the app name, support contact and action icon, and which social icons
        // are shown: four for China and a different four elsewhere.
        if (RegionUtils.INSTANCE.isChinaRegion()) {
            binding.tvAppName.setText("Voltaro中文版");
            binding.tvSupportContact.setText("400-555-0100");
            binding.ivSupportAction.setImageResource(R.drawable.icon_about_phone_24);
            binding.ivFacebook.setVisibility(View.GONE);
            binding.ivTwitter.setVisibility(View.GONE);
            binding.ivInstagram.setVisibility(View.GONE);
            binding.ivYoutube.setVisibility(View.GONE);
            binding.ivDouyin.setVisibility(View.VISIBLE);
            binding.ivXiaohongshu.setVisibility(View.VISIBLE);
            binding.ivBilibili.setVisibility(View.VISIBLE);
            binding.ivWechat.setVisibility(View.VISIBLE);
        } else {
            binding.tvAppName.setText("Voltaro");
            binding.tvSupportContact.setText(getResources().getString(R.string.me_about_support));
            binding.ivSupportAction.setImageResource(R.drawable.icon_about_copy_24);
            binding.ivFacebook.setVisibility(View.VISIBLE);
            binding.ivTwitter.setVisibility(View.VISIBLE);
            binding.ivInstagram.setVisibility(View.VISIBLE);
            binding.ivYoutube.setVisibility(View.VISIBLE);
            binding.ivDouyin.setVisibility(View.GONE);
            binding.ivXiaohongshu.setVisibility(View.GONE);
            binding.ivBilibili.setVisibility(View.GONE);
            binding.ivWechat.setVisibility(View.GONE);
        }
        // Runs after the region branch, so for the pro app its name, website and support address
        // win in both regions. The icons and social visibility still follow the region.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            binding.tvAppName.setText("Voltaro Pro");
            binding.tvWebsite.setText("enterprise.voltaro.example");
            binding.tvSupportContact.setText("solutionservice.eu@voltaro.example");
        }
        // Both setup calls come last, after every text and visibility above has been set.
        setupAgreementText();
        setupClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-time tracking opened in onResume, so each visible stretch of the page is
        // measured once.
        EFEventTrackManager.getInstance().trackPageEnd("about");
    }

    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("about", null);
    }
}
