// Library copies that R8 merged into app/di/AppUtils.java, moved here unchanged (not built; the build
// uses the real libraries). Which library function each part is:
//   RESUME_TOKEN, COMPLETING_*, TOO_LATE_TO_CANCEL, SEALED, NO_VALUE, falseBox/trueBox: kotlinx.coroutines internal Symbols / Empty(false|true)
//   AppUtils(DefaultMarker): Kotlin synthetic default-argument constructor
//   cancelScope / cancelScopeWithDefaults: kotlinx.coroutines.CoroutineScopeKt.cancel(scope, cause)
//   isScopeActive: kotlinx.coroutines.CoroutineScopeKt.isActive(scope)
//   getElementKind / resolveDescriptor: kotlinx.serialization.json internal (WriteMode switchMode, carrierDescriptor)
//   canonicalizeHost / parseIpv6: OkHttp okhttp3.internal HostnamesKt.toCanonicalHost / decodeIpv6
//   parseOwnedPurchases: Play Billing (com.android.billingclient) internal owned-purchases bundle check
//   createChannel: kotlinx.coroutines.channels.ChannelKt.Channel(capacity, onBufferOverflow, onUndeliveredElement)
//   createSharedFlow: kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
//   isNonContinuationByte / isAsciiByte: UTF-8 byte checks of okio/kotlinx internals
//   unwrapValue: kotlinx.coroutines JobSupportKt.unboxState; fuseFlow: kotlinx.coroutines.flow.internal fuse
//   createLazy: kotlin.LazyKt.lazy(initializer)
//   callWithClearedIdentity: Play services internal Binder-identity retry
//   typeFromIndex: Play services int-enum lookup used by a SafeParcelable (app/di/ItemState.java, itself a Play services copy)
//   runScoped: kotlinx.coroutines.CoroutineScopeKt.coroutineScope(block)
//   objectsEqual: androidx.core.util.ObjectsCompat.equals
//   ensureScope: kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context)
//   getDrawableCompat: androidx.appcompat.content.res.AppCompatResources.getDrawable
//   getColorStateListCompat: androidx.core.content.res.ResourcesCompat.getColorStateList / AppCompatResources.getColorStateList
//   hashInt: Guava Hashing.smear (murmur3 mix)
//   get() / createSet(): Supplier / SetFactory bodies of merged library classes (flag supplier, TreeSet factory)
public class AppUtils implements SetFactory, Supplier {
    /**
     * Sentinel markers, each a separate instance whose constructor receives only its name.
     */
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    /**
     * One shared BoolBox per boolean value, so callers can reuse them instead of creating new
     * boxes.
     */
    public static final BoolBox falseBox = new BoolBox(false);
    public static final BoolBox trueBox = new BoolBox(true);
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");
    public static final IntFlag fastPathFlag = new IntFlag(2);
    /**
     * The DefaultMarker argument is neither stored nor read; it only selects this constructor
     * overload.
     */
    public AppUtils(DefaultMarker marker) {
    }

    /**
     * Finds the Job in the scope's context and cancels it with the given cause, which may be null.
     * A scope whose context has no Job cannot be cancelled here and throws IllegalStateException
     * naming the scope.
     */
    public static final void cancelScope(CoroutineScope scope, CancellationException cancellationException) {
        Job job = scope.getContext().get(Job.Key.INSTANCE);
        if (job != null) {
            job.cancel(cancellationException);
            return;
        }
        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
    }

    /**
     * A scope with no Job counts as active, so false only comes from a Job that reports itself
     * inactive.
     */
    public static final boolean isScopeActive(CoroutineScope scope) {
        Job job = scope.getContext().get(Job.Key.INSTANCE);
        return job == null || job.isActive();
    }

    /**
     * Returns 4 for any polymorphic kind, 2 for LIST, 1 for every kind that is neither LIST nor
     * MAP. A MAP gives 3 when its key kind is primitive or ENUM, 2 when mapper.config allows
     * structured map keys, and otherwise throws the exception built by ArrayUtils.illegalKind.
     */
    public static final int getElementKind(ServiceDefinitionP mapper, SerialDescriptor descriptor) {
        SerialKind kind = descriptor.getKind();
        if (kind instanceof PolymorphicKind) {
            return 4;
        }
        if (StringUtils.equal(kind, StructureKind.LIST.INSTANCE)) {
            return 2;
        }
        if (!StringUtils.equal(kind, StructureKind.MAP.INSTANCE)) {
            return 1;
        }
        // The key descriptor, element 0, is resolved first, so a contextual key is judged by the
        // descriptor registered in mapper.serializersModule rather than by its CONTEXTUAL kind.
        SerialDescriptor keyDescriptor = resolveDescriptor(descriptor.getElementDescriptor(0), mapper.serializersModule);
        SerialKind keyKind = keyDescriptor.getKind();
        if ((keyKind instanceof PrimitiveKind) || StringUtils.equal(keyKind, SerialKind.ENUM.INSTANCE)) {
            return 3;
        }
        // A map with structured keys gets the same code as LIST.
        if (mapper.config.allowStructuredMapKeys) {
            return 2;
        }
        throw ArrayUtils.illegalKind(keyDescriptor);
    }

    /**
     * Returns a canonical host string or null. Any colon means an IP literal: surrounding square
     * brackets are stripped and the rest goes to parseIpv6; other hosts go through IDN conversion
     * and a character check.
     */
    public static final String canonicalizeHost(String host) {
        String ascii;
        if (TextUtils2.contains(host, ":", false, 2)) {
            InetAddress inetAddress = (TextChecks.startsWith(host, "[", false, 2) && TextChecks.endsWith(host, "]", false, 2)) ? parseIpv6(host, 1, host.length() - 1) : parseIpv6(host, 0, host.length());
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            // A 16-byte address is printed as colon-separated groups with the longest run of two
            // or more zero groups written as "::".
            if (address.length == 16) {
                // Find the longest run of zero groups, which is written as "::"
                int longestRunOffset = -1;
                int longestRunLength = 0;
                int offset = 0;
                while (offset < address.length) {
                    int runEnd = offset;
                    while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                        runEnd += 2;
                    }
                    int runLength = runEnd - offset;
                    // Runs shorter than two groups are never compressed, and the strict > keeps
                    // the first of equally long runs.
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = offset;
                        longestRunLength = runLength;
                    }
                    // Adding 2 steps past the non-zero group that ended the run, or past the end
                    // of the address.
                    offset = runEnd + 2;
                }
                Buffer buffer = new Buffer();
                int index = 0;
                while (index < address.length) {
                    // For a run starting at index 0, this colon plus the one written before the
                    // next group form the leading "::", so ::1 prints as "::1".
                    if (index == longestRunOffset) {
                        buffer.writeByte(58);
                        index += longestRunLength;
                        // A run that reaches the end needs a second colon here because no later
                        // group will write one: 1:0:0:0:0:0:0:0 prints as "1::".
                        if (index == 16) {
                            buffer.writeByte(58);
                        }
                    } else {
                        if (index > 0) {
                            buffer.writeByte(58);
                        }
                        byte[] hexDigits = HexDigits.HEX_DIGITS;
                        buffer.writeHexShort((address[index] & 255) << 8 | address[index + 1] & 255);
                        index += 2;
                    }
                }
                return buffer.readUtf8();
            } else if (address.length == 4) {
                return inetAddress.getHostAddress();
            } else {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            }
        } else {
            try {
                // IDN.toASCII converts Unicode labels to ASCII and throws IllegalArgumentException
                // for names it rejects, which becomes null. Lower-casing with Locale.US avoids
                // locale-specific case rules.
                ascii = IDN.toASCII(host).toLowerCase(Locale.US);
            } catch (IllegalArgumentException unused) {
                ascii = null;
            }
            if (ascii == null) {
                return null;
            }
            boolean valid = false;
            if (ascii.length() == 0) {
                return null;
            }
            int length = ascii.length();
            int index = 0;
            while (true) {
                if (index >= length) {
                    valid = true;
                    break;
                }
                int next = index + 1;
                char charAt = ascii.charAt(index);
                // Any character at or below 31, at or above 127, or among space # % / : ? @ [ \ ]
                // stops the scan with valid still false, rejecting the whole host.
                if (StringUtils.compare(charAt, 31) <= 0 || StringUtils.compare(charAt, 127) >= 0 || TextUtils2.indexOf(" #%/:?@[\\]", charAt, 0, false, 6) != -1) {
                    break;
                }
                index = next;
            }
            if (!valid) {
                return null;
            }
            return ascii;
        }
    }

    /**
     * A null bundle, a missing key, or a null item, data or signature list gives the shared ERROR
     * result. A non-zero response code gives a new result carrying that code and the bundle's
     * debug message. Only code 0 with all three lists present gives SUCCESS. str is not read.
     */
    public static OwnedPurchasesResult parseOwnedPurchases(Bundle bundle, String str, String methodName) {
        OwnedPurchasesResult billingResult = OwnedPurchasesResults.ERROR;
        if (bundle == null) {
            String.format("%s got null owned items list", methodName);
            Log.isLoggable("BillingClient", 5);
            return billingResult;
        }
        int responseCodeFromBundle = BillingHelper.getResponseCodeFromBundle(bundle, "BillingClient");
        String debugMessageFromBundle = BillingHelper.getDebugMessageFromBundle(bundle, "BillingClient");
        OwnedPurchasesResult billingResult2 = new OwnedPurchasesResult();
        billingResult2.responseCode = responseCodeFromBundle;
        billingResult2.debugMessage = debugMessageFromBundle;
        // A failed call returns its own response code rather than ERROR, so callers can tell a
        // reported failure from a malformed bundle.
        if (responseCodeFromBundle != 0) {
            String.format("%s failed. Response code: %s", methodName, Integer.valueOf(responseCodeFromBundle));
            Log.isLoggable("BillingClient", 5);
            return billingResult2;
        } else if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") || !bundle.containsKey("INAPP_PURCHASE_DATA_LIST") || !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
            String.format("Bundle returned from %s doesn't contain required fields.", methodName);
            Log.isLoggable("BillingClient", 5);
            return billingResult;
        } else {
            ArrayList<String> skuList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (skuList == null) {
                String.format("Bundle returned from %s contains null SKUs list.", methodName);
                Log.isLoggable("BillingClient", 5);
                return billingResult;
            } else if (purchaseList == null) {
                String.format("Bundle returned from %s contains null purchases list.", methodName);
                Log.isLoggable("BillingClient", 5);
                return billingResult;
            } else if (signatureList != null) {
                return OwnedPurchasesResults.SUCCESS;
            } else {
                String.format("Bundle returned from %s contains null signatures list.", methodName);
                Log.isLoggable("BillingClient", 5);
                return billingResult;
            }
        }
    }

    /**
     * Parses IPv6 text between pos and limit into 16 bytes, or returns null. b is the next byte to
     * fill, compress the byte index just after the reserved "::" group, groupOffset where the
     * current group's text starts. "1::2": group 1 fills bytes 0–1, "::" moves b to 4 and sets
     * compress 4, group 2 fills 4–5; the tail then moves to 14–15 and 4–13 are zeroed, giving
     * 1:0:0:0:0:0:0:2.
     */
    public static final InetAddress parseIpv6(String str, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // Eight groups already read, so any further text makes the address too long.
                if (b == 16) {
                    return null;
                }
                int next = pos + 2;
                // A second "::" is rejected; a trailing "::" ends the loop with nothing after it.
                if (next <= limit && TextChecks.regionMatches(str, "::", pos, false, 4)) {
                    if (compress != -1) {
                        return null;
                    }
                    // Advancing b by 2 makes "::" always stand for at least one zero group.
                    b += 2;
                    compress = b;
                    if (next == limit) {
                        break;
                    }
                    groupOffset = next;
                } else {
                    // After the first group each group must follow a single colon; the very first
                    // group needs no separator.
                    if (b != 0) {
                        if (!TextChecks.regionMatches(str, ":", pos, false, 4)) {
                            // A dot after a group means that group was the first octet of a dotted
                            // IPv4 tail, so the two bytes just written are overwritten from
                            // addressOffset = b - 2.
                            if (TextChecks.regionMatches(str, ".", pos, false, 4)) {
                                // The last group is an embedded IPv4 address
                                int addressOffset = b - 2;
                                int ipv4Index = addressOffset;
                                int ipv4Pos = groupOffset;
                                while (ipv4Pos < limit) {
                                    if (ipv4Index == 16) {
                                        return null;
                                    }
                                    if (ipv4Index != addressOffset) {
                                        if (str.charAt(ipv4Pos) != '.') {
                                            return null;
                                        }
                                        ipv4Pos++;
                                    }
                                    int octet = 0;
                                    int digitPos = ipv4Pos;
                                    while (digitPos < limit) {
                                        char charAt = str.charAt(digitPos);
                                        if (!(StringUtils.compare(charAt, 48) >= 0 && StringUtils.compare(charAt, 57) <= 0)) {
                                            break;
                                        }
                                        // Leading zeros are not allowed
                                        if (octet == 0 && ipv4Pos != digitPos) {
                                            // A zero followed by more digits fails, so "01" is
                                            // rejected while a lone "0" is accepted.
                                            return null;
                                        }
                                        octet = octet * 10 + charAt - 48;
                                        // The octet is checked as it grows, so "256" fails on its
                                        // last digit.
                                        if (octet > 255) {
                                            return null;
                                        }
                                        digitPos++;
                                    }
                                    if (digitPos - ipv4Pos == 0) {
                                        return null;
                                    }
                                    address[ipv4Index] = (byte) octet;
                                    ipv4Index++;
                                    ipv4Pos = digitPos;
                                }
                                // The IPv4 tail must supply exactly four octets; "1.2.3" or
                                // "1.2.3.4.5" returns null.
                                if (ipv4Index != addressOffset + 4) {
                                    return null;
                                }
                                // b was addressOffset + 2, so adding 2 counts all four IPv4 bytes;
                                // the loop ends because nothing may follow the IPv4 part.
                                b += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int value = 0;
                for (; pos < limit; pos++) {
                    int hexValue = HexDigits.hexValue(str.charAt(pos));
                    if (hexValue == -1) {
                        break;
                    }
                    value = (value << 4) + hexValue;
                }
                int groupLength = pos - groupOffset;
                // Groups need one to four hex digits; "12345" or a trailing single colon as in
                // "1:" returns null.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                address[b++] = (byte) (value >>> 8 & 0xff);
                address[b++] = (byte) (value & 0xff);
            }
            // Fewer than 16 bytes is valid only with "::": the bytes written after compress move
            // to the end and the gap is zero-filled.
            if (b != 16) {
                if (compress == -1) {
                    return null;
                }
                int tailLength = b - compress;
                System.arraycopy(address, compress, address, 16 - tailLength, tailLength);
                Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            // The only checked exception in the try comes from InetAddress.getByAddress and is
            // rethrown without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 1 of mask sets capacity 0 and bit 2 sets SUSPEND. Capacity -2 gives the default buffer
     * size with SUSPEND, otherwise a one-slot array channel; -1 gives a conflated channel and
     * accepts only SUSPEND; 0 is zero-capacity with SUSPEND and a one-slot array channel
     * otherwise; Integer.MAX_VALUE is unlimited; 1 with DROP_OLDEST is conflated; any other value
     * becomes an array channel of that size.
     */
    public static Channel createChannel(int capacity, BufferOverflow bufferOverflow, Function1 function1, int mask) {
        int bufferSize;
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        if (!(capacity == -2)) {
            if (!(capacity == -1)) {
                if (capacity == 0) {
                    if (bufferOverflow == BufferOverflow.SUSPEND) {
                        return new ZeroCapacityChannel(null);
                    }
                    return new ArrayChannel(1, bufferOverflow, null);
                } else if (capacity == Integer.MAX_VALUE) {
                    return new UnlimitedChannel(null);
                } else {
                    if (capacity == 1 && bufferOverflow == BufferOverflow.DROP_OLDEST) {
                        return new ConflatedChannel(null);
                    }
                    return new ArrayChannel(capacity, bufferOverflow, null);
                }
            } else if (bufferOverflow == BufferOverflow.SUSPEND) {
                return new ConflatedChannel(null);
            } else {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
            }
        }
        if (bufferOverflow == BufferOverflow.SUSPEND) {
            bufferSize = Channel.Companion.DEFAULT_BUFFER_SIZE;
        } else {
            bufferSize = 1;
        }
        return new ArrayChannel(bufferSize, bufferOverflow, null);
    }

    /**
     * UTF-8 continuation bytes 0x80..0xBF are -128..-65 as signed Java bytes, so anything above
     * -65 is ASCII or a lead byte: 0xC3 (-61) gives true, 0xA9 (-87) false.
     */
    public static boolean isNonContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Bits 1, 2 and 4 of mask reset replay to 0, extraBufferCapacity to 0 and the policy to
     * SUSPEND. Negative sizes throw, and a policy other than SUSPEND needs at least one buffer
     * slot, so replay 0 and extra 0 with DROP_OLDEST throws IllegalArgumentException.
     */
    public static SharedFlow createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow bufferOverflow, int mask) {
        if ((mask & 1) != 0) {
            replay = 0;
        }
        if ((mask & 2) != 0) {
            extraBufferCapacity = 0;
        }
        if ((mask & 4) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        boolean valid = false;
        if (!(replay >= 0)) {
            throw new IllegalArgumentException(FlagRegistry.concat("replay cannot be negative, but was ", replay).toString());
        }
        if (!(extraBufferCapacity >= 0)) {
            throw new IllegalArgumentException(FlagRegistry.concat("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity).toString());
        }
        if (replay > 0 || extraBufferCapacity > 0 || bufferOverflow == BufferOverflow.SUSPEND) {
            valid = true;
        }
        if (valid) {
            int bufferCapacity = extraBufferCapacity + replay;
            // The sum can overflow int; a wrapped negative total, as from replay 1 plus
            // Integer.MAX_VALUE, is taken as Integer.MAX_VALUE.
            if (bufferCapacity < 0) {
                bufferCapacity = Integer.MAX_VALUE;
            }
            return new SharedFlowImpl(replay, bufferCapacity, bufferOverflow);
        }
        throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + bufferOverflow).toString());
    }

    /**
     * A ValueWrapper is replaced by its value only when that value is non-null; a wrapper holding
     * null and every other object come back unchanged.
     */
    public static final Object unwrapValue(Object obj) {
        ValueWrapper redispatchCoroutine = obj instanceof ValueWrapper ? (ValueWrapper) obj : null;
        if (redispatchCoroutine != null && redispatchCoroutine.value != null) {
            return redispatchCoroutine.value;
        }
        return obj;
    }

    public static final Flow fuseFlow(BaseFlow flow, DispatchContext context, int capacity, BufferOverflow onBufferOverflow) {
        // The flow comes back as is only for capacity 0 or -3 with SUSPEND; any other capacity or
        // policy wraps it in a ChannelFlowOperator with the given context.
        if (capacity != 0 && capacity != -3 || onBufferOverflow != BufferOverflow.SUSPEND) {
            return new ChannelFlowOperator<>(flow, context, capacity, onBufferOverflow);
        }
        return flow;
    }

    public static final LazyValue createLazy(ZeroArgFunction initializer) {
        return LazyFactory.create(3, initializer);
    }

    /**
     * Runs call under the current Binder calling identity; on SecurityException it clears the
     * identity so the call runs as this process and tries once more. A second SecurityException,
     * or any other exception, propagates.
     */
    public static Object callWithClearedIdentity(BinderCall call) {
        Object result;
        try {
            result = call.invoke();
        } catch (SecurityException e) {
            long token = Binder.clearCallingIdentity();
            try {
                result = call.invoke();
            } finally {
                // Restoring in finally returns the caller's identity even when the retry throws,
                // so later Binder checks on this thread are not made as this process.
                Binder.restoreCallingIdentity(token);
            }
        }
        return result;
    }

    public static final Object runScoped(SuspendBlock block, Continuation continuation) {
        // The new coroutine takes the caller's context and continuation and is passed to
        // Delay.startUndispatched both as receiver and as completion for block.
        ScopedCoroutine coroutine = new ScopedCoroutine<>(continuation.getContext(), continuation);
        return Delay.startUndispatched(coroutine, coroutine, block);
    }

    /**
     * A CONTEXTUAL descriptor is replaced by the descriptor of the serializer registered in module
     * for its captured class, resolved again in case that one is contextual too; with no class or
     * no registered serializer it is returned unchanged. Otherwise, when Bxpa7N3naLO() is true,
     * element 0 is resolved in its place.
     */
    public static final SerialDescriptor resolveDescriptor(SerialDescriptor descriptor, SerialModule module) {
        if (StringUtils.equal(descriptor.getKind(), SerialKind.CONTEXTUAL.INSTANCE)) {
            ClassReference capturedClass = Delay.capturedClass(descriptor);
            SerialDescriptor contextualDescriptor = null;
            if (capturedClass != null) {
                KSerializer serializer = module.getContextual(capturedClass, NoTypeArgs.INSTANCE);
                if (serializer != null) {
                    contextualDescriptor = serializer.getDescriptor();
                }
            }
            if (contextualDescriptor != null) {
                SerialDescriptor resolved = resolveDescriptor(contextualDescriptor, module);
                if (resolved != null) {
                    descriptor = resolved;
                }
            }
        } else if (descriptor.Bxpa7N3naLO()) {
            descriptor = resolveDescriptor(descriptor.getElementDescriptor(0), module);
        }
        return descriptor;
    }

    public static boolean isAsciiByte(byte b) {
        // Signed bytes 0..127 are exactly the ASCII range; bytes 0x80 and above are negative in
        // Java.
        return b >= 0;
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // The identity check makes two nulls equal; otherwise a null first argument is unequal to
        // anything and obj.equals decides.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static void cancelScopeWithDefaults(CoroutineScope coroutineScope, CancellationException cancellationException, int mask) {
        // Always passes a null cause to cancelScope, so a scope without a Job still throws
        // IllegalStateException.
        cancelScope(coroutineScope, null);
    }

    public static final CoroutineScope ensureScope(DispatchContext dispatchContext) {
        // A context that already has a Job is wrapped as is; otherwise the context from
        // Delay.createDefaultContext is added before wrapping.
        return new ScopeWrapper(dispatchContext.get(Job.Key.INSTANCE) == null
                ? dispatchContext.plus(Delay.createDefaultContext(null, 1, null)) : dispatchContext);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return DrawableManager.get().getDrawable(context, resId);
    }

    /**
     * Cache is keyed first by the Resources and Theme pair, then by resource id. An entry is
     * reused only when its configuration equals the current one and its theme hash matches, 0
     * standing for no theme; a stale entry is removed. A miss is inflated from XML and cached,
     * while plain color values and failed inflation fall back to Resources.
     */
    public static ColorStateList getColorStateListCompat(Context context, int resId) {
        Object obj = DrawableUtils.cacheLock;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> threadLocal = ColorStateListCache.TYPED_VALUE;
        ColorStateListCache.ResourcesKey resourcesKey = new ColorStateListCache.ResourcesKey(resources, theme);
        ColorStateList cached = null;
        // The lock covers only cache reads and writes, not inflation, so two threads can both
        // inflate the same id.
        synchronized (ColorStateListCache.cacheLock) {
            SparseArray<ColorStateListCache.CacheEntry> sparseArray = ColorStateListCache.cache.get(resourcesKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListCache.CacheEntry cacheEntry = sparseArray.get(resId);
                if (cacheEntry != null) {
                    if (cacheEntry.configuration.equals(resources.getConfiguration()) && ((theme == null && cacheEntry.themeHash == 0) || (theme != null && cacheEntry.themeHash == theme.hashCode()))) {
                        cached = cacheEntry.colorStateList;
                    } else {
                        sparseArray.remove(resId);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        ThreadLocal<TypedValue> threadLocal2 = ColorStateListCache.TYPED_VALUE;
        // The TypedValue is reused per thread instead of allocated per lookup; getValue below
        // overwrites it.
        TypedValue typedValue = threadLocal2.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal2.set(typedValue);
        }
        // Passing true resolves references, so typedValue describes the final value rather than a
        // reference to it.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // Types 28 to 31 are TypedValue's color integer types; such a resource is a single color
        // and is not parsed as XML.
        boolean isColor = type >= 28 && type <= 31;
        ColorStateList inflated = null;
        if (!isColor) {
            XmlResourceParser xml = resources.getXml(resId);
            try {
                // Any inflation exception is swallowed and inflated stays null, so the platform
                // lookup below handles the id.
                inflated = ColorStateListInflater.createFromXml(resources, xml, theme);
            } catch (Exception unused) {
            }
        }
        if (inflated != null) {
            synchronized (ColorStateListCache.cacheLock) {
                WeakHashMap<ColorStateListCache.ResourcesKey, SparseArray<ColorStateListCache.CacheEntry>> weakHashMap = ColorStateListCache.cache;
                SparseArray<ColorStateListCache.CacheEntry> sparseArray2 = weakHashMap.get(resourcesKey);
                if (sparseArray2 == null) {
                    sparseArray2 = new SparseArray<>();
                    weakHashMap.put(resourcesKey, sparseArray2);
                }
                sparseArray2.append(resId, new ColorStateListCache.CacheEntry(inflated, resourcesKey.resources.getConfiguration(), theme));
            }
            return inflated;
        } else if (Build.VERSION.SDK_INT >= 23) {
            return ColorStateListCache.Api23.getColorStateList(resources, resId, theme);
        } else {
            return resources.getColorStateList(resId);
        }
    }

    /**
     * Multiplying as long and truncating to int gives the same bits as 32-bit wrapping
     * multiplication, so both steps mix full 32-bit values.
     */
    public static int hashInt(int value) {
        return (int) (Integer.rotateLeft((int) (-862048943L * value), 15) * 461845907L);
    }

    /**
     * Each call asks FeatureRegistry.FLAGS for its current value and returns what its
     * createFeature produces.
     */
    @Override
    public Object get() {
        FlagSource flagSource = FlagSources.DEFAULT;
        return FeatureRegistry.FLAGS.get().createFeature();
    }

    /**
     * Every call returns a new empty TreeSet with natural ordering, so callers never share a set
     * and added elements must be mutually Comparable.
     */
    @Override
    public Object createSet() {
        return new TreeSet<>();
    }

    /**
     * Returns index + 1 for index 0 to 5 and 1 for anything else: index 2 gives 3, while -1 or 6
     * give 1, the same as index 0.
     */
    public static int typeFromIndex(int index) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int k = 0; k < 6; k++) {
            int value = values[k];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == index) {
                return value;
            }
        }
        return 1;
    }
}
