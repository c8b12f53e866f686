package app.di;

/**
 * Declares one accessor that returns an object from the androidx.lifecycle package.
 */
public interface LiveDataSource
  {
  public androidx.lifecycle.cNV71X3Rxm1iP1G3bY getLiveData();
}
