package infor;

/** Configuration of a service client; a disabled one gets no client (DispatchTask2 kind 13). */
public interface ServiceConfig {
    boolean isEnabled();
}
