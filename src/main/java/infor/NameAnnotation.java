/*
 * Runtime-retained annotation carrying one name string, readable through reflection.
 */
package infor;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NameAnnotation {
    String name();
}
