// Library-copy members of app/di/LifecycleUtils.java (first commit), moved here unchanged:
// Koin-android scope lookup and index key, kotlinx.serialization polymorphic decoding, okio,
// androidx (lifecycle scope, MotionEventCompat.isFromSource, AppCompat hint), kotlinx.coroutines
// NONE/PENDING symbols, Play in-app review service glue, JWT expiry check.
public class LifecycleUtils implements Supplier, ServiceConnector {
    public static final BracketedText stateNone;
    public static final BracketedText statePending;
    public static final LifecycleUtils primaryInstance;
    public static final LifecycleUtils secondaryInstance;

    static {
        stateNone = new BracketedText("NONE");
        statePending = new BracketedText("PENDING");
        primaryInstance = new LifecycleUtils();
        secondaryInstance = new LifecycleUtils();
    }

    /**
     * The checks run in a fixed order, so an object that implements more than one of these types
     * gets the first match. Only plain callbacks fall back to the shared Koin instance, and they
     * throw if that instance has not been set.
     */
    public static final Scope resolveScope(ComponentCallbacks componentCallbacks) {
        if (componentCallbacks instanceof ScopeProvider) {
            return ((ScopeProvider) componentCallbacks).getScope();
        } else if (componentCallbacks instanceof ContextHolder) {
            return ((ContextHolder) componentCallbacks).getScope();
        } else if (componentCallbacks instanceof KoinComponent) {
            return ((KoinComponent) componentCallbacks).getKoin().scopeRegistry.rootScope;
        } else {
            Koin sharedInstance = PlaceholderUtil.sharedInstance;
            if (sharedInstance != null) {
                return sharedInstance.scopeRegistry.rootScope;
            }
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }

    public static final String getClassDiscriminator(SerialDescriptor serialDescriptor,
                                                     ServiceDefinitionP serviceDefinitionP) {
        // The first ClassDiscriminator annotation on the descriptor wins over the value in the
        // decoder's configuration.
        for (Annotation annotation : serialDescriptor.getAnnotations()) {
            if (annotation instanceof ClassDiscriminator) {
                return ((ClassDiscriminator) annotation).discriminator();
            }
        }
        return serviceDefinitionP.configuration.classDiscriminator;
    }

    public static final DataSource newStreamReader(InputStream inputStream) {
        Logger logger = LoggerHolder.logger;
        StreamReader streamReader = new StreamReader(inputStream, new Timeout());
        return streamReader;
    }

    /**
     * The object-based path below is taken only for yULcIw9yjJ serializers when array polymorphism
     * is off. Every other case goes straight to the serializer's own deserialize.
     */
    public static final Object decodePolymorphic(JsonDecoder jsonDecoder,
                                                 ValueSerializer valueSerializer) {
        if ((valueSerializer instanceof yULcIw9yjJ)
                && !jsonDecoder.getDefinition().configuration.useArrayPolymorphism) {
            JsonElement currentElement = jsonDecoder.currentElement();
            SerialDescriptor descriptor = valueSerializer.getDescriptor();
            if (!(currentElement instanceof JsonObject)) {
                throw ArrayUtils.jsonDecodingError(-1, StringBuilderFactory
                        .create("Expected ")
                        .append(Reflection.getOrCreateKotlinClass(JsonObject.class))
                        .append(" as the serialized body of ")
                        .append(descriptor.getSerialName())
                        .append(", but had ")
                        .append(Reflection.getOrCreateKotlinClass(currentElement.getClass()))
                        .toString());
            }
            JsonObject jsonObject = (JsonObject) currentElement;
            String classDiscriminator = getClassDiscriminator(valueSerializer.getDescriptor(), jsonDecoder.getDefinition());
            JsonElement jsonElement = (JsonElement) jsonObject.get(classDiscriminator);
            // A missing discriminator key leaves this null, and the lookup below still runs with
            // null. A key whose value is not a primitive throws instead.
            String contentOrNull = null;
            if (jsonElement != null) {
                JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
                if (jsonPrimitive == null) {
                    throw new IllegalArgumentException(StringBuilderFactory
                            .create("Element ")
                            .append(Reflection.getOrCreateKotlinClass(jsonElement.getClass()))
                            .append(" is not a ")
                            .append("JsonPrimitive")
                            .toString());
                }
                contentOrNull = jsonPrimitive.getContent();
            }
            yULcIw9yjJ polymorphicSerializer = (yULcIw9yjJ) valueSerializer;
            ValueSerializer findPolymorphicSerializerOrNull = jsonDecoder
                    .getModule()
                    .findPolymorphicSerializerOrNull(polymorphicSerializer.WxSraNmVWb3V88HqB(), contentOrNull);
            if (findPolymorphicSerializerOrNull != null) {
                // The nested decoder gets the discriminator key and the matched subtype's
                // descriptor. If the matched serializer is itself polymorphic, the recursion
                // repeats this lookup.
                return decodePolymorphic(new TreeDecoder(jsonDecoder.getDefinition(), jsonObject, classDiscriminator, findPolymorphicSerializerOrNull.getDescriptor()), findPolymorphicSerializerOrNull);
            }
            // The message tells a missing discriminator apart from an unknown one.
            throw ArrayUtils.unexpectedTokenError(-1,
                    UZ0Li4yfcCQmFRezG.SrRMVwCHMrqf7R4RzbQf("Polymorphic serializer was not found for ",
                            contentOrNull == null ? "missing class discriminator ('null')"
                                    : "class discriminator '" + contentOrNull + "'"),
                    jsonObject.toString());
        }
        return valueSerializer.deserialize(jsonDecoder);
    }

    /**
     * This is a linear scan. An empty array gives false, and a null array throws
     * NullPointerException.
     */
    public static boolean containsInt(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFromSource(MotionEvent motionEvent, int i) {
        // Every bit of i must be set in the source. When i is 0, this is always true.
        return (motionEvent.getSource() & i) == i;
    }

    public static final ViewModelBase getLifecycleScope(LiveDataSource liveDataSource) {
        androidx.lifecycle.cNV71X3Rxm1iP1G3bY lifecycle = liveDataSource.getLiveData();
        // Another thread may store its scope first; the stored one is then used.
        while (true) {
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.WxSraNmVWb3V88HqB.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            DispatchContext plus = CoroutineContext.Key.instance.plus(new NoRetryPolicy(null), MainDispatcherHolder.instance.getContext());
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl2 = new LifecycleCoroutineScopeImpl(
                    lifecycle, plus);
            // Only the thread whose compare-and-set succeeds launches the LifecycleBlock, so it
            // starts once per stored scope. A losing scope is dropped unlaunched, and the loop
            // reads the winner.
            if (lifecycle.WxSraNmVWb3V88HqB.compareAndSet(null,
                    lifecycleCoroutineScopeImpl2)) {
                BuildersKt.launch(lifecycleCoroutineScopeImpl2, MainDispatcherHolder.instance.getContext(), CoroutineStart.DEFAULT, new LifecycleBlock(lifecycleCoroutineScopeImpl2, null));
                return lifecycleCoroutineScopeImpl2;
            }
        }
    }

    public static InputConnection applyParentHint(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is never replaced, and nothing is set when there is no connection. The
        // nearest HintProvider ancestor wins, and the walk stops at the first parent that is not a
        // View.
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof HintProvider) {
                    editorInfo.hintText = ((HintProvider) parent).getHint();
                    break;
                }
            }
        }
        return inputConnection;
    }

    public static final boolean isSocketNameError(AssertionError assertionError) {
        Logger logger = LoggerHolder.logger;
        boolean z = false;
        // The result is true only when a cause is set and the message is non-null and contains the
        // phrase.
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message == null) {
                return false;
            }
            if (StringsKt.contains(message, "getsockname failed", false)) {
                z = true;
            }
        }
        return z;
    }

    public static final boolean isOutsideValidity(SignedPayload signedPayload) {
        // Now is truncated to whole seconds. One hour of leeway is then allowed on each side.
        long floor = (long) (Math.floor(new Date().getTime() / 1000) * 1000.0d);
        Date date = new Date(3600000 + floor);
        Date date2 = new Date(floor - 3600000);
        Date date3 = signedPayload.claims.expiresAt;
        boolean z = false;
        // For example, now = 10,000,500 ms gives floor 10,000,000, so an expiry before 6,400,000
        // counts as expired. A missing expiry or not-before claim never makes the payload invalid.
        boolean z2 = date3 != null && date2.after(date3);
        Date date4 = signedPayload.claims.notBefore;
        if (date4 != null && date.before(date4)) {
            z = true;
        }
        return z2 || z;
    }

    public static final String formatKey(SqlSpecification sqlSpecification, Continuation2 continuation2,
                                         Continuation2 continuation22) {
        // A null continuation or a null value both give an empty middle segment, for example
        // "key::x". The last part goes through string concatenation, so null becomes "null".
        String value = continuation2 != null ? continuation2.getValue() : null;
        if (value == null) {
            value = "";
        }
        return SqlKeys.keyOf(sqlSpecification) + ":" + value + ":" + continuation22;
    }

    @Override
    public Object requestReviewFlow() {
        FlagValueCache flagValueCache = ServiceRegistry.instance;
        return ReviewManagerHolder.instance.getManager().requestFlow();
    }

    @Override
    public Object asReviewService(IBinder iBinder) {
        int i = ServiceVersions.version;
        // A null binder gives null. A same-process binder returns its local ReviewService
        // directly, and a remote one is wrapped in a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(
                "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        return queryLocalInterface instanceof ReviewService ? (ReviewService) queryLocalInterface : new ReviewServiceProxy(iBinder);
    }

}
