package infor;

import android.content.Context;
import android.view.View;

import net.margaritov.preference.colorpicker.ColorPickerPanelView;

/**
 * Handles a view click in one of two ways, chosen by kind. Kind 0 builds and shows an instance of
 * the library class a, set up from a ColorPickerPanelView. Kind 1 opens a ConnectionEditorFragment
 * as a nested fragment. Each constructor fixes kind and fills four untyped slots that onClick
 * casts back.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * 0 is set by the panel constructor and 1 by the connection constructor; any other value would
     * run the connection branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context) this.first;
                    ColorPickerPanelView view = (ColorPickerPanelView) this.second;
                    PropertyControlFactory.ValueChangeListener listener = (PropertyControlFactory.ValueChangeListener) this.third;
                    FormControl field = (FormControl) this.fourth;
                    // Built from the panel's current color and ColorDefaults.getDefault().
                    net.margaritov.preference.colorpicker.a colorPickerDialog = new net.margaritov.preference.colorpicker.a(context,
                            view.getColor(), false, ColorDefaults.getDefault());
                    // Field n receives a DispatchingCallback holding the listener, form control
                    // and panel, set before show.
                    colorPickerDialog.n = new DispatchingCallback(listener, field, view);
                    colorPickerDialog.show();
                    return;
                }
            default:
                {
                    ConnectionsEditorFragment.ConnectionViewHolder connectionHolder = (ConnectionsEditorFragment.ConnectionViewHolder) this.first;
                    ConnectionConfig connection = (ConnectionConfig) this.second;
                    ProviderInfo parent = (ProviderInfo) this.third;
                    Marker19 toolbar = (Marker19) this.fourth;
                    // The editor fragment is built from the connection, provider and toolbar, with
                    // null for its last argument, and shown through the holder's host under the
                    // tag "connection_detail".
                    connectionHolder.host.showNestedFragment(ConnectionEditorFragment.newInstance(connection, parent, toolbar, null), "connection_detail", true);
                    return;
                }
        }
    }

    public ViewClickHandler(Context context, ColorPickerPanelView view, PropertyControlFactory.ValueChangeListener listener, FormControl field) {
        this.kind = 0;
        this.first = context;
        this.second = view;
        this.third = listener;
        this.fourth = field;
    }
    
    public ViewClickHandler(ConnectionsEditorFragment.ConnectionViewHolder connectionHolder, ConnectionConfig connection, ProviderInfo parent, Marker19 toolbar) {
        this.kind = 1;
        this.first = connectionHolder;
        this.second = connection;
        this.third = parent;
        this.fourth = toolbar;
    }
}
