/*
 * Declares what a server settings screen needs from its host. Server lists, QR code text, update
 * results and loading state come back as LiveData to observe. Actions cover selecting and
 * refreshing servers, building a label from addresses, and handling the options menu. Accessors
 * expose the repository, the navigator and the configuration.
 */
package infor;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.appcore.model.serversettings.AcServerRepository;
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import java.util.Set;

public interface ServerSettingsProvider {

  LiveData<ResultWrapper<AcIServer>> observeServers(String filter);

  <T extends AcIServer> LiveData<ResultWrapper<String>> generateQrCode(T server);

  <T extends AcIServer> LiveData<ResultWrapper<String[]>> generateQrCodes(T... servers);

  /**
   * The outcome arrives through the returned LiveData rather than as a return value, so callers
   * observe it for completion.
   */
  LiveData<ResultHolder<Boolean>> updateServer(
      AcIServer server, AcServerData serverData);

  LiveData<ResultHolder<Boolean>> observeLoading();

  void selectServer(AcIServer server);

  String buildServerLabel(Context context, Set<String> addresses, boolean differentProtocol);

  AcServerRepository getRepository();

  void refresh();

  NavigationState getNavigator();

  CUIServerSettingsConfiguration getConfiguration();

  boolean compareServers(AcIServer serverA, AcIServer serverB, int hashA, int hashB);

  /**
   * Builds a server from a barcode decoding result together with the Intent that carried it.
   */
  LiveData<AcIServer> createServerLiveData(BarcodeDecodingResult result, Intent data);

  void inflateMenu(Menu menu, MenuInflater menuInflater);

  boolean onMenuItemSelected(MenuItem item);
}
