/*
 * Abstract base joining BaseService with IScanService, with a zero DEFAULT_FLAGS constant.
 */
package infor;

public abstract class BaseSettings extends BaseService implements IScanService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
