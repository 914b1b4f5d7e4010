/*
 * Settings screen with two toggles for new widgets and, when a feature flag allows, UI and content
 * language spinners. Toggle changes only update the shared DashboardSettings and set
 * startModeLocked. onReady later sends the shown values through BackendCommunicator.changeSetting
 * and clears that flag when the call succeeds or fails. setUiLanguage posts a chosen UI language
 * code to the server with a LanguageChangeCallback, while the list of content languages is
 * requested from the server each time the view is created.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.server_status.Language;
import com.branerix.dashboards.ui_components.setting_item.SpinnerSettingItem;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PreferencesFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_VALUE = 0;

    public SpinnerSettingItem<LanguageOption> uiLanguageSpinner;
    public SpinnerSettingItem<SettingOption> contentLanguageSpinner;

    /**
     * Taken from the session's dashboardState at construction, so edits made here change that same
     * settings object.
     */
    public DashboardSettings preferences;
    /**
     * Position of the current UI language in the spinner; it stays 0 when no entry matches the
     * current code.
     */
    public int uiLanguageIndex = 0;
    public int contentLanguageIndex = 0;

    /**
     * The margin and header toggles are offered only on tablet screens with their feature flags
     * on; both values are fixed when the fragment is constructed.
     */
    public final boolean widgetMarginEnabled = SessionManager.getInstance().dashboardState.isFeatureEnabled(15) && AppUtils.isTabletScreen();
    public final boolean widgetHeaderEnabled = SessionManager.getInstance().dashboardState.isFeatureEnabled(16) && AppUtils.isTabletScreen();
    public final boolean showLanguageSpinner = SessionManager.getInstance().dashboardState.isFeatureEnabled(21);
    /**
     * Captured at construction; when true, both language spinners are disabled.
     */
    public final boolean readOnly;

    public PreferencesFragment() {
        preferences = SessionManager.getInstance().dashboardState.settings;
        readOnly = SessionManager.getInstance().dashboardState.settings.permissions.readOnly;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.preferences);
    }

    @Override
    public void onReady() {
        // startModeLocked acts as a dirty flag, so nothing is sent unless a toggle changed since
        // the last send.
        if (!preferences.startModeLocked) {
            return;
        }

        // Only the settings whose toggles are offered go into params; if neither feature is
        // enabled the request is sent with an empty map.
        ParamMap params = new ParamMap();
        if (widgetMarginEnabled) {
            params.put("useWidgetMargin", preferences.useWidgetMargin);
        }
        if (widgetHeaderEnabled) {
            params.put("widgetTitle", preferences.showWidgetTitle);
        }

        TaskCallback<DashboardSettings> startModeTaskCallback = new TaskCallback<DashboardSettings>() {
            @Override
            public void onSuccess(DashboardSettings newSettings) {
                // The flag is cleared on success and on error so the next onReady does not resend;
                // onCancelled leaves it set, so a later onReady sends again.
                preferences.startModeLocked = false;
                AppUtils.showToast(R.string.start_screen_set, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(ApiError error) {
                preferences.startModeLocked = false;
                AppUtils.showToast(R.string.start_screen_not_set, Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled() {
            }
        };

        BackendCommunicator.changeSetting(startModeTaskCallback, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View frag = inflater.inflate(R.layout.preferences_dialog, container, false);

        CUIRowItem useWidgetMargins = frag.findViewById(R.id.preferences_new_widgets_with_margins);
        CUIRowItem showWidgetTitle = frag.findViewById(R.id.preferences_new_widgets_with_header);
        TextView language = frag.findViewById(R.id.preferences_language);
        uiLanguageSpinner = frag.findViewById(R.id.preferences_ui_language);
        contentLanguageSpinner = frag.findViewById(R.id.preferences_content_language);

        // With neither toggle feature on, the whole widget section and both rows are hidden.
        if (!widgetHeaderEnabled && !widgetMarginEnabled) {
            frag.findViewById(R.id.preferences_layout).setVisibility(View.GONE);
            showWidgetTitle.setVisibility(View.GONE);
            useWidgetMargins.setVisibility(View.GONE);
        } else {
            if (widgetHeaderEnabled) {
                showWidgetTitle.setChecked(preferences.showWidgetTitle);
                // This tag must equal a case label in onCheckedChanged, since the tag is what
                // routes the change to the right setting.
                showWidgetTitle.setTagForCheckbox("New Widgets With Header");
                showWidgetTitle.setOnCheckedChangeListener(this);
            } else {
                showWidgetTitle.setVisibility(View.GONE);
            }
            if (widgetMarginEnabled) {
                useWidgetMargins.setChecked(preferences.useWidgetMargin);
                useWidgetMargins.setTagForCheckbox("New Widgets With Margin");
                useWidgetMargins.setOnCheckedChangeListener(this);
            } else {
                useWidgetMargins.setVisibility(View.GONE);
            }
        }

        if (showLanguageSpinner) {
            // One option per locale map entry, with the map key as the option's code.
            List<LanguageOption> loco = new ArrayList<>();
            for (Map.Entry<String, Locale> localeEntry : AppUtils.getLocaleMap().entrySet()) {
                loco.add(new LanguageOption(localeEntry.getValue(), localeEntry.getKey()));
            }

            // initial UI Language spinner launching
            final LanguageOption[] locales = loco.toArray(new LanguageOption[0]);
            // Clearing before addAll keeps a recreated view from showing duplicate entries.
            uiLanguageSpinner.adapter.clear();
            uiLanguageSpinner.adapter.addAll(Arrays.asList(locales));
            uiLanguageSpinner.adapter.notifyDataSetChanged();
            com.branerix.dashboards.server_status.Language currentLanguage = SessionManager.getInstance().dashboardState.settings.uiLanguage;
            // When no UI language is set, currentCode is null, no entry matches, and the spinner
            // keeps its default position with uiLanguageIndex 0.
            String currentCode = currentLanguage == null ? null : currentLanguage.code;
            for (int i = 0; i < locales.length; i++) {
                if (locales[i].code.equals(currentCode)) {
                    // The initial selection is applied without animation and before the selection
                    // listener is registered.
                    uiLanguageSpinner.spinner.setSelection(i, false);
                    uiLanguageIndex = i;
                    break;
                }
            }
            uiLanguageSpinner.setOnItemSelectedListener(new UiLanguageSelectionListener(this));
            // Adds an extra description only while a dashboard model is loaded.
            if (ApplicationState.dashboardSelection.dashboardModel != null) {
                uiLanguageSpinner.setDescription(R.string.preferences_ui_language_closes_dashboard);
            }
            if (readOnly) {
                uiLanguageSpinner.setEnabled(false);
            }

            LanguageListCallback languageListCallback = new LanguageListCallback(this);
            // Requests the content language list from the server; LanguageListCallback is built
            // around this fragment.
            URI uri = UrlBuilder.toUri(UrlBuilder.buildUrl(UrlBuilder.Endpoint.GET_CONTENT_LANGUAGES));
            SessionManager.getInstance().createRequest(uri, new com.branerix.dashboards.backend_communicator.LanguageListCallback(languageListCallback)).start2();

            // initial DataLanguage Spinner launching
            if (readOnly) {
                contentLanguageSpinner.setEnabled(false);
            }
        } else {
            language.setVisibility(View.GONE);
            uiLanguageSpinner.setVisibility(View.GONE);
            contentLanguageSpinner.setVisibility(View.GONE);
        }

        return frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Marked dirty before the value changes so the next onReady sends it.
        preferences.startModeLocked = true;

        // A button with any other tag only sets the dirty flag.
        switch ((String) button.getTag()) {
            case "New Widgets With Margin":
                preferences.useWidgetMargin = button.isChecked();
                break;
            case "New Widgets With Header":
                preferences.showWidgetTitle = button.isChecked();
                break;
        }
    }

    /**
     * Sends a change to the server about UI Language preference.
     */
    public static void setUiLanguage(final PreferencesFragment preferencesFragment, int position) {
        // position indexes the adapter filled in onCreateView, and the option's code is the single
        // parameter of the request.
        final LanguageOption lo = preferencesFragment.uiLanguageSpinner.adapter.getItem(position);
        final String language = lo.code;
        LanguageChangeCallback callback = new LanguageChangeCallback(preferencesFragment, lo, position);
        SessionManager session = SessionManager.getInstance();
        String[] params = {language};
        URI uri = null;
        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.SET_UI_LANGUAGE, null, false, true, null, null, params);
        } catch (MalformedURLException | URISyntaxException e) {
            // uri stays null
        }
        session.createRequest(uri, callback).start2();
    }

    /**
     * Adapter item which bridges locale to its code.
     */
    public static class LanguageOption {
        public Locale locale;
        public String code;

        public LanguageOption(Locale locale, String code) {
            this.locale = locale;
            this.code = code;
        }

        @Override
        public String toString() {
            // Example: a German locale with country DE gives "Deutsch - Deutschland"; with no
            // country it gives just "Deutsch".
            StringBuilder sb = new StringBuilder(locale.getDisplayLanguage(locale));
            if (!TextUtils.isEmpty(locale.getCountry())) {
                sb.append(" - ").append(locale.getDisplayCountry(locale));
            }

            // The entry with code "0" is wrapped in the preferences_ui_language_default format
            // string.
            if ("0".equals(code)) {
                return String.format(AppUtils.getStringResource(R.string.preferences_ui_language_default), sb.toString());
            }

            return sb.toString();
        }
    }

    /**
     * Spinner item which shows the name of a content language.
     */
    public static class SettingOption {
        public Language option;

        public SettingOption(Language option) {
            this.option = option;
        }

        @Override
        public String toString() {
            // The spinner shows the Language's name.
            return option.name;
        }
    }
}
