/*
 * Orders prioritized items by their PlacementSpec priority; comparing against a non-prioritized
 * item throws IllegalArgumentException.
 */
package app.di;

public interface Prioritized extends Comparable {
    PlacementSpec getPriority();
    final class DefaultImpls {
        public static int compareTo(Prioritized p, ListItem2 item){
            if(item instanceof Prioritized) return p.getPriority().compareTo(((Prioritized)item).getPriority());
            else throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
