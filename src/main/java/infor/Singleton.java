/*
 * Lazily creates one shared instance, and getInstance is synchronized so concurrent first calls
 * get the same object.
 */
package infor;

public final class Singleton {
  public static Singleton instance;

  public static synchronized Singleton getInstance() {
    if (instance == null) {
      instance = new Singleton();
    }
    return instance;
  }
}
