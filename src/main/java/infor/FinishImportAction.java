/*
 * No-argument function bound to one import-file fragment; invoking it closes the fragment's host
 * activity.
 */
package infor;

import com.branerix.android.commonui.serversettings.CUIServerSettingsImportFileFragment;

public final class FinishImportAction extends FunctionBase<Boolean> implements Action4<Boolean> {
  public final CUIServerSettingsImportFileFragment fragment;

  public FinishImportAction(CUIServerSettingsImportFileFragment fragment) {
    // The 0 passed to FunctionBase matches invoke taking no arguments.
    super(0);
    this.fragment = fragment;
  }

  /**
   * Finishes the activity from fragment.requireActivity() and always reports true.
   */
  @Override
  public final Boolean invoke() {
    this.fragment.requireActivity().finish();
    return true;
  }
}
