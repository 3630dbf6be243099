/*
 * Runs the profile screen: the account header with avatar, name and email state, a banner
 * carousel, a list of settings entries and the function entrances that the server can switch on,
 * each with an optional red dot. onCreate registers the fragment on the EventBus and onDestroy
 * unregisters it. initView sets visibility and, outside the pro app, subscribes handlers to the
 * view model's LiveData. onResume asks the view model for fresh data and redraws the header, and
 * the answers come back through those handlers. The energyReport holder is shared state:
 * subscription status and entrance callbacks fill it, and the energy report click reads it to
 * decide between opening the report and offering a subscription.
 */
package com.galrador.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.galrador.bean.BannerResultBean;
import com.galrador.bean.EnergyReportBean;
import com.galrador.bean.FunctionEntranceItemBean;
import com.galrador.common.BaseFragment;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.UserSubscribeStatus;
import com.galrador.common.config.TabsConfig;
import com.galrador.common.config.AppConfig2;
import com.galrador.common.service.IHomeDeviceService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.ViewUtilKt;
import com.galrador.dialog.MessageDialog;
import com.galrador.AppRateHelper;
import com.galrador.ui.activity.BindEmailActivity;
import com.galrador.ui.activity.FirmwareManageActivity;
import com.galrador.ui.activity.MeHelpCenterActivity;
import com.galrador.ui.activity.NewVersionActivity;
import com.galrador.ui.activity.SmartSpeakerServiceActivity;
import com.galrador.ui.activity.SubscriptionActivity;
import com.galrador.ui.activity.ThirdPlatformActivity;
import com.galrador.ui.activity.UserMoreSettingsActivity;
import com.galrador.ui.activity.ZhUserPrivacyActivity;
import com.galrador.ui.viewmodel.MeViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MeFragmentLayoutBinding;
import com.galrador.utils.AccountUtils;
import com.galrador.utils.AppScoringHelper;
import com.galrador.view.banner.ImageAdapter;
import com.galrador.view.banner.BannerDataBean;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.util.ClickThrottle;
import app.util.DisplayUtils;
import app.util.RegionUtils;
import app.util.MmkvStore;
import app.util.SafeClickListener;
import app.util.XlogLogger;

import app.config.AppChannelHelper;

import app.markers.RateEvent;

import image.loader.ImageUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DensityUtils;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.ThreadMode;

import binding.BindingVariables;

public class MeFragment extends BaseFragment<MeFragmentLayoutBinding, MeViewModel> implements View.OnClickListener {
    public static final String CLASS_NAME = "com.galrador.ui.fragment.MeFragment";
    public static final String TAG7 = "MeFragment";
    /**
     * Stays null until initListener runs; onClick checks for null, so a click before that skips
     * the throttle instead of failing.
     */
    public ClickThrottle fastClickGuard;
    /**
     * One mutable holder kept for the fragment's life: onSubscriptionStatusChanged,
     * onFunctionEntrancesChanged and onNewReportIdentified write into it, and
     * canAccessEnergyReport and onEnergyReportEntranceClick read it.
     */
    public final EnergyReportBean energyReport;

    public MeFragment() {
        super();
        // Fixed starting values, used by the access check until the first subscription status
        // overwrites status, strategy and verify flag.
        energyReport = new EnergyReportBean(0, 1, false, 0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The data load is started before the click guard exists, so results can arrive while
        // fastClickGuard is still null.
        viewModel.loadData();
        fastClickGuard = new ClickThrottle();
    }

    @Override
    public void initData() {
        super.initData();
        initViewClickListener();
    }

    /**
     * 初始化View点击监听器
     */
    private void initViewClickListener() {
        // Each of these views is routed to onClick, which picks the action by view id.
        binding.settingMore.setOnClickListener(this);
        binding.settingContact.setOnClickListener(this);
        binding.settingAppUpdate.setOnClickListener(this);
        binding.settingUserInfo.setOnClickListener(this);
        binding.settingSnHistory.setOnClickListener(this);
        binding.settingHelpCenter.setOnClickListener(this);
        binding.smartSpeakerService.setOnClickListener(this);
        binding.settingAppRate.setOnClickListener(this);
        binding.tvUserContent.setOnClickListener(this);
        binding.settingSubscription.setOnClickListener(this);
        binding.thirdPart.setOnClickListener(this);
        // settingEnergyReport and silentUpgradeItem are wired only through this debouncing
        // wrapper, and their clicks still pass the fastClickGuard check in onClick.
        ClickUtils.applySingleDebouncing(binding.settingEnergyReport, this);
        ClickUtils.applySingleDebouncing(binding.settingUserInfo, this);
        ClickUtils.applySingleDebouncing(binding.silentUpgradeItem, this);
    }

    @Override
    public int getVariableId() {
        // Tells the base binding setup to bind the view model to the layout variable with this id.
        return BindingVariables.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // Only posts a task, so the status bar margin is applied after the root view has been laid
        // out.
        applyWindowInsets();
        // Starts from flags stored by onFunctionEntrancesChanged on an earlier load, so these
        // entries show or hide before the server's entrance list arrives.
        ViewUtilKt.setVisibleIf(UserPrefs.INSTANCE.isMySubscription(), binding.settingSubscription);
        ViewUtilKt.setVisibleIf(UserPrefs.INSTANCE.isEnergyReportEntrance(), binding.settingEnergyReport);
        // Page view goes to TrackingManager, while the profile start and end events go to
        // EFEventTrackManager.
        trackPageView();
        updateEntranceVisibility();
        // Paired with trackPageEnd("profile") in onDestroy.
        EFEventTrackManager.getInstance().trackPageStart("profile", null);
        XlogLogger.infoTagged(TAG7, "MeFragment initView");
        // In the pro app most entries, the banner and the privacy entry are hidden, and the else
        // branch is skipped: no point, sharing or warranty listeners and no LiveData observers, so
        // banner and entrance data never reach this screen.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            binding.settingMore.setVisibility(View.GONE);
            binding.settingContact.setVisibility(View.GONE);
            binding.settingHelpCenter.setVisibility(View.GONE);
            binding.settingSnHistory.setVisibility(View.GONE);
            binding.settingAppUpdate.setVisibility(View.GONE);
            binding.entranceLayout.setVisibility(View.GONE);
            binding.banner.setVisibility(View.GONE);
            binding.settingSubscription.setVisibility(View.GONE);
            binding.settingPrivacy.setVisibility(View.GONE);
        } else {
            // Outside the China region the privacy entry keeps its layout default visibility and
            // gets no click listener.
            if (RegionUtils.isChinaRegion()) {
                binding.settingPrivacy.setVisibility(View.VISIBLE);
                binding.settingPrivacy.setOnClickListener(this);
            }
            // These three entries handle their own clicks here rather than in onClick, so
            // fastClickGuard does not apply to them.
            binding.pointCenter.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View view) {
                    trackButtonEvent("ecocredits");
                    ARouterJumpHelper.toDeviceInfoWebWithTitle(AppConfig2.getInstance().creditsUrl(), getResources().getString(R.string.point_center), true);
                }
            });
            binding.deviceSharing.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View view) {
                    trackButtonEvent("device_sharing");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/ShareDeviceActivity").navigation();
                }
            });
            binding.warrantyRegistration.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View view) {
                    trackButtonEvent("warranty_registration");
                    // Passes the source code "0301" to the warranty page as its "from" extra.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/WarrantyCardActivity").withString("from", "0301").navigation();
                }
            });

            // 初始化ViewModel Observer
            viewModel.getBannerListLiveData().observe(this, this::onBannersChanged);
            // Observers are tied to the fragment's own lifecycle, not the view's. Each LiveData
            // feeds one handler further down.
            viewModel.getFunctionEntranceLiveData().observe(this, this::onFunctionEntrancesChanged);
            viewModel.getSubscribeStatusLiveData().observe(this, this::onSubscriptionStatusChanged);
            viewModel.getNewReportLiveData().observe(this, this::onNewReportIdentified);

        }
        // Looks for the fragment tagged "f" plus the profile tab's index in TabsConfig's entries
        // (for example "f3" for index 3; "f-1" if the profile tab is not listed).
        if (getActivity() != null) { // 移除上一个profile fragment
            Fragment preFragment = getActivity().getSupportFragmentManager().findFragmentByTag("f" + TabsConfig.getEntries().indexOf(TabsConfig.PROFILE_FRAGMENT));
            // Fragment.hashCode is identity-based, so this matches only another MeFragment
            // instance, never this one; removing it leaves a single profile fragment in the
            // manager.
            if (preFragment instanceof MeFragment && preFragment.hashCode() != this.hashCode()) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.remove(preFragment);
                // commit() is asynchronous; the old fragment is removed on a later pass of the
                // main thread.
                transaction.commit();
            }
        }
    }

    /**
     * 更新入口可见性
     */
    public final void updateEntranceVisibility() {
        // The credits entry is hidden in the China region and shown everywhere else.
        binding.pointCenter.setVisibility(RegionUtils.isChinaRegion() ? View.GONE : View.VISIBLE);
    }

    private void trackPageView() {
        TrackingManager.getInstance().trackPage("me_home_page");
    }

    private void trackMeButton(String label) {
        // Goes to a separate tracker from trackButtonEvent; several clicks in onClick report to
        // both.
        TrackingManager.getInstance().trackClick("basic-Me_button_click", label);
    }

    /**
     * profile 页面按钮点击埋点
     */
    private void trackButtonEvent(String buttonName) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("button_name", buttonName);
        // Every call sends a "profile" event whose only field is button_name.
        EFEventTrackManager.getInstance().trackEvent("profile", fields);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and unregistration in onDestroy, so a sticky RateEvent posted
        // earlier is delivered as soon as the fragment registers.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EFEventTrackManager.getInstance().trackPageEnd("profile");
        XlogLogger.infoTagged(TAG7, "MeFragment onDestroy");
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() is false when the fragment is hidden or not attached, so a hidden profile
        // tab does no refresh on resume.
        if (isVisible()) {
            XlogLogger.debugTagged(TAG7, "onResume isVisible: " + isVisible());
            viewModel.refreshUserInfo();
            // Writes the raw email into tvUserContent; refreshEmailBinding must run after it,
            // because it replaces that text with the bind prompt or the masked account.
            refreshUserProfile();
            // Banner and subscription answers arrive through the observers set in initView; in the
            // pro app nothing observes them.
            viewModel.requestBannerList();
            viewModel.requestSubscribeStatus();
            // 刷新邮箱绑定状态
            refreshEmailBinding();
        }
    }

    /**
     * 根据业务逻辑刷新邮箱绑定交互
     */
    public final void refreshEmailBinding() {
        // "NA" and the empty string both count as having no email.
        String email = UserPrefs.INSTANCE.getEmail();
        if (email.equals("NA") || email.isEmpty()) {
            // The prompt depends on a per-user flag, and showBindEmailDialog clears it, so each
            // user id sees the dialog at most once while the bind-prompt style is shown on every
            // resume.
            if (shouldShowBindEmailPrompt()) {
                showBindEmailDialog();
            }
            updateEmailBindingView(true);
        } else {
            updateEmailBindingView(false);
        }
    }

    /**
     * Sticky delivery on the main thread, so an event posted before this fragment registered is
     * still handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowRateDialog(RateEvent event) {
        XlogLogger.debugTagged(TAG7, "onShowRateDialog event: " + event);
        // Only source "0101" opens the rate dialog; TextUtils.equals also returns false when the
        // source is null.
        if (event != null && TextUtils.equals(event.getSource(), "0101") && getActivity() != null) {
            AppRateHelper.showRateDialog(getActivity(), this, "0101");
        }
    }

    @Override
    public void onClick(View view) { //判断是否是快速点击
        // A click the throttle marks as too fast is logged and dropped before any tracking or
        // navigation.
        if (fastClickGuard != null && fastClickGuard.isFastClick()) {
            XlogLogger.infoTagged(TAG7, "onClick fastClick");
            return;
        }
        // Ids not listed below fall through and do nothing. The account entry logs to both
        // trackers around its navigation.
        if (view.getId() == R.id.setting_user_info) {
            trackButtonEvent("account_setting");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/AccountMgtActivity").navigation();
            trackMeButton("me_account");
        } else if (view.getId() == R.id.setting_more) {
            UserMoreSettingsActivity.start(getActivity());
        } else if (view.getId() == R.id.setting_contact) {
            trackButtonEvent("help_and_feedback");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/HelpFeedbackActivity").navigation();
            trackMeButton("me_contact_support");
        } else if (view.getId() == R.id.setting_app_update) {
            trackButtonEvent("check_updates");
            NewVersionActivity.launch(getActivity());
            trackMeButton("me_update");
        } else if (view.getId() == R.id.setting_sn_history) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/RetrieveSnHistoryActivity").navigation();
        } else if (view.getId() == R.id.setting_help_center) {
            trackMeButton("user_help_center");
            MeHelpCenterActivity.start(getActivity());
        } else if (view.getId() == R.id.smart_speaker_service) {
            // The red dot is cleared only in the view; a later entrance list can set it again from
            // the server's flag.
            binding.smartSpeakerService.setRedDotVisible(false);
            SmartSpeakerServiceActivity.start(getActivity());
        } else if (view.getId() == R.id.setting_app_rate) {
            trackButtonEvent("rate_us");
            rateApp();
        } else if (view.getId() == R.id.tv_user_content) {
            // Same no-email test as refreshEmailBinding: the header text opens the bind screen
            // only while no email is bound, and does nothing otherwise.
            String email = UserPrefs.INSTANCE.getEmail();
            if (email.equals("NA") || email.isEmpty()) {
                // Same arguments as the Set button in showBindEmailDialog.
                BindEmailActivity.start(context, 1);
            }
        } else if (view.getId() == R.id.third_part) {
            binding.thirdPart.setRedDotVisible(false);
            EFEventTrackManager.getInstance().trackEvent("third_party_entrance", "profile");
            ThirdPlatformActivity.start(getActivity());
        } else if (view.getId() == R.id.setting_subscription) {
            binding.settingSubscription.setRedDotVisible(false);
            SubscriptionActivity.Companion.start(getActivity());
            trackButtonEvent("my_subscription");
        } else if (view.getId() == R.id.settingEnergyReport) {
            // Access check, red dot clearing and the subscription dialog all happen in
            // onEnergyReportEntranceClick.
            onEnergyReportEntranceClick();
        } else if (view.getId() == R.id.silentUpgradeItem) {
            // 设置红点为false
            binding.silentUpgradeItem.setRedDotVisible(false);
            FirmwareManageActivity.start(getActivity());
        } else if (view.getId() == R.id.settingPrivacy) {
            // 隐私管理埋点
            EFEventTrackManager.getInstance().trackEvent("profile", "privacy_management");
            // Opened with a plain Intent; the privacy entry only gets this listener in the China
            // region.
            Intent intent = new Intent(getActivity(), ZhUserPrivacyActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Bind banner data to the banner view
     */
    public final void initBannerView(@NonNull List<BannerResultBean> banners) {
        // The activity is needed for the dp conversion and the indicator below; without it the
        // banner is left as it was.
        if (getActivity() == null) {
            XlogLogger.errorTagged(TAG7, "initBannerView activity null");
            return;
        }
        List<BannerDataBean> bannerDataBeans = new ArrayList<>();
        // Results without content are skipped, so the adapter may get fewer items than banners,
        // while the click and page callbacks below receive the full banners list.
        for (BannerResultBean banner : banners) {
            if (banner.getContent() != null) {
                BannerDataBean bannerDataBean = banner.getContent();
                // Copies the jump type onto the displayed item, because onBannerClick only sees
                // the BannerDataBean.
                bannerDataBean.setJumpType(banner.getJumpType());
                bannerDataBeans.add(bannerDataBean);
            }
        }
        binding.banner.setVisibility(View.VISIBLE);
        // Hands the banner the view's lifecycle so it follows the view's lifecycle rather than the
        // fragment's.
        binding.banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.banner.getLayoutParams();
        // Integer arithmetic, multiplying before dividing. If ScreenUtils.getScreenWidth() returns 1080 and 25dp is
        // 75px, the height is (1080 - 150) * 3 / 7 = 2790 / 7 = 398, and the fraction is dropped.
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getActivity(), 25) * 2) * 3 / 7;
        binding.banner.setIndicator(new CircleIndicator(getActivity()));
        binding.banner.setAdapter(new ImageAdapter(bannerDataBeans));
        // The lambda captures the original banners list, which onBannerClick passes on to
        // reportBannerEvent.
        binding.banner.setOnBannerListener((OnBannerListener<BannerDataBean>) (data, position) -> onBannerClick(banners, data, position));
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                XlogLogger.debugTagged(TAG7, "initBannerView onPageSelected: " + position);
                // Each page selected by swipe or auto-play reports one "exposure" event for that
                // position.
                reportBannerEvent(banners, position, "exposure");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first page is reported here directly, once per bind.
        reportBannerEvent(banners, 0, "exposure");
    }

    /**
     * Show the stored avatar, user name and email
     */
    public final void refreshUserProfile() {
        // The avatar string comes from MMKV; when it is empty the default drawable is shown,
        // otherwise Glide loads it with the shared request options.
        String localPic = MmkvStore.getInstance().getString("profile_photo_bytes");
        String userEmail = UserPrefs.INSTANCE.getEmail();
        if (TextUtils.isEmpty(localPic)) {
            binding.userAvator.setImageResource(R.drawable.icon_avator);
        } else {
            com.bumptech.glide.Glide.with(this).applyDefaultRequestOptions(ImageUtils.getRequestOptions()).load(localPic).into(binding.userAvator);
        }
        binding.tvUserName.setText(MmkvStore.getInstance().getString("name"));
        // Temporary text: refreshEmailBinding replaces it with the prompt or the masked account.
        binding.tvUserContent.setText(userEmail);
    }

    // 检查是否可以看储能报告
    public final boolean canAccessEnergyReport() {
        // && binds tighter than ||, so the rule reads: strategy and status must be non-null;
        // strategy 0 always grants access; strategy 1 grants it for status 1, 3 or 4, or status 0
        // with verify flag 1. Any other strategy is refused. Example: strategy 1, status 0, verify
        // flag 0 gives false, so the subscription dialog opens.
        return energyReport.getChargingStrategy() != null &&
                energyReport.getStatus() != null &&
                (energyReport.getChargingStrategy() == 0 ||
                        energyReport.getChargingStrategy() == 1 && (energyReport.getStatus() == 1 || energyReport.getStatus() == 3 || energyReport.getStatus() == 4 ||
                                energyReport.getStatus() == 0 && energyReport.getVerifyFlag() == 1));
    }

    public final Boolean shouldShowBindEmailPrompt() {
        // The key includes the user id, so each account has its own flag; it defaults to true
        // until showBindEmailDialog writes false.
        return MmkvStore.getInstance().getBoolean("is_show_bind_email_" + UserPrefs.INSTANCE.getUserId(), true);
    }

    /**
     * 仅提醒一次
     */
    public final void showBindEmailDialog() {
        // Only a right button is set; tapping it opens the bind screen and closes the dialog.
        new MessageDialog.Builder(context)
                .setTitleText(getString(R.string.my_account_bind_popup_note))
                .setRightButton(getString(R.string.button_set), new MessageDialog.ButtonClickListener() {
                    @Override
                    public void onClick(MessageDialog messageDialog) {
                        BindEmailActivity.start(context, 1);
                        messageDialog.dismiss();
                    }
                }).build().show();
        // Written right after show(), not on the button tap, so showing the dialog once is enough
        // to stop it for this user.
        MmkvStore.getInstance().putValue("is_show_bind_email_" + UserPrefs.INSTANCE.getUserId(), false);
    }

    /**
     * @param hasNoEmail 是否需要绑定邮箱
     */
    public final void updateEmailBindingView(boolean hasNoEmail) {
        // The no-email state uses a pill background, the bind prompt, 12sp text and 11dp/4dp
        // padding. The bound state removes the background, shows the masked account at 14sp and
        // drops the padding, so each call fully restores one of the two styles.
        if (hasNoEmail) {
            binding.tvUserContent.setBackground(context.getDrawable(R.drawable.bg_me_fragment_user_no_email));
            binding.tvUserContent.setText(getString(R.string.me_account_bind_email));
            binding.tvUserContent.setTextSize(12);
            binding.tvUserContent.setPadding(DensityUtils.dp2px(getContext(), 11),
                    DensityUtils.dp2px(getContext(), 4),
                    DensityUtils.dp2px(getContext(), 11),
                    DensityUtils.dp2px(getContext(), 4));
        } else {
            binding.tvUserContent.setBackground(null);
            // maskAccount() takes no argument, so the shown text comes from the account data it
            // reads, not from the email read in refreshEmailBinding.
            binding.tvUserContent.setText(AccountUtils.AccountMasker.maskAccount());
            binding.tvUserContent.setTextSize(14);
            binding.tvUserContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 应用评分
     */
    public final void rateApp() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Nothing happens if the fragment is no longer attached to an activity.
            AppScoringHelper.showDefaultScoringDialog(activity);
        }
    }

    /**
     * ---------   储能报告 -----------
     */

    /**
     * Handle energy report entrance click: open the report, or show the subscription dialog
     */
    public final void onEnergyReportEntranceClick() {
        EFEventTrackManager.getInstance().trackEvent("energy_report_entrance", "entrance");
        // The red dot is cleared through the view model only when the shared holder says it is
        // showing.
        if (energyReport.getShowPoint()) viewModel.clearEnergyReportRedDot();
        if (canAccessEnergyReport()) {
            // With access, the energy report URL from AppConfig2 opens in the space web page.
            ARouterJumpHelper.toSpaceWeb(AppConfig2.getInstance().energyReportUrl(), true, StringUtils.getString(R.string.energy_report_entrance), true);
        } else { // 订阅
            // Not cancelable, so only the two buttons close it; both dismiss it themselves and
            // record their own tracking event.
            new MessageDialog.Builder(getActivity())
                    .setMessage(R.string.energy_report_subscription_pop_description)
                    .setCancelable(false)
                    .setRightButton(R.string.energy_report_subscription_pop_button_subscribe, MeFragment::onEnergyReportSubscribe)
                    .setLeftButton(R.string.energy_report_subscription_pop_button_cancel, MeFragment::onEnergyReportCancel)
                    .build().show();
        }
    }

    /**
     * Navigate to subscription; dismiss dialog
     */
    public static void onEnergyReportSubscribe(MessageDialog messageDialog) {
        // Static so it can serve as a method reference for the dialog button; it needs no fragment
        // state.
        EFEventTrackManager.getInstance().trackEvent("energy_report_entrance", "subscribe");
        HashMap<String, String> params = new HashMap<>();
        params.put("subscriptionFrom", "energyReport");
        // The extra "subscriptionFrom=energyReport" tells the plan page that the user came from
        // the energy report entry.
        ARouterJumpHelper.toSpaceWeb(AppConfig2.getInstance().subscriptionPlanUrl(), true, StringUtils.getString(R.string.subscription_agreement), true, params);
        messageDialog.dismiss();
    }

    /**
     * Track cancel and dismiss dialog
     */
    public static void onEnergyReportCancel(MessageDialog messageDialog) {
        EFEventTrackManager.getInstance().trackEvent("energy_report_entrance", "cancel");
        messageDialog.dismiss();
    }

    /**
     * Apply the status bar top margin once the root view is laid out
     */
    public final void applyWindowInsets() {
        // post() defers the work to a later main-thread pass, after the first layout, so the user
        // info item's layout params are in place.
        binding.getRoot().post(() -> applyStatusBarTopMargin());
    }

    /**
     * In immersive mode, use the status bar height as top margin of the user info item
     */
    public final void applyStatusBarTopMargin() {
        // Without an immersive status bar the layout already sits below it, so no margin is added.
        if (!DisplayUtils.isImmersiveStatusBar(getActivity())) {
            XlogLogger.debugTagged(TAG7, "onApplyWindowInsets immersiveStatusBar false");
            return;
        }
        // The service is looked up by its string name and cast; its status bar height becomes the
        // margin.
        IHomeDeviceService iHomeDeviceService = (IHomeDeviceService) ServiceLocator.getInstance().getService("IHomeDeviceService");
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.settingUserInfo.getLayoutParams();
        lp.topMargin = iHomeDeviceService.getStatusBarHeight();
        // setLayoutParams is called again so the changed margin triggers a new layout.
        binding.settingUserInfo.setLayoutParams(lp);
        XlogLogger.debugTagged(TAG7, "onApplyWindowInsets post topMargin: " + lp.topMargin);
    }

    /**
     * 上报banner事件
     *
     * @param banners  banner列表
     * @param position 位置
     * @param event    事件
     */
    public final void reportBannerEvent(List<BannerResultBean> banners, int position, String event) {
        // Out-of-range positions are logged and ignored; for example position 5 with three banners
        // reports nothing.
        if (position < 0 || position >= banners.size()) {
            XlogLogger.errorTagged(TAG7, "reportBannerExposureEvent position: " + position);
            return;
        }
        BannerResultBean bannerResultBean = banners.get(position);
        Map<String, Object> map = new HashMap<>();
        // A missing id is reported as "0" so content_id always has a value.
        map.put("content_id", bannerResultBean.getId() != null ? bannerResultBean.getId() : "0");
        map.put("content_name", bannerResultBean.getName());
        map.put("content_type", "banner");
        EFEventTrackManager.getInstance().track("profile", event, map);
    }

    /**
     * 处理 banner 点击
     *
     * @param banners      banner列表
     * @param bannerBean   当前展示内容
     * @param currentIndex 当前展示位置
     */
    public final void onBannerClick(List<BannerResultBean> banners, BannerDataBean bannerBean, int currentIndex) {
        // An empty link does nothing: no navigation and no click event.
        if (TextUtils.isEmpty(bannerBean.getLinkUrl())) {
            XlogLogger.errorTagged(TAG7, "initBannerView linkUrl empty");
            return;
        }
        XlogLogger.debugTagged(TAG7, "initBannerView linkUrl: " + bannerBean.getLinkUrl() + ", position: " + currentIndex);
        // Jump type 2 builds the link through AppConfig2, appends "/?source_from=2" and opens it
        // in the space web page with back type 0; every other type opens the raw link as a web
        // page.
        if (bannerBean.getJumpType() == 2) {
            String url = AppConfig2.getInstance().buildUrl(bannerBean.getLinkUrl());
            url += "/?source_from=2";
            ARouterJumpHelper.toSpaceWebWithBackType(url, 0);
        } else {
            ARouterJumpHelper.toWebPage(bannerBean.getLinkUrl());
        }
        // The click is reported after navigation starts, with the position from the banner
        // callback.
        reportBannerEvent(banners, currentIndex, "click");
    }

    /**
     * Show the banner list, or hide the banner when the list is null or empty
     */
    public final void onBannersChanged(List<BannerResultBean> banners) {
        // A null or empty list hides the banner; the log records whether it was null.
        if (banners == null || banners.isEmpty()) {
            XlogLogger.errorTagged(TAG7, "getBannerListLiveData bannerDataBeans: " + (banners == null));
            binding.banner.setVisibility(View.GONE);
        } else {
            initBannerView(banners);
        }
    }

    /**
     * Apply function entrance visibility and red dots
     */
    public final void onFunctionEntrancesChanged(List<FunctionEntranceItemBean> functionEntrances) {
        // Ids not listed below are skipped. Boolean.TRUE.equals turns a null flag into false. If
        // an id appears twice, the later item wins.
        boolean showEntrance;
        boolean showRedDot;
        for (FunctionEntranceItemBean itemBean : functionEntrances) {
            showRedDot = Boolean.TRUE.equals(itemBean.getRedDot());
            showEntrance = Boolean.TRUE.equals(itemBean.getShowEntrance());
            if ("my-subscription".equals(itemBean.getFunctionId())) {
                // Stored so the next initView can show or hide the entry before the list arrives
                // again.
                UserPrefs.INSTANCE.setMySubscription(showEntrance);
                ViewUtilKt.setVisibleIf(showEntrance, binding.settingSubscription);
                binding.settingSubscription.setRedDotVisible(showRedDot);
            } else if ("energy-report".equals(itemBean.getFunctionId())) {
                ViewUtilKt.setVisibleIf(showEntrance, binding.settingEnergyReport);
                // A shown entrance triggers a new-report query; its answer comes back through
                // onNewReportIdentified, which sets the red dot again.
                if (showEntrance) viewModel.requestIdentifyNewReport();
                UserPrefs.INSTANCE.setEnergyReportEntrance(showEntrance);
                // Keeps the holder's red dot flag in step with the view, so the entrance click
                // knows whether to clear it.
                energyReport.setShowPoint(showRedDot);
                binding.settingEnergyReport.setRedDotVisible(showRedDot);
            } else if ("smart-voice".equals(itemBean.getFunctionId())) {
                ViewUtilKt.setVisibleIf(showEntrance, binding.smartSpeakerService);
                binding.smartSpeakerService.setRedDotVisible(showRedDot);
            } else if ("third-party-voice-device-entry".equals(itemBean.getFunctionId())) {
                ViewUtilKt.setVisibleIf(showEntrance, binding.thirdPart);
                binding.thirdPart.setRedDotVisible(showRedDot);
            } else if ("silence-upgrade".equals(itemBean.getFunctionId())) {
                ViewUtilKt.setVisibleIf(showEntrance, binding.silentUpgradeItem);
                binding.silentUpgradeItem.setRedDotVisible(showRedDot);
            }
        }
    }

    /**
     * Update subscription status and propagate to EnergyReport PO
     */
    public final void onSubscriptionStatusChanged(UserSubscribeStatus subscriptionStatus) {
        // Copies the three fields that canAccessEnergyReport checks; until this runs, an entrance
        // click is decided on the constructor's defaults.
        energyReport.setStatus(subscriptionStatus.getStatus());
        energyReport.setChargingStrategy(subscriptionStatus.getChargingStrategy());
        energyReport.setVerifyFlag(subscriptionStatus.getVerifyFlag());
        XlogLogger.debugTagged(TAG7, "subscriptionStatus: " + subscriptionStatus);
    }

    /**
     * Update new report identification flag and entrance UI
     */
    public final void onNewReportIdentified(Boolean identifyNewReport) {
        XlogLogger.debugTagged(TAG7, "identifyNewReport: " + identifyNewReport);
        // The red dot is the inverse of the flag: true hides it and false shows it, in both the
        // holder and the view.
        energyReport.setShowPoint(!identifyNewReport);
        binding.settingEnergyReport.setRedDotVisible(!identifyNewReport);
    }
}
