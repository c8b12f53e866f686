package app.di;

/**
 * Singleton factory that builds a PairHolder from the scope's ClipboardStore and Analytics.
 */
public final class PairServiceFactory2 extends Lambda implements Function2 {
    public static final PairServiceFactory2 INSTANCE = new PairServiceFactory2();

    public PairServiceFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Resolution order follows the constructor parameters, ClipboardStore first, then
        // Analytics.
        return new PairHolder((ClipboardStore) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ClipboardStore.class), null, null), (Analytics) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class), null, null));
    }
}
