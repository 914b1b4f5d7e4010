package infor;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * Selection model of the date picker: holds the chosen days or ranges and builds the view used
 * to pick them.
 *
 * @param <S> type of the selection
 */
public interface kc0<S> extends Parcelable {
    /**
     * Implementations must be Parcelable, so a selection can be written to a Parcel and restored
     * from one.
     */
    void B(long value);

    String d(Context context);

    S v();

    boolean p();

    Collection<Long> s();

    Collection<od1<Long, Long>> m();

    int j(Context context);

    View l(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle bundle,
            com.google.android.material.datepicker.CalendarConstraints options,
            ob1<S> listener);
}
