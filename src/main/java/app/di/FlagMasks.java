package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bit-mask helpers for flag sets such as the onboarding flags.
 */
public final class FlagMasks {
    private FlagMasks() {
    }

    /**
     * Hands each set bit of mask to block as a single-bit value, lowest bit first; 0b1010 gives 2
     * then 8.
     */
    public static void forEachFlag(long mask, Function1<? super Long, Unit> block) {
        long rest = mask;
        while (rest != 0L) {
            long bit = Long.lowestOneBit(rest);
            block.invoke(bit);
            rest &= ~bit;
        }
    }
}
