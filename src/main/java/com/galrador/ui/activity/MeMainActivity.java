/*
 * Hosts one of two profile fragments, picked by app channel, and keeps a red dot on the
 * notification icon in sync. In the pro app the notification icon is hidden and ProMeFragment is
 * shown. Otherwise MeFragment is shown and the view model's red-dot list is refetched on every
 * resume. A PushMessageEvent delivered on the main thread also triggers a refetch in either
 * channel. Results come back through the redDotMessages LiveData into updateRedDot, and
 * switchFragment tracks the visible fragment in currentFragment.
 */
package com.galrador.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppChannelHelper;
import app.markers.PushMessageEvent;
import app.util.XlogLogger;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.bean.RedDotMessageBean;
import com.galrador.ui.fragment.MeFragment;
import com.galrador.ui.fragment.ProMeFragment;
import com.galrador.ui.viewmodel.MeMainViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineModuleMeLayoutBinding;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/UserModule/MeMainActivity")
public class MeMainActivity extends BaseLifeActivity<MineModuleMeLayoutBinding, MeMainViewModel> {

    /**
     * This is the fragment switchFragment last showed or added, and it is hidden before the next
     * one is shown.
     */
    public Fragment currentFragment;

    @Override
    public MineModuleMeLayoutBinding createBinding() {
        return MineModuleMeLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.ivNotification.setOnClickListener(this::onNotificationClick);
        binding.viewHeader.setOnClickListener(MeMainActivity::onEmptyClick);
        // Observers are bound to this activity's lifecycle, so updates only reach the views while
        // it is active.
        viewModel.redDotMessages.observe(this, this::updateRedDot);
        viewModel.closeResult.observe(this, this::logResult);
    }

    public final void logResult(Boolean result) {
        XlogLogger.debugTagged(tag, "initObserver: result: " + result);
    }

    /**
     * The dot is turned on as soon as any message has display == 1, and the loop stops there. If
     * no message matches, or the list is empty, the dot is cleared.
     */
    public final void updateRedDot(List<RedDotMessageBean> messageList) {
        XlogLogger.debugTagged(tag, "initObserver: ");
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getDisplay() == 1) {
                binding.ivNotification.setShowDot(true);
                return;
            }
        }
        binding.ivNotification.setShowDot(false);
    }

    private static void onEmptyClick(View view) {
        //消费掉事件
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        // This widens the tappable area of the notification icon by 16dp without changing its
        // drawn size.
        ClickUtils.expandClickArea(binding.ivNotification, SizeUtils.dp2px(16.0F));

        if (AppChannelHelper.INSTANCE.isProApp()) {
            binding.ivNotification.setVisibility(View.GONE);
            switchFragment(ProMeFragment.CLASS_NAME);
        } else {
            switchFragment(MeFragment.CLASS_NAME);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pro app hides the notification icon, so no red-dot fetch is made on resume there.
        if (!AppChannelHelper.INSTANCE.isProApp()) {
            viewModel.getRedDotMessageList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushMessageEvent event) {
        viewModel.getRedDotMessageList();
    }

    /**
     * The tag is a fully qualified class name. It serves both as the FragmentManager tag and as
     * the class to create by reflection, which needs a public no-argument constructor.
     */
    private void switchFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment already added under this tag is shown again rather than recreated, which
        // keeps its state.
        if (fm.findFragmentByTag(tag) != null) {
            currentFragment = fm.findFragmentByTag(tag);
            transaction.show(currentFragment);
        } else {
            try {
                currentFragment = (Fragment) Class.forName(tag).newInstance();
                transaction.add(R.id.fcv_content, currentFragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        transaction.commit();
    }

    private void onNotificationClick(View view) {
        openActivity(NotificationActivity.class);
    }

}
