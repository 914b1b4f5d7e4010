/*
 * Single-method callback interface that receives one String result.
 */
package infor;

public interface StringCallback {
    void onResult(String string);
}
