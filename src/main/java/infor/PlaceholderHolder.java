/*
 * Class with no fields or methods.
 */
package infor;

public class PlaceholderHolder {

}
