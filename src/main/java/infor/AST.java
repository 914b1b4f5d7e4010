package infor;

/**
 * The data a RemoteResultListener is handed with a result or an error; no caller reads a member.
 */
public final class AST {
}
