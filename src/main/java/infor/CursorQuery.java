package infor;

/**
 * A query a CursorHolder may be built from; no caller reads a member.
 */
public final class CursorQuery {
}
