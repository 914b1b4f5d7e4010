package infor;

import android.content.Context;

import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import kotlin.jvm.functions.Function3;

/**
 * Function reference to the server name check. It returns an error message, or null when the name
 * passes: a name must not be blank.
 */
public final class ServerNameValidatorFunction extends ReflectiveField implements Function3 {

    @Override
    public Object invoke(Object serverNameArg, Object contextArg, Object configurationArg) {
        CharSequence serverName = (CharSequence) serverNameArg;
        Context context = (Context) contextArg;
        if (serverName == null || serverName.toString().trim().isEmpty()) {
            return context.getString(StringIds.cui_servers_error_field_cannot_be_empty);
        }
        return null;
    }

    public ServerNameValidatorFunction(Object receiver) {
        super(3, receiver, ServerFieldValidator.class, "validateServerName", "validateServerName(Ljava/lang/CharSequence;Landroid/content/Context;Lcom/branerix/android/commonui/serversettings/data/CUIServerSettingsConfiguration;)Ljava/lang/String;", 0);
    }
}
