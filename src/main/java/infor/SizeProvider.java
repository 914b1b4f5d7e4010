/*
 * Anything that can report a count through size().
 */
package infor;

public interface SizeProvider {
    int size();
}
