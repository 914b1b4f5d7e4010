/*
 * Function3 bound to a ServerFieldValidator receiver that checks a server URL and returns an error
 * message, or null when the URL passes. The checks run in order and stop at the first failure:
 * blank input, parsing as a URL and then as a URI built from its parts, the HTTPS requirement from
 * the configuration, and finally URLUtil.isValidUrl.
 */
package infor;

import android.content.Context;
import android.webkit.URLUtil;

import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class ServerUrlValidatorFunction extends ReflectiveField implements Function3 {


    @Override
    public Object invoke(Object serverUrlArg, Object contextArg, Object configurationArg) {
        CharSequence serverUrl = (CharSequence) serverUrlArg;
        Context context = (Context) contextArg;
        CUIServerSettingsConfiguration configuration = (CUIServerSettingsConfiguration) configurationArg;
        Intrinsics.checkNotNullParameter(context, "p1");
        Objects.requireNonNull((ServerFieldValidator) receiver);

        // Null or whitespace-only input returns the empty-field message before any parsing.
        if (serverUrl == null || kotlin.text.StringsKt.isBlank(serverUrl)) {
            return context.getString(StringIds.cui_servers_error_field_cannot_be_empty);
        }

        try {
            URL url = new URL(serverUrl.toString());
            // The exception message from either parser is returned as the error; for example,
            // example.com with no scheme fails in new URL with MalformedURLException.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            if (configuration.getRequireHttps() && !Intrinsics.areEqual(url.getProtocol(), "https")) {
                return context.getString(StringIds.cui_servers_security_protocol_not_allowed);
            } else if (!URLUtil.isValidUrl(String.valueOf(serverUrl))) {
                return context.getString(StringIds.cui_servers_url_not_valid);
            }
        } catch (MalformedURLException e) {
            return e.getLocalizedMessage();
        } catch (URISyntaxException e2) {
            return e2.getLocalizedMessage();
        }
        return null;
    }

    public ServerUrlValidatorFunction(Object receiver) {
        super(3, receiver, ServerFieldValidator.class, "validateServerURL", "validateServerURL(Ljava/lang/CharSequence;Landroid/content/Context;Lcom/branerix/android/commonui/serversettings/data/CUIServerSettingsConfiguration;)Ljava/lang/String;", 0);
    }
}
