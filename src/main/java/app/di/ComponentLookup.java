/*
 * Zero-argument Kotlin function that, on each invoke, resolves a DockLayout from the Koin scope it
 * was built with, passing no qualifier and no parameters.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ComponentLookup extends Lambda implements Function0 {
   public final Scope service;

   public ComponentLookup(Scope service) {
      super(0);
      this.service = service;
   }

   @Override
   public Object invoke() {
      return (DockLayout)this.service.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null);
   }
}
