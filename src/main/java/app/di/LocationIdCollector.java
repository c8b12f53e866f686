/*
 * Gathers restore requests for a list of packages and hands each one to a listener. For each
 * package, its name and user id key three database lookups in a fixed order: save index ids become
 * requests of kind 0, page DAO sizes become kind 2, and save entry ids become kind 1. An
 * SQLException in one lookup is reported, and only that lookup's ids are skipped. After every
 * package is scanned, each request goes to listener.destroy in the order it was gathered, and Unit
 * is returned.
 */
package app.di;

import android.database.SQLException;

import dralalio.launcher.savesystem.Database;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class LocationIdCollector extends PageLoader {
   public final List<PackageInfo> locations;

   public LocationIdCollector(List<PackageInfo> locations, CoroutineScope scope, CacheKeyMapper mapper, Database database) {
      super(true, scope, mapper, database, 7);
      this.locations = locations;
   }

   @Override
   public Object fetchPage(CacheKeyMapper.Factory listener) {
      List<RestoreRequest> requests = new ArrayList<>();

      // With two packages, the requests run as package one's index, page and entry ids, then
      // package two's index, page and entry ids.
      for (PackageInfo location : this.locations) {
         String componentName = location.getPackageName();
         long version = location.getUserId();

         ExceptionLogger indexLogger = ExceptionLogger.instance;
         try {
            int[] ids = getDatabase().getSaveIndex().findIds(componentName, version);
            // An empty array is turned into null so the check below skips it, exactly as if no ids
            // came back.
            if (ids.length == 0) {
               ids = null;
            }
            if (ids != null) {
               List<RestoreRequest> indexRequests = new ArrayList<>(ids.length);
               for (int id : ids) {
                  indexRequests.add(new RestoreRequest(id, 0));
               }
               requests.addAll(indexRequests);
            }
         } catch (SQLException e) {
            indexLogger.reportException(e, null);
         }

         ExceptionLogger headerLogger = ExceptionLogger.instance;
         try {
            int[] ids = getDatabase().getPageDao().getSizes(componentName, version);
            if (ids.length == 0) {
               ids = null;
            }
            if (ids != null) {
               for (int id : ids) {
                  requests.add(new RestoreRequest(id, 2));
               }
            }
         } catch (SQLException e) {
            headerLogger.reportException(e, null);
         }

         ExceptionLogger entriesLogger = ExceptionLogger.instance;
         try {
            int[] ids = getDatabase().getSaveEntries().findIds(componentName, version);
            if (ids.length == 0) {
               ids = null;
            }
            if (ids != null) {
               for (int id : ids) {
                  requests.add(new RestoreRequest(id, 1));
               }
            }
         } catch (SQLException e) {
            entriesLogger.reportException(e, null);
         }
      }

      // Dispatch starts only after all queries have finished, so the listener never sees a partial
      // scan.
      for (RestoreRequest request : requests) {
         listener.destroy(request);
      }

      return kotlin.Unit.INSTANCE;
   }
}
