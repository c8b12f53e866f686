/*
 * Generic source of Q values, consumed by passing collect a continuation and a two-argument block.
 */
package app.di;

public interface ValueSource<Q> {
    <R> void collect(ResumableContinuation<? super R> continuation,
            TwoArgFunction<? super Q, ? super Resumable<? super R>, ? extends Object> block);
}
