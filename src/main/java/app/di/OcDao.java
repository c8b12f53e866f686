/*
 * Data access for timestamped OcRecord rows: counting, listing and deleting by time range, plus
 * coroutine-style insert and range query taking a Continuation.
 */
package app.di;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface OcDao {
    long countInRange(long fromTs, long toTs);

    List<OcRecord> getInRange(long fromTs, long toTs);

    void deleteBefore(long ts);

    Object insert(OcRecord record, Continuation<? super Unit> continuation);

    Object getInRangeAsync(long fromTs, long toTs, Continuation<? super List<OcRecord>> continuation);
}
