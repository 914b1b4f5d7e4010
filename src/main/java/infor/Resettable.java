/*
 * Declares resetting state and reporting a count.
 */
package infor;

public interface Resettable {

  void reset();

  int getCount();
}
