/*
 * Single-method contract that turns a request context and options into a Mergeable.
 */
package app.di;

public interface RequestTransformer {
    Mergeable transform(RequestContext requestContext, TransformOptions transformOptions);
}
