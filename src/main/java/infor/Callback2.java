package infor;

import android.annotation.SuppressLint;

/** Basic operation that takes one input, without ability to directly return an output */
public interface Callback2<O> extends androidx.activity.result.ActivityResultCallback<O> {
	/**
	 * The annotation suppresses lint's unknown-nullness warning, so callers cannot rely on a null
	 * check.
	 */
	void accept(@SuppressLint("UnknownNullness") O value);

	@Override
	default void onActivityResult(O result) {
		accept(result);
	}
}
