/*
 * Exposes one int constant, DEFAULT_VALUE, which is assigned zero during class initialization.
 */
package infor;

public class ConstantHolder {

    static {
        DEFAULT_VALUE = 0;
        ConstantHolder.class.getClassLoader();
    }

    public static final int DEFAULT_VALUE;

}
