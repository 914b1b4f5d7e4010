/*
 * Empty marker interface whose annotation suppresses the Android lint UnknownNullness check.
 */
package infor;

import android.annotation.SuppressLint;

@SuppressLint("UnknownNullness")
public interface NullnessMarker {}
