package app.di;

/**
 * The handle ContextServiceFactory5 resolves for a ServiceHolder. It is not in the tree and no
 * caller calls a member, so it is empty.
 */
public interface ServiceHandle {
}
