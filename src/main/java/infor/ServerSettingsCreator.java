package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerSettingsCreator implements Parcelable.Creator<ServerDetails> {

  @Override
  public final ServerDetails createFromParcel(final Parcel in) {
    final int headerStart = SafeParcelReader.validateObjectHeader(in);

    String serverName = null;
    String serverUrl = null;
    String username = null;
    String password = null;
    String usernameField = null;
    String passwordField = null;
    String dataArea = null;
    String language = null;
    String epsConfigName = null;
    String epsContextName = null;
    String epsResource = null;
    String epsRole = null;
    String snbIdentifier = null;
    String snbNamespace = null;

    while (in.dataPosition() < headerStart) {
      final int fieldHeader = in.readInt();
      char valueHeader = (char) fieldHeader;
      switch (valueHeader) {
        case '\u0001':
          serverName = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u0002':
          serverUrl = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u0003':
          username = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u0004':
          password = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u0005':
          usernameField = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u0006':
          passwordField = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u0007':
          dataArea = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\b':
          language = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\t':
          epsConfigName = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\n':
          epsContextName = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u000b':
          epsResource = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\f':
          epsRole = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\r':
          snbIdentifier = SafeParcelReader.createString(in, fieldHeader);
          break;
        case '\u000e':
          snbNamespace = SafeParcelReader.createString(in, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }

    SafeParcelReader.ensureAtEnd(in, headerStart);
    return new ServerDetails(serverName, serverUrl, username, password, usernameField, passwordField, dataArea,
      language, epsConfigName, epsContextName, epsResource, epsRole, snbIdentifier, snbNamespace);
  }

  @Override
  public final ServerDetails[] newArray(final int size) {
    return new ServerDetails[size];
  }
}
