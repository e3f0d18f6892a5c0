/*
 * Builds the intents for the poem detail, the writer detail and the writer's poem list. It puts
 * the ids under the extra keys those screens read and starts each intent through start.
 */
package kaixin.jiri1.common;

import android.content.Context;
import android.content.Intent;

import kaixin.jiri1.ui.PoetryDetail;
import kaixin.jiri1.ui.WriterDetail;
import kaixin.jiri1.ui.WriterPoetry;

/**
 * Opens the screens from the application context, each in a new task.
 */
public class UIHelper {

	public static void showPoemDetail(Context context, int poetryId, int flag) {
		start(context, new Intent(context, PoetryDetail.class).putExtra(
				"poetry_id", poetryId).putExtra("flag", flag));
	}

	public static void showWriterDetail(Context context, int writerId) {
		start(context, new Intent(context, WriterDetail.class).putExtra(
				"writer_id", writerId));
	}

	public static void showAllPoemByWid(Context context, int writerId) {
		start(context, new Intent(context, WriterPoetry.class).putExtra(
				"writer_id", writerId));
	}

	private static void start(Context context, Intent intent) {
		// FLAG_ACTIVITY_NEW_TASK is what lets a non-activity context, such as the application,
		// start an activity.
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
