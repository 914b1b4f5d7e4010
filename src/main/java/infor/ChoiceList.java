/*
 * A random-access list contract that can be frozen. A frozen list reports itself as not
 * modifiable, and slice takes a start index and returns another ChoiceList.
 */
package infor;

import java.util.List;
import java.util.RandomAccess;

public interface ChoiceList<E> extends RandomAccess, List<E> {

    boolean isFrozen();

    default boolean isModifiable() {
        return !isFrozen();
    }

    ChoiceList<E> slice(int begin);

    void freeze();

}
