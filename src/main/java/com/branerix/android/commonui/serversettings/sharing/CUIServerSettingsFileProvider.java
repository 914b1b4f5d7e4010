/*
 * An empty FileProvider subclass; @Keep stops shrinkers removing or renaming it.
 */
package com.branerix.android.commonui.serversettings.sharing;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public final class CUIServerSettingsFileProvider extends FileProvider {
}
