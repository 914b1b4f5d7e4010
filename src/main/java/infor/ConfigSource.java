package infor;

/**
 * The task executor handed to the work-manager copies (TaskExecutor implements it); no member is called
 * through this type.
 */
public interface ConfigSource {
}
