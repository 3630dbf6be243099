/*
 * Shows the account "Me" page: a collapsing header with avatar, name and email, and a list of
 * setting rows that each open another screen. initData sets this fragment as the click listener on
 * the rows, and onClick maps the clicked view id to a route, an activity launch or a helper call,
 * logging most clicks to TrackingManager. onResume fills the header from the local MMKV store.
 * Scrolling the AppBarLayout fades the avatar and email and slides the name toward the centre.
 * Pro-channel builds and restricted regions hide some rows.
 */
package com.galrador.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.galrador.common.BaseFragment;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.activity.AboutActivity;
import com.galrador.ui.activity.LanguageChangeActivity;
import com.galrador.ui.activity.MeHelpCenterActivity;
import com.galrador.ui.activity.NetDiagnosisActivity;
import com.galrador.ui.activity.NewVersionActivity;
import com.galrador.ui.activity.UserCreditActivity;
import com.galrador.ui.viewmodel.MeViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.ProMeFragmentLayoutBinding;
import com.google.android.material.appbar.AppBarLayout;

import app.config.AppChannelHelper;
import app.util.ClickThrottle;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.XlogLogger;

import app.util.DensityUtils;

import binding.BindingVariables;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProMeFragment extends BaseFragment<ProMeFragmentLayoutBinding, MeViewModel>
        implements View.OnClickListener {

    public final static String CLASS_NAME = ProMeFragment.class.getName();
    public static final String TAG = ProMeFragment.class.getSimpleName();

    // 记录滚动进度和屏幕宽度
    public float scrollProgress = 0f;
    /**
     * Screen width in pixels, read and cached on the first header offset change; 0 means it has
     * not been read yet.
     */
    public int screenWidth = 0;
    /**
     * Created in initListener; while it is null, onClick handles every click without throttling.
     */
    public ClickThrottle fastClickFilter;

    /**
     * Hides the credits row in restricted regions and shows it elsewhere. initView calls this
     * before its pro-channel hiding, so on pro builds the row ends up hidden either way.
     */
    private void updateLoginVisibility() {
        binding.settingCredits.setVisibility(RegionUtils.isRestrictedRegion() ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the header only from locally stored values, with no network call. An empty stored
     * photo string shows the default avatar drawable; otherwise the string is handed to Glide
     * unchanged as its load source. The email line is hidden when the email is empty.
     */
    private void refreshUserInfo() {
        String bitmapBase64 = MmkvStore.getInstance().getString("profile_photo_bytes");
        UserPrefs accountManager = UserPrefs.INSTANCE;
        String userEmail = accountManager.getEmail();

        if (TextUtils.isEmpty(bitmapBase64)) {
            binding.ivAvatar.setImageResource(R.drawable.icon_avator);
        } else {
            Glide.with(this)
                    .load(bitmapBase64)
                    .into(binding.ivAvatar);
        }
        binding.tvName.setText(MmkvStore.getInstance().getString("name"));
        binding.tvEmail.setText(userEmail);
        binding.tvEmail.setVisibility(TextUtils.isEmpty(userEmail) ? View.GONE : View.VISIBLE);
    }

    /**
     * All row clicks share one event name and differ only in the button name argument.
     */
    private void trackButtonClick(String buttonName) {
        TrackingManager.getInstance().trackClick("basic-Me_button_click", buttonName);
    }

    private void trackPageView() {
        TrackingManager.getInstance().trackPage("me_home_page");
    }

    @Override
    public void initData() {
        super.initData();
        // Each row uses this fragment as its listener, so onClick tells them apart by view id.
        binding.settingCredits.setOnClickListener(this);
        binding.settingSet.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);
        binding.settingNetworkCheck.setOnClickListener(this);
        binding.settingContact.setOnClickListener(this);
        binding.settingAppUpdate.setOnClickListener(this);
        binding.settingAbout.setOnClickListener(this);
        binding.settingUserInfo.setOnClickListener(this);
        binding.settingSnHistory.setOnClickListener(this);
        binding.settingHelpCenter.setOnClickListener(this);
        binding.settingHelpCenter.setOnClickListener(this);
        binding.settingDeviceShare.setOnClickListener(this);
        binding.settingWarrantyCard.setOnClickListener(this);
        binding.settingWorkOrder.setOnClickListener(this);
        // Gives the user-info row a debounced listener that forwards to this fragment, in addition
        // to the fastClickFilter check in onClick.
        ClickUtils.applySingleDebouncing(binding.settingUserInfo, this);

    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        trackPageView();
        setupAppBarListener();
        updateLoginVisibility();

        XlogLogger.info("MeFragment initView");
        // Runs after updateLoginVisibility, so on pro builds these rows stay hidden whatever the
        // region.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            binding.settingCredits.setVisibility(View.GONE);
            binding.settingSet.setVisibility(View.GONE);
            binding.settingDeviceShare.setVisibility(View.GONE);
            binding.settingWarrantyCard.setVisibility(View.GONE);
            binding.settingNetworkCheck.setVisibility(View.GONE);
            binding.settingHelpCenter.setVisibility(View.GONE);
            binding.settingSnHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes login state through the view model, but only outside restricted regions.
     */
    public final void checkLoginState() {
        if (!RegionUtils.isRestrictedRegion()){
            viewModel.refreshLoginState();
        }
    }

    public final void setupAppBarListener() {
        // Each expand or collapse step of the app bar reports its new vertical offset to
        // updateHeaderOffset.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::updateHeaderOffset);
    }

    /**
     * verticalOffset runs from 0 (fully expanded) down to minus getTotalScrollRange (collapsed),
     * so scrollProgress goes from 1 to 0. Example: with a range of 300 and an offset of -150,
     * progress is 0.5 and the avatar and email are half transparent. With screenWidth 1080 and the
     * title centred at x 200, initialOffset is 540 - 200 = 340, so moveX is 340 - 0.5 * 340 = 170.
     * At progress 0 the full offset applies, which puts the name's centre on the screen's
     * horizontal centre and the app bar's vertical centre. screenWidth / 2 is integer division.
     */
    public final void updateHeaderOffset(AppBarLayout appBarLayout, int verticalOffset) {
        XlogLogger.info("verticalOffset: " + verticalOffset + "  " + binding.appBar.getTotalScrollRange());
        // 计算滚动的进度
        scrollProgress = 1f - (float) Math.abs(verticalOffset) / binding.appBar.getTotalScrollRange();

        // 更新透明度
        binding.ivAvatar.setAlpha(scrollProgress);
        binding.tvEmail.setAlpha(scrollProgress);

        // 获取屏幕宽度
        if (screenWidth == 0) {
            // 获取初始屏幕宽度
            screenWidth = DensityUtils.getScreenSize(getActivity())[0];
        }

        // 计算标题当前中心点（相对于父容器）
        int titleCenterX = binding.tvName.getLeft() + binding.tvName.getWidth() / 2;

        // 初始偏移量（屏幕中心到标题中心的距离）
        float initialOffset = screenWidth / 2 - titleCenterX;

        // 根据滚动进度计算移动量
        float moveX = initialOffset - scrollProgress * initialOffset;

        // 平移标题以保持居中
        binding.tvName.setTranslationX(moveX);

        // 计算标题当前中心点（相对于父容器）
        int titleCenterY = binding.tvName.getTop() + binding.tvName.getHeight() / 2;

        // 初始偏移量（AppBar 中心到标题中心的距离）
        float initialOffsetY = binding.appBar.getHeight() / 2 - titleCenterY;

        // 根据滚动进度计算移动量
        float moveY = initialOffsetY - scrollProgress * initialOffsetY;

        // 平移标题以保持居中
        binding.tvName.setTranslationY(moveY);
    }

    @Override
    public void onClick(View v) {
        // A click that the throttle reports as too soon after the last one is logged and dropped.
        if (fastClickFilter != null && fastClickFilter.isFastClick()) {
            XlogLogger.infoTagged(TAG, "onClick fastClick");
            return;
        }
        // The branches are checked by view id in order; an id that matches no branch does nothing.
        // The language, contact, serial-number history, device share, warranty card, credits and
        // work order rows are not tracked.
        if (v.getId() == R.id.setting_user_info) {
            ARouter.getInstance().build("/UserModule/AccountMgtActivity").navigation();
            trackButtonClick("me_account");
        } else if (v.getId() == R.id.setting_set) {
            ARouter.getInstance().build("/UserModule/SettingsActivity").navigation();
            trackButtonClick("me_setting");
        } else if (v.getId() == R.id.setting_language) {
            LanguageChangeActivity.start(getActivity());
        } else if (v.getId() == R.id.setting_network_check) {
            startActivity(new Intent(getActivity(), NetDiagnosisActivity.class));
            trackButtonClick("me_network_diagnosis");
        } else if (v.getId() == R.id.setting_contact) {
            ARouterJumpHelper.toLiveChat("", "");
        } else if (v.getId() == R.id.setting_app_update) {
            NewVersionActivity.launch(getActivity());
            trackButtonClick("me_update");
        } else if (v.getId() == R.id.setting_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
            trackButtonClick("me_about");
        } else if (v.getId() == R.id.setting_sn_history) {
            ARouter.getInstance().build("/app/RetrieveSnHistoryActivity").navigation();
        } else if (v.getId() == R.id.setting_help_center) {
            trackButtonClick("user_help_center");
            MeHelpCenterActivity.start(getActivity());
        } else if (v.getId() == R.id.setting_device_share) {
            ARouter.getInstance().build("/UserModule/ShareDeviceActivity").navigation();
        } else if (v.getId() == R.id.setting_warranty_card) {
            ARouter.getInstance().build("/UserModule/WarrantyCardActivity").navigation();
        } else if (v.getId() == R.id.setting_credits) {
            Intent intent = new Intent(getActivity(), UserCreditActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.settingWorkOrder) {
            ARouterJumpHelper.toWorkOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XlogLogger.info("MeFragment onDestroy");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hidden fragment keeps its view. When it is shown again, the view model reloads the
        // user and a page view is logged, but the header is not refilled from the store here.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            viewModel.loadUserInfo();
            trackPageView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the view model to reload the user, then refills the header at once from the values
        // already in the local store.
        viewModel.loadUserInfo();
        refreshUserInfo();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewModel.registerListeners();
        fastClickFilter = new ClickThrottle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_me_fragment_layout;
    }

}
