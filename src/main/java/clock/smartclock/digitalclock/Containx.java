package clock.smartclock.digitalclock;

// The app's own ad settings: the ids its ad services are started with.
public class Containx {

	public static final String app = "", name = "Smart Clock", inter = "", banner = "";

	public static final int sometime = 3;

}
