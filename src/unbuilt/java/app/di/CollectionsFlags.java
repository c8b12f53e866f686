/*
 * Reads the system property once, when the class loads; the flag is true only when the value
 * parses as true, and false when the property is unset.
 */
package app.di;

public final class CollectionsFlags {
    public static final boolean convertArgToSetInRemoveAll;

    static {
        String property = (String)System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll");
        convertArgToSetInRemoveAll = (property != null) ?
                Boolean.parseBoolean(property)
                : false;
    }
}
