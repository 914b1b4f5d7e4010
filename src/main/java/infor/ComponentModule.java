package infor;

/**
 * Module slot of the app graph and the core component; no bindings of its own (callers pass null).
 */
public final class ComponentModule {
}
