/*
 * Holds left and right spacing resolved from direction-relative start and end values, with
 * Integer.MIN_VALUE meaning unset.
 */
package app.di;

public class RelativeSpacing {
    public boolean hasRelative = false;
    public int left = 0;
    public int right = 0;
    public int start = Integer.MIN_VALUE;
    public int end = Integer.MIN_VALUE;
    public int defaultLeft = 0;
    public int defaultRight = 0;
    public boolean isRtl = false;

    /**
     * Start and end are recorded even when unset, but only a set value overwrites a side. For
     * example, with isRtl true, setRelative(8, MIN_VALUE) keeps left and makes right 8.
     */
    public void setRelative(int start, int end) {
        this.start = start;
        this.end = end;
        this.hasRelative = true;
        if (this.isRtl) {
            if (end != Integer.MIN_VALUE) {
                this.left = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.right = start;
                return;
            }
            return;
        }
        if (start != Integer.MIN_VALUE) {
            this.left = start;
        }
        if (end != Integer.MIN_VALUE) {
            this.right = end;
        }
    }
}
