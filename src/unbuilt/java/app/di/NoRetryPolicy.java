/*
 * Retry policy for a job that refuses every retry.
 */
package app.di;

public final class NoRetryPolicy extends BaseRetryPolicy {

    public NoRetryPolicy(Job2 job) {

        super(job);
    }

    @Override
    public boolean shouldRetry(Throwable th) {

        // Returns false for any throwable, including null.
        return false;
    }
}
