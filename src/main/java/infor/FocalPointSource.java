package infor;

import kotlin.Unit;

/**
 * The listener accepts FocalPoint or any supertype, and its Unit result carries no data.
 */
public interface FocalPointSource {

  /**
   * Allows to tap into the user's focal point.
   */
  void setFocalPointListener(Transformer3<? super FocalPoint, Unit> focalPointListener);
}
