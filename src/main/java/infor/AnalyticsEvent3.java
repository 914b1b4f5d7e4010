package infor;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsEvent3 implements TrackableEvent {
    public final Map<String, String> attributes;
    public final String name;

    /**
     * The name is always "share". Attributes keep insertion order: type, annotation, and then
     * annotation_content only when it is non-null.
     */
    public AnalyticsEvent3(String type, boolean withAnnotation, String annotation) {
        this.name = "share";
        Pair2[] pairs = new Pair2[2];
        pairs[0] = new Pair2<>("type", type);
        String annotationFlag = withAnnotation ? "yes" : "no";
        pairs[1] = new Pair2<>("annotation", annotationFlag);
        // Sized for the two fixed pairs; the optional third entry may make the map grow.
        Map<String, String> attributeMap = new LinkedHashMap<>(CollectionSizing.mapCapacity(2));
        MapPairs.putAll(attributeMap, pairs);
        if (annotation != null) {
            attributeMap.put("annotation_content", annotation);
        }
        this.attributes = attributeMap;
    }

    @Override
    public Map<String, String> getAttributes() {
        return this.attributes;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
