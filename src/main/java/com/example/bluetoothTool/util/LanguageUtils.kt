/*
 * Stores a chosen language and region in private shared preferences, turns them into a Locale, and
 * applies it as the process default and to the given context's resources. setAppLanguage builds
 * the locale, saves it, applies it, then restarts the Activity. loadAppLanguage reapplies the
 * saved choice without a restart. getSupportedLanguages lists the two fixed languages with names
 * shown in the viewer's locale.
 */
package com.example.bluetoothTool.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

/**
 * 多语言支持工具类
 */
object LanguageUtils {
    /**
     * Keys written by saveLanguagePreference and read by getSavedLocale from the same
     * "AppSettings" file, so both must change together or the saved choice is lost.
     */
    private const val LANGUAGE_KEY = "app_language"
    private const val COUNTRY_KEY = "app_country"

    /**
     * 语言项数据类
     * @param languageCode 语言代码，例如: "en", "zh"
     * @param countryCode 国家/地区代码，例如: "US", "CN"
     * @param nativeName 语言显示名称（使用该语言书写）
     * @param displayName 显示名称（使用当前界面语言）
     */
    data class LanguageItem(
        val languageCode: String,
        val countryCode: String,
        val nativeName: String,
        val displayName: String
    )

    /**
     * 设置应用的语言
     * @param context 上下文
     * @param language 语言代码，例如: "en", "zh"
     * @param country 国家/地区代码，例如: "US", "CN"，可为空字符串
     */
    fun setAppLanguage(context: Context, language: String, country: String = "") {
        /**
         * Saving happens before the restart, and apply updates the in-memory preferences at once,
         * so getSavedLocale already returns the new choice afterwards.
         */
        val locale = createLocale(language, country)
        saveLanguagePreference(context, language, country)
        updateConfiguration(context, locale)
        // 重启当前界面以应用新语言
        restartCurrentActivity(context)
    }

    /**
     * 在应用启动时加载保存的语言设置
     */
    fun loadAppLanguage(context: Context) {
        val locale = getSavedLocale(context)
        updateConfiguration(context, locale)
    }

    /**
     * 创建语言对象
     * 使用 Locale.Builder，并支持区域信息。
     */
    fun createLocale(language: String, country: String = ""): Locale {
        return try {
            // Case is normalized here, so ("ZH", "cn") yields zh_CN; an ill-formed code makes the
            // builder throw, which is caught below.
            val builder = Locale.Builder().setLanguage(language.lowercase())
            if (country.isNotEmpty()) {
                builder.setRegion(country.uppercase())
            }
            builder.build()
        } catch (e: Exception) {
            // 如果创建失败，返回系统默认语言
            println("创建失败")
            // Any failure falls back to the device default instead of propagating, so callers
            // always receive a Locale.
            Locale.getDefault()
        }
    }

    /**
     * 保存语言设置
     */
    private fun saveLanguagePreference(context: Context, language: String, country: String) {
        val sharedPref = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(LANGUAGE_KEY, language)
            putString(COUNTRY_KEY, country)
            apply()
        }
    }

    /**
     * 获取保存的语言设置
     */
    fun getSavedLocale(context: Context): Locale {
        val sharedPref = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
        val language = sharedPref.getString(LANGUAGE_KEY, null)
        // Country may be missing even when language is present; it then becomes "" so only the
        // language is set.
        val country = sharedPref.getString(COUNTRY_KEY , null)

        // With no saved language the device default is used, so the first launch follows system
        // settings.
        return if (language != null) {
            createLocale(language, country ?: "")
        } else {
            Locale.getDefault()
        }
    }

    /**
     * 更新应用配置
     * 设置默认语言列表并更新当前 Context 的资源配置。
     */
    private fun updateConfiguration(context: Context, locale: Locale) {
        val resources: Resources = context.resources
        // A copy is edited so the live configuration changes only through updateConfiguration
        // below.
        val configuration: Configuration = Configuration(resources.configuration)

        val localeList = LocaleList(locale)
        // This sets the process-wide default, so Locale-dependent formatting elsewhere in the app
        // changes too, not only this context's strings.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)

        // 基于 Application Context 创建配置上下文
        val applicationContext = context.applicationContext
        applicationContext.createConfigurationContext(configuration)

        // 更新基础 Context
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 重启当前界面以应用新语言
     */
    private fun restartCurrentActivity(context: Context) {
        // For a non-Activity context nothing is restarted; only the configuration change above
        // applies.
        if (context is Activity) {
            val intent = Intent(context, context.javaClass)
            // CLEAR_TASK with NEW_TASK drops the whole back stack and starts this Activity class
            // as the only entry, so no earlier screen keeps showing the old language.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            context.finish()
        }
    }

    /**
     * 获取支持的语言列表
     */
    fun getSupportedLocales(): List<LanguageItem> {
        // Display names here are fixed Chinese text whatever the current locale;
        // getSupportedLanguages computes them instead.
        return listOf(
            LanguageItem("zh", "CN", "简体中文", "中文"),
            LanguageItem("en", "US", "English", "英语")
        )
    }

    /**
     * 根据当前语言获取支持的语言列表
     * @param currentLocale 当前语言环境，用于本地化显示名称
     */
    fun getSupportedLanguages(currentLocale: Locale): List<LanguageItem> {
        return listOf(
            LanguageItem("zh", "CN", "简体中文", "" ), // 固定本地显示名称
            LanguageItem("en", "US", "English", "" )  // 固定本地显示名称
        ).map { item ->
            // 使用 Locale 的 getDisplayName 方法获取基于 currentLocale 的显示名称
            val rawDisplayName = createLocale(item.languageCode, item.countryCode).getDisplayName(currentLocale)
            // 首字母大写
            val capitalizedDisplayName = if (rawDisplayName.isNotEmpty()) {
                // Only the first character is title-cased, using currentLocale's rules; a French
                // name such as "anglais (États-Unis)" becomes "Anglais (États-Unis)".
                rawDisplayName[0].titlecase(currentLocale) + rawDisplayName.substring(1)
            } else {
                rawDisplayName
            }
            // copy keeps the codes and nativeName and replaces only displayName.
            item.copy(displayName = capitalizedDisplayName)
        }
    }
}
