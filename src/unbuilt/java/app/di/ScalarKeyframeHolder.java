/*
 * Adds nothing to BaseKeyframeHolder and serves only as a separate subtype of it.
 */
package app.di;

public class ScalarKeyframeHolder extends BaseKeyframeHolder {}
