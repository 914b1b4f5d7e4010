package infor;

/**
 * What a ValueListener accepts; no caller reads a member.
 */
public final class Address {
}
