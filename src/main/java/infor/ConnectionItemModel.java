package infor;

/**
 * An item with a label, a callback and a type.
 */
public interface ConnectionItemModel {

  /**
   * @return gets the label of the item
   */
  public String getLabel();

  /**
   * Sets the callback of the item.
   * @param callback the callback
   */
  public void setCallback(androidx.sqlite.db.SupportSQLiteProgram callback);

  /**
   * Returns the type of the item.
   * @return the type
   */
  public int getType();

}
