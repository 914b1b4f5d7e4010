/*
 * Declares one callback taking a category, action, extras bundle and timestamp.
 */
package infor;

import android.os.Bundle;

public interface r63 {

    // METHODS

    void a(String category,
           String action,
           Bundle extras,
           long timestamp);
}
