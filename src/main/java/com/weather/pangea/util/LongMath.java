package com.weather.pangea.util;

/**
 * Additional helper methods for long values.
 */
public final class LongMath {
	private LongMath() {
        // Utility Class
	}

    /**
     * Compare two longs.
     * @return compare value
     */
    public static int compare(final long x, final long y) {
        // Uses comparisons rather than x - y, which can overflow. For example, Long.MIN_VALUE - 1
        // wraps to Long.MAX_VALUE.
        return x < y ? -1 : (x == y ? 0 : 1);
    }

	/**
	 * Compute a+b, saturating at Long.MIN_VALUE / Long.MAX_VALUE instead of wrapping on overflow.
	 * For example, a = Long.MAX_VALUE, b = 5 gives Long.MAX_VALUE rather than a wrapped negative value.
	 * @return a+b, handling overflow issues
	 */
	public static long safeAdd(final long a, final long b) {
		// The sum may wrap here. The sign test below detects this.
		final long c = a + b;

		// overflow is only possible when both operands have the same sign and the sum's sign differs
	    if ((a ^ b) >= 0 && (a ^ c) < 0) {
            // saturate in the direction of the operands
            return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
	    }

	    return c;
 	}
	
}
