package adrt;

import android.content.Context;

/**
 * Stand-in for the AIDE IDE's log bridge, which only exists inside that IDE (a host program):
 * it takes the call and does nothing.
 */
public class ADRTLogCatReader {
	public static void onContext(Context context, String ideName) {
	}
}
