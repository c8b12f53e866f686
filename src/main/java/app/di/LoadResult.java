package app.di;

/**
 * What PagingSourceBase.load answers for one item. No caller reads a member of it.
 */
public interface LoadResult {
}
