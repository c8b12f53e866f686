/*
 * Declares an empty final type with no fields or methods.
 */
package app.di;

public final class Placeholder {
}
