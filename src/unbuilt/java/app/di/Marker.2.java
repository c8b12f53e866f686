package app.di;

/**
 * Has no members; it only tags implementing types.
 */
public interface Marker {}
