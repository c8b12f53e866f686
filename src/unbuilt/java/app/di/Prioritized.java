package app.di;

public interface Prioritized extends Comparable<SortableItem> {
    Priority getPriority();
    final class PrioritizedComparator{
        /**
         * Orders by priority; comparing with an item that has no priority throws
         * IllegalArgumentException.
         */
        public static int compare(Prioritized p, SortableItem item){
            if(item instanceof Prioritized) return p.getPriority().compareTo(((Prioritized)item).getPriority());
            else throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
