package app.di;

/**
 * Koin product of ModuleBindingFactory: holds the entity DAO, the remote config and the module
 * registry it is built with; nothing reads it yet.
 */
public final class ModuleBinding {
    public final Screen.Payload dao;
    public final RemoteConfig remoteConfig;
    public final ModuleRegistry moduleRegistry;

    public ModuleBinding(Screen.Payload dao,
            RemoteConfig remoteConfig,
            ModuleRegistry moduleRegistry) {
        this.dao = dao;
        this.remoteConfig = remoteConfig;
        this.moduleRegistry = moduleRegistry;
    }
}
