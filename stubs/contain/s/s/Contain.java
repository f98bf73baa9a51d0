package contain.s.s;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

// Stand-in for the ad library, which is not served here: shows no ad; the exit finishes the activity.
public class Contain {

	public Contain(Context context, String packageName, String name, int sometime, String inter1, String inter2, String banner1, String banner2, String inter3) {
	}

	public void Splash_Screen(Context context, boolean show, int time) {
	}

	public void Banner(RelativeLayout adview, int type) {
	}

	public void Pre_Interstial_Show(Context context) {
	}

	public void Exit_With_Ads(Context context, int type) {
		((Activity) context).finish();
	}

}
