package app.di;

/**
 * The Koin-bound type in the general settings screen's fourth slot (DescriptorRegistrar binds it
 * through ResourceDefinition, which is not in the tree). No caller reads a member of it; what it
 * provides is not known.
 */
public interface ResourceProvider {
}
