package com.branerix.android.appcore.model.serversettings;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Contains methods to operate with an AC server in a generic way.
 *
 * If/when creating other implementations of an AC server, implement this interface.
 */
@Keep
public interface AcIServer extends Parcelable {

    /**
     * Gets the ID of the server currently being used to identify it
     *
     * @return The ID of the server.
     */
    String getID();

    /**
     * Gets the friendly display name of the server to be presented to users.
     *
     * @return The friendly name of the server.
     */
    String getName();

    /**
     * Gets the URL of the server to be presented to users.
     *
     * @return The URL of the server.
     */
    String getUrl();

    /**
     * Indicates if the current server supports clearing (deleting) data
     *
     * @return A boolean value indicating if the current server supports clearing data.
     */
    boolean supportsClearingData();

    /**
     * Indicates if the current server supports reordering (swapping positions of the list)
     *
     * @return A boolean value indicating if the current server supports reordering
     */
    boolean canBeReordered();

    /**
     * Gets the confirmation message asking the user to confirm the deletion of the local data (if
     * applicable)
     *
     * @param context The context to use.
     *
     * @return The string confirming the deletion of data associated with the server represented by
     * the current instance.
     */
    String getClearDataConfirmationMessage(Context context);

    /**
     * Indicates if the server defined by the current instance has been selected.
     *
     * @return A boolean indicating if the current server is selected or not.
     */
    boolean isSelected();

    String getTenant();

    /**
     * Returns the <code>oauthUrl</code> to be used to authenticate.
     */
    String getOAuthUrl();
    /**
     * Indicates if the current server is an MDM server.
     */
    boolean isMdmServer();
    /**
     * Indicates if the current server can be edited.
     */
    boolean isEditable();

}
