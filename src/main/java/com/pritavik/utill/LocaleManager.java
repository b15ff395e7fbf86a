package com.pritavik.utill;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language the user chose (pref "LANG": hi, en or mr) to a context's resources, and
 * stores a new choice.
 */
public class LocaleManager {
    private static final String LANGUAGE_KEY = "LANG";

    private final SharedPreferences preferences;

    public LocaleManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    /**
     * Applies the stored language; with none stored the resources keep the device language.
     */
    public void setLocale(Context context) {
        String language = preferences.getString(LANGUAGE_KEY, "");
        if (!language.isEmpty()) {
            updateResources(context, language);
        }
    }

    public void setNewLocale(Context context, String language) {
        preferences.edit().putString(LANGUAGE_KEY, language).commit();
        updateResources(context, language);
        updateResources(context.getApplicationContext(), language);
    }

    private void updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
