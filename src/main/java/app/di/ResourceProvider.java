package app.di;

/**
 * The Koin-bound type in the general settings screen's fourth slot (DescriptorRegistrar binds it
 * through ResourceDefinition). No caller reads a member of it; what it provides is not known. A
 * plain class, so its factory can build it.
 */
public final class ResourceProvider {
}
