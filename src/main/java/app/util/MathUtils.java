/*
 * Static numeric helpers: min, max and clamp for primitives, division that returns a fallback
 * instead of throwing or giving infinity on a zero divisor, decimal rounding and formatting, hex
 * parsing, fixed-width hex formatting and inclusive range checks. The methods hold no state and do
 * not depend on each other except that formatDecimal builds on roundTo and both clamp overloads
 * reuse min and max. Hex parsing failures are reported to Tracer and yield zero.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.util2.Tracer;

public final class MathUtils
{
	public static final float min(final float p1, final float p2)
	{
		return p1 < p2 ? p1 : p2;
	}

	public static final int min(final int p1, final int p2)
	{
		return p1 < p2 ? p1 : p2;
	}

	public static final float max(final float p1, final float p2)
	{
		return p1 > p2 ? p1 : p2;
	}

	public static final int max(final int p1, final int p2)
	{
		return p1 > p2 ? p1 : p2;
	}

	/**
	 * Integer division by zero would throw ArithmeticException, so 0 is returned instead; Java
	 * truncates toward zero, so safeDivide(-7, 2) is -3.
	 */
	public static final int safeDivide(final int p1, final int p2)
	{
		return p2 != 0 ? p1 / p2 : 0;
	}

	public static final int safeRemainder(final int p1, final int p2)
	{
		return p2 != 0 ? p1 % p2 : 0;
	}

	/**
	 * A zero divisor gives 0.0 rather than Infinity or NaN.
	 */
	public static final double safeDivide(final double p1, final double p2)
	{
		return p2 != 0.0 ? p1 / p2 : 0.0;
	}

	public static final float safeDivide(final float p1, final float p2)
	{
		return safeDivide(p1, p2, 0.0f);
	}

	public static final float safeDivide(final float p1, final float p2, final float p3)
	{
		return p2 != 0.0f ? p1 / p2 : p3;
	}

	/**
	 * The bounds may come in either order: clamp(15, 10, 0) sees pp > ppp and computes min(max(15,
	 * 0), 10) = 10.
	 */
	public static final float clamp(final float p, final float pp, final float ppp)
	{
		return (pp > ppp ? min(max(p, ppp), pp) : min(max(p, pp), ppp));
	}

	public static final int clamp(final int p, final int pp, final int ppp)
	{
		return (pp > ppp ? min(max(p, ppp), pp) : min(max(p, pp), ppp));
	}

	/**
	 * Scales by 10^pp, rounds to the nearest whole number and scales back; roundTo(1.2345f, 2)
	 * gives 123.45 → 123 → 1.23, and a negative pp rounds to tens or hundreds, e.g. roundTo(1234f,
	 * -2) = 1200.
	 */
	public static final float roundTo(final float p, final int pp)
	{
		final float m = (float)Math.pow(10.0, pp);

		return Math.round(p * m) / m;
	}

	public static final double roundTo(final double p, final int pp)
	{
		final double m = Math.pow(10.0, pp);

		return Math.round(p * m) / m;
	}

	/**
	 * Empty input returns 0 without parsing; text that is not hex or exceeds the int range throws,
	 * is traced, and also gives 0.
	 */
	public static final int parseHexInt(final String p)
	{
		int i = 0;

		if (StringUtils.isNotEmpty(p)) {
			try {
				i = Integer.parseInt(p, 16);
			}
			catch (final Exception e) {
				Tracer.assertNotEqual(MathUtils.class, e);
				i = 0;
			}
		}
		return i;
	}

	public static final long parseHexLong(final String p)
	{
		long l = 0;

		if (StringUtils.isNotEmpty(p)) {
			try {
				l = Long.parseLong(p, 16);
			}
			catch (final Exception e) {
				Tracer.assertNotEqual(MathUtils.class, e);
				l = 0;
			}
		}
		return l;
	}

	/**
	 * A null or empty array yields 0, the same as a real minimum of 0.
	 */
	public static final int min(final int... p)
	{
		int m = 0;

		if (p != null && p.length > 0) {
			m = p[0];

			for (int i = 1; i < p.length; i++)
				if (p[i] < m)
					m = p[i];

		}
		return m;
	}

	public static final long max(final long p1, final long p2)
	{
		return p1 > p2 ? p1 : p2;
	}

	public static final String formatDecimal(final double p, final int pp)
	{
		return formatDecimal(p, pp, true);
	}

	/**
	 * For pp > 0 the value is rounded and rendered by BigDecimal with exactly pp decimals in plain
	 * notation, then zero-padded to integer digits plus point plus pp. With p3 false, trailing
	 * zeros and then a bare point are stripped: 2.50 becomes "2.5" and 3.0 becomes "3". For pp <=
	 * 0 the value is rounded to a whole number.
	 */
	public static final String formatDecimal(final double p, final int pp, final boolean p3)
	{
		String s;

		if (pp > 0) {
			final double x = roundTo(p, pp);

			String pre = "" + (int)x;
			String post = BigDecimal.valueOf(x).setScale(pp, RoundingMode.HALF_UP).toPlainString();

			while (post.length() < pre.length() + 1 + pp) {
				post += "0";
			}

			if (p3) {
				s = post;
			}
			else {
				while (post.length() - 1 >= 0 && post.charAt(post.length() - 1) == '0') {
					post = post.substring(0, post.length() - 1);
				}

				if (post.length() - 1 >= 0 && post.charAt(post.length() - 1) == '.') {
					post = post.substring(0, post.length() - 1);
				}

				s = post.length() > 0 ? post : "0";
			}
		}
		else {
			s = "" + Math.round(p);
		}
		return s;
	}

	public static final String toDecimalString(final int p)
	{
		return Integer.toString(p);
	}

	/**
	 * When p3 is false and p is negative, the value is widened to its unsigned 32-bit long so sign
	 * extension does not leak in. The mask keeps only the low pp hex digits, capped at 8:
	 * toHexString(0x1234, 2, true) masks with 0xFF and prints "34".
	 */
	public static final String toHexString(final int p, final int pp, final boolean p3)
	{
		if (p3 || p >= 0) {
			final int maxIntDigits = 8;
			final int r = Math.max(Math.min(pp, maxIntDigits), 0);
			final int bitCount = 4;
			final int mask = r == maxIntDigits ? -1 : (1 << bitCount * r) - 1;

			return String.format("%0" + pp + "X", p & mask);
		}
		return toHexString(0x00000000FFFFFFFFL & p, pp);
	}

	/**
	 * At 16 digits the shift would wrap (1L << 64 equals 1), which would make the mask 0, so all
	 * bits are set explicitly; the int overload handles 8 digits the same way.
	 */
	public static final String toHexString(final long p, final int pp)
	{
		final int maxLongDigits = 16;
		final int r = Math.max(Math.min(pp, maxLongDigits), 0);
		final int bitCount = 4;
		final long mask = r == maxLongDigits ? -1L : (1L << bitCount * r) - 1;

		return String.format("%0" + pp + "X", p & mask);
	}

	/**
	 * p2 selects "1"/"0" over "true"/"false".
	 */
	public static final String boolToString(final boolean p, final boolean p2)
	{
		return (p2 ? (p ? "1" : "0") : (p ? "true" : "false"));
	}

	/**
	 * Both bounds are inclusive; when pp > ppp the result is always false.
	 */
	public static final boolean inRange(final int p, final int pp, final int ppp)
	{
		return p >= pp && p <= ppp;

	}

	public static final boolean inRange(final long p, final long pp, final long ppp)
	{
		return p >= pp && p <= ppp;

	}

}
