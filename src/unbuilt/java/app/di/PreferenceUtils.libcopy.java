// Library-copy lines of app/di/PreferenceUtils.java, kept out of the build: loadServices is
// kotlinx-coroutines' service loading of its dispatcher factories, concat is Room's migration
// message (TableInfo). Nothing calls them.
    public static Iterator loadServices() {
        try {
            ProviderFactory[] provider =  { new DefaultProviderFactory() };
            return Arrays.asList(provider).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static String concat(String str, TableSchema tableInfo, String str2, TableSchema tableInfo2) {
        return str + tableInfo + str2 + tableInfo2;
    }

