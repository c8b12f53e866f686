/*
 * Base for merging several WorkManager Data inputs into one Data.
 */
package app.di;

import java.util.List;

public abstract class InputMerger {
    public static final String TAG = Logs.tag("InputMerger");

    public abstract androidx.work.Data merge(List<androidx.work.Data> list);
}
