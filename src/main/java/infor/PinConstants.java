package infor;

public class PinConstants {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final ParamChecks lock = new ParamChecks(1);

    public interface ResultHandler<R extends StatusResult, T> {

    }

}
