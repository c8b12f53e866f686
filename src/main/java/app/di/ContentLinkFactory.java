package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Supplies the ServiceBinding (first-commit ContentLink) built from a Clock and the app drawer dependencies, both resolved by
 * class.
 */
public final class ContentLinkFactory extends Lambda implements Function2 {
    public static final ContentLinkFactory INSTANCE = new ContentLinkFactory();

    public ContentLinkFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        // Each lookup passes null for qualifier and parameters, so only unqualified bindings
        // match.
        return new ServiceBinding((FeedRepository) $this$single.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (AppDrawerList.Dependencies) $this$single.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null));
    }
}
