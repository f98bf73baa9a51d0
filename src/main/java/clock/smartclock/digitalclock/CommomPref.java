/*
 * Keeps integer settings in a private SharedPreferences file named "CommomPref". Each public
 * getter and setter reads or writes one key through get and set. Every read supplies its own
 * default, and every write is applied asynchronously.
 */
package clock.smartclock.digitalclock;

import android.content.Context;
import android.content.SharedPreferences;

public class CommomPref {

	private static SharedPreferences pref(Context context) {
		return context.getSharedPreferences("CommomPref", Context.MODE_PRIVATE);
	}

	private static int get(Context context, String key, int def) {
		return pref(context).getInt(key, def);
	}

	private static void set(Context context, String key, int value) {
		// apply() updates the in-memory values at once and writes to disk later, so a get right
		// after a set sees the new value.
		pref(context).edit().putInt(key, value).apply();
	}

	public static int getmain(Context context) { return get(context, "main", 0); }

	public static void setmain(Context context, int main) { set(context, "main", main); }

	public static int getwidth(Context context) { return get(context, "width", 0); }

	public static void setwidth(Context context, int width) { set(context, "width", width); }

	public static void setheight(Context context, int height) { set(context, "height", height); }

	/**
	 * This returns 0 until some caller has saved a size.
	 */
	public static int getclock_size(Context context) { return get(context, "clock_size", 0); }

	public static void setclock_size(Context context, int clock_size) { set(context, "clock_size", clock_size); }

	/**
	 * The default is an opaque ARGB colour, used until a colour has been picked.
	 */
	public static int getcolor(Context context) { return get(context, "color", 0xFF2196F3); }

	public static void setcolor(Context context, int color) { set(context, "color", color); }

}
