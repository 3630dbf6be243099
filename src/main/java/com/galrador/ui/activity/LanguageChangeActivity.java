/*
 * Lists the languages the app can use and switches the app's locale when the user leaves with a
 * different choice. loadLanguages picks a list by app channel and region, then records the current
 * language's index as both selectedIndex and originalIndex. Tapping a row moves selectedIndex and
 * redraws the check marks. The title-bar back button and the system back both call applyLanguage.
 * If the index differs from the original, applyLanguage saves the key under SP_LANGUAGE, applies
 * the locale, and notifies the home service, tracking and LanguageChangeNotifier. Page time is
 * tracked between onResume and onPause.
 */
package com.galrador.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.base.BaseLifeActivity;
import com.galrador.bean.LanguageBean;
import com.galrador.common.service.IHomeDeviceService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.EventTracker;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.ui.viewmodel.LanguageViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.ActLangListLayoutBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.config.AppChannelHelper;
import event.LanguageChangeNotifier;
import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.RegionUtils;

import java.util.List;

public class LanguageChangeActivity extends BaseLifeActivity<ActLangListLayoutBinding, LanguageViewModel> {
    /**
     * Created on the first loadLanguages call and reused afterwards; applyLanguage reads language
     * keys from its data.
     */
    public BaseQuickAdapter<LanguageBean, BaseViewHolder> adapter;
    /**
     * This is the row with the check mark. Comparing it with originalIndex decides whether leaving
     * the screen changes the language.
     */
    public int selectedIndex = 0;
    public int originalIndex = 0;

    @Override
    public ActLangListLayoutBinding createBinding() {
        return ActLangListLayoutBinding.inflate(getLayoutInflater());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageChangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        binding.titleBar.setTitle(R.string.me_menu_language)
                .showBackIcon().setOnBackClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        EventTracker.INSTANCE.trackClick("language", "back");
        // The argument is always selectedIndex, the row currently checked.
        applyLanguage(selectedIndex);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The list is loaded once the view model is available, and a WebView is destroyed at the
        // same time.
        loadLanguages();
        LanguageUtils.destroyWebView(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadLanguages() {
        List<LanguageBean> languages;

        // The Pro channel always gets the basic list. Otherwise mainland users get the full list
        // and everyone else gets the extended list.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            languages = viewModel.getBasicLanguages(this);
        } else {
            if (RegionUtils.isMainlandChina()) {
                languages = viewModel.getFullLanguages(this);
            } else {
                languages = viewModel.getExtendedLanguages(this);
            }
        }

        // The two channels use different view-model lookups to find the current language in the
        // chosen list.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            selectedIndex = viewModel.findSelectedIndex(languages);
        } else {
            selectedIndex = viewModel.getLanguageIndex(languages);
        }
        // Each load resets the baseline, so a later reload discards any pending change.
        originalIndex = selectedIndex;

        // The first load builds the adapter and click listener. Later loads only swap the list,
        // because check marks are computed from selectedIndex when each row is bound.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<LanguageBean, BaseViewHolder>(
                    R.layout.lang_item_layout, languages) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, LanguageBean item) {
                    helper.setText(R.id.tv_lang_name, item.getValue());
                    // Only the row whose position equals selectedIndex shows the check, so moving
                    // the selection needs every row redrawn.
                    helper.setVisible(R.id.iv_lang_check,
                            selectedIndex == getItemPosition(item));
                }
            };
            binding.rvLanguage.setAdapter(adapter);

            adapter.setOnItemClickListener(this::onLanguageItemClick);
        } else {
            adapter.setList(languages);
        }
    }

    public final void onLanguageItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The row is read from the field adapter, not the parameter. The click is tracked even
        // when the row is already selected.
        LanguageBean clickedItem = (LanguageBean) this.adapter.getData().get(position);

        EventTracker.INSTANCE.trackClick("language", clickedItem.getEventName());

        // Tapping the already checked row causes no redraw.
        if (selectedIndex != position) {
            selectedIndex = position;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back runs the same apply step as the title-bar back, so a changed choice is
        // not lost.
        super.onBackPressed();
        applyLanguage(selectedIndex);
    }

    /**
     * position indexes the adapter's data; whether anything changes depends only on the two index
     * fields. When they differ, the order is: clear the version flag, notify the home service,
     * destroy the WebView, finish with the custom transition, set is_change_lang, then save and
     * apply the locale. An unknown key reaches default: nothing is saved or applied, but the flags
     * are already set and tracking and the notifier still run.
     */
    public final void applyLanguage(int position) {
        if (originalIndex == selectedIndex) {
            finish();
        } else {
            MmkvStore.getInstance().putValue("show_app_version_flag", Boolean.FALSE);
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            // The home service is looked up by name; if it is absent or of another type, the
            // language change still goes ahead without it.
            Object service = serviceLocator.getService("IHomeDeviceService");
            if (service instanceof IHomeDeviceService) {
                ((IHomeDeviceService) service).changeAppLanguage();
            }
            LanguageUtils.destroyWebView(this);

            finish();
            overridePendingTransition(R.anim.mine_in, R.anim.mine_out);
            markLanguageChanged();

            String languageKey = adapter.getData().get(position).getKey();
            java.util.Locale locale;
            switch (languageKey) {
                // "auto" stores the marker and follows the system locale instead of a fixed one.
                case "auto":
                    // 跟随系统语言
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "auto");
                    com.blankj.utilcode.util.LanguageUtils.applySystemLanguage(false);
                    break;

                // Each fixed-language case saves its key, updates the app context and then applies
                // the same locale. Languages without a Locale constant (nl, ru, es, uk) are built
                // from their language code.
                case "en":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "en");
                    locale = java.util.Locale.ENGLISH;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "zh":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "zh");
                    locale = java.util.Locale.CHINESE;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                // "zh_TW" maps to the Traditional Chinese locale, which differs from plain "zh" by
                // its region.
                case "zh_TW":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "zh_TW");
                    locale = java.util.Locale.TRADITIONAL_CHINESE;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "ja":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "ja");
                    locale = java.util.Locale.JAPANESE;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "ko":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "ko");
                    locale = java.util.Locale.KOREAN;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "de":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "de");
                    locale = java.util.Locale.GERMAN;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "nl":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "nl");
                    locale = new java.util.Locale("nl");
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "ru":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "ru");
                    locale = new java.util.Locale("ru");
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "fr":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "fr");
                    locale = java.util.Locale.FRENCH;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "es":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "es");
                    locale = new java.util.Locale("es");
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "it":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "it");
                    locale = java.util.Locale.ITALIAN;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "uk":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "uk");
                    locale = new java.util.Locale("uk");
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                default:
                    break;
            }

            // Tracking and listeners are told about the change after the new locale has been set.
            TrackingManager.getInstance().onLanguageChanged();
            LanguageChangeNotifier.notifyChanged();
        }
    }

    /**
     * Same flow as applyLanguage, but it skips the home-service call and handles only auto, en, zh
     * and de. Any other key falls to default, so no locale is saved or applied, yet the change
     * flags and notifications still happen.
     */
    public final void applyLanguageWithoutAutoCheck(int position) {
        if (originalIndex == selectedIndex) {
            finish();
        } else {
            MmkvStore.getInstance().putValue("show_app_version_flag", Boolean.FALSE);
            LanguageUtils.destroyWebView(this);

            finish();

            overridePendingTransition(R.anim.mine_in, R.anim.mine_out);
            markLanguageChanged();

            String languageKey = adapter.getData().get(position).getKey();
            java.util.Locale locale;

            switch (languageKey) {
                case "auto":
                    // 跟随系统语言
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "auto");
                    com.blankj.utilcode.util.LanguageUtils.applySystemLanguage(false);
                    break;

                case "en":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "en");
                    locale = java.util.Locale.ENGLISH;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "zh":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "zh");
                    locale = java.util.Locale.CHINESE;
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                case "de":
                    MmkvStore.getInstance().putValue("SP_LANGUAGE", "de");
                    // new Locale("de") has the same language code as Locale.GERMAN, which
                    // applyLanguage uses.
                    locale = new java.util.Locale("de");
                    com.blankj.utilcode.util.LanguageUtils.updateAppContextLanguage(locale, null);
                    com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
                    break;

                default:
                    break;
            }

            TrackingManager.getInstance().onLanguageChanged();
            LanguageChangeNotifier.notifyChanged();
        }
    }

    /**
     * Set before the locale is applied, so the flag is recorded even when the key matches no case.
     */
    public final void markLanguageChanged() {
        MmkvStore.getInstance().putValue("is_change_lang", Boolean.TRUE);
    }

    @Override
    public AssetManager getAssets() {
        return super.getAssets();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "language" page timing that onResume starts; the two calls must keep the same
        // page name.
        EFEventTrackManager.getInstance().trackPageEnd("language");
    }

    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("language", null);
    }
}
