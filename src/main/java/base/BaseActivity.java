package base;

import android.app.Activity;

/**
 * The activity that the splash screen builds on.
 */
public class BaseActivity extends Activity {
}
