package infor;

/** The status recorded in a ConfigState. */
public final class ConfigStatus {
}
