/*
 * Keeps one eagerly created, process-wide instance holding a list of service connections.
 * unbindAll unbinds each connection through the given context and then empties the list.
 */
package com.lz.activity.liangshan.app.service;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceConnectionManager {
   private static ServiceConnectionManager instance = new ServiceConnectionManager();
   private List connections = new ArrayList();

   private ServiceConnectionManager() {
   }

   public static ServiceConnectionManager getInstance() {
      return instance;
   }

   public void unbindAll(Context context) {
      Iterator iterator = this.connections.iterator();

      while(iterator.hasNext()) {
         context.unbindService((ServiceConnection)iterator.next());
      }

      // Clearing after the loop means a second unbindAll call finds nothing and does not unbind
      // the same connections again.
      this.connections.clear();
   }
}
