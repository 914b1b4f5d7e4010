/*
 * Wraps another TaskCallback and turns a JSON reply into a context link suffix that fits an
 * optional query string limit, passing cancellation and errors through unchanged.
 */
package infor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextLinkCallback implements TaskCallback<Object> {
	public final TaskCallback delegate;

	public ContextLinkCallback(TaskCallback taskCallback) {
		this.delegate = taskCallback;
	}

	@Override
	public void onCancelled() {
		this.delegate.onCancelled();
	}

	@Override
	public void onError(ApiError apiError) {
		this.delegate.onError(apiError);
	}

	@Override
	public void onSuccess(Object obj) {
		Integer maxLength;
		try {
			HashMap<String, Object> map = (HashMap) SettingsJsonParser.toMap(((JSONObject) obj).getJSONObject("data"));
			String suffix = (String) map.get("fullContextLinkSuffix");
			String relativeSuffix = (String) map.get("relativeContextLinkSuffix");
			if (map.containsKey("maxQueryStringLength")) {
				maxLength = (Integer) map.get("maxQueryStringLength");
			} else {
				maxLength = null;
			}
			// Example: full suffix 120 chars, limit 100, relative suffix 40 chars gives the
			// relative one; if the relative one were 150 chars an empty string is passed on. With
			// no limit key the full suffix is always used.
			if (maxLength != null && suffix.length() > maxLength.intValue()) {
				if (relativeSuffix.length() <= maxLength.intValue()) {
					suffix = relativeSuffix;
				} else {
					suffix = "";
				}
			}
			this.delegate.onSuccess(suffix);
		} catch (JSONException e) {
			// A missing "data" object or other JSON fault goes to the delegate through JsonErrors
			// instead of onSuccess.
			JsonErrors.reportJsonError(e, this.delegate);
		}
	}
}
