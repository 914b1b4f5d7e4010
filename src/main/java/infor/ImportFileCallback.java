package infor;

import com.branerix.android.commonui.serversettings.CUIServerSettingsImportFileFragment;
import kotlin.jvm.functions.Function0;

public final class ImportFileCallback extends FunctionBase implements Function0 {

    public final CUIServerSettingsImportFileFragment fragment;

    public ImportFileCallback(CUIServerSettingsImportFileFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Reads the host activity's configuration on every call, not once at construction.
        return fragment.getHostActivity().getConfiguration();
    }
}
