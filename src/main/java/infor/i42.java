package infor;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Holds a tint list, a tint mode and two flags.
 */
public class i42 {

  public ColorStateList tint;
  public PorterDuff.Mode tintMode;
  /**
   * These flags are set independently of tint and tintMode; nothing here keeps them in step.
   */
  public boolean hasTintMode;
  public boolean hasTint;
}
