/*
 * Holds the remote config settings, three config stores, a fetch handler, an executor, a cache
 * client, a parser and an extra store. Context and app are accepted but not stored. The only logic
 * is a static helper that turns a JSON array of objects into a list of string maps.
 */
package app.di;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigClient {
   public final ConfigSettings settings;
   public final IconEntry fetchHandler;
   public final Executor executor;
   public final ConfigStore firstStore;
   public final ConfigStore secondStore;
   public final ConfigStore thirdStore;
   public final com.google.firebase.remoteconfig.internal.UvjfHm8MvS8gx4fdfteH cacheClient;
   public final ConfigParser parser;
   public final com.google.firebase.remoteconfig.internal.hOddXyBrC5 extraStore;

   public RemoteConfigClient(Context context, AppInstance app, ConfigSettings settings, IconEntry fetchHandler, Executor executor, ConfigStore firstStore, ConfigStore secondStore, ConfigStore thirdStore, com.google.firebase.remoteconfig.internal.UvjfHm8MvS8gx4fdfteH cacheClient, ConfigParser parser, com.google.firebase.remoteconfig.internal.hOddXyBrC5 extraStore) {
      this.settings = settings;
      this.fetchHandler = fetchHandler;
      this.executor = executor;
      this.firstStore = firstStore;
      this.secondStore = secondStore;
      this.thirdStore = thirdStore;
      this.cacheClient = cacheClient;
      this.parser = parser;
      this.extraStore = extraStore;
   }

   /**
    * Produces one map per array element, in array order, with each key mapped to the value read by
    * getString. An empty array yields an empty list. A non-object element makes getJSONObject
    * throw JSONException, which propagates.
    */
   public static List<Map<String, String>> jsonArrayToMapList(JSONArray array) throws JSONException {
      ArrayList list = new ArrayList();

      for(int i = 0; i < array.length(); ++i) {
         // A fresh map for each element keeps keys from different objects from merging.
         HashMap map = new HashMap();
         JSONObject jsonObject = array.getJSONObject(i);
         Iterator<String> keys = jsonObject.keys();

         while(keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonObject.getString(key));
         }

         list.add(map);
      }

      return list;
   }
}
