/*
 * Stores a language and country pair in preferences under "sp_language" and "sp_country" and
 * pushes it onto the Configuration of both a given context's Resources and the application's
 * Resources. changeLanguage handles a new choice: it applies the locale first, then saves it.
 * attachBaseContext, attachAppChange and the activity-created callback read the saved pair back
 * and apply it again. The last two apply it only when it differs from the current locale, except
 * for the special "zh-tw" value (and "zh-CN" in the callback), which is always applied. The
 * remaining helpers read the context's locale or the system locale, or reset the app configuration
 * to the system's preferred locale.
 */
package com.lorvivik.eddictcontrol.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.lorvivik.eddictcontrol.SLCApplication;

import java.util.Locale;

public class MultiLanguageUtils {

    /**
     * An empty or null language only clears both saved keys. The resources already in use keep
     * whatever locale they had until something applies a new one.
     */
    public static void changeLanguage(Context context, String language, String country) {
        if (TextUtils.isEmpty(language)) {
            SPUtils.put(context, "sp_language", "");
            SPUtils.put(context, "sp_country", "");
        } else {
            Locale locale = new Locale(language, country);
            setAppLanguage(context, locale);
            saveLanguageSetting(context, locale);
        }
    }

    /**
     * Mutates the Configuration object returned by getConfiguration in place and hands it back to
     * updateConfiguration with null display metrics. This is done twice, once for the given
     * context and once for SLCApplication's resources. A null context returns before either
     * update, so the application resources are left untouched as well.
     */
    public static void setAppLanguage(Context context, Locale locale) {
        // 更新配置语言
        if(context == null){
            return;
        }

        KLog.i("多语言改变setAppLanguage");

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, null);

        Configuration appConfig = SLCApplication.getAppResources().getConfiguration();
        appConfig.locale = locale;
        SLCApplication.getAppResources()
                .updateConfiguration(appConfig, null);

    }

    /**
     * The saved locale is applied only when both language and country are non-empty. The same
     * context that was passed in is returned, not a wrapped one, so the change happens through
     * setAppLanguage's side effects.
     */
    public static Context attachBaseContext(Context c) {
        String language = (String) SPUtils.get(c, "sp_language", "");
        String country = (String) SPUtils.get(c, "sp_country", "");

        // If either saved value is empty, nothing is applied and the context keeps its current
        // configuration.
        if(TextUtils.isEmpty(language) || TextUtils.isEmpty(country)){

        }else {
            Locale locale = new Locale(language, country);
            setAppLanguage(c, locale);
        }

        return c;
    }

    public static void attachAppChange(Context context) {
        String oldLanguage = (String) SPUtils.get(context, "sp_language", "");
        String oldCountry = (String) SPUtils.get(context, "sp_country", "");
        KLog.i("多语言 "  +oldLanguage);
        // The saved language "zh-tw" is matched ignoring case and is always applied as zh/TW, with
        // no comparison against the current locale.
        if(oldLanguage.equalsIgnoreCase("zh-tw")){
            KLog.w("多语言 中文繁体");
            Locale locale = new Locale("zh", "TW");
            setAppLanguage(context, locale);
        }else {
            if(TextUtils.isEmpty(oldLanguage)){

            }else {
                // Example: the saved pair is "fr"/"FR" and the context is currently en_US. The two
                // are not the same, so fr_FR is applied.
                boolean same = isSameWithSetting(context);
                if(!same){
                    KLog.i(oldLanguage);
                    // The saved country is kept here: a saved "en" / "US" becomes Locale("en", "US"),
                    // which then equals the saved pair on the next check.
                    Locale locale = new Locale(oldLanguage, oldCountry);
                    setAppLanguage(context, locale);
                }
            }
        }
    }

    /**
     * 每个Activity创建时重新应用保存的语言
     */
    public static Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        // Does work only in onActivityCreated; the other callbacks are empty, and the object takes
        // effect only once registered with an Application. Unlike attachAppChange, it also forces
        // "zh-CN" to zh/CN without a comparison.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            String oldLanguage = (String) SPUtils.get(activity, "sp_language", "");
            String oldCountry = (String) SPUtils.get(activity, "sp_country", "");

            if(oldLanguage.equalsIgnoreCase("zh-tw")){
                Locale locale = new Locale("zh", "TW");
                setAppLanguage(activity, locale);
            }else if(oldLanguage.equalsIgnoreCase("zh-CN")){
                Locale locale = new Locale("zh", "CN");
                setAppLanguage(activity, locale);
            }else {
                if(TextUtils.isEmpty(oldLanguage)){
                }else {
                    boolean same = isSameWithSetting(activity);
                    if(!same){
                        KLog.i(oldLanguage);
                        Locale locale = new Locale(oldLanguage, oldCountry);
                        setAppLanguage(activity, locale);
                    }
                }

            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Compares the language and country of the context's first locale with the saved strings.
     * TextUtils.equals treats two nulls as equal. A saved language like "zh-tw" never equals a
     * Locale language such as "zh", so that value always compares as different.
     */
    public static boolean isSameWithSetting(Context context) {
        // 获取应用配置Locale
        Locale locale = getAppLocale(context);
        String systemLanguage = locale.getLanguage();
        String systemCountry = locale.getCountry();

        String oldLanguage = (String) SPUtils.get(context, "sp_language", "");
        String oldCountry = (String) SPUtils.get(context, "sp_country", "");
        return TextUtils.equals(systemLanguage, oldLanguage) && TextUtils.equals(systemCountry, oldCountry);
    }

    /**
     * Locale normalizes case, so changeLanguage("EN", "us") stores "en" and "US". Those values
     * then match getAppLocale's values in isSameWithSetting.
     */
    public static void saveLanguageSetting(Context context, Locale locale) {
        SPUtils.put(context, "sp_language", locale.getLanguage());
        SPUtils.put(context, "sp_country", locale.getCountry());
    }

    /**
     * On Android N and later this takes the first entry of the configuration's locale list;
     * earlier versions read the single locale field.
     */
    public static Locale getAppLocale(Context context) {
        // 获取应用选择语言配置
        Locale appLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            appLocale = context.getResources().getConfiguration().locale;
        }
        return appLocale;
    }

    /**
     * Reads Resources.getSystem(), which holds the system-wide configuration, so setAppLanguage
     * does not affect this result.
     */
    public static LocaleListCompat getSystemLanguage() {
        // 获取系统语言
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    }

    // 将应用配置设置为系统首选语言
    public static void setConfiguration(Context context) {
        if (context == null) {
            return;
        }
        // Updates the application context's resources, not the given context's, and leaves the
        // saved preference keys unchanged. A later attachAppChange or activity creation can
        // therefore apply the saved language again.
        Context appContext = context.getApplicationContext();
        Locale targetLocale = getSysPreferredLocale();
        Configuration configuration = appContext.getResources().getConfiguration();
        // Configuration.setLocale exists only from API 17; older versions assign the locale field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(targetLocale);
        } else {
            configuration.locale = targetLocale;
        }
        Resources resources = appContext.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * <p>获取系统首选语言</p>
     */
    public static Locale getSysPreferredLocale() {
        Locale defaultLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later this returns the first entry of the default locale list;
            // earlier versions return the single default Locale.
            defaultLocale = LocaleList.getDefault().get(0);
        } else {
            defaultLocale = Locale.getDefault();
        }
        return defaultLocale;
    }

}
