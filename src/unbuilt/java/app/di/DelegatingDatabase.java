/*
 * Forwards the database name and write-ahead-logging setting to a wrapped
 * SqliteOpenHelperConfiguration.
 */
package app.di;

import java.util.Objects;

public final class DelegatingDatabase
  implements SqliteOpenHelperConfiguration, DelegatingHelper {
  
  public DelegatingDatabase.Stub stub;
  /**
   * This field must be set before getDatabaseName or setWriteAheadLoggingEnabled is called,
   * because both dereference it directly.
   */
  public SqliteOpenHelperConfiguration delegate;
  
  @Override
  public SqlDatabase getStub() {
    Objects.requireNonNull(this.stub);
    throw null;
  }
  
  /**
   * Gets the wrapped helper.
   */
  @Override
  public SqliteOpenHelperConfiguration getDelegate() {
    return this.delegate;
  }
  
  @Override
  public final void close() {
    Objects.requireNonNull(this.stub);
    throw null;
  }

  @Override
  public String getDatabaseName() {
    return delegate.getDatabaseName();
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    delegate.setWriteAheadLoggingEnabled(enabled);
  }

  public static final class Stub implements SqlDatabase {
  }
}
