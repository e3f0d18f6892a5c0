package kaixin.jiri1.ui;

import android.app.Activity;
import android.os.Bundle;

import kaixin.jiri1.AppManager;

/**
 * Base of every screen: registers it with AppManager while it lives.
 */
public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.removeActivity(this);
		super.onDestroy();
	}
}
