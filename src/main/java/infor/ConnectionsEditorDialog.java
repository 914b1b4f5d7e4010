/*
 * Hosts the editor for content connections. When its view is created it clears any loaded state
 * and starts three backend requests, one each for the connection list, the providers and the
 * dialog definitions. Each request is tracked in pendingRequests and given a callback bound to
 * this dialog. showEditorIfReady hides the progress bar and opens ConnectionsEditorFragment as a
 * nested fragment, but only once all three result fields are non-null and only once per load.
 * Dismissing cancels outstanding requests, then re-fetches connections to refresh the current
 * activity's browser.
 */
package infor;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConnectionsEditorDialog extends BaseDialogFragment
    implements ContentContainer
{
    // Statics.
    public static final String TAG        = ConnectionsEditorDialog.class.getSimpleName();

    // Views.
    public TextView    titleView;
    public ProgressBar progressBar;
    public ImageButton cancelButton;
    public ImageButton acceptButton;

    // Loaded data.
    public List<ConnectionConfig>   connections       = null;
    /**
     * Together with connections and dialogDefinitions, null means not yet loaded;
     * showEditorIfReady reads all three while holding this dialog's lock.
     */
    public ProviderInfo[]           providers         = null;
    public PluginComponentDialog[]  dialogDefinitions = null;
    /**
     * Set when the nested editor is shown, so that later calls to showEditorIfReady do nothing;
     * onViewCreated resets it to false.
     */
    public boolean                  editorStarted     = false;

    // Membres.
    public BackendRequest                  connectionsRequest;
    public BackendRequest                  providersRequest;
    public BackendRequest                  dialogDefinitionsRequest;
    /**
     * Every request is added here before it is started, so onDismiss can cancel it while it is
     * still in flight.
     */
    public final List<Cancelable>          pendingRequests = new ArrayList<>();


    @Override
    public void onCreate(Bundle saved)
    {
        super.onCreate(saved);
        setStyle(1, 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View                    retv       = inflater.inflate(R.layout.content_connections_editor_dialog, container, false);

        // Get the views.
        this.titleView    = (TextView) retv.findViewById(R.id.content_connections_editor_title);
        this.progressBar  = (ProgressBar) retv.findViewById(R.id.content_connections_editor_progress);
        this.cancelButton = (ImageButton) retv.findViewById(R.id.content_connections_editor_cancel_button);
        this.acceptButton = (ImageButton) retv.findViewById(R.id.content_connections_editor_accept_button);

        // Initialize the views.
        cancelButton.setImageDrawable(IconUtils.getTintedDrawable(R.drawable.ic_clear, AppUtils.getColorFromRes(R.color.secondaryTextColorDefaultLight)));
        setTitleRes(R.string.content_connections_settings);

        return retv;
    }


    @Override
    public void setTitle(final CharSequence title)
    {
        // titleView is only assigned in onCreateView, so a title set before then is dropped rather
        // than stored.
        if (this.titleView != null)
          this.titleView.setText(title);
    }


    /**
     * Uses GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
     */
    public void setProgressVisible(boolean visible) { progressBar.setVisibility((visible ? View.VISIBLE : View.GONE)); }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Install listeners.
        cancelButton.setOnClickListener(new DispatchingClickListener(this));

        // Ensure the data is unset.
        synchronized (this)
        {
            this.connections = null;
        }
        synchronized (this)
        {
            this.providers = null;
            this.dialogDefinitions = null;
            this.editorStarted = false;
        }

        // Send the requests.
        this.connectionsRequest = SessionManager.getInstance().createRequest(
            UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS_EDIT_LIST)),
            new ConnectionsCallback(this));
        this.pendingRequests.add(this.connectionsRequest);
        this.connectionsRequest.start2();

        this.providersRequest = SessionManager.getInstance().createRequest(
            UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS_EDIT_PROVIDERS)),
            new ProvidersCallback(this));
        this.pendingRequests.add(this.providersRequest);
        this.providersRequest.start2();

        this.dialogDefinitionsRequest = SessionManager.getInstance().createRequest(
            UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS_EDIT_DIALOG_DEFINITIONS)),
            new DialogDefinitionsCallback(this));
        this.pendingRequests.add(this.dialogDefinitionsRequest);
        this.dialogDefinitionsRequest.start2();
    }


    public void setButtons(boolean closeVisible, View.OnClickListener acceptListener, Drawable acceptDrawable, int acceptDescription)
    {
        // Close.
        this.cancelButton.setVisibility((closeVisible ? View.VISIBLE : View.GONE));

        // Accept.
        if (acceptListener == null || acceptDrawable == null)
        {
            this.acceptButton.setVisibility(View.GONE);
            this.acceptButton.setOnClickListener(null);
        }
        else
        {
            this.acceptButton.setImageDrawable(acceptDrawable);
            // acceptDescription is a string resource id, resolved here to the content description
            // that accessibility services read.
            this.acceptButton.setContentDescription(AppUtils.getStringResource(acceptDescription));
            this.acceptButton.setOnClickListener(acceptListener);
            this.acceptButton.setVisibility(View.VISIBLE);
        }
    }


    public synchronized void showEditorIfReady()
    {
        // Example: if providers and dialogDefinitions are set but connections is still null,
        // nothing happens. The call that finds all three set flips editorStarted, so repeated
        // calls do not push a second editor.
        if (this.connections != null && this.providers != null && this.dialogDefinitions != null && !editorStarted)
        {
            setProgressVisible(false);
            editorStarted = true;
            showNestedFragment(ConnectionsEditorFragment.newInstance(this), ConnectionsEditorFragment.class.getSimpleName(), true);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Cancel all our requests.
        if (pendingRequests.isEmpty() == false)
        {
            // Iterates over a LinkedList copy, so cancel calls that change pendingRequests cannot
            // disturb the loop.
            for (Cancelable requestCancel : new LinkedList<>(pendingRequests))
              requestCancel.cancel();
        }

        // Fetches connections again after the editor closes. On success the current activity's
        // browser is refreshed and its data updated; an error becomes a toast, and a cancelled
        // fetch is ignored.
        BackendCommunicator.getConnections(new TaskCallback<ContentConnection2[]>()
        {
            @Override
            public void onSuccess(ContentConnection2[] result)
            {
              ApplicationState.getCurrentApplicationActivity().refreshBrowser();
              ApplicationState.getCurrentApplicationActivity().updateBrowserData();
            }
            @Override
            public void onError(ApiError exception)
            {
              AppUtils.showErrorToast(exception);
            }
            @Override
            public void onCancelled()
            {
            }
          });

        // The superclass dismiss runs last, after the pending requests are cancelled and the
        // refresh fetch has been started.
        super.onDismiss(dialog);
    }


    // ContentContainer resolution.
    @Override
    public int getContentId() { return R.id.content_connections_editor_content; }
}
