package ninja.sesame.lib.bridge.v1;

/** Stand-in for the Sesame bridge library's answer to SesameFrontend.setIntegrationState (not served by Maven): whether the Sesame app set the state. */
public interface SetIntegrationStateOnComplete {
    void onComplete(boolean success);
}
