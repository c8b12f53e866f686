/*
 * Filter settings with include and exclude string lists and a priority that starts at -1.
 */
package app.di;

import java.util.List;

public class FilterSpec extends FilterConfig.BaseSpec {
    public List<String> includes;
    public List<String> excludes;
    public int priority = -1;

    public static FilterSpec EMPTY = new FilterSpec();
    public static FilterSpec DEFAULT = new FilterSpec();
}
