package infor;

/**
 * Module slot of the activity component; no bindings of its own (callers pass null).
 */
public final class SecurityServicesModule {
}
