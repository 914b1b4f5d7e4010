/*
 * Holds fourteen server settings as final strings and writes them into a parcel in the safe-parcel
 * format of Google Play services, each as its own numbered field inside one object header. Reading
 * them back is left to the creator in CREATOR, which has to use the same field numbers.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A parcelled server description (fields 1-14): name, URL, credentials and the names of their
 * form fields, data area and language, and the EPS and SNB settings.
 */
public final class ServerDetails implements Parcelable {
    public static final Parcelable.Creator<ServerDetails> CREATOR = new ServerSettingsCreator();

    public final String serverName;
    public final String serverUrl;
    public final String username;
    public final String password;
    public final String usernameField;
    public final String passwordField;
    public final String dataArea;
    public final String language;
    public final String epsConfigName;
    public final String epsContextName;
    public final String epsResource;
    public final String epsRole;
    public final String snbIdentifier;
    public final String snbNamespace;

    public ServerDetails(String serverName, String serverUrl, String username, String password, String usernameField,
                         String passwordField, String dataArea, String language, String epsConfigName,
                         String epsContextName, String epsResource, String epsRole, String snbIdentifier,
                         String snbNamespace) {
        this.serverName = serverName;
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.dataArea = dataArea;
        this.language = language;
        this.epsConfigName = epsConfigName;
        this.epsContextName = epsContextName;
        this.epsResource = epsResource;
        this.epsRole = epsRole;
        this.snbIdentifier = snbIdentifier;
        this.snbNamespace = snbNamespace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the header and returns its position; finishObjectHeader then
        // fills in the length of everything written since then.
        int pos = SafeParcelWriter.beginObjectHeader(parcel);
        String[] values = {serverName, serverUrl, username, password, usernameField, passwordField, dataArea,
                language, epsConfigName, epsContextName, epsResource, epsRole, snbIdentifier, snbNamespace};
        // Field numbers come from array positions: serverName is field 1, serverUrl field 2,
        // snbNamespace field 14, so reordering the array renumbers the fields and breaks readers
        // of existing parcels.
        for (int i = 0; i < values.length; i++) {
            // With writeNull false, a null string writes no field at all, so a reader sees that
            // field as absent.
            SafeParcelWriter.writeString(parcel, i + 1, values[i], false);
        }
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
