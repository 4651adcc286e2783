/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

/**
 * Checks that throw an unchecked exception when they fail.
 */
public class Assert {

	public static void notNull(Object o) {
		if (o == null)
			throw new IllegalArgumentException("Assertion failed: null object");
	}

	public static void isTrue(boolean b) {
		if (!b)
			throw new IllegalArgumentException("Assertion failed: condition false");
	}
}
