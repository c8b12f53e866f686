package app.di;

/**
 * Sync contract; suspend methods take a continuation and return an Object, which may be a
 * suspension marker instead of the result.
 */
public interface SyncController {

    CompanionObject Companion = CompanionObject.$$INSTANCE;

    JwtDecoder getSettings();

    SyncState getState();

    boolean isEnabled();

    void handleEvent(ContentIndex.SectionListener event);

    void reset();

    Object fetchToken(String token, Continuation<? super UnitObject> continuation);

    Object isSignedIn(Continuation<? super Boolean> continuation);

    Object refresh(Continuation<? super UnitObject> continuation);

    Object storeCredential(String token, String value, Continuation<? super UnitObject> continuation);

    final class CompanionObject {

        public static final CompanionObject $$INSTANCE = new CompanionObject();
    }
}
