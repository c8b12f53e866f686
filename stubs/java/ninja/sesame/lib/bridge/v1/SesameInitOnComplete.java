package ninja.sesame.lib.bridge.v1;

/** Stand-in for the Sesame bridge library's connection callback (not served by Maven; the Sesame app that connects is not part of this build). */
public interface SesameInitOnComplete {
    void onConnect();

    void onDisconnect();
}
