/*
 * Holds the servers inserted, deleted and updated by one change. hasChanges is true when any of
 * the three lists is non-empty.
 */
package infor;

import com.branerix.android.appcore.model.serversettings.AcIServer;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ServerChangeSet {
   public final List<AcIServer> deletedServers;
   public final List<AcIServer> updatedServers;
   public final List<AcIServer> insertedServers;
   public final boolean hasChanges;

   public ServerChangeSet(List<? extends AcIServer> insertedServers, List<? extends AcIServer> deletedServers, List<? extends AcIServer> updatedServers) {
      Intrinsics.checkNotNullParameter(insertedServers, "insertedServers");
      Intrinsics.checkNotNullParameter(deletedServers, "deletedServers");
      Intrinsics.checkNotNullParameter(updatedServers, "updatedServers");
      // The lists are cast, not copied, so later changes to the caller's lists show through here.
      this.insertedServers = (List<AcIServer>) insertedServers;
      this.deletedServers = (List<AcIServer>) deletedServers;
      this.updatedServers = (List<AcIServer>) updatedServers;
      // isEmpty() ^ true means not empty. With empty inserted and deleted lists but one updated
      // server, hasChanges is true.
      this.hasChanges = insertedServers.isEmpty() ^ true || deletedServers.isEmpty() ^ true || updatedServers.isEmpty() ^ true;
   }
}
