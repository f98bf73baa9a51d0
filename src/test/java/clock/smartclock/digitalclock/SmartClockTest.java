/*
 * Robolectric tests that launch MainActivity from the package's launcher intent and check the
 * shared preferences, its buttons and the wallpaper drawing. Each test gets a new class instance,
 * and with it a freshly set-up activity. The helpers click a view, run the main looper for one
 * second, and then return the next activity the main screen started.
 */
package clock.smartclock.digitalclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartClockTest {

	static final int RED = 0xFFF44336;

	/**
	 * setup() takes the activity through create, start and resume, so first-run work is already
	 * done when a test begins.
	 */
	ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
			RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("clock.smartclock.digitalclock")).setup();

	MainActivity a = main.get();

	{
		// Clearing these makes started() report only activities launched by the test's own clicks.
		shadowOf(a).clearNextStartedActivities();
	}

	Intent tap(int id) {
		a.findViewById(id).performClick();
		return started();
	}

	Intent started() {
		// Tasks posted up to one second ahead run before the intent is read. A null result means
		// nothing was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(a).getNextStartedActivity();
	}

	int tint(int id) {
		// This reads one pixel of a bitmap background and requires a BitmapDrawable. The tests
		// expect it to carry the saved colour.
		return ((BitmapDrawable) a.findViewById(id).getBackground()).getBitmap().getPixel(40, 40);
	}

	@Test
	public void mainScreenSavesSizesOnFirstRunAndAsksForPermissions() {
		int width = a.getWindowManager().getDefaultDisplay().getWidth();
		assertTrue(a.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(1, CommomPref.getmain(a));
		// The expected size is truncated. For example, a width of 480 gives 480 / 3.5 = 137.14,
		// stored as 137.
		assertEquals((int) (width / 3.5), CommomPref.getclock_size(a));
		assertEquals(width, a.Main_Ui.getLayoutParams().width);
		assertEquals(width / 5, a.Share_App.getLayoutParams().width);
		assertEquals(CommomPref.getcolor(a), tint(R.id.Menu));
		// The test expects one permission request with code 100 covering five permissions.
		assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
		assertEquals(5, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
	}

	@Test
	public void setWallpaperOpensTheLiveWallpaperPreview() {
		Intent open = tap(R.id.Set_Wallpaper);
		assertEquals(SetWallpaperActivity.class.getName(), open.getComponent().getClassName());
		SetWallpaperActivity set = Robolectric.buildActivity(SetWallpaperActivity.class, open).setup().get();
		Intent preview = shadowOf(set).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(set, ClockWallpaperService.class), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(set.isFinishing());
	}

	@Test
	public void wallpaperDrawsTheTimeInTheSavedColourAndSize() {
		CommomPref.setcolor(a, RED);
		final Object[] drawn = new Object[2];
		// This canvas records the text and Paint passed to drawText instead of painting, so the
		// exact values can be checked.
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn[0] = text;
				drawn[1] = paint;
			}
		};
		ClockWallpaperService service = Robolectric.setupService(ClockWallpaperService.class);
		((ClockWallpaperService.ClockEngine) service.onCreateEngine()).draw(canvas, new java.util.GregorianCalendar(2026, 0, 1, 21, 7).getTimeInMillis());
		// HH is a zero-padded 24-hour hour and mm a zero-padded minute, so 21 h 7 min formats as
		// "21:07".
		assertEquals("21:07", drawn[0]);
		assertEquals(RED, ((Paint) drawn[1]).getColor());
		// A delta of 0 requires the text size to equal the stored clock_size exactly, which is the
		// value saved during first-run setup.
		assertEquals(CommomPref.getclock_size(a), ((Paint) drawn[1]).getTextSize(), 0);
	}

	@Test
	public void settingSavesThePickedColourAndTheMainScreenUsesIt() {
		Intent open = tap(R.id.Setting);
		assertEquals(MyWallpaperSettings.class.getName(), open.getComponent().getClassName());
		// The next line clicks the second child of the layout root, and the test expects that
		// view's background to be RED.
		MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class, open).setup().get();
		((ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		assertTrue(settings.isFinishing());
		// Pausing and resuming the main screen checks that it reapplies the saved colour when it
		// comes back.
		main.pause().resume();
		assertEquals(RED, tint(R.id.Setting));
	}

	@Test
	public void rateUsOpensTheStoreOrSaysThereIsNone() {
		assertEquals("market://details?id=clock.smartclock.digitalclock", tap(R.id.Rate_uS).getDataString());
		// With this flag, Robolectric fails startActivity for intents no activity resolves. The
		// second tap therefore takes the no-store branch and shows the toast.
		shadowOf(a.getApplication()).checkActivities(true);
		tap(R.id.Rate_uS);
		assertEquals("You don't have Google Play installed or Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAppOffersThePlayLink() {
		Intent chooser = tap(R.id.Share_App);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Smart Clock", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=clock.smartclock.digitalclock"));
	}

	@Test
	public void menuAndMoreAppsOnlyBounce() {
		for (int id : new int[] { R.id.Menu, R.id.More_App }) {
			View button = a.findViewById(id);
			// Clearing the animation first means a non-null animation after the click proves the
			// click started one.
			button.clearAnimation();
			button.performClick();
			assertNotNull(button.getAnimation());
			// Besides the animation, the click must launch no activity within one second.
			assertNull(started());
		}
	}

	@Test
	public void backClosesTheApp() {
		// Going back is expected to finish the main screen.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

}
