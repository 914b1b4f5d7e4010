/*
 * Extends ModelHolder with one mutable text field, null until assigned.
 */
package infor;

public class TextHolder extends ModelHolder {

  public CharSequence text;
}
