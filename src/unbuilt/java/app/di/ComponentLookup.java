package app.di;

public final class ComponentLookup extends LambdaBase implements Callback {
   public final Scope2 service;

   public ComponentLookup(Scope2 service) {
      super(0);
      this.service = service;
   }

   @Override
   public Object value() {
      // Resolves a ListScreen from the service, passing null for both extra lookup arguments.
      return (ListScreen)this.service.get(ClassRefs.of(ListScreen.class), null, null);
   }
}
