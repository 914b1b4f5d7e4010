/*
 * Lets a caller ask whether something can expand and whether it can collapse.
 */
package infor;

public interface ExpansionState {
    boolean canExpand();
    boolean canCollapse();
}
