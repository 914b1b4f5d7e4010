package infor;

/**
 * Third encoded value of a ComponentBundle2; no caller reads a member.
 */
public final class TertiaryConfig {
}
