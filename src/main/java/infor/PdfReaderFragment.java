/*
 * A dialog fragment that shows a local PDF through PdfRenderer in a vertical pager, with a page
 * counter, a draggable page bar, a go-to-page dialog, a favorite toggle and offline saving.
 * onCreate reads the file path from the arguments. onCreateView binds the views and works out the
 * display name. onViewCreated opens the renderer and publishes the page count. onDismiss closes
 * the renderer under its semaphore and then starts background cleanup. Saving runs in SavePdfTask,
 * which stores an encrypted copy inside a database transaction and reports back through a weak
 * reference.
 */
package infor;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.CBPDFItemNode;
import com.branerix.dashboards.security.EncryptionUtils;
import com.branerix.dashboards.security.PinResultListener;
import com.branerix.dashboards.ui_components.PDFScrollbar;
import com.branerix.dashboards.ui_components.view_pager.VerticalViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import javax.crypto.CipherOutputStream;

public class PdfReaderFragment extends BaseDialogFragment implements GestureDetector.OnGestureListener, PDFScrollbar.Listener, PinResultListener
{
    public static final int FIRST_PAGE_INDEX = 0;

    /**
     * Runs off the UI thread. It holds the fragment only weakly, so a reader that has been
     * dismissed can still be collected while the save is in progress.
     */
    public static class SavePdfTask extends AsyncTask<String, Object, CBPDFItemNode> {
        public final WeakReference<PdfReaderFragment> activityRef;

        public SavePdfTask(PdfReaderFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public CBPDFItemNode doInBackground(String... params) {
            SessionData session = SessionManager.getInstance().dashboardState;
            // params must hold the source path first and the display name second, in the order
            // saveOffline passes them.
            String path = params[0];
            String pdfName = params[1];
            CBPDFItemNode item = new CBPDFItemNode(null, pdfName, System.currentTimeMillis(), session.appPreferences.getSessionId(), null);
            OfflineStore database = OfflineStore.getInstance();
            boolean succeeded = false;
            // Registers the item and copies the PDF into encrypted offline storage in one transaction
            synchronized (database) {
                // Locking on the store instance serializes the open, transaction and insert
                // sequence with any other code that synchronizes on the same object.
                database.open();
                database.database.beginTransaction();
                FileInputStream input = null;
                CipherOutputStream output = null;
                try {
                    ContentValues values = new ContentValues();
                    values.put("configuration", item.getConfigurationId());
                    values.put("name", item.getName());
                    values.put("timestamp", Long.valueOf(item.getTimestamp()));
                    values.put("offlineCoCoType", Integer.valueOf(0));
                    // The row id returned here becomes the OfflinePDF key, the item's guid and the
                    // encrypted file's name. For example, id 42 is written to PDF2/42.pdf.
                    long insert = database.database.insert("OfflineItem", null, values);
                    ContentValues pdfValues = new ContentValues();
                    pdfValues.put("id", Long.valueOf(insert));
                    database.database.insert("OfflinePDF", null, pdfValues);
                    item.setGuid(String.valueOf(insert));
                    File directory = new File(ApplicationState.getAppContext().getFilesDir(), "PDF2");
                    // If the folder can be neither found nor created, the transaction is never
                    // marked successful, so endTransaction rolls back both inserts.
                    if (directory.exists() || directory.mkdir()) {
                        input = new FileInputStream(path);
                        output = EncryptionUtils.openEncryptedOutput(new File(directory, insert + ".pdf"));
                        // Copies the file in 131072-byte chunks, writing only the bytes actually
                        // read, until read returns -1 at end of file.
                        byte[] buffer = new byte[131072];
                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        database.attachNodeToParent(item, String.valueOf(insert), session.getOfflineContent());
                        // The transaction is marked successful only after the copy and the parent
                        // attach have finished. An IOException before this point leaves it
                        // unmarked, which rolls the rows back.
                        database.database.setTransactionSuccessful();
                        succeeded = true;
                    }
                }
                catch (IOException ignored) {
                }
                finally {
                    // Runs on every path, whether or not an exception occurred, and commits only
                    // if setTransactionSuccessful was reached.
                    database.database.endTransaction();
                    if (input != null) {
                        try {
                            input.close();
                        }
                        catch (IOException ignored) {
                        }
                    }
                    AppUtils.closeQuietly(output);
                    if (succeeded) {
                        // Observers of the offline data update views: they hear of it on the UI thread.
                        AppUtils.runOnUiThread(database::notifyOfflineDataSaved);
                    }
                }
            }
            // A null result tells onPostExecute that saving failed.
            return succeeded ? item : null;
        }

        @Override
        public void onPostExecute(CBPDFItemNode item) {
            // The fragment may have been collected or detached by the time the task ends, so every
            // UI step is guarded by isFragmentAlive.
            PdfReaderFragment activity = activityRef.get();
            if (ApplicationState.isFragmentAlive(activity)) {
                activity.pageLoaded();
                boolean succeeded = item != null;
                AppUtils.showToast(succeeded ? R.string.pdf_saved : R.string.pdf_saving_error, 0);
                // On success the save button stays hidden. On failure it is shown again so that
                // saving can be retried.
                activity.saveButton.setVisibility(succeeded ? 4 : 0);
                if (item != null) {
                    // The new identifier lets setupFavorite show the favorite button for the copy
                    // that was just saved.
                    activity.pdfIdentifier = item.getUniqueItemIdentifier();
                    activity.setupFavorite();
                }
            }
        }
    }

    public ImageView saveButton;
    public ImageView favoriteButton;
    public TextView insidePageCounter;
    public TextView timestampView;

    /**
     * Set while a bar slide animation is running. Neither hideBars nor onSingleTapUp starts a new
     * slide while it is set, and the animation end actions clear it.
     */
    public boolean barsAnimating;
    public boolean tapLocked;
    public boolean scrollLocked;

    public boolean taskRunning;
    /**
     * Queue of threads that runNextTask starts one at a time, gated by taskRunning. dismiss
     * empties the queue.
     */
    public final LinkedList<Thread> pendingThreads = new LinkedList<>();

    public PDFScrollbar pageScrollbar;
    public TextView bigPageCounter;
    public VerticalViewPager pageViewPager;
    public View progressBar;
    public String pdfPath;
    public String pdfName;
    public int pageCount = 0;
    /**
     * Held as Object and cast to PdfRenderer wherever it is used. It becomes null once onDismiss
     * has closed it.
     */
    public Object pdfRenderer;
    /**
     * A fair semaphore with a single permit. Whoever holds it may use the renderer, and onDismiss
     * acquires it before closing so the close waits for the current holder.
     */
    public Semaphore renderLock;
    public UniqueItemIdentifier pdfIdentifier;
    public boolean pdfOnline;
    /**
     * The one-based page shown in the counter. The pager's item index is always currentPage - 1.
     */
    public int currentPage = 1;
    public boolean barsVisible = true;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle args = requireArguments();
        // The argument is a URI string, and only its path part is kept. That path is later used to
        // open the file and to check it against the temp folder.
        pdfPath = Uri.parse(args.getString("pdfFileName")).getPath();
        pdfOnline = args.getBoolean("pdfOnline");
    }

    public final void showPageDialog() {
        // With zero or one page there is nowhere to jump to, so no dialog is shown.
        if (pageCount <= 1) {
            return;
        }
        EditText editText = new EditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertBuilder alertBuilder = AlertBuilder.createDefault();
        alertBuilder.setTitle(R.string.pdf_enter_page_number);
        alertBuilder.setPositiveButton(R.string.general_ok, new DeleteConfirmListener(this, editText));
        alertBuilder.setNegativeButton(R.string.general_cancel, DialogButtonClickListener.DISMISS_ALT_7);
        alertBuilder.setView(editText);
        // The dialog is created before the key listener is attached, because that listener needs a
        // reference to it. The OK button listener only gets the EditText.
        Dialog alertDialog = alertBuilder.create();
        editText.setOnKeyListener(new EnterKeyListener(this, editText, alertDialog));
        alertDialog.show();
    }

    public final void saveOffline() {
        AnalyticsManager tracker = ApplicationState.instance.analyticsTracker;
        tracker.track(AnalyticsEvent.Companion.getPDF_SAVE());

        StateHolder2 securityManager = ((ApplicationState) requireActivity().getApplication()).appComponent.getStateHolder();

        // Without a ready security state, the user is asked to set a PIN instead of saving.
        // onPinResult calls this method again when the PIN result has ordinal 3.
        if (!securityManager.isReady()) {
            AlertBuilder alertBuilder = AlertBuilder.createWithTitleIds(R.string.offline_views, R.string.offline_views_passcode_question);
            alertBuilder.setCancelable(true);
            alertBuilder.withButton(R.string.general_cancel, DismissClickListener.CANCEL);
            alertBuilder.setPositiveButton(R.string.security_set_pin, new DeleteConfirmListener(this, securityManager));
            alertBuilder.show();
            return;
        }

        // The button is hidden before the task starts. onPostExecute shows it again only if saving
        // fails.
        saveButton.setVisibility(4);
        View presenterView = getView();
        if (presenterView != null) {
            // The spinner change is posted to the view's queue. If there is no view, no spinner is
            // shown.
            presenterView.post(showProgressAction);
        }

        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting in the default serial queue.
        new SavePdfTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pdfPath, pdfName);
    }

    /** The page count is known: the counter shows it and the page bar is offered from two pages on. */
    public final void preparePages() {
        updatePageCounter();
        if (pageScrollbar != null) {
            pageScrollbar.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** The fragment manager of the page fragments. */
    public androidx.fragment.app.FragmentManager getPagerHost() {
        return getChildFragmentManager();
    }

    public final void updatePageCounter() {
        insidePageCounter.setText(String.format(Locale.ENGLISH, "%d / %d", currentPage, pageCount));
    }

    /**
     * Maps a bar fraction from 0 to 1 onto pages 1 to pageCount, rounding up. With 10 pages, 0
     * gives 1, 0.5 gives ceil(5.5) = 6, and 1 gives 10.
     */
    public final int fractionToPage(float fraction) {
        return (int) Math.ceil((pageCount - 1) * fraction + 1);
    }

    /** The page bar was dragged: the reader follows it page by page. */
    @Override
    public void onScrollbarMoved(float fraction, boolean released) {
        currentPage = fractionToPage(fraction);
        updatePageCounter();
        // Pager items are zero-based, hence the minus one.
        pageViewPager.setCurrentItem(currentPage - 1);
    }

    /**
     * Parses the typed page number. Input that is out of range or not a number shows a toast,
     * closes the dialog and opens a fresh one. With 12 pages, "0" and "13" are rejected, while "5"
     * selects pager item 4.
     */
    public final void goToPage(String pageStr, DialogHolder hostHolder) {
        try {
            int page = Integer.parseInt(pageStr);
            if (page <= 0 || page > pageCount) {
                AppUtils.showToastMessage(String.format(requireActivity().getString(R.string.pdf_only_pages), pageCount), Toast.LENGTH_SHORT);
                hostHolder.dismissBoth();
                showPageDialog();
                return;
            }
            pageViewPager.setCurrentItem(page - 1);
            hostHolder.dismissBoth();
        }
        catch (NumberFormatException e) {
            AppUtils.showToast(R.string.pdf_only_numbers, Toast.LENGTH_SHORT);
            hostHolder.dismissBoth();
            showPageDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdf_web_view, container, false);

        // One PdfClickListener with action 0 serves the save button, the share button and the page
        // counter. The favorite button gets its own listener with action 1 in setupFavorite.
        PdfClickListener clickListener = new PdfClickListener(this, 0);

        progressBar = view.findViewById(R.id.pdf_progress_bar);
        saveButton = (ImageView) view.findViewById(R.id.pdf_save);
        pageViewPager = (VerticalViewPager) view.findViewById(R.id.pdf_view_pager);
        insidePageCounter = (TextView) view.findViewById(R.id.pdf_inside_page_counter);
        pageScrollbar = (PDFScrollbar) view.findViewById(R.id.pdf_scrollbar);
        bigPageCounter = (TextView) view.findViewById(R.id.pdf_big_page_counter);
        timestampView = (TextView) view.findViewById(R.id.pdf_timestamp);

        favoriteButton = (ImageView) view.findViewById(R.id.pdf_favorite);
        saveButton.setOnClickListener(clickListener);
        ImageView shareButton = (ImageView) view.findViewById(R.id.pdf_share);

        shareButton.setOnClickListener(clickListener);
        pageViewPager.setListeners(this);
        pageScrollbar.setListener(this);
        insidePageCounter.setOnClickListener(clickListener);

        // When pdfOnline is false, the name, timestamp and identifier come from the arguments, and
        // the save button stays hidden. When it is true, the name is derived from the path.
        if (!pdfOnline) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                timestampView.setText(AppUtils.formatDateTime(bundle.getLong("pdfTimeStamp")));
                pdfName = bundle.getString("pdfName");
                pdfIdentifier = (UniqueItemIdentifier) bundle.getSerializable("pdfIdentifier");
            }
            saveButton.setVisibility(4);
        }
        else {
            String decodedName = pdfPath;
            // Takes the text after the last slash and URL-decodes it, so /tmp/My%20Report.pdf
            // gives "My Report.pdf". If there is no slash, or the slash is the last character, the
            // whole path is used.
            int index = decodedName.lastIndexOf("/");
            if (index == decodedName.length() - 1 || index == -1) {
                pdfName = decodedName;
            }
            else {
                pdfName = decodedName.substring(index + 1);
            }
            pdfName = Uri.decode(pdfName);
        }

        // Runs after the offline branch may have set pdfIdentifier, so an identifier passed in the
        // arguments already shows the favorite button.
        setupFavorite();

        android.app.Dialog dialog = getDialog();
        if (!(dialog == null)) {
            dialog.requestWindowFeature(1);
        }
        TextView titleView = (TextView) view.findViewById(R.id.pdf_title);
        titleView.setText(pdfName);
        float progressBarSize = getResources().getDimension(R.dimen.small_progress_bar);
        float padding = getResources().getDimension(R.dimen.padding);

        // Reserves room on the title's right equal to the spinner width plus one padding on each
        // side.
        titleView.setPadding(0, 0, (int) (progressBarSize + 2 * padding), 0);

        // Tinting is skipped in the layout editor's preview.
        if (!view.isInEditMode()) {
            IconUtils.applyTint(saveButton);
            IconUtils.applyTint(shareButton);
        }

        return view;
    }

    public final void updateFavoriteIcon(boolean isFavorite) {
        int icon = isFavorite ? R.drawable.coco_favorites : R.drawable.cui_favorite_star_unchecked;
        // The icon and the accessibility description change together with the flag, so the
        // description names what a tap on the button would do.
        int descriptionRes = isFavorite ? R.string.toolbar_dashboard_favorite_remove : R.string.toolbar_dashboard_favorize;
        favoriteButton.setImageDrawable(requireActivity().getDrawable(icon));
        favoriteButton.setContentDescription(AppUtils.getStringResource(descriptionRes));
        IconUtils.applyTint(favoriteButton);
    }

    public void setupFavorite() {
        SessionData zoneManager;
        // Without an identifier, the favorite button keeps its layout visibility and gets no
        // listener. With one, it is shown and reflects whether the preferences contain the item.
        if (pdfIdentifier != null) {
            zoneManager = SessionManager.getInstance().dashboardState;
            favoriteButton.setVisibility(0);
            favoriteButton.setOnClickListener(new PdfClickListener(this, 1));
            updateFavoriteIcon(zoneManager.appPreferences.containsItem(pdfIdentifier));
        }
    }

    /**
     * This end action and hideBarsAction below run when a slide animation finishes. They record
     * the final state and clear barsAnimating.
     */
    public final Runnable showBarsAction = new Runnable() {
        @Override
        public void run() {
            barsVisible = true;
            barsAnimating = false;
        }
    };

    public final Runnable hideBarsAction = new Runnable() {
        @Override
        public void run() {
            barsVisible = false;
            barsAnimating = false;
        }
    };

    /**
     * Slides the bars off screen over 500 ms. The timestamp moves up by its own height and is then
     * set gone; the page bar and counter move down by the bar's height. Only the counter's end
     * action finalizes the state.
     */
    public void hideBars() {
        if (!barsAnimating && barsVisible) {
            barsAnimating = true;
            if (!pdfOnline) {
                timestampView.animate().setDuration(500).translationYBy(-timestampView.getHeight()).withEndAction(hideTimestampAction);
            }
            pageScrollbar.animate().setDuration(500).translationYBy(pageScrollbar.getHeight());
            insidePageCounter.animate().withEndAction(hideBarsAction).setDuration(500).translationYBy(pageScrollbar.getHeight());
        }
    }

    @Override
    public void dismiss() {
        // Emptying the queue before closing means runNextTask has no queued thread left to start
        // afterwards.
        pendingThreads.clear();
        super.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        android.app.Dialog dialog = getDialog();
        if (!(dialog == null)) {
            android.view.Window window = dialog.getWindow();
            if (!(window == null)) {
                window.setFlags(1024, 1024);
            }
        }
        // Kept outside the try block so the catch can close the descriptor if the renderer was
        // never created from it.
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), 268435456);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            renderLock = new Semaphore(1, true);
            // The count is published right after opening, so the counter and page bar get their
            // values as soon as the view is ready.
            setNumberOfPages(((PdfRenderer) pdfRenderer).getPageCount());
        }
        catch (IOException e) {
            // On failure the descriptor is closed, the reader is dismissed, and an error dialog
            // shows the exception's message.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                }
                catch (IOException ignored) {
                }
            }
            dismiss();
            AlertBuilder alertBuilder = AlertBuilder.createWithMessage(getContext(), R.string.general_error, e.getLocalizedMessage());
            alertBuilder.setCancelable(true);
            alertBuilder.setPositiveButton(R.string.general_ok, DialogClickListener3.DISMISS_WITH_ID);
            alertBuilder.show();
        }
    }

    /**
     * Runs off the UI thread after the reader closed: waits for the page renders still running, then deletes the
     * viewed file when it is a temporary copy (a download or a decrypted offline PDF in the temp folder).
     */
    public void deleteTemporaryFile() {
        // Iterates over a copy because dismiss and runNextTask change the live list. An interrupt
        // simply skips waiting for that thread.
        for (Thread thread : new java.util.ArrayList<>(pendingThreads)) {
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
        }
        File tempDirectory = AppUtils.getTempDirectory();
        // Only paths under the temp directory are deleted, so a file stored anywhere else is left
        // in place.
        if (pdfPath != null && tempDirectory != null && pdfPath.startsWith(tempDirectory.getAbsolutePath())) {
            new File(pdfPath).delete();
        }
    }

    @TargetApi(21)
    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        if (pdfRenderer != null) {
            try {
                // Acquiring the permit waits for any current holder before close is called. An
                // interrupt while waiting leaves the renderer open and non-null.
                renderLock.acquire();
                ((PdfRenderer) pdfRenderer).close();
                pdfRenderer = null;
                renderLock.release();
            }
            catch (InterruptedException ignored) {
            }
        }
        // Started only after the renderer has been closed or skipped, so any cleanup it runs comes
        // after that.
        new Thread(new RunnableTask(this)).start();
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onPinResult(PinScreenFragment pinFragment, PinResultListener.PinResult pinResult) {
        // Saving is retried only for the PIN result whose ordinal is 3. Every other result is
        // ignored.
        if (pinResult.ordinal() == 3) {
            saveOffline();
        }
    }

    public final void runNextTask() {
        // With an empty queue this reports loading as done. Otherwise it starts the next thread
        // only if none is running. taskRunning is not reset here, so it must be cleared elsewhere
        // before another thread can start.
        if (pendingThreads.isEmpty()) {
            pageLoaded();
        }
        else if (!taskRunning) {
            taskRunning = true;
            pendingThreads.removeFirst().start();
        }
    }

    @JavascriptInterface
    public void pageLoaded() {
        View presenterView = getView();
        if (presenterView != null) {
            presenterView.post(hideProgressAction);
        }
    }

    @JavascriptInterface
    public void setNumberOfPages(int numberOfPages) {
        // pageCount is updated immediately. The UI update is posted to the view and skipped if
        // there is no view.
        pageCount = numberOfPages;
        View presenterView = getView();
        if (presenterView != null) {
            presenterView.post(new UiUpdateTask(this, numberOfPages));
        }
    }

    public final Runnable hideProgressAction = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(4);
        }
    };

    public final Runnable showProgressAction = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(0);
        }
    };

    public final Runnable hideTimestampAction = new Runnable() {
        @Override
        public void run() {
            timestampView.setVisibility(8);
        }
    };

    public final Runnable hideBigCounterAction = new Runnable() {
        @Override
        public void run() {
            bigPageCounter.setVisibility(8);
        }
    };

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // A tap toggles the bars. Visible bars slide out; hidden bars that are not mid-animation
        // slide back in. The timestamp is made visible first because hideTimestampAction set it
        // gone.
        if (barsVisible) {
            hideBars();
        }
        else if (!(barsAnimating || barsVisible)) {
            barsAnimating = true;
            if (!pdfOnline) {
                timestampView.setVisibility(0);
                timestampView.animate().setDuration(500).translationYBy(timestampView.getHeight());
            }
            pageScrollbar.animate().setDuration(500).translationYBy(-pageScrollbar.getHeight());
            insidePageCounter.animate().withEndAction(showBarsAction).setDuration(500).translationYBy(-pageScrollbar.getHeight());
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
        // Scrolling or flinging always starts the hide slide, unless the bars are already hidden
        // or animating.
        hideBars();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        hideBars();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    /**
     * Holds either a Dialog or a DialogInterface, depending on which constructor was used, so
     * goToPage can close it without knowing which kind it received.
     */
    public class DialogHolder
    {
        public Dialog dialog;
        public DialogInterface dialogInterface;

        public DialogHolder(Dialog dialog) {
            this.dialog = dialog;
        }

        public DialogHolder(DialogInterface dialogInterface) {
            this.dialogInterface = dialogInterface;
        }

        public void dismissBoth() {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        }
    }

    public static class PdfReaderFragmentFactory extends PinFragmentBase {
        @Override
        public PinScreenFragment createPinFragment() {
            return new PdfReaderPresenterFactory();
        }
    }

    public static class PdfReaderPresenterFactory extends PinScreenFragment {
        @Override
        public ViewCallbacks createClient() {
            // The controller receives the fragment found under the tag PDFReader in the activity's
            // support fragment manager, or null if none is registered under that tag.
            return new PinScreenController((ApplicationState) requireActivity().getApplication(), (PdfReaderFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("PDFReader"));
        }
    }
}
