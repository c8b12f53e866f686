/*
 * Declares the contract of a sync component: its settings, state and enabled flag, event handling,
 * reset, and suspending calls for tokens, sign-in status, refresh and storing a credential.
 */
package app.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncController {

    CompanionObject Companion = CompanionObject.$$INSTANCE;

    JwtDecoder getSettings();

    SectionEvent getState();

    boolean isEnabled();

    void handleEvent(SectionManager.SectionListener event);

    void reset();

    /**
     * Seen from Java, Kotlin suspend functions take a Continuation and return Object, either the
     * result or a marker meaning the call suspended.
     */
    Object fetchToken(String token, Continuation<? super Unit> continuation);

    Object isSignedIn(Continuation<? super Boolean> continuation);

    Object refresh(Continuation<? super Unit> continuation);

    Object storeCredential(String token, String value, Continuation<? super Unit> continuation);

    final class CompanionObject {

        public static final CompanionObject $$INSTANCE = new CompanionObject();
    }
}
