/*
 * Supplier interface whose one method returns a ProvidedItem.
 */
package infor;

public interface Provider3 {

	ProvidedItem get();
}
