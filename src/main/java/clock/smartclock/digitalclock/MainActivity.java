/*
 * Shows the main screen of a clock app: a square panel sized from a saved screen width, holding
 * six tinted, bouncing icon buttons that open wallpaper setup, settings, the store rating page or
 * a share sheet. onCreate sets up full screen, the StartApp ads SDK and a Contain instance, and
 * asks for any permissions not yet granted. On first launch it saves the screen size and a derived
 * clock size through CommomPref, and every launch sizes and places the buttons from the saved
 * width. GetImagesssss recolors each icon with the saved color, again in onResume, and Anima
 * bounces it with a damped-cosine interpolator. Clicks replay the bounce and, for most buttons,
 * run their action one second later.
 */
package clock.smartclock.digitalclock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import contain.s.s.Contain;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener{

	RelativeLayout Main_Ui, Menu, Set_Wallpaper, Setting, More_App, Rate_uS, Share_App;

	/**
	 * Saved screen width in pixels, read once in onCreate; every size and margin of the panel and
	 * buttons is a fraction of it.
	 */
	int WW;

	/**
	 * Each entry is checked by checkPermissions, which requests only the ones not yet granted.
	 */
	@SuppressLint("InlinedApi")
	String[] permissions = { Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Both fields refer to this activity, so they are valid for the activity's whole life.
	 */
	Context mContext = this, aContext = this;

	/**
	 * Static so other classes can reach it; it stays null until onCreate has run.
	 */
	public static Contain contain;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, or
		// it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The empty-string prefix turns Containx.app into the String the SDK expects.
		StartAppSDK.init(this, "" + Containx.app, false);
		setContentView(R.layout.main);
		checkPermissions();

		contain = new Contain(mContext, mContext.getPackageName(), Containx.name, Containx.sometime, Containx.inter, Containx.inter, Containx.banner, Containx.banner, Containx.inter);
		contain.Splash_Screen(mContext, false, 1000);
		contain.Banner(findViewById(R.id.adview), 4);

		// A stored value of 0 marks the first launch; setting it to 1 below means later launches
		// keep the first saved size even if the display reports another.
		if (CommomPref.getmain(mContext) == 0) {
			@SuppressWarnings("deprecation")
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			CommomPref.setwidth(mContext, width);
			CommomPref.setheight(mContext, height);
			// Example: a width of 1080 gives 1080 / 3.5 = 308.57, cast down to 308.
			CommomPref.setclock_size(mContext, (int) (CommomPref.getwidth(mContext) / 3.5));
			CommomPref.setmain(mContext, 1);
		}

		WW = CommomPref.getwidth(mContext);

		//------------------------Main Layout Ui-------------//

		Main_Ui = findViewById(R.id.Main_Ui);
		// Makes the panel a square WW by WW, for example 1080 by 1080.
		Main_Ui.getLayoutParams().height = WW;
		Main_Ui.getLayoutParams().width = WW;

		//--------------------------Menu--------------------//
		Menu = findViewById(R.id.Menu);
		// Tints the menu icon with the saved color and wraps the new bitmap as the background.
		Menu.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_menu), CommomPref.getcolor(mContext))));
		Menu.setAlpha(0.6f);
		// Every button is a square one fifth of WW, so 216 by 216 when WW is 1080.
		Menu.getLayoutParams().height = WW / 5;
		Menu.getLayoutParams().width = WW / 5;
		RelativeLayout.LayoutParams relativeParams0 = (RelativeLayout.LayoutParams) Menu.getLayoutParams();
		relativeParams0.setMargins(0, 0, 0, 0);
		Menu.setLayoutParams(relativeParams0);
		Anima(Menu);

		//---------------------------------Set_Wallpaper-------------------------//

		Set_Wallpaper = findViewById(R.id.Set_Wallpaper);
		Set_Wallpaper.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_setwallpaper), CommomPref.getcolor(mContext))));
		Set_Wallpaper.setAlpha(0.6f);
		Set_Wallpaper.getLayoutParams().height = WW / 5;
		Set_Wallpaper.getLayoutParams().width = WW / 5;
		RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams) Set_Wallpaper.getLayoutParams();
		// With WW 1080 the bottom margin is 1080 / 3.2 = 337.5, cast to 337.
		relativeParams1.setMargins(0, 0, 0, (int) (WW / 3.2));
		Set_Wallpaper.setLayoutParams(relativeParams1);
		Anima(Set_Wallpaper);

		//----------------------------------Setting------------------------------------

		Setting = findViewById(R.id.Setting);
		Setting.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_setting), CommomPref.getcolor(mContext))));
		Setting.setAlpha(0.6f);
		// Rotation is in degrees about the view's center, positive turning clockwise.
		Setting.setRotation(50);
		Setting.getLayoutParams().height = WW / 5;
		Setting.getLayoutParams().width = WW / 5;
		RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) Setting.getLayoutParams();
		// With WW 1080 this gives a left margin of 720 and a bottom margin of 216.
		relativeParams2.setMargins((int) (WW / 1.5), 0, 0, WW / 5);
		Setting.setLayoutParams(relativeParams2);
		Anima(Setting);

		//----------------------------------More_App-----------------------------------

		More_App = findViewById(R.id.More_App);
		More_App.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_moreapp), CommomPref.getcolor(mContext))));
		More_App.setAlpha(0.6f);
		More_App.setRotation(85);
		More_App.getLayoutParams().height = WW / 5;
		More_App.getLayoutParams().width = WW / 5;
		RelativeLayout.LayoutParams relativeParams3 = (RelativeLayout.LayoutParams) More_App.getLayoutParams();
		// With WW 1080 the left margin is 1080 / 1.33 = 812.03, cast to 812.
		relativeParams3.setMargins((int) (WW / 1.33), 0, 0, 0);
		More_App.setLayoutParams(relativeParams3);
		Anima(More_App);
		
		//------------------------------Rate_uS-------------------------------//
		
		Rate_uS = findViewById(R.id.Rate_uS);
		Rate_uS.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_rate), CommomPref.getcolor(mContext))));
		Rate_uS.setAlpha(0.6f);
		Rate_uS.setRotation(-48);
		Rate_uS.getLayoutParams().height = WW / 5;
		Rate_uS.getLayoutParams().width = WW / 5;
		RelativeLayout.LayoutParams relativeParams4 = (RelativeLayout.LayoutParams) Rate_uS.getLayoutParams();
		// Integer division: with WW 1080 the left margin is 154 and the bottom margin 216.
		relativeParams4.setMargins(WW / 7, 0, 0, WW / 5);
		Rate_uS.setLayoutParams(relativeParams4);
		Anima(Rate_uS);

		//--------------------------Share_App--------------------------------//

		Share_App = findViewById(R.id.Share_App);
		Share_App.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_share), CommomPref.getcolor(mContext))));
		Share_App.setAlpha(0.6f);
		Share_App.setRotation(-87);
		Share_App.getLayoutParams().height = WW / 5;
		Share_App.getLayoutParams().width = WW / 5;
		RelativeLayout.LayoutParams relativeParams5 = (RelativeLayout.LayoutParams) Share_App.getLayoutParams();
		// With WW 1080 the left margin is 72.
		relativeParams5.setMargins(WW / 15, 0, 0, 0);
		Share_App.setLayoutParams(relativeParams5);
		Anima(Share_App);

		// All six buttons share this activity's onClick, which tells them apart by view id.
		Menu.setOnClickListener(this);
		Set_Wallpaper.setOnClickListener(this);
		Setting.setOnClickListener(this);
		More_App.setOnClickListener(this);
		Rate_uS.setOnClickListener(this);
		Share_App.setOnClickListener(this);

	}

	/**
	 * Draws the source bitmap onto a new blank bitmap of the same size and config through a color
	 * filter, leaving the source unchanged.
	 */
	private Bitmap GetImagesssss(Bitmap originalBitmap, int color) {
		Bitmap mutableBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
		Canvas mutableBitmapCanvas = new Canvas(mutableBitmap);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(true);
		// SRC_ATOP paints the color only where the source has pixels, so transparent areas stay
		// transparent and the icon shape keeps its alpha.
		p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
		mutableBitmapCanvas.drawBitmap(originalBitmap, 0, 0, p);
		return mutableBitmap;
	}

	@Override
	public void onClick(View v) {
		// Each case replays the bounce first; the delayed runnables let it play for a second
		// before the action starts.
		switch (v.getId()) {
		case R.id.Menu:
			Anima(Menu);
			// A Handler made here on the UI thread posts its runnable back to the main looper.
			Handler handler0 = new Handler();
			handler0.postDelayed(new Runnable() {
				@Override
				public void run() {

				}
			}, 1000);
			break;
		case R.id.Set_Wallpaper:
			Anima(Set_Wallpaper);
			Handler handler2 = new Handler();
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Opens SetWallpaperActivity, then calls Contain's interstitial method with
					// this context.
					startActivity(new Intent(MainActivity.this, SetWallpaperActivity.class));
					contain.Pre_Interstial_Show(mContext);
				}
			}, 1000);
			break;
		case R.id.Setting:
			Anima(Setting);
			Handler handler3 = new Handler();
			handler3.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(MainActivity.this, MyWallpaperSettings.class));
				}
			}, 1000);
			break;
		case R.id.More_App:
			Anima(More_App);
			break;
		case R.id.Rate_uS:
			Anima(Rate_uS);
			Handler handler4 = new Handler();
			handler4.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The market: scheme asks an installed store app to show this package's page.
					Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
					try {
						startActivity(rate);
					} catch (ActivityNotFoundException e) {
						// Reached when no app on the device can handle the market URI.
						Toast.makeText(MainActivity.this, "You don't have Google Play installed or Internet connection", Toast.LENGTH_LONG).show();
					}
				}
			}, 1000);
			break;
		case R.id.Share_App:
			Anima(Share_App);
			Handler handler5 = new Handler();
			handler5.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						// Builds a plain-text share with the app name as subject and a store link
						// in the body, shown through a chooser.
						Intent i = new Intent(android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
						String sAux = "\n" + getString(R.string.app_name) + " Application & Live Wallpapers\n\n";
						sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
						i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i, "choose one"));
					} catch (Exception e) {
					}
				}
			}, 1000);
			break;
		default:
			break;
		}
	}

	/**
	 * Eases the bounce with a damped cosine: the decay speed comes from mAmplitude and the number
	 * of wobbles from mFrequency.
	 */
	class MyBounceInterpolator implements Interpolator {
		private double mAmplitude = 1;
		private double mFrequency = 10;

		MyBounceInterpolator(double amplitude, double frequency) {
			mAmplitude = amplitude;
			mFrequency = frequency;
		}
		public float getInterpolation(float time) {
			// Computes 1 - e^(-t/a) * cos(f*t): at t = 0 it is 0, and with a 0.2 and f 20 it is
			// about 1 - 0.0067 * 0.408 = 0.997 at t = 1, overshooting and undershooting 1 on the
			// way.
			return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the saved color each time the screen returns, so a color changed elsewhere
		// shows here; onResume also runs right after onCreate.
		Menu.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_menu), CommomPref.getcolor(mContext))));
		Set_Wallpaper.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_setwallpaper), CommomPref.getcolor(mContext))));
		More_App.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_moreapp), CommomPref.getcolor(mContext))));
		Rate_uS.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_rate), CommomPref.getcolor(mContext))));
		Setting.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_setting), CommomPref.getcolor(mContext))));
		Share_App.setBackground(new BitmapDrawable(getResources(), GetImagesssss(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.s_share), CommomPref.getcolor(mContext))));
		Anima(Menu);
		Anima(Set_Wallpaper);
		Anima(More_App);
		Anima(Rate_uS);
		Anima(Setting);
		Anima(Share_App);

	}

	/**
	 * Loads a fresh bounce animation each call and swaps in the damped-cosine interpolator before
	 * starting it on the view.
	 */
	private void Anima(View v) {
		final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
		MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
		myAnim.setInterpolator(interpolator);
		v.startAnimation(myAnim);
	}

	/**
	 * Returns true only when every listed permission is already granted; otherwise it requests the
	 * missing ones and returns false.
	 */
	private boolean checkPermissions() {
		int result;
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p : permissions) {
			result = ContextCompat.checkSelfPermission(this, p);
			if (result != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(p);
			}
		}
		if (!listPermissionsNeeded.isEmpty()) {
			// Request code 100 is the value onRequestPermissionsResult matches.
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
			return false;
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 100:
			if (grantResults.length > 0) {
				int location = grantResults[0];
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The back press goes to Contain's exit method instead of calling super, so closing the
		// activity is left to that call.
		contain.Exit_With_Ads(mContext, 1);
	}

}
