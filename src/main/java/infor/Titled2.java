/*
 * Interface for objects that expose a CharSequence title.
 */
package infor;

public interface Titled2 {
    CharSequence getTitle();
}
