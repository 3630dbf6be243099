/*
 * Supplies the language choices for a settings screen and finds the entry that matches the
 * language saved in MmkvStore under "SP_LANGUAGE", using "auto" when nothing is stored. Three
 * builders return lists of different size and order: a seven-entry basic set and two
 * thirteen-entry sets that hold the same languages in different orders. Every list starts with the
 * "auto" follow-system entry, so the index lookups fall back to that entry when the saved key is
 * not found. An index only has meaning for the list it was computed from.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.bean.LanguageBean;
import com.galrador.usermoudle.R;

import app.util.MmkvStore;

import java.util.ArrayList;
import java.util.List;

public class LanguageViewModel extends BaseLifeViewModel  {
    public LanguageViewModel(@NonNull  Application application) {
        super(application);
    }

    /**
     * Scans for the first entry whose key equals the saved value and returns 0 when none matches
     * or the list is empty. For example, a saved "fr" matching the "fr" entry gives 5 in the basic
     * list, 3 in the extended list and 7 in the full list.
     */
    public int getLanguageIndex(List<LanguageBean> languageBeanList) {
        String lang = MmkvStore.getInstance().getStringOrDefault("SP_LANGUAGE", "auto");
        int languageIndex = 0;

        for(int i = 0; i < languageBeanList.size(); ++i) {
            LanguageBean languageBean = languageBeanList.get(i);
            // The comparison uses String equals, so matching is case-sensitive: a stored "ZH"
            // would not match "zh".
            if (languageBean.getKey().equals(lang)) {
                languageIndex = i;
                break;
            }
        }

        return languageIndex;
    }

    /**
     * Uses the same scan and the same fallback to 0 as getLanguageIndex, so both return equal
     * results for the same list and stored value.
     */
    public int findSelectedIndex(List<LanguageBean> languageBeanList) {
        String lang = MmkvStore.getInstance().getStringOrDefault("SP_LANGUAGE", "auto");
        int currentIndex = 0;

        for(int i = 0; i < languageBeanList.size(); ++i) {
            LanguageBean bean = languageBeanList.get(i);
            if (bean.getKey().equals(lang)) {
                currentIndex = i;
                break;
            }
        }
        return currentIndex;
    }

    /**
     * Returns seven entries in this order: auto, zh, en, de, it, fr, es. Display names are read
     * from the given context's resources, so they follow that context's current locale.
     */
    public List<LanguageBean> getBasicLanguages(Context context) {
        List<LanguageBean> languageBeanList = new ArrayList<>();
        languageBeanList.add(new LanguageBean("auto", context.getString(R.string.me_menu_language_follow), "auto"));
        languageBeanList.add(new LanguageBean("zh", context.getString(R.string.lang_zh), "chinese"));
        languageBeanList.add(new LanguageBean("en", context.getString(R.string.lang_en), "english"));
        languageBeanList.add(new LanguageBean("de", context.getString(R.string.lang_de), "german"));
        languageBeanList.add(new LanguageBean("it", context.getString(R.string.lang_it), "italian"));
        languageBeanList.add(new LanguageBean("fr", context.getString(R.string.lang_fr), "france"));
        languageBeanList.add(new LanguageBean("es", context.getString(R.string.lang_sp), "spanish"));
        return languageBeanList;
    }

    /**
     * Returns thirteen entries, with auto first and zh_TW last, adding ja, uk, ru, ko, nl and
     * zh_TW to the basic set.
     */
    public List<LanguageBean> getExtendedLanguages(Context context) {
        List<LanguageBean> languageBeanList = new ArrayList<>();
        languageBeanList.add(new LanguageBean("auto", context.getString(R.string.me_menu_language_follow), "auto"));
        languageBeanList.add(new LanguageBean("en", context.getString(R.string.lang_en), "english"));
        languageBeanList.add(new LanguageBean("de", context.getString(R.string.lang_de), "german"));
        languageBeanList.add(new LanguageBean("fr", context.getString(R.string.lang_fr), "france"));
        languageBeanList.add(new LanguageBean("ja", context.getString(R.string.lang_jp), "japanese"));
        languageBeanList.add(new LanguageBean("uk", context.getString(R.string.lang_ua), "ukrainian"));
        languageBeanList.add(new LanguageBean("ru", context.getString(R.string.lang_ru), "russian"));
        languageBeanList.add(new LanguageBean("it", context.getString(R.string.lang_it), "italian"));
        languageBeanList.add(new LanguageBean("es", context.getString(R.string.lang_sp), "spanish"));
        languageBeanList.add(new LanguageBean("ko", context.getString(R.string.lang_kr), "korean"));
        languageBeanList.add(new LanguageBean("nl", context.getString(R.string.lang_nl), "dutch"));
        languageBeanList.add(new LanguageBean("zh", context.getString(R.string.lang_zh), "chinese"));
        languageBeanList.add(new LanguageBean("zh_TW", context.getString(R.string.lang_tw), "zh_TW"));
        return languageBeanList;
    }

    /**
     * Has the same thirteen keys as getExtendedLanguages but puts both Chinese variants right
     * after auto, so the same saved language yields different indices in the two lists.
     */
    public List<LanguageBean> getFullLanguages(Context context) {
        List<LanguageBean> languageBeanList = new ArrayList<>();
        languageBeanList.add(new LanguageBean("auto", context.getString(R.string.me_menu_language_follow), "auto"));
        languageBeanList.add(new LanguageBean("zh", context.getString(R.string.lang_zh), "chinese"));
        languageBeanList.add(new LanguageBean("zh_TW", context.getString(R.string.lang_tw), "zh_TW"));
        languageBeanList.add(new LanguageBean("en", context.getString(R.string.lang_en), "english"));
        languageBeanList.add(new LanguageBean("ja", context.getString(R.string.lang_jp), "japanese"));
        languageBeanList.add(new LanguageBean("ko", context.getString(R.string.lang_kr), "korean"));
        languageBeanList.add(new LanguageBean("de", context.getString(R.string.lang_de), "german"));
        languageBeanList.add(new LanguageBean("fr", context.getString(R.string.lang_fr), "france"));
        languageBeanList.add(new LanguageBean("es", context.getString(R.string.lang_sp), "spanish"));
        languageBeanList.add(new LanguageBean("it", context.getString(R.string.lang_it), "italian"));
        languageBeanList.add(new LanguageBean("nl", context.getString(R.string.lang_nl), "dutch"));
        languageBeanList.add(new LanguageBean("uk", context.getString(R.string.lang_ua), "ukrainian"));
        languageBeanList.add(new LanguageBean("ru", context.getString(R.string.lang_ru), "russian"));
        return languageBeanList;
    }
}
