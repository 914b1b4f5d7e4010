/*
 * Contract with store, fetch, and load, which takes an element plus a ListNode.Operation.
 */
package infor;

public interface ItemStore<E> {
    void store(E e);

    Object fetch();

    BracketedString load(E e, ListNode.Operation operation);
}
