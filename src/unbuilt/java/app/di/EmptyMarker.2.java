package app.di;

/**
 * Has no members; a type only marks implementers.
 */
public interface EmptyMarker {
}
