package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerSettingsCreator implements Parcelable.Creator<ServerDetails> {

  @Override
  public final ServerDetails createFromParcel(final Parcel in) {
    final int headerStart = ParcelReader.readHeader(in);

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
          serverName = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u0002':
          serverUrl = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u0003':
          username = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u0004':
          password = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u0005':
          usernameField = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u0006':
          passwordField = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u0007':
          dataArea = ParcelReader.readString(in, fieldHeader);
          break;
        case '\b':
          language = ParcelReader.readString(in, fieldHeader);
          break;
        case '\t':
          epsConfigName = ParcelReader.readString(in, fieldHeader);
          break;
        case '\n':
          epsContextName = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u000b':
          epsResource = ParcelReader.readString(in, fieldHeader);
          break;
        case '\f':
          epsRole = ParcelReader.readString(in, fieldHeader);
          break;
        case '\r':
          snbIdentifier = ParcelReader.readString(in, fieldHeader);
          break;
        case '\u000e':
          snbNamespace = ParcelReader.readString(in, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
      }
    }

    ParcelReader.assertEnd(in, headerStart);
    return new ServerDetails(serverName, serverUrl, username, password, usernameField, passwordField, dataArea,
      language, epsConfigName, epsContextName, epsResource, epsRole, snbIdentifier, snbNamespace);
  }

  @Override
  public final ServerDetails[] newArray(final int size) {
    return new ServerDetails[size];
  }
}
