package app.di;

import android.database.SQLException;

import dralalio.launcher.savesystem.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * For each location, gathers restore requests from the index, header and entries stores, then
 * hands them all to the listener in that order.
 */
public final class LocationIdCollector extends PageLoader {
   public final List<PackageInfo2> locations;

   public LocationIdCollector(List<PackageInfo2> locations, LoaderScope scope, CacheKeyMapper mapper, Database database) {
      super(false, scope, mapper, database, 7, 1);
      this.locations = locations;
   }

   @Override
   public Object fetchPage(CacheKeyMapper.ResultListener listener) {
      List<RestoreRequest> requests = new ArrayList<>();

      for (PackageInfo2 location : this.locations) {
         String componentName = location.componentName;
         long version = location.version;

         ExceptionLogger indexLogger = ExceptionLogger.instance;
         try {
            // A failing query for one store is logged and skipped, so the other stores and
            // locations still contribute requests.
            int[] ids = SaveSystem.index().findIds(componentName, version);
            // An empty result is treated like no result, so nothing is added for that store.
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
            int[] ids = SaveSystem.header().findIds(componentName, version);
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
            int[] ids = SaveSystem.entries().findIds(componentName, version);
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

      // Requests are delivered only after every location has been queried, never while the loop is
      // running.
      for (RestoreRequest request : requests) {
         listener.onResult(request);
      }

      return UnitObject.instance;
   }
}
