/*
 * Single-method callback that receives one result of type T.
 */
package infor;

public interface ResultCallback7<T> {
  void onResult(T t);
}
