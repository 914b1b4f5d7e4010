package infor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that is a server feature number (the numbers ServerVersionChecker derives from the
 * server version).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InforFeature {
}
