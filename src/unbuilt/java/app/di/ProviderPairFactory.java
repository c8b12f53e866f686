package app.di;

/**
 * Scope factory that builds a {@link ProviderModule.Payload} from the dock events and the overlay config.
 */
public final class ProviderPairFactory extends Lambda implements Function2 {
    public static final ProviderPairFactory INSTANCE = new ProviderPairFactory();

    public ProviderPairFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        ParametersHolder2 it = (ParametersHolder2) p1;
        // DockEvents comes first and OverlayConfig second. The holder is ignored, so every call in
        // one scope builds the Payload from the same bindings.
        return new ProviderModule.Payload((DockEvents) $this$scoped.get(QualifierHelper.createKotlinClass(DockEvents.class), null, null), (OverlayConfig) $this$scoped.get(QualifierHelper.createKotlinClass(OverlayConfig.class), null, null));
    }
}
