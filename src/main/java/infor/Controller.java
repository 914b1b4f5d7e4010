/*
 * Contract to attach a BaseDialogFragment, release, and report readiness.
 */
package infor;

public interface Controller {
   void attach(BaseDialogFragment fragment);
   void release();
   boolean isReady();
}
