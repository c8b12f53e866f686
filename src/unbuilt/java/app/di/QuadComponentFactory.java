package app.di;

/**
 * Builds a HistoryStore; the name does not match the product, so go by the constructor call below.
 */
public final class QuadComponentFactory extends Lambda implements Function2 {
    public static final QuadComponentFactory INSTANCE = new QuadComponentFactory();

    public QuadComponentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Four dependencies are resolved in constructor order: Analytics, AppCoroutineScope,
        // IconPackStore, PostDao. A failed lookup aborts construction.
        return new HistoryStore((Analytics) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class), null, null), (AppCoroutineScope) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AppCoroutineScope.class), null, null), (IconPackStore) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(IconPackStore.class), null, null), (PostDao) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(PostDao.class), null, null));
    }
}
