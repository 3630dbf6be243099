/*
 * Runs an account-management screen. It reads the cached login JSON from MmkvStore and pushes it
 * into AccountMgtViewModel LiveData, and the observers registered in observeViewModel then render
 * the name, password state, email label and third-party bind buttons. onClick routes clicks to
 * popups, other activities, third-party login, region selection or account deletion. An avatar
 * change runs picker result, then viewModel.uploadAvatar, then OSS preparation (only while
 * ossUploader is null), then uploadHeadImg, onIconUploaded and viewModel.updateAvatar, and the
 * hasIcon observer then refreshes the view and may show a points toast. Flags such as
 * pendingCameraPermission, pendingAlbumPermission, uploadingHeadImg and integralTaskType carry
 * state between callbacks and lifecycle methods like onResume and onDestroy.
 */
package com.galrador.ui.activity;

import app.permission.PermissionHelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galrador.ThirdLoginHelper;
import com.galrador.base.BaseLifeActivity;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.IntegralItemBean;
import com.galrador.common.alioss.log.bean.OssLogConfigBean;
import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.alioss.log.bean.OssPrepareBean;
import com.galrador.common.bean.user.UserInfoResponse;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.ToastUtils2;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.view.popup.CommonNewOnlySurePopup;
import com.galrador.common.view.popup.CommonNewPopup;
import com.galrador.common.view.popup.ModifyAccountNamePopup;
import com.galrador.common.view.popup.PictureSelectWayPopup;
import com.galrador.ui.viewmodel.AccountMgtViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineAccountMgtActivityBinding;
import com.galrador.utils.AccountUtils;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;

import widget.base.AutoSizeTextHelper;
import app.util.DateUtils2;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.XlogLogger;

import app.base.BaseApplication;
import app.config.AppChannelHelper;
import app.markers.RateEvent;
import cloud.obvivia.OssUploader;
import image.loader.GlideImageEngine;
import image.loader.ImageUtils;
import toast.ToastHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import dialog.AlertDialog;

import okhttp3.MultipartBody;

/**
 * Registered with ARouter under /UserModule/AccountMgtActivity, so it can be opened by route as
 * well as through launch(). Either way, initListeners reads the sourceList and from extras if they
 * are present.
 */
@Route(path = "/UserModule/AccountMgtActivity")
public class AccountMgtActivity extends BaseLifeActivity<MineAccountMgtActivityBinding, AccountMgtViewModel> implements View.OnClickListener {
    /* 最小文字量*/
    public final int minTextSize = 16;

    /**
     * Upper bound for AutoSizeTextHelper on both the title and the region label; minTextSize applies
     * only to the region label.
     */
    public final int maxTextSize = 19;

    /**
     * Passed to PictureSelector.selectionMode in both openCamera and openGallery, so each picker
     * request returns a single image.
     */
    public final int singleSelectMode = 1;

    public final int multiSelectMode = 2;
    /**
     * Set just before an OSS upload starts and cleared in onUserInfoChanged. This lets a hasIcon
     * emission that follows an avatar upload be told apart from other emissions before the avatar
     * points toast is shown.
     */
    public boolean uploadingHeadImg;

    /**
     * Puts the integral task list under sourceList and the entry point under from. initListeners
     * reads both back, and onDestroy compares from with "0401" to decide whether to post a
     * RateEvent.
     */
    public static void launch(Context context, ArrayList<IntegralItemBean> integralItems, String from) {
        Intent intent = new Intent(context, AccountMgtActivity.class);
        intent.putParcelableArrayListExtra("sourceList", integralItems);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    // ==================== UI Components ====================
    public ModifyAccountNamePopup modifyNamePopup;
    /**
     * Shared by showOnlySurePopup and showDeleteContactPopup. Each of them resets the title, the
     * content visibility and the confirm listener before showing.
     */
    public CommonNewOnlySurePopup onlySurePopup;
    public CommonNewPopup logoutPopup;
    /**
     * Shared by showEmailNotBoundPopup and showThirdUnbindPopup. Each call overwrites the title,
     * content, confirm text and both listeners, so whichever method ran last decides what the
     * confirm button does.
     */
    public CommonNewPopup unbindPopup;
    /**
     * Created lazily like the other popups, and dismissed in onActivityResult once a picked image
     * has been handed off for upload.
     */
    public PictureSelectWayPopup pictureSelectPopup;

    // ==================== Fields ====================
    public String fromSource;
    // 权限设置后的回调
    public boolean pendingCameraPermission = false;
    /**
     * Set when the user is sent to system settings from the album permission prompt. onResume then
     * requests storage permission once more and clears the flag.
     */
    public boolean pendingAlbumPermission = false;
    /**
     * Point tasks that may be announced after an avatar or nickname change. Each item's tip flag
     * records whether its toast has already been shown during this screen's lifetime.
     */
    public List<IntegralItemBean> integralItems;
    /**
     * Built once in uploadWithOss and then kept, so later avatar picks skip prepareOss and call
     * uploadHeadImg directly.
     */
    public OssUploader ossUploader;
    public String bindType; //每次点击绑定的三方类型
    /**
     * Set by showIntegrationTaskToast as soon as a matching task item is found, even when that
     * item's toast was already shown. onDestroy reads it.
     */
    public int integralTaskType = 0; // 0：初始值  1：头像任务   2：昵称任务

    /**
     * Registers the observers before any LiveData is written below, then loads the intent extras,
     * the cached user info and the view-model refreshes.
     */
    @Override
    public void initListeners() {
        super.initListeners();

        observeViewModel();

        // launch stores a ParcelableArrayList here. When that extra is absent the result is null,
        // and the list is rebuilt below from the iconPoints and namePoints extras.
        integralItems = getIntent().getParcelableArrayListExtra("sourceList");
        fromSource = getIntent().getStringExtra("from");

        //兼容老版本的数据
        String iconPointsDesc = getIntent().getStringExtra("iconPoints");
        String nicknamePointsDesc = getIntent().getStringExtra("namePoints");
        // Example: with iconPoints set and namePoints empty, this builds a one-item list tagged
        // ACCOUNT_ICON with its tip flag false, so only the avatar toast can appear later.
        if (integralItems == null){
            integralItems = new ArrayList<>();
            if (!TextUtils.isEmpty(iconPointsDesc)){
                integralItems.add(createIntegralItem("ACCOUNT_ICON", iconPointsDesc));
            }
            if (!TextUtils.isEmpty(nicknamePointsDesc)){
                integralItems.add(createIntegralItem("ACCOUNT_NICKNAME", nicknamePointsDesc));
            }
        }

        // 初始化用户信息
        refreshUserInfo();
        // The locally cached info is shown first, and then the view model is asked to refresh.
        // onResume repeats this request every time the screen returns.
        viewModel.refreshUserInfo();

        //检查用户密码是否设置
        viewModel.checkPasswordSet();

        // The China-region branch prepares the third-party login helper before any bind click
        // happens; onDestroy releases it.
        if (RegionUtils.isChinaRegion()) {
            ThirdLoginHelper.Companion.prepareLogin(BaseApplication.getInstance(),1);
        }
    }

    /**
     * The tip flag starts false, so showIntegrationTaskToast can show this tag's toast once.
     */
    @NonNull
    public static IntegralItemBean createIntegralItem(@NonNull String name, String desc) {
        IntegralItemBean integralItem = new IntegralItemBean();
        integralItem.setItemTag(name);
        integralItem.setItemDesc(desc);
        integralItem.setItemTip(false);
        return integralItem;
    }

    @Override
    public MineAccountMgtActivityBinding createBinding() {
        return MineAccountMgtActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Reloads the avatar and rebuilds user info from the login_info JSON stored in MmkvStore.
     */
    public final void refreshUserInfo() {
        loadProfilePhoto();
        String userInfoJson = MmkvStore.getInstance().getString("login_info");
        UserInfoResponse userInfoResponse;
        try {
            userInfoResponse = GsonUtils.fromJson(userInfoJson, UserInfoResponse.class);
        } catch (JsonSyntaxException e) {
            XlogLogger.errorTagged(TAG, "initBody: " + e.getMessage());
            userInfoResponse = null;
        }
        // If the JSON is missing (Gson returns null) or malformed (JsonSyntaxException is caught
        // above), an empty UserInfoResponse with an empty BindsThird is used instead. This way
        // neither userInfo nor bindsThird receives null from this method.
        if (userInfoResponse == null) {
            userInfoResponse = new UserInfoResponse();
            UserInfoResponse.BindsThird bindsThird = new UserInfoResponse.BindsThird();
            userInfoResponse.setBinds(bindsThird);
        }

        // Setting userInfo fires updateUserInfoViews, and setting bindsThird then updates the bind
        // button labels. LiveData.setValue must run on the main thread; both callers of this
        // method, initListeners and the hasIcon observer, run there.
        viewModel.userInfo.setValue(userInfoResponse);

        // 初始化三方绑定状态
        viewModel.bindsThird.setValue(userInfoResponse.getBinds());
    }

    @Override
    public void initView() {
        // The back icon records a "back" click before finishing the activity.
        binding.toolbar.showTitleRes(R.string.me_account_mgt).showBackIcon().setOnLeftIconClickListener(v -> onBackClicked(v));
        // The toolbar title auto-sizes between 14 and maxTextSize.
        AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.toolbar.getTvTitle(), 14, maxTextSize, "");
        // 按地区切换账号标签与三方登录入口
        if (RegionUtils.isChinaRegion()) {
            binding.email.setText(R.string.me_profile_phone);
            binding.llBindFacebook.setVisibility(View.GONE);
            binding.llBindGoogle.setVisibility(View.GONE);
            binding.llBindWechat.setVisibility(View.VISIBLE);
            binding.rlSelectRegion.setVisibility(View.GONE);
        } else {
            binding.email.setText(R.string.device_user_login_username_email);
            binding.llBindFacebook.setVisibility(View.VISIBLE);
            binding.llBindGoogle.setVisibility(View.VISIBLE);
            binding.llBindWechat.setVisibility(View.GONE);
        }

        // 按渠道隐藏部分入口
        if (AppChannelHelper.INSTANCE.isProApp()) {
            binding.llBindWechat.setVisibility(View.GONE);
            binding.llBindFacebook.setVisibility(View.GONE);
            binding.llBindGoogle.setVisibility(View.GONE);
            binding.rlAccountCancellation.setVisibility(View.GONE);
        }else if (AppChannelHelper.INSTANCE.isLiveApp()) {
            binding.llBindFacebook.setVisibility(View.GONE);
            binding.llBindGoogle.setVisibility(View.GONE);
            binding.llBindWechat.setVisibility(View.GONE);
            binding.rlSelectRegion.setVisibility(View.GONE);
        }
        // Listeners are attached to every row, including rows hidden above.
        bindClickListeners();
    }

    /**
     * Every row shares this activity as its listener, and onClick dispatches by view id.
     */
    private void bindClickListeners() {
        binding.btnLogOut.setOnClickListener(this);
        binding.rlAvator.setOnClickListener(this);
        binding.llModifyName.setOnClickListener(this);
        binding.rlModifyPwd.setOnClickListener(this);
        binding.llBindFacebook.setOnClickListener(this);
        binding.llBindGoogle.setOnClickListener(this);
        binding.llBindWechat.setOnClickListener(this);
        binding.rlBindEmail.setOnClickListener(this);
        binding.rlSelectRegion.setOnClickListener(this);
        binding.rlAccountCancellation.setOnClickListener(this);
    }

    /**
     * 观察ViewModel中的数据变化
     */
    private void observeViewModel() {

        // ossPrepare drives the avatar upload chain. The bind and unbind results show a toast or a
        // failure popup, and hasIcon and nameModified can lead to point toasts.
        viewModel.ossPrepare.observe(this, ossPrepareBean -> onOssPrepared(ossPrepareBean));
        //解绑三方结果
        viewModel.unbindResult.observe(this, response -> onUnbindResult(response));
        //绑定三方结果
        viewModel.bindResult.observe(this, response -> onBindResult(response));
        //更新用户
        viewModel.hasIcon.observe(this, updated -> onUserInfoChanged(updated));

        //昵称修改成功通知
        viewModel.nameModified.observe(this, modified -> onNicknameChanged(modified));

        // 观察用户信息更新（刷新界面）
        viewModel.userInfo.observe(this, userInfoResponse -> updateUserInfoViews(userInfoResponse));

        // 观察邮箱绑定状态变化
        viewModel.emailBound.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bound) {
                // true shows the button_set label. false shows the masked account, but only once
                // userInfo holds a value.
                if (bound) {
                    binding.tvEmail.setText(getString(R.string.button_set));
                } else {
                    //用户信息还没初始化的时候不展示
                    if (viewModel.userInfo.getValue() == null) {
                        return;
                    }
                    binding.tvEmail.setText(AccountUtils.AccountMasker.maskAccount());
                }
            }
        });

        // 观察三方绑定状态变化（更新按钮文字）
        viewModel.bindsThird.observe(this, bindsThird -> updateThirdBindViews(bindsThird));

        // 观察密码设置状态变化（显示/隐藏注销账号按钮）
        viewModel.passwordSet.observe(this, hasSet -> updateDeleteAccountVisibility(hasSet));

        // 观察账号注销结果
        viewModel.phoneBound.observe(this, success -> onAccountDeleteResult(success));
    }

    /**
     * Records the click before finishing, so the event is sent while the activity is still alive.
     */
    private void onBackClicked(View v) {
        trackButtonClick("back");
        finish();
    }

    /**
     * The pending flags are consumed here because the user comes back from system settings through
     * onResume. Each flag is cleared after one retry, so later resumes do not ask again.
     */
    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("account_management",null);
        if (pendingAlbumPermission) {
            // When storage permission is granted, the picker popup reopens. When camera permission
            // is granted, the camera opens directly.
            PermissionHelper.requestStoragePermissionReal(this, () -> showPictureSelectPopup());
            pendingAlbumPermission = false;
        }
        if (pendingCameraPermission) {
            PermissionHelper.requestCameraPermissionReal(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    openCamera();
                }
            });
            pendingCameraPermission = false;
        }

        // On every resume this refreshes account data and redraws the region label from the stored
        // region name, so changes made on other screens appear here.
        viewModel.refreshUserInfo();
        String countryName = MmkvStore.getInstance().getString("region");
        AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.tvRegion, minTextSize, maxTextSize, countryName);
    }

    /**
     * Ends the page timing that onResume started.
     */
    @Override
    public void onPause() {
        super.onPause();
        EFEventTrackManager.getInstance().trackPageEnd("account_management");
    }

    /**
     * 弹出一个可取消的提示框
     */
    public final void showOnlySurePopup(String title, String content) {
        // The content view is hidden when content is empty, so a failure popup without a server
        // message shows only its title.
        if (onlySurePopup == null) {
            onlySurePopup = new CommonNewOnlySurePopup(this);
        }
        onlySurePopup.getTitleView().setText(title);
        if (TextUtils.isEmpty(content)) {
            onlySurePopup.getContentTextView().setVisibility(View.GONE);
        } else {
            onlySurePopup.getContentTextView().setVisibility(View.VISIBLE);
        }
        onlySurePopup.getContentTextView().setText(content);
        // The listener is replaced on every call and only dismisses the popup.
        onlySurePopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlySurePopup.dismiss();
            }
        });
        showPopup(onlySurePopup, Gravity.CENTER);
    }

    /**
     * Prefills the popup with the stored name and turns off outside dismissal. The popup then
     * stays up until dismissModifyNamePopup runs after nameModified fires.
     */
    public final void showModifyNamePopup() {
        if (modifyNamePopup == null) {
            modifyNamePopup = new ModifyAccountNamePopup(this);
        }
        modifyNamePopup.setTitle(getString(R.string.me_profile_name_modify));
        modifyNamePopup.setOutSideTouchable(false);
        modifyNamePopup.setOutSideDismiss(false);
        modifyNamePopup.setAccountName(MmkvStore.getInstance().getString("name"));
        showPopup(modifyNamePopup, Gravity.CENTER);
        // The check listener is attached after the popup is shown. Each confirm forwards the
        // entered name to modifyAccountName.
        modifyNamePopup.setOnCheckListener(accountName -> modifyAccountName(accountName));
    }

    /**
     * 显示图片选择弹窗（相机/相册）
     */
    public final void showPictureSelectPopup() {
        if (pictureSelectPopup == null) {
            pictureSelectPopup = new PictureSelectWayPopup(this);
        }
        // Camera path: if the user is sent to settings, pendingCameraPermission makes onResume
        // retry. If permission is granted now, the camera opens at once.
        pictureSelectPopup.getTakeShotView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestCameraPermission(AccountMgtActivity.this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onEnterSetting() {
                        pendingCameraPermission = true;
                    }

                    @Override
                    public void onGranted() {
                        openCamera();
                    }
                });
            }
        });
        // The album path mirrors the camera path, using storage permission and
        // pendingAlbumPermission instead.
        pictureSelectPopup.getPhotoLibraryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestStoragePermission(v.getContext(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onEnterSetting() {
                        pendingAlbumPermission = true;
                    }

                    @Override
                    public void onGranted() {
                        openGallery();
                    }
                });
            }
        });
        showPopup(pictureSelectPopup, Gravity.BOTTOM);
    }

    /**
     * Both picker entry points use request code 188 with the same circular crop and compression
     * settings, so onActivityResult handles them in one branch.
     */
    public final void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(true)//是否压缩
                .isWeChatStyle(true)// 是否使用微信图片选择风格
                .isEnableCrop(true)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .freeStyleCropMode(1)// 裁剪框移动模式
                .setCircleStrokeWidth(SizeUtils.dp2px(2.0F))
                .selectionMode(singleSelectMode)
                .imageEngine(GlideImageEngine.getDefaultInstance())
                .forResult(188);
    }

    /**
     * Uses the same crop and compression options as openCamera. Single selection mode limits the
     * pick to one image.
     */
    public final void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)//是否压缩
                .isWeChatStyle(true)// 是否使用微信图片选择风格
                .isEnableCrop(true)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .freeStyleCropMode(1)// 裁剪框移动模式
                .setCircleStrokeWidth(SizeUtils.dp2px(2.0F))
                .selectionMode(singleSelectMode)
                .imageEngine(GlideImageEngine.getDefaultInstance())
                .forResult(188);
    }

    // ==================== Third Party Login ====================

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is forwarded to ThirdLoginHelper first. From this path only a success for
        // request code 2 logs in; startThirdPartyLogin logs in from its own callback.
        super.onActivityResult(requestCode, resultCode, data);
        ThirdLoginHelper.Companion.onActivityResult(requestCode, resultCode, data, new ThirdLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(@NonNull LoginRequestBean loginBody) {
                if (requestCode == 2) {
                    viewModel.login(loginBody);
                }
            }
        });

        // A region result stores data_center_code, region, country_code and data_center_domain,
        // then redraws the label. A null data intent skips this branch.
        if (requestCode == SelectRegionActivity.Companion.getRequestCode() && data != null) {
            String dataCenterCode = data.getStringExtra("data_center_code");
            String countryName = data.getStringExtra("region");
            String region = data.getStringExtra("country_code");
            String verifyUrl = data.getStringExtra("data_center_domain");
            MmkvStore.getInstance().putValue("data_center_code", dataCenterCode);
            MmkvStore.getInstance().putValue("region", countryName);
            MmkvStore.getInstance().putValue("country_code", region);
            MmkvStore.getInstance().putValue("data_center_domain", verifyUrl);
            AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.tvRegion, minTextSize, maxTextSize, countryName);
        }

        // 拍照完成或者相册获取图片数据的时候 , 会收到回调
        if (requestCode == 188 || requestCode == 909) {
            // Covers request code 188 from both picker methods as well as 909.
            XlogLogger.debugTagged(TAG, "onActivityResult" + requestCode);
            List<LocalMedia> resultData = PictureSelector.obtainMultipleResult(data);
            XlogLogger.debugTagged(TAG, "onActivityResult: resultData = " + resultData);
            // Handles a cancelled or empty pick. A null list, an empty list or a null first item
            // ends the method without uploading and leaves the loading state untouched.
            if (resultData == null || resultData.size() == 0 || resultData.get(0) == null) {
                XlogLogger.errorTagged(TAG, "onActivityResult: 有空值");
                return;
            }
            // The cropped file is preferred and the compressed file is the fallback. If both paths
            // are null there is nothing to upload.
            if (resultData.get(0).getCutPath() == null && resultData.get(0).getCompressPath() == null) {
                XlogLogger.errorTagged(TAG, "onActivityResult: 有空值");
                return;
            }
            //选择后的图片
            File file;
            if (resultData.get(0).getCutPath() != null) {
                file = new File(resultData.get(0).getCutPath());
            } else {
                file = new File(resultData.get(0).getCompressPath());
            }
            //上传
            viewModel.uploadAvatar(file);
            // With no uploader yet, prepareOss starts the chain ossPrepare, onOssPrepared,
            // uploadWithOss, which creates the uploader and then calls uploadHeadImg. Later picks
            // upload directly.
            if (ossUploader == null) {
                viewModel.prepareOss();
            } else {
                uploadHeadImg();
            }
            // Loading is shown on both paths. postIdle clears it on the failure paths in
            // uploadHeadImg, onIconUploaded and onOssPrepared.
            viewModel.postLoading();
            if (pictureSelectPopup != null) {
                pictureSelectPopup.dismiss();
            }
        } else {
            // Any other request code reaches this log line, including region and third-party
            // results handled above.
            XlogLogger.errorTagged(TAG, "onActivityResult: default");
        }
    }

    /**
     * Uploads the view model's cache file to a remote key of the form
     * app/user/icon/<account>/<compact timestamp>.image. For example, account 1001 gives
     * app/user/icon/1001/<stamp>.image, so each upload is stored under its own time-based name.
     */
    public final void uploadHeadImg() {
        // Without an uploader, the loading state is cleared and nothing is sent.
        if (ossUploader == null) {
            viewModel.postIdle();
            XlogLogger.errorTagged(TAG, "uploadHeadImg: mService is null");
            return;
        }
        // Set before the asynchronous upload starts, so that onUserInfoChanged, reached through
        // hasIcon after updateAvatar, can show the avatar points toast.
        uploadingHeadImg = true;
        long userId = UserPrefs.INSTANCE.getAccount();
        String timeStamp = DateUtils2.formatCompactTimestamp(new Date());
        String uploadFile = viewModel.getCacheFile().getPath();
        String remoteFile = "app/user/icon/" + userId + "/" + timeStamp + ".image";
        // The callback receives the uploaded URL. onIconUploaded treats an empty value as a
        // network failure.
        ossUploader.uploadFromFile(remoteFile, uploadFile, accessKey -> onIconUploaded(accessKey));
    }

    @Override
    public void onClick(View view) {
        // Each branch records its own tracking label; the email and region rows record none.
        final int vid = view.getId();
        if (vid == R.id.btnLogOut) {
            // 注销
            trackButtonClick("log_out");
            showLogoutPopup();
        } else if (vid == R.id.rl_avator) {
            trackButtonClick("profile_picture");
            // 检测：连接设备WIFI且网络不可用时，禁止修改头像
            boolean isNetworkValidated = NetworkUtils2.isNetworkValidated();
            String wifiIpAddress = NetworkUtils2.getIpAddressByWifi();
            boolean isDeviceWifi = wifiIpAddress.contains(DeviceConstants.getIP());
            if (isDeviceWifi && !isNetworkValidated) {
                ToastUtils.showShort(getResources().getString(R.string.device_user_signup_get_code_err_no_network));
                return;
            }
            //列表选择（相机拍摄 相册选取）
            showPictureSelectPopup();

        } else if (vid == R.id.ll_modify_name) {
            trackButtonClick("nickname");
            // 修改名称
            showModifyNamePopup();
        } else if (vid == R.id.rl_modify_pwd) {
            trackButtonClick("set_password");
            // 检测：连接设备WIFI且网络不可用时，禁止修改密码
            boolean isNetworkValidated = NetworkUtils2.isNetworkValidated();
            String wifiIpAddress = NetworkUtils2.getIpAddressByWifi();
            boolean isDeviceWifi = wifiIpAddress.contains(DeviceConstants.getIP());
            if (isDeviceWifi && !isNetworkValidated) {
                ToastUtils.showShort(getResources().getString(R.string.device_user_signup_get_code_err_no_network));
                return;
            }

            // The pro channel, or an account that already has a password, goes to
            // ChangePwdActivity. Otherwise emailBound chooses between the email popup and
            // SetPwdActivity, which receives the current tvEmail text.
            if (AppChannelHelper.INSTANCE.isProApp() || viewModel.userInfo.getValue().isHasPassword()) {
                // 修改密码
                ChangePwdActivity.start(AccountMgtActivity.this);
            } else {
                // 设置密码
                // 未绑定邮箱
                if (viewModel.emailBound.getValue()) {
                    showEmailNotBoundPopup();
                } else {
                    SetPwdActivity.launch(this, binding.tvEmail.getText().toString(), true,0);
                }
            }
        } else if (vid == R.id.ll_bind_facebook) {
            // 绑定/解绑 Facebook
            trackButtonClick("facebook");
            // bindType is recorded before branching. A provider that is currently bound goes to
            // the unbind checks; an unbound one starts third-party login.
            bindType = "FACEBOOK";
            if (viewModel.bindsThird.getValue() != null && viewModel.bindsThird.getValue().isFacebook()) {
                handleThirdPartyBind("FACEBOOK");
            } else {
                // 进入绑定
                startThirdPartyLogin("FACEBOOK");
            }
        } else if (vid == R.id.ll_bind_google) {
            // 绑定/解绑 Google
            trackButtonClick("google");
            // Google binding stops here, before bindType changes, when checkGooglePlayServices
            // returns false.
            if (!ThirdLoginHelper.Companion.checkGooglePlayServices(this)) {
                return;
            }

            bindType = "GOOGLE";
            if (viewModel.bindsThird.getValue() != null && viewModel.bindsThird.getValue().isGoogle()) {
                handleThirdPartyBind("GOOGLE");
            } else {
                // 进入绑定
                startThirdPartyLogin("GOOGLE");
            }
        } else if (vid == R.id.ll_bind_wechat) {
            // 绑定/解绑微信
            trackButtonClick("wechat");
            bindType = "WECHAT";
            if (viewModel.bindsThird.getValue() != null && viewModel.bindsThird.getValue().isWechat()) {
                handleThirdPartyBind("WECHAT");
            } else {
                // 进入绑定
                startThirdPartyLogin("WECHAT");
            }

        } else if (vid == R.id.rl_bind_email) {
            // true opens BindEmailActivity and false opens AccountNameActivity.
            if (viewModel.emailBound.getValue()) {
                // 绑定邮箱
                BindEmailActivity.start(this,0);
            } else {
                // 设置账号名
                AccountNameActivity.start(this);
            }
        } else if (vid == R.id.rl_account_cancellation) {
            trackButtonClick("delete_account");
            handleAccountCancellation();
        } else if (vid == R.id.rl_select_region) {
            // The chosen region comes back through onActivityResult under SelectRegionActivity's
            // request code.
            SelectRegionActivity.start(this, true);
        }
    }

    /**
     * 显示注销账号对话框
     */
    public final void handleAccountCancellation() {
        // The pro channel confirms with a dialog. Other channels first apply the same device Wi-Fi
        // check as onClick, then choose by region: China goes to code verification, and elsewhere
        // emailBound decides between the contact popup and password verification.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            showCancelAccountDialog();
        } else {
            // 注销账号（根据地区处理）
            boolean isNetworkValidated = NetworkUtils2.isNetworkValidated();
            String wifiIpAddress = NetworkUtils2.getIpAddressByWifi();
            boolean isDeviceWifi = wifiIpAddress.contains(DeviceConstants.getIP());
            if (isDeviceWifi && !isNetworkValidated) {
                ToastUtils.showShort(getResources().getString(R.string.device_user_signup_get_code_err_no_network));
                return;
            }
            if (RegionUtils.isChinaRegion()) {
                // 国内用户：跳转到验证码验证页面
                VerifyCodeActivity.start(this);
            } else if (viewModel.emailBound.getValue()) {
                showDeleteContactPopup();
            } else {
                // 国外用户：跳转到密码验证页面
                VerifyPwdActivity.start(this);
            }
        }
    }

    /**
     * 处理三方绑定/解绑操作
     *
     * @param partyType 第三方类型 {FACEBOOK, GOOGLE, WECHAT}
     */
    public final void handleThirdPartyBind(String partyType) {
        // With emailBound true, unbinding FACEBOOK while GOOGLE is unbound, or GOOGLE while
        // FACEBOOK is unbound, shows the email popup instead. WECHAT, and every case with
        // emailBound false, go straight to the unbind confirmation. Example: emailBound true,
        // FACEBOOK bound and GOOGLE unbound, tapping FACEBOOK shows the email popup.
        if (viewModel.emailBound.getValue()) {
            if (partyType.equals("FACEBOOK") && !viewModel.bindsThird.getValue().isGoogle()) {
                //facebook解绑判断谷歌是否已绑定
                showEmailNotBoundPopup();
            } else if (partyType.equals("GOOGLE") && (viewModel.bindsThird.getValue() != null && !viewModel.bindsThird.getValue().isFacebook())) {
                //但谷歌解绑判断facebook是否绑定
                showEmailNotBoundPopup();
            } else {
                showThirdUnbindPopup(partyType);
            }
        } else {
            showThirdUnbindPopup(partyType);
        }
    }

    /**
     * 启动三方登录
     *
     * @param providerType 第三方类型 {FACEBOOK, GOOGLE, WECHAT}
     */
    public final void startThirdPartyLogin(String providerType) {
        // Only the success callback is overridden, and it posts the login body to viewModel.login.
        // No other outcome gets a reaction in this class.
        ThirdLoginHelper.Companion.thirdPartyLogin(providerType, this, new ThirdLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(@NonNull LoginRequestBean loginBody) {
                viewModel.login(loginBody);
            }
        });
    }

    /**
     * 显示退出登录确认弹窗
     */
    public final void showLogoutPopup() {
        if (logoutPopup == null) {
            logoutPopup = new CommonNewPopup(this);
        }
        logoutPopup.getTitleView().setText(getString(R.string.me_profile_logout));
        logoutPopup.getContentTextView().setText(getString(R.string.me_profile_logout_want));
        // Confirm asks the view model to log out, with this activity as context, before
        // dismissing.
        logoutPopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.logout(AccountMgtActivity.this);
                logoutPopup.dismiss();
            }
        });
        logoutPopup.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutPopup.dismiss();
            }
        });
        showPopup(logoutPopup, Gravity.CENTER);
    }

    /**
     * 更新头像
     */
    public final void onIconUploaded(String imageUrl) {
        // Builds a one-field multipart form holding iconUrl and passes both the body and the URL
        // to updateAvatar. An empty URL instead clears loading and shows a network error toast.
        if (!TextUtils.isEmpty(imageUrl)) {
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("iconUrl", imageUrl)
                    .build();
            viewModel.updateAvatar(requestBody, imageUrl);
        } else {
            viewModel.postIdle();
            ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_err_network_error));
        }
    }

    /**
     * 修改账号名称
     */
    public final void modifyAccountName(String userName) {
        // 使用ViewModel更新昵称
        viewModel.updateName(userName);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissPopup(AlertDialog popup) {
        // Used by the cancel button. It only dismisses, unlike dismissPopupWithLoading.
        popup.dismiss();
    }

    /**
     * 显示取消账号对话框
     */
    public final void showCancelAccountDialog() {
        // Delete goes through dismissPopupWithLoading. The outcome is handled by
        // onAccountDeleteResult when phoneBound changes.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_common_toast_warn)
                .setTitle(R.string.privacy_cancel_account)
                .setMessage(R.string.privacy_cancel_tip)
                .setPositiveButton(R.string.privacy_cancel_account_delete, new AlertDialog.ButtonCallback() {
                    @Override
                    public void onClick(@Nullable AlertDialog popup) {
                        dismissPopupWithLoading(popup);
                    }
                })
                .setNegativeButton(R.string.button_cancel,
                        new AlertDialog.ButtonCallback() {
                            @Override
                            public void onClick(@Nullable AlertDialog popup) {
                                dismissPopup(popup);
                            }
                        }
                )
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * 显示删除账号联系小二弹窗
     */
    public final void showDeleteContactPopup() {
        // Reuses onlySurePopup and hides its content view. A later showOnlySurePopup call with
        // non-empty content makes the view visible again.
        if (onlySurePopup == null) {
            onlySurePopup = new CommonNewOnlySurePopup(this);
        }
        onlySurePopup.getTitleView().setText(StringUtils.getString(R.string.me_account_delete_contact));
        onlySurePopup.getContentTextView().setVisibility(View.GONE);
        onlySurePopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlySurePopup.dismiss();
            }
        });
        showPopup(onlySurePopup, Gravity.CENTER);
    }

    /**
     * Loading stays on until onAccountDeleteResult calls postIdle.
     */
    public final void dismissPopupWithLoading(AlertDialog popup) {
        popup.dismiss();
        viewModel.postLoading();
        viewModel.refreshPhoneStatus();
    }

    /**
     * 删除账号失败弹出框
     */
    public final void showDeleteFailedDialog() {
        // Shown when phoneBound delivers false. It has only an OK button, which dismisses it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_cancel_account_delete_failed)
                .setMessage(R.string.privacy_cancel_account_delete_failed_illustrate)
                .setPositiveButton(R.string.button_ok,
                        new AlertDialog.ButtonCallback() {
                            @Override
                            public void onClick(@Nullable AlertDialog popup) {
                                popup.dismiss();
                            }
                        }
                )
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * 显示邮箱未绑定弹窗
     */
    public final void showEmailNotBoundPopup() {
        // The confirm text is set to bind-now here, and showThirdUnbindPopup sets it back to
        // unbind, because both methods share unbindPopup.
        if (unbindPopup == null) {
            unbindPopup = new CommonNewPopup(this);
        }
        unbindPopup.getTitleView().setText(getString(R.string.me_email_not_bound));
        unbindPopup.getContentTextView().setText(getString(R.string.me_email_not_bound_content));
        unbindPopup.getConfirmButton().setText(getString(R.string.button_bind_now));
        unbindPopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到绑定邮箱页面
                BindEmailActivity.start(AccountMgtActivity.this,0);
                unbindPopup.dismiss();
            }
        });
        unbindPopup.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindPopup.dismiss();
            }
        });
        showPopup(unbindPopup, Gravity.CENTER);
    }
    /**
     * Its signature fits an RxJava error consumer, so it serves as the error handler in
     * onOssPrepared. A null throwable shows nothing.
     */
    public static void showErrorToast(Throwable it) throws Throwable {
        if (it != null) {
            ToastUtils.showShort(it.getMessage());
        }
    }
    /**
     * An empty stored value shows the default avatar. Otherwise the stored string is passed
     * directly to Glide's load with ImageUtils request options.
     */
    public final void loadProfilePhoto() {
        String base64Photo = MmkvStore.getInstance().getString("profile_photo_bytes");
        if (TextUtils.isEmpty(base64Photo)) {
            binding.ivUserIcon.setImageResource(R.drawable.icon_avator);
            return;
        }
        com.bumptech.glide.Glide.with(this)
                .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .load(base64Photo)
                .into(binding.ivUserIcon);
    }

    /**
     * Runs as the subscriber of the log-config flow. It stores the uploader, so later picks skip
     * preparation, and then starts the upload at once.
     */
    public final void uploadWithOss(OssPrepareBean prepareData, OssLogConfigBean logConfig) throws Throwable {
        ossUploader = OssUploader.createWithStsToken(
                prepareData.getBucket(),
                prepareData.getEndpoint(),
                prepareData.getRegion(),
                logConfig
        );
        uploadHeadImg();
    }
    /**
     * The null check covers a nameModified emission that arrives before the popup was ever
     * created.
     */
    public final void dismissModifyNamePopup() {
        if (modifyNamePopup != null) {
            modifyNamePopup.dismiss();
        }
    }
    // ==================== Dialog Helpers ====================

    public final void showThirdUnbindPopup(String party) {
        // The confirm listener captures the party passed to this call and is replaced on every
        // call, so it always unbinds the most recently chosen provider.
        if (unbindPopup == null) {
            unbindPopup = new CommonNewPopup(this);
        }
        unbindPopup.getTitleView().setText(getString(R.string.me_account_confim_unbind));
        unbindPopup.getContentTextView().setText(getString(R.string.me_account_confirm_unbind_content));
        unbindPopup.getConfirmButton().setText(getString(R.string.me_third_account_unbind));
        unbindPopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.unbindThirdParty(party);
                unbindPopup.dismiss();
            }
        });
        unbindPopup.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindPopup.dismiss();
            }
        });
        showPopup(unbindPopup, Gravity.CENTER);
    }

    /**
     * Driven by passwordSet. Its result replaces whatever visibility initView set for the
     * cancellation row.
     */
    public final void updateDeleteAccountVisibility(Boolean hasSet) {
        if (hasSet) {
            binding.rlAccountCancellation.setVisibility(View.VISIBLE);
        } else {
            binding.rlAccountCancellation.setVisibility(View.GONE);
        }
    }
    /**
     * Non-null prepare data first fetches the OSS log config, subscribed on the IO scheduler and
     * tied to this activity's lifecycle by RxLife, and then builds the uploader. Null data only
     * clears loading.
     */
    public final void onOssPrepared(OssPrepareBean it) {
        if (it != null) {
            OssUploader.getOssLogConfigFlow().subscribeOn(Schedulers.io()).to(RxLife.to(this)).subscribe(oss -> uploadWithOss(it, oss), e -> showErrorToast(e));
        } else {
            viewModel.postIdle();
        }
    }
    /**
     * Success asks the view model to refresh and shows a toast. Failure shows the server message
     * in a one-button popup, whose content is hidden when the message is empty.
     */
    public final void onUnbindResult(BaseResponse it) {
        if (it.isSuccess()) {
            viewModel.refreshUserInfo();
            ToastUtils.showShort(StringUtils.getString(R.string.me_account_unbind_successfully));
        } else {
            showOnlySurePopup(StringUtils.getString(R.string.me_account_unbind_failed), it.getMessage());
        }
    }

    /**
     * Mirrors onUnbindResult, using the bind success and failure strings.
     */
    public final void onBindResult(BaseResponse it) {
        if (it.isSuccess()) {
            viewModel.refreshUserInfo();
            ToastUtils.showShort(StringUtils.getString(R.string.me_account_bound_successfully));
        } else {
            showOnlySurePopup(StringUtils.getString(R.string.me_account_bind_failed), it.getMessage());
        }
    }
    /**
     * The pro channel always shows the change-password label, which matches the onClick rule that
     * sends pro users to ChangePwdActivity.
     */
    public final void updateUserInfoViews(final UserInfoResponse userInfo) {
        binding.tvUserName.setText(userInfo.getName());
        if (AppChannelHelper.INSTANCE.isProApp() || userInfo.isHasPassword()) {
            binding.tvHasPwd.setText(R.string.me_profile_change_pwd);
        } else {
            binding.tvHasPwd.setText(R.string.device_user_signup_set_password);
        }
    }

    /**
     * Each label reads unbind when its provider is bound and bind otherwise. Null binds leave all
     * labels unchanged.
     */
    public final void updateThirdBindViews(UserInfoResponse.BindsThird bindsThird) {
        if (bindsThird != null) {
            binding.tvBindFacebook.setText(bindsThird.isFacebook() ? R.string.me_third_account_unbind : R.string.me_third_account_bind);
            binding.tvBindGoogle.setText(bindsThird.isGoogle() ? R.string.me_third_account_unbind : R.string.me_third_account_bind);
            binding.tvBindWechat.setText(bindsThird.isWechat() ? R.string.me_third_account_unbind : R.string.me_third_account_bind);
        }
    }

    /**
     * Clears the loading state started by dismissPopupWithLoading. true shows a success toast and
     * logs out; false shows the failure dialog.
     */
    public final void onAccountDeleteResult(Boolean it) {
        viewModel.postIdle();
        if (it) {
            ToastHelper.showSuccess(this, getString(R.string.privacy_cancel_account_delete_successful));
            viewModel.logout(this);
        } else {
            showDeleteFailedDialog();
        }
    }

    /**
     * Every hasIcon emission reloads cached user info and the stored avatar. Only an emission
     * while uploadingHeadImg is set also triggers the avatar toast, and the flag is cleared first
     * so that toast fires once per upload.
     */
    public final void onUserInfoChanged(Boolean updated) {
        refreshUserInfo();
        if (uploadingHeadImg) {
            uploadingHeadImg = false;
            showIntegrationTaskToast(1);
        }
    }
    /**
     * The popup is dismissed on both outcomes; the points toast appears only for true.
     */
    public final void onNicknameChanged(Boolean modified) {
        dismissModifyNamePopup();
        if (modified) {
            showIntegrationTaskToast(2);
        }
    }

    /**
     * 展示任务完成弹窗
     */
    public final void showIntegrationTaskToast(int index){
        // Index 1 looks for ACCOUNT_ICON and index 2 for ACCOUNT_NICKNAME. The first matching item
        // sets integralTaskType, and its toast shows only if its tip flag was false, after which
        // the flag is set. Example: two avatar uploads in one visit produce one toast.
        Log.d(TAG,"showIntegrationTaskToast: type="+index);
        if (index == 1 && integralItems != null && !integralItems.isEmpty()){
            // 展示头像已完成
            for (IntegralItemBean integralItem : integralItems) {
                if (!TextUtils.isEmpty(integralItem.getItemTag()) && Objects.equals(integralItem.getItemTag(), "ACCOUNT_ICON")) {
                    integralTaskType = 1;
                    // 当前已提示，不再提示
                    if (Boolean.TRUE.equals(integralItem.isItemTip())){
                        break;
                    }
                    integralItem.setItemTip(true);
                    // Centres the toast before showing it. The text joins point_earn_toast, ": "
                    // and the item description.
                    ToastUtils2.INSTANCE.setDefaultGravity(Gravity.CENTER, 0, 0);
                    ToastUtils2.INSTANCE.showCustomLongWithIcon(StringUtils.getString(R.string.point_earn_toast) + ": " + integralItem.getItemDesc(),R.drawable.icon_integration_gold_34);
                    break;
                }
            }
        }else if (index == 2 && integralItems != null && !integralItems.isEmpty()){
            // 展示昵称已完成
            for (IntegralItemBean integralItem : integralItems) {
                if (!TextUtils.isEmpty(integralItem.getItemTag()) && Objects.equals(integralItem.getItemTag(), "ACCOUNT_NICKNAME")) {
                    integralTaskType = 2;
                    // 当前已提示，不再提示
                    if (Boolean.TRUE.equals(integralItem.isItemTip())){
                        break;
                    }
                    integralItem.setItemTip(true);
                    ToastUtils2.INSTANCE.setDefaultGravity(Gravity.CENTER, 0, 0);
                    ToastUtils2.INSTANCE.showCustomLongWithIcon(StringUtils.getString(R.string.point_earn_toast) + ": " +integralItem.getItemDesc(),R.drawable.icon_integration_gold_34);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the third-party login helper state whatever the region.
        ThirdLoginHelper.Companion.release();
        // A RateEvent is posted only when the screen was opened with from "0401" and an avatar or
        // nickname task item was matched during this visit.
        if (TextUtils.equals(fromSource,"0401") && (integralTaskType == 1 || integralTaskType == 2)){
            org.greenrobot.eventbus.EventBus.getDefault().post(new RateEvent("0401"));
        }
    }

    /**
     * Every tracked button sends one account_management event, with button_name set to the given
     * label.
     */
    private void trackButtonClick(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_name", name);
        EFEventTrackManager.getInstance().trackEvent("account_management", params);
    }
}
