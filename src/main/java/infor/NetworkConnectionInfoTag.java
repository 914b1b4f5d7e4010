package infor;

/**
 * Marks the NetworkConnectionInfo constructor meant for its builder; no caller reads a member.
 */
public final class NetworkConnectionInfoTag {
}
