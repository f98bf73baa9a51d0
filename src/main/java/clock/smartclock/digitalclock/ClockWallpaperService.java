/*
 * Runs a live wallpaper that draws the current time as HH:mm on black, in the colour and text size
 * stored in CommomPref. When the wallpaper becomes visible, onVisibilityChanged calls run
 * directly. Each run draws one frame and then posts itself again after 1000 ms, but only while the
 * wallpaper is still visible. Hiding or destroying the engine removes the pending callback, which
 * ends the loop.
 */
package clock.smartclock.digitalclock;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;

public class ClockWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine implements Runnable {
		Handler handler = new Handler();

		@Override
		public void run() {
			// lockCanvas may return null when the surface is not ready. In that case the frame is
			// skipped, but the next tick is still scheduled.
			Canvas canvas = getSurfaceHolder().lockCanvas();
			if (canvas != null) {
				draw(canvas, System.currentTimeMillis());
				getSurfaceHolder().unlockCanvasAndPost(canvas);
			}
			if (isVisible()) {
				handler.postDelayed(this, 1000);
			}
		}

		void draw(Canvas canvas, long time) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(CommomPref.getcolor(ClockWallpaperService.this));
			paint.setTextSize(CommomPref.getclock_size(ClockWallpaperService.this));
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawColor(Color.BLACK);
			// Since ascent is negative, the baseline is set so the text box is centred vertically.
			// For example, height 200, ascent -60 and descent 15 give (200+60-15)/2 = 122.5.
			canvas.drawText(DateFormat.format("HH:mm", time).toString(), canvas.getWidth() / 2f, (canvas.getHeight() - paint.ascent() - paint.descent()) / 2, paint);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Clearing the callback first stops two loops from overlapping if visibility is
			// reported twice.
			handler.removeCallbacks(this);
			if (visible) {
				run();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(this);
		}
	}

}
