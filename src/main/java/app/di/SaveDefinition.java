/*
 * Builds a Scheduler from nine scope lookups, passed positionally: Context, SharedPreferences,
 * Database, AppConfig, IconShapeManager, LabelFormatter, IconLoader, Analytics and IconPacks.
 * $this$single is the receiver name Kotlin gives a Koin single block, so the scope creates the
 * Scheduler once and reuses it afterwards. The ParametersHolder is never read.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class SaveDefinition extends Lambda implements Function2 {
   public static final SaveDefinition INSTANCE = new SaveDefinition();

   public SaveDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Scope $this$single = (Scope) receiver;
      ParametersHolder it = (ParametersHolder) argument;
      // Dependencies are resolved in the order written; if one of them is itself a single that has
      // not been created yet, Koin builds it during this call.
      Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      SharedPreferences sharedPreferences = (SharedPreferences)$this$single.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
      Database database = (Database)$this$single.get(Reflection.getOrCreateKotlinClass(Database.class), null, null);
      AppConfig userResolver = (AppConfig)$this$single.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
      IconShapeManager iconShapeManager = (IconShapeManager)$this$single.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null);
      LabelFormatter labelFormatter = (LabelFormatter)$this$single.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null);
      IconLoader iconLoader = (IconLoader)$this$single.get(Reflection.getOrCreateKotlinClass(IconLoader.class), null, null);
      Analytics analytics = (Analytics)$this$single.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
      // IconPacks is resolved last, inline in the argument list; every lookup finishes before the
      // constructor runs, so a missing binding throws before any Scheduler exists.
      Scheduler scheduler = new Scheduler(context, sharedPreferences, database, userResolver, iconShapeManager, labelFormatter, iconLoader, analytics, (IconPacks)$this$single.get(Reflection.getOrCreateKotlinClass(IconPacks.class), null, null));
      return scheduler;
   }
}
