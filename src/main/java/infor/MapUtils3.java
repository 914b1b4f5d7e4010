package infor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapUtils3 {
    /**
     * Returns a read-only snapshot: entries are first copied into a new HashMap, so later changes
     * to the source map do not show through.
     */
    public static Map unmodifiableCopy(Map map){
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
