/*
 * Shows the settings layout and, when a view wired to pick is clicked, saves its background colour
 * and closes.
 */
package clock.smartclock.digitalclock;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

public class MyWallpaperSettings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
	}

	public void pick(View v) {
		// The cast only works for views whose background is a ColorDrawable.
		CommomPref.setcolor(this, ((ColorDrawable) v.getBackground()).getColor());
		finish();
	}

}
