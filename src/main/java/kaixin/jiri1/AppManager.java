package kaixin.jiri1;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities that BaseActivity registers, the current one last.
 */
public class AppManager {
	private static Stack<Activity> activityStack = new Stack<Activity>();

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	public void finishActivity() {
		activityStack.pop().finish();
	}
}
