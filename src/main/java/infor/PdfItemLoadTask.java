/*
 * Loads one content browser item off the main thread and returns a ScreenState pairing the item
 * with the result, or with null when nothing could be loaded. The constructor picks the work. With
 * a dashboard store, load fetches a dashboard whose id is the item's guid. With an offline store,
 * it reads the item's row, builds a PDF node and decrypts the stored file into a temporary copy
 * that the node's uri points to. Store access in both branches is synchronized on the offline
 * store object.
 */
package infor;

import android.database.Cursor;
import android.net.Uri;

import com.branerix.dashboards.content.browser.node.CBPDFItemNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.security.EncryptionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.CipherInputStream;

import org.json.JSONException;

public class PdfItemLoadTask extends LiveDataAsyncTask<Void, Void, ScreenState> {
    // 0 loads a dashboard, any other value copies a stored PDF item to a temporary file
    public final int mode;
    public final ContentBrowserItem params;
    public final Object offlineStore;

    public PdfItemLoadTask(ContentBrowserItem params, WidgetTransition dashboardStore) {
        // Mode 0 selects the dashboard branch of load.
        this.mode = 0;
        this.params = params;
        this.offlineStore = dashboardStore;
    }

    public PdfItemLoadTask(ContentBrowserItem params, OfflineStore offlineStore) {
        // Mode 1, like any non-zero value, selects the PDF branch.
        this.mode = 1;
        this.params = params;
        this.offlineStore = offlineStore;
    }

    public ScreenState load() {
        switch (mode) {
            case 0: {
                ContentBrowserItem params = this.params;
                WidgetTransition dashboardStore = (WidgetTransition) this.offlineStore;
                // The guid must parse as an int: "42" loads dashboard 42, while "abc" throws
                // NumberFormatException, which is caught and leaves the result null.
                String guid = params.getGuid();
                Dashboard result = null;
                try {
                    OfflineStore offlineStore = dashboardStore.offlineStore;
                    synchronized (offlineStore) {
                        result = offlineStore.loadDashboard(Integer.parseInt(guid));
                    }
                } catch (NumberFormatException | JSONException e) {
                    // no dashboard for this item
                }
                return new ScreenState<>(params, result);
            }
            default: {
                ContentBrowserItem params = this.params;
                OfflineStore offlineStore = (OfflineStore) this.offlineStore;
                String guid = params.getGuid();
                CBPDFItemNode result = null;
                synchronized (offlineStore)
                {
                    // The store is opened before its database field is queried.
                    offlineStore.open();
                    Cursor cursor = offlineStore.database.query("OfflineItem", null, "id = ?", new String[]{guid}, null, null, null);
                    // No matching row leaves the node null after the cursor is closed.
                    if (cursor.moveToFirst())
                    {
                        CipherInputStream encryptedInputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try
                        {
                            // The order column may be null, which becomes a null Integer instead
                            // of 0.
                            int orderColumn = cursor.getColumnIndexOrThrow("orderCol");
                            CBPDFItemNode node = new CBPDFItemNode(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")), cursor.getString(cursor.getColumnIndexOrThrow("configuration")), cursor.isNull(orderColumn) ? null : Integer.valueOf(cursor.getInt(orderColumn)));
                            // The cursor is closed as soon as the row is read, before the file
                            // work; later close calls in this branch repeat it.
                            cursor.close();
                            encryptedInputStream = EncryptionUtils.openEncryptedInput(OfflineStore.getPdfFile(guid));
                            // The temporary copy is named after the item; FileOutputStream
                            // replaces any existing file of that name.
                            File tmpFile = new File(AppUtils.getTempDirectory(), node.getName());
                            node.setUri(Uri.fromFile(tmpFile));
                            fileOutputStream = new FileOutputStream(tmpFile);
                            // decrypt the stored file into the temporary copy
                            byte[] buffer = new byte[131072];
                            // Reads until read returns -1; a 300000-byte file is written as
                            // 131072, 131072 and 37856 bytes.
                            for (;;)
                            {
                                int bytesRead = encryptedInputStream.read(buffer);
                                if (bytesRead == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, bytesRead);
                            }
                            cursor.close();
                            // Close failures on the input are ignored because the copy is already
                            // complete.
                            try {
                                encryptedInputStream.close();
                            } catch (IOException e) {
                            }
                            AppUtils.closeQuietly(fileOutputStream);
                            // The node is returned only after the whole file was copied.
                            result = node;
                        }
                        catch (IOException e)
                        {
                            // the item could not be copied, so no node is returned
                            cursor.close();
                            // Either stream may still be null if the failure came before it was
                            // opened.
                            if (encryptedInputStream != null) {
                                try {
                                    encryptedInputStream.close();
                                } catch (IOException closeException) {
                                }
                            }
                            AppUtils.closeQuietly(fileOutputStream);
                        }
                        catch (Throwable e)
                        {
                            // Any other failure closes the same resources and is rethrown to the
                            // caller.
                            cursor.close();
                            if (encryptedInputStream != null) {
                                try {
                                    encryptedInputStream.close();
                                } catch (IOException closeException) {
                                }
                            }
                            AppUtils.closeQuietly(fileOutputStream);
                            throw e;
                        }
                    }
                    else
                    {
                        cursor.close();
                    }
                }
                return new ScreenState<>(params, result);
            }
        }
    }

    @Override
    public ScreenState doInBackground(Void... voids) {
        // Both branches call load, which picks its work by mode itself.
        switch (mode) {
            case 0:
                return load();
            default:
                return load();
        }
    }
}
