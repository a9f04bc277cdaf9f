/*
 * Stand-in for the game's native code (the engine, a host not rebuilt): a Robolectric shadow of
 * A5LibCpp's native methods. init() answers true unless a test's own call to failInit() made it
 * fail; onPayResult keeps each result, in order, for tests to read.
 */
package host;

import com.brivotor.lib.cpp.A5LibCpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(A5LibCpp.class)
public class NativeGame {

	private static boolean initFails = false;
	public static boolean initRan = false;
	public static final List<int[]> payResults = new ArrayList<>();

	public static void failInit() {
		initFails = true;
	}

	@Implementation
	protected static boolean init() {
		initRan = true;
		return !initFails;
	}

	@Implementation
	protected static void onPayResult(int result, int feeIndex) {
		payResults.add(new int[] {result, feeIndex});
	}

	/** Tests call this before each start: Robolectric resets no statics of its own here. */
	public static void reset() {
		initFails = false;
		initRan = false;
		payResults.clear();
	}
}
