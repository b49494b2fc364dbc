package com.valmerix.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.launch
import java.util.Locale

object LocaleHelper {

    /**
     * Returns a context set to the language saved as a preference with the key
     * "Locale.Helper.Selected.Language", or to the default locale's language if none is saved.
     * This can be set using {@link LocaleHelper#setLocale(Context, String)}
     *
     * @param context {@link Context}
     * @return {@link Context}
     */
    @JvmStatic
    fun getSavedLocaleContext(context: Context): Context {
         // The fallback is read before setLocale changes the process default, so it reflects the
         // last locale set in this process.
         val lang: String = Locale.getDefault().getLanguage()

         val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val language = prefs.getString("Locale.Helper.Selected.Language", lang)

        return setLocale(context, language)
    }

    @JvmStatic
    fun setLocale(context: Context, lang: String?): Context {

        // Saves the language in the background when called from an activity
        if(context is AppCompatActivity) {
            // Saving is tied to the activity lifecycle and does not run for other context types. A
            // loaded value is written back too.
            context.lifecycleScope.launch {
                PersistLocaleTask(context, lang).persist()
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           var locale: Locale = Locale(lang);
           // This changes the default for the whole process, not only the returned context.
           Locale.setDefault(locale);
           var configuration: Configuration = context.getResources().getConfiguration();
           configuration.setLocale(locale);
            var localeList: LocaleList = LocaleList(locale)
            LocaleList.setDefault( localeList)
            configuration.setLocales( localeList );
           configuration.setLayoutDirection(locale);
           // On this path the locale lives only in the new context, so callers must use the
           // returned value.
           var ctx: Context = context.createConfigurationContext(configuration);
           return ctx;
       } else {
             var locale: Locale = Locale(lang);
            Locale.setDefault(locale);
             var resources: Resources = context.getResources();
           var configuration: Configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            // Older versions update the shared resources in place and return the same context.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
    }

}
