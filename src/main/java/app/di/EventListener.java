package app.di;

/**
 * Callback that receives a single string value.
 */
public interface EventListener {

    /**
     * eventType may be any string; no check is made on it.
     */
    void onEvent(String eventType);
}
