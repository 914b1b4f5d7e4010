/*
 * Callback interface that receives a DispatchTask2 through its single accept method.
 */
package infor;

public interface ResultCallback4 {

	void accept(DispatchTask2 dispatchTask);
}
