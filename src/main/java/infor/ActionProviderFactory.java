package infor;

/** Creates the activity's action view model (the avatar picker posts its result there). */
public final class ActionProviderFactory extends FunctionBase implements Action4 {
    public static final ActionProviderFactory INSTANCE = new ActionProviderFactory();

    public ActionProviderFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ActionViewModel();
    }
}
