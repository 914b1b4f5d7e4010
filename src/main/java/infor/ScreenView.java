/*
 * Declares what a screen exposes to its host: row items, a cache file, a title and toolbar, a
 * presenter, LiveData streams for events and for enabled, visible, busy and profile state, and
 * pause, resume and loading controls.
 */
package infor;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

import java.io.File;

public interface ScreenView {
    CUIRowItem createRowItem(LayoutInflater inflater, int index);

    void clearCache();

    File getCacheFile(Context context);

    String getTitle();

    Toolbar getToolbar();

    UserDetailsConfiguration getPresenter();

    boolean isReady();

    LiveData<UserDataModel> observeEvents();

    LiveData<Boolean> observeEnabled();

    LiveData<Boolean> observeVisible();

    LiveData<Boolean> observeBusy();

    LiveData<UserProfile2> observeState();

    void pause();

    void resume();

    /**
     * Takes the cache file as a parameter, so callers can pass the one returned by getCacheFile.
     */
    void saveState(UserProfile2 state, File cache);

    void setLoading(boolean loading);

    /** The user removed the avatar: the implementation deletes the stored (cloud) avatar. */
    void showAvatarDeleted();
}
