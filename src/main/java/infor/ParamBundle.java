package infor;

import java.util.Map;

/**
 * A bundle of named parameters.
 */
public final class ParamBundle {

    public final Map<String, Object> params;

    public ParamBundle(Map<String, Object> params) {
        this.params = params;
    }
}
