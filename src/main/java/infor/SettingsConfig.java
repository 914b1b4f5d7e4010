package infor;

/**
 * Settings of the server settings screens: how a server is being added.
 */
public final class SettingsConfig {
    public enum AddServerFlow {
        QR_CODE_FLOW,
        FILE_IMPORT_FLOW
    }
}
