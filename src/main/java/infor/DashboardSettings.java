/*
 * Holds dashboard-level settings, built either from defaults or from a JSON object whose keys are
 * applied only when present. It also caches, per content language, localized copies of a fixed set
 * of string resources. getLocalizedLabel can then return text in that language instead of the
 * app's current one. Changing the content language through setContentLanguage rebuilds this cache.
 */
package infor;

import com.branerix.dashboards.server_status.Language;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Locale;

import org.json.JSONObject;

public class DashboardSettings extends SettingsJsonParser {

    /**
     * Resource ids whose strings are cached for the content language; setContentLanguage fills
     * localizedLabels with exactly these ids.
     */
    public static final int[] labelResIds = //
            {R.string.edit_widget_copies, R.string.offline_views};

    public SerializableValue projectPermission;
    public Language contentLanguage;
    public boolean startModeLocked;
    public PasswordPolicy owner;
    public String startupDashboard;
    public String displayName;
    public Integer widgetMarginSize;
    public Boolean useWidgetMargin;
    public Boolean useSnapping;
    public Boolean showSnappingLines;
    public Boolean autoHideToolbar;
    public Integer startMode;
    public boolean allowSavePasswordInDashboard;
    public boolean allowSavePasswordInMotion;
    public boolean showWidgetTitle;
    public SerializableValue catalogPermission;
    public PasswordSettings permissions;
    /**
     * Maps a string resource id to its text in the content language. It is empty when no content
     * language is set, or when the language's code has no Locale in AppUtils.getLocaleMap.
     */
    public final SparseArray<String> localizedLabels;
    public Language uiLanguage;
    public Boolean inheritStartMode;

    public DashboardSettings() {
        super(10);

        useWidgetMargin = false;

        widgetMarginSize = 10;

        startModeLocked = false;

        startMode = 0;
        inheritStartMode = true;

        autoHideToolbar = false;
        useSnapping = false;
        showSnappingLines = false;

        localizedLabels = new SparseArray<>(2);
        // Only this constructor sets displayName to an empty string; the JSON constructor leaves
        // it null unless the key is present.
        displayName = "";
    }

    /**
     * Starts from the same defaults as the no-arg constructor, except displayName, then overrides
     * each setting whose key exists. Absent keys keep the default, and the permission, language
     * and startup dashboard fields stay null when missing.
     */
    public DashboardSettings(JSONObject from) {
        super(10);

        useWidgetMargin = false;
        widgetMarginSize = 10;
        startModeLocked = false;
        startMode = 0;
        inheritStartMode = true;
        autoHideToolbar = false;
        useSnapping = false;
        showSnappingLines = false;

        localizedLabels = new SparseArray<>(2);

        if (from.has("inheritStartMode"))
            inheritStartMode = optBoolean(from, "inheritStartMode");
        if (from.has("autoHideToolbar"))
            autoHideToolbar = optBoolean(from, "autoHideToolbar");
        if (from.has("useSnapping"))
            useSnapping = optBoolean(from, "useSnapping");
        if (from.has("showSnappingLines"))
            showSnappingLines = optBoolean(from, "showSnappingLines");

        if (from.has("startMode"))
            startMode = optInteger(from, "startMode");
        if (from.has("displayName"))
            displayName = optString(from, "displayName");
        if (from.has("startupDashboard"))
            startupDashboard = optString(from, "startupDashboard");
        if (from.has("permissions"))
            permissions = new PasswordSettings(optJSONObject(from, "permissions"));
        if (from.has("catalogPermission")) {
            catalogPermission = new SerializableValue(optInteger(from, "catalogPermission"));
        }
        if (from.has("projectPermission")) {
            projectPermission = new SerializableValue(optInteger(from, "projectPermission"));
        }
        if (from.has("useWidgetMargin"))
            useWidgetMargin = optBoolean(from, "useWidgetMargin");

        // Goes through the setter rather than assigning the field, so that the localized label
        // cache is built for the new language.
        if (from.has("contentLanguage"))
            setContentLanguage(new Language(optJSONObject(from, "contentLanguage")));

        if (from.has("uiLanguage")) {
            uiLanguage = new Language(optJSONObject(from, "uiLanguage"));
        }
        // The JSON key here is widgetTitle, not showWidgetTitle, and a missing key yields false.
        // The two password flags below default to true instead.
        showWidgetTitle = optBooleanOrDefault(from, "widgetTitle", false);
        if (from.has("widgetMarginSize"))
            widgetMarginSize = optInteger(from, "widgetMarginSize");

        allowSavePasswordInMotion = optBooleanOrDefault(from, "allowSavePasswordInMotion", true);

        allowSavePasswordInDashboard = optBooleanOrDefault(from, "allowSavePasswordInDashboard", true);
    }

    /**
     * Prefers the label cached for the content language. Any id that is not cached falls back to
     * the app's own string resource, which covers every id when no language is set.
     */
    public String getLocalizedLabel(int id) {
        String label = localizedLabels.get(id);
        return label == null ? AppUtils.getStringResource(Integer.valueOf(id)) : label;
    }

    public boolean getInheritStartMode() {
        return inheritStartMode;
    }

    public Integer getStartMode() {
        return startMode;
    }

    public String getStartupDashboard() {
        return startupDashboard;
    }

    public void setContentLanguage(Language contentLanguage) {
        // Compares references, so passing the same Language instance does nothing, while a
        // different instance with the same code still rebuilds the cache.
        if (this.contentLanguage != contentLanguage) {
            this.contentLanguage = contentLanguage;
            // Clearing first means that a null language, or one whose code has no Locale, leaves
            // no labels from the previous language behind.
            localizedLabels.clear();
            if (this.contentLanguage != null) {
                Locale locale = AppUtils.getLocaleMap().get(this.contentLanguage.code);
                if (locale != null) {
                    Configuration conf = new Configuration();
                    conf.setLocale(locale);
                    // A configuration context reads resources in the chosen locale without
                    // changing the application's own configuration.
                    Context localized = ApplicationState.instance.createConfigurationContext(conf);
                    Resources r = localized.getResources();
                    for (int resId : labelResIds) {
                        localizedLabels.put(resId, r.getString(resId));
                    }
                }
            }
        }
    }

    public void setInheritStartMode(boolean inherit) {
        inheritStartMode = inherit;
    }

    public void setStartModeFlag(boolean b) {
        // Maps true to 1 and false to 0; this setter produces no other startMode values.
        startMode = b ? 1 : 0;
    }


}
