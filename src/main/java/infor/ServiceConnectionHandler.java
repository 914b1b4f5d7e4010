/*
 * Callback for a Handler that processes two message codes while holding the lock on
 * connectionManager.c, the map of ConnectionState entries keyed by ServiceBindingKey. Code 0
 * unbinds and removes an entry that has no connections left. Code 1 tells an entry in status 3
 * that its service disconnected, and builds a fallback component name when none is stored. Any
 * other code returns false, so the message is left to the Handler's own handling.
 */
package infor;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class ServiceConnectionHandler implements Handler.Callback {
   public final com.google.android.gms.common.internal.n connectionManager;

   public ServiceConnectionHandler(com.google.android.gms.common.internal.n connectionManager) {
      this.connectionManager = connectionManager;
   }

   public final boolean handleMessage(Message message) {
      int what = message.what;
      // Both branches lock the same map, so messages of either code cannot interleave with other
      // code holding that lock.
      if(what != 0) {
         if(what != 1) {
            return false;
         } else {
            synchronized(this.connectionManager.c) {
               ServiceBindingKey key = (ServiceBindingKey)message.obj;
               ConnectionState connection = this.connectionManager.c.get(key);
               // Only an existing entry whose status is 3 is told about the disconnect; other
               // entries are left as they are.
               if(connection != null && connection.status == 3) {
                  String.valueOf(key);
                  new Exception();
                  ComponentName componentName = connection.componentName;
                  if(componentName == null) {
                     key.getClass();
                     componentName = null;
                  }

                  ComponentName disconnected = componentName;
                  // If no component name is stored, one is built from the key's package with the
                  // class name "unknown". For example, package p becomes ComponentName(p,
                  // "unknown").
                  if(componentName == null) {
                     String packageName = key.packageName;
                     // A key without a package name throws here while the lock is held.
                     Objects.requireNonNull(packageName, "null reference");
                     disconnected = new ComponentName(packageName, "unknown");
                  }

                  connection.onServiceDisconnected(disconnected);
               }

               return true;
            }
         }
      } else {
         synchronized(this.connectionManager.c) {
            ServiceBindingKey key = (ServiceBindingKey)message.obj;
            ConnectionState connection = this.connectionManager.c.get(key);
            // An entry that still has connections is kept as is.
            if(connection != null && connection.connections.isEmpty()) {
               if(connection.bound) {
                  // Queued code-1 messages for this binding are removed, so a later code-1 message
                  // cannot act on a connection that has already been unbound.
                  connection.supervisor.e.removeMessages(1, connection.bindingKey);
                  connection.supervisor.f.c(connection.supervisor.d, connection);
                  connection.bound = false;
                  // The entry is marked unbound with status 2 before it is dropped from the map.
                  connection.status = 2;
               }

               // The entry is removed whether or not it was bound.
               this.connectionManager.c.remove(key);
            }

            // Code 0 is always consumed, even when no entry matched the key.
            return true;
         }
      }
   }
}
