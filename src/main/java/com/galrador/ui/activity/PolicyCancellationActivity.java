/*
 * Shows the account-cancellation policy screen: the user's avatar, nickname and email are read
 * from local storage, and checking the agreement box enables Next while unchecking disables it.
 * The pwdOrCode extra received at launch is passed on to ReasonsCancellationActivity as it was
 * received. The policy link opens the cancellation page in the web module through ARouter.
 */
package com.galrador.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.galrador.common.BaseActivity;
import com.galrador.common.config.AppConfig2;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.viewmodel.PolicyCancellationViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MinePolicyCancellationActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.MmkvStore;

import app.base.BaseApplication;

import image.loader.ImageUtils;

import binding.BindingVariables;

public class PolicyCancellationActivity extends BaseActivity<MinePolicyCancellationActivityBinding, PolicyCancellationViewModel> {

    /**
     * Value passed in by launch and read in initView; it is null if the extra is absent, and it is
     * forwarded unchanged when Next is tapped.
     */
    public String pwdOrCode;
    @Override
    public int getLayoutId() {
        return R.layout.mine_policy_cancellation_activity;
    }

    @Override
    public void onInitData() {
        super.onInitData();
        binding.titleBar.showBackIcon().setTitle(R.string.privacy_cancel_account).setOnBackClickListener(view -> onNavigateBack(view));
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReasonsCancellationActivity.start(PolicyCancellationActivity.this ,PolicyCancellationActivity.this.pwdOrCode);
            }
        });
        binding.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Colour and enabled state change together, so a dimmed Next does not respond to
                // taps.
                if (isChecked){
                    binding.tvNext.setTextColor(getResources().getColor(R.color.color_333333));
                    binding.tvNext.setEnabled(true);
                }else {
                    binding.tvNext.setTextColor(getResources().getColor(R.color.color_FFFFFF_55));
                    binding.tvNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // Turning dark font off gives light status-bar icons on this screen.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        pwdOrCode = getIntent().getStringExtra("pwdOrCode");
        String photoUrl = MmkvStore.getInstance().getString("profile_photo_bytes");
        // An empty stored photo string falls back to the bundled default avatar instead of loading
        // through Glide.
        if (TextUtils.isEmpty(photoUrl)) {
            binding.ivAvatar.setImageResource(R.drawable.icon_avator);
        } else {
            Glide.with(this).applyDefaultRequestOptions(ImageUtils.getRequestOptions()).load(photoUrl).into(binding.ivAvatar);
        }
        binding.tvNickname.setText(MmkvStore.getInstance().getString("name"));
        binding.tvAccount.setText(UserPrefs.INSTANCE.getEmail());

        setPolicySpan(binding.tvPolicy,StringUtils.getString(com.galrador.common.R.string.device_user_signup_agree),R.style.LoginProtocol);
    }

    private void onNavigateBack(View v) {
        finish();
    }

    public void setPolicySpan(TextView textView,String mPrefix,int style){
        // Builds prefix, a space and the policy title; the white colour, style span and click span
        // attach to the title segment, because SpanUtils applies setters to the most recently
        // appended text.
        SpanUtils.with(textView)
                .append(mPrefix).setForegroundColor(ColorUtils.getColor(com.galrador.common.R.color.color_99999))
                .append(" ")
                .append(StringUtils.getString(com.galrador.common.R.string.privacy_cancel_policy)).setForegroundColor(ColorUtils.getColor(com.galrador.common.R.color.white))
                .setSpans(new TextAppearanceSpan(BaseApplication.getAppContext(), style))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        openWebPage(AppConfig2.getInstance().accountCancelUrl(), StringUtils.getString(com.galrador.common.R.string.privacy_cancel_policy));
                    }
                })
                .create();
    }

    private void openWebPage(String url, String title) {
        // Opens the web page route with the title bar shown, the given title text and hash-mode
        // routing on.
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
                .withString("url", url)
                .withBoolean("showTitle", true)
                .withString("titleText", title)
                .withBoolean("isSupportHashMode", true).navigation();
    }

    /**
     * The value is stored as the pwdOrCode extra and read back in initView.
     */
    public static void launch(Context context,String pwdOrCode){
        Intent intent = new Intent(context, PolicyCancellationActivity.class);
        intent.putExtra("pwdOrCode",pwdOrCode);
        context.startActivity(intent);
    }

}
