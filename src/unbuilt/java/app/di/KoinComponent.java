/*
 * Gives access to the Koin container; requireKoin returns the global instance and throws
 * IllegalStateException while none has been stored.
 */
package app.di;

public interface KoinComponent {

    final class Companion {

        public static Koin requireKoin() {
            Koin object = PlaceholderUtil.koin;
            if (object != null) {
                return object;
            }
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }

    Koin getKoin();
}
