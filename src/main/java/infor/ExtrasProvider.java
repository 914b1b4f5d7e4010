/*
 * Contract for an object that reports an int index and a Bundle of extras.
 */
package infor;

import android.os.Bundle;

public interface ExtrasProvider {
    int getIndex();

    Bundle getExtras();
}
