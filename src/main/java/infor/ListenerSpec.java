package infor;

/** One listener of a ServiceConfig2. */
public final class ListenerSpec {
}
