package infor;

/** The values a ConfigState is built from, each set on its own before the state is made. */
public final class ConfigTuple {
    public Object timestamp;
    public Object status;
    public Object enabled;
    public Object visible;
    public Object locked;
}
