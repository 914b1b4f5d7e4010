/*
 * Describes a share event for tracking. The constructor builds the attribute map once, in
 * insertion order: type, annotation, then annotation_content. The two getters hand back the stored
 * map and the fixed name.
 */
package infor;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsEvent3 implements TrackableEvent {
    public final Map<String, String> attributes;
    public final String name;

    public AnalyticsEvent3(String type, boolean withAnnotation, String annotation) {
        this.name = "share";
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        pairs[0] = new kotlin.Pair<>("type", type);
        // The flag only records whether an annotation was requested. The text is added only when
        // non-null, so true with null text gives annotation=yes and no annotation_content.
        String annotationFlag = withAnnotation ? "yes" : "no";
        pairs[1] = new kotlin.Pair<>("annotation", annotationFlag);
        Map<String, String> attributeMap = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(2));
        kotlin.collections.MapsKt.putAll(attributeMap, pairs);
        if (annotation != null) {
            attributeMap.put("annotation_content", annotation);
        }
        this.attributes = attributeMap;
    }

    @Override
    public Map<String, String> getParameters() {
        return this.attributes;
    }

    @Override
    public String getEventName() {
        return this.name;
    }
}
