/*
 * Holds one WrappedProvider in a final field set at construction.
 */
package app.di;

public final class ProviderHolder
{
  public final WrappedProvider provider;

  public ProviderHolder( WrappedProvider provider)
  {
    this.provider = provider;
  }
}
