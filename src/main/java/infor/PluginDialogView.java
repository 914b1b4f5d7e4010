package infor;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The modal dialog view over a dashboard that holds the page of a plugin dialog (a PluginDialogWidget).
 */
public class PluginDialogView extends CustomModalDialogView {
    public final PluginDialogWidget dialogWidget;

    public PluginDialogView(Context context, DialogManager manager, ActionCallback state) {
        super(context, manager);
        dialogState = state;
        dialogWidget = new PluginDialogWidget(this, state.widgetFragment, state.widgetKind);
        dialogWidget.state = state;
        contentView = dialogWidget.createView(LayoutInflater.from(context), this);
    }

    @Override
    public PluginCommandHandler getPluginCommunicationController() {
        return dialogWidget.plugin;
    }

    @Override
    public void onBeforeDismiss() {
        dialogWidget.destroy();
    }
}
