/*
 * Holds the application and a settings parser, both fixed at construction; the parser is exposed
 * as sessionStore.
 */
package infor;

import android.app.Application;

public final class AppServices {
    public final Application application;
    public final SettingsJsonParser sessionStore;

    public AppServices(Application application, SettingsJsonParser settingsJsonParser) {
        this.application = application;
        this.sessionStore = settingsJsonParser;
    }
}
