/*
 * Contract with two boolean queries, isActive and isReady, with no stated relation between them.
 */
package infor;

public interface StateFlags {

  boolean isActive();

  boolean isReady();
}
