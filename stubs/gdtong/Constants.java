package gdtong;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the gdtong ad SDK, which can't be had here: showBannerAD puts one plain view in the
 * container so the banner place shows. No ads are fetched or shown.
 */
public class Constants {
	public Constants(Activity activity) {
	}

	public void showBannerAD(ViewGroup container) {
		TextView banner = new TextView(container.getContext());
		banner.setText("广告");
		container.addView(banner);
	}
}
