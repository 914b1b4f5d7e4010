package infor;

import kotlin.Unit;

public final class ClearCacheAction extends FunctionBase implements Action4 {

    public final Event<Pair2<String, String>> cache;

    public ClearCacheAction(Event<Pair2<String, String>> cache) {
        super(0);
        this.cache = cache;
    }

    @Override
    public Object invoke() {
        // Returns Unit so the action can be used where a result is expected.
        this.cache.clear();
        return Unit.INSTANCE;
    }
}
