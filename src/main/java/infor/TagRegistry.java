/*
 * Keeps a set of string tags for each analytics type, with an entry created for every enum value
 * up front. checkAdd only reports a status, while add and remove change the tags.
 */
package infor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TagRegistry {
	public final Map<Analytics.AnalyticsType, Analytics> stateMap = new HashMap<>();

	public TagRegistry() {
		for (Analytics.AnalyticsType type : Analytics.AnalyticsType.values()) {
			stateMap.put(type, new Analytics(type));
		}
	}

	public void clearAll() {
		for (Map.Entry<Analytics.AnalyticsType, Analytics> entry : stateMap.entrySet()) {
			entry.getValue().tags.clear();
		}
	}

	public int checkAdd(String tag, Analytics.AnalyticsType type) {
		Analytics analytics = stateMap.get(type);
		// 10 means the tag is already recorded for this type.
		if (analytics.tags.contains(tag)) return 10;

		// A disabled type gives 1. An enabled type gives 0 only if some enabled type, itself
		// included, already holds a tag. Example: on a fresh registry every set is empty, so the
		// result is 1.
		if (analytics.enabled) {
			boolean isAnyEnabled = false;
			Iterator<Map.Entry<Analytics.AnalyticsType, Analytics>> iterator = stateMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Analytics other = iterator.next().getValue();
				if (other.enabled && !other.tags.isEmpty()) {
					isAnyEnabled = true;
					break;
				}
			}
			return isAnyEnabled ? 0 : 1;
		} else {
			return 1;
		}
	}

	public boolean remove(String tag, Analytics.AnalyticsType type) {
		Analytics analytics = stateMap.get(type);
		return analytics.tags.remove(tag);
	}

	public boolean add(String tag, Analytics.AnalyticsType type) {
		Analytics analytics = stateMap.get(type);
		return analytics.tags.add(tag);
	}

}
