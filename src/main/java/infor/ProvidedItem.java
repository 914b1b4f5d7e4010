package infor;

/**
 * What a Provider3 hands out; no caller reads a member.
 */
public final class ProvidedItem {
}
