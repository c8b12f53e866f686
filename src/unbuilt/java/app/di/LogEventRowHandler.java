/*
 * Runs one of three row actions for a LogEventStore: kind 0 records each cursor row as dropped for
 * being too old, kind 1 clears the dropped-event table and stamps the metrics upload time, and
 * other kinds record rows as dropped after max retries.
 */
package app.di;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LogEventRowHandler implements LogEventStore.RowAction {
  public final int kind;
  public final LogEventStore store;

  public LogEventRowHandler(LogEventStore store,int kind) {
this.kind=kind;
    this.store = store;
  }

// kind selects which of the store's callbacks this instance runs
@Override public final Object apply(Object row) {switch( kind ){ case 0: {
    final Cursor cursor=(Cursor)row;final LogEventStore owner=store;
      // Column 0 is read as the event id and column 1 as the payload hash; an empty cursor records
      // nothing.
      while (cursor.moveToNext()) {
        final int eventId = cursor.getInt(0);
        final String payloadHash = cursor.getString(1);
        owner.recordDrop(
            eventId, LogErrorCodes.DropReason.MESSAGE_TOO_OLD, payloadHash);
      }
      return null;
    }
    case 1: {
    final SQLiteDatabase database=(SQLiteDatabase)row;final LogEventStore owner=store;
      database.compileStatement("DELETE FROM log_event_dropped").execute();
      // Writes the store clock's current time into every global state row, since the UPDATE has no
      // WHERE clause.
      database
          .compileStatement(
              "UPDATE global_log_event_state SET"
                  + " last_metrics_upload_ms="
                  + owner.clock.currentTime())
          .execute();
      return null;
    }
    default: {final Cursor cursor=(Cursor)row;final LogEventStore owner=store;
      while (cursor.moveToNext()) {
        final int eventId = cursor.getInt(0);
        final String payloadHash = cursor.getString(1);
        owner.recordDrop(
            eventId, LogErrorCodes.DropReason.MAX_RETRIES_REACHED, payloadHash);
      }
      return null;
    } } } }
