/*
 * Interface extending CountSource that exposes the count both as an int and as a long.
 */
package app.di;

public interface Counter extends CountSource {

    int getCount();

    long getCountLong();
}
