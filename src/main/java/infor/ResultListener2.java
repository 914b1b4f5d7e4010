/*
 * Declares one callback that receives a DataHolder2 result.
 */
package infor;

public interface ResultListener2 {
    void onResult(DataHolder2 holder);
}
