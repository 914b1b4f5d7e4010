package infor;

import com.branerix.android.commonui.serversettings.CUIServerSettingsImportFileFragment;

public final class FinishImportAction extends FunctionBase implements Action4<Boolean> {
  public final CUIServerSettingsImportFileFragment fragment;

  public FinishImportAction(CUIServerSettingsImportFileFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  /**
   * Finishes the activity from fragment.t1() and always reports true.
   */
  @Override
  public final Boolean invoke() {
    this.fragment.t1().finish();
    return true;
  }
}
