package infor;

/** Marks the builders' package constructors (always passed null). */
public final class BuilderToken {
    private BuilderToken() {
    }
}
