/*
 * Declares no members, so implementing it adds only the type.
 */
package app.di;

public interface Queryable {

}
