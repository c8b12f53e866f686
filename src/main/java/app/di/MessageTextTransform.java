package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The text of a conversation message, for joining a sender's messages. */
public final class MessageTextTransform extends Lambda implements Function1 {
    public static final MessageTextTransform INSTANCE = new MessageTextTransform();

    public MessageTextTransform() {
        super(1);
    }

    @Override
    public Object invoke(Object message) {
        return ((ChatMessageStyle) message).text;
    }
}
