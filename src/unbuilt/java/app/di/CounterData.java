/*
 * Mutable Counter carrying a name, a database Kind and items.
 */
package app.di;

import java.util.List;

public final class CounterData implements Counter {
    public String name;
    public AppDatabase.Kind source;
    public List<Object> items;
}
