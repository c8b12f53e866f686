/*
 * Holds two int flag sets and merges them with a bitwise OR.
 */
package app.di;

public class FlagPair {
    public int high;
    public int low;

    public int combine() {
        // For example, low 0b01 and high 0b10 give 0b11.
        return this.low | this.high;
    }
}
