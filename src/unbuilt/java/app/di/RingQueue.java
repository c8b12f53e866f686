/*
 * Circular-queue state: an array of 16 initial slots plus head and tail indexes, both starting at
 * 0.
 */
package app.di;

public class RingQueue<T> {
    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
