/*
 * An empty public class whose only member is a no-argument constructor.
 */
package app.di;

@SuppressWarnings("all")
public class EmptyMarker3 {
   public EmptyMarker3() {
      super();
   }
}
