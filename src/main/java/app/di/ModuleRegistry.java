package app.di;

/**
 * The Koin key ModuleBindingFactory resolves for ModuleBinding's third slot. Nothing binds it
 * and no caller reads a member; what the first commit bound under it is not in the tree.
 */
public interface ModuleRegistry {
}
