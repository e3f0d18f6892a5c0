package kaixin.jiri1;

import android.app.Application;

/**
 * The application, named in the manifest.
 */
public class AppContext extends Application {
}
