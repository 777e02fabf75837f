// Stand-in for the phone's launcher and screen: it starts the app under Robolectric as the phone would,
// and lets a person drive it by hand, a command a line, printing what the screen shows after each one.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public final class Launcher {
    /** Args: the contacts file (a line each, name;number) and the shared storage folder. */
    public static void main(String[] args) {
        if (args.length != 2) {
            throw new IllegalArgumentException("usage: Launcher CONTACTS_FILE STORAGE_FOLDER");
        }
        System.setProperty("launcher.contacts", args[0]);
        System.setProperty("launcher.storage", args[1]);
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The one session, run by Robolectric as the phone's host, on standard input and output. */
    @RunWith(RobolectricTestRunner.class)
    public static final class Session {
        @Test
        public void run() throws Exception {
            new Launcher(System.out).run(new File(System.getProperty("launcher.contacts")),
                    new File(System.getProperty("launcher.storage")), new BufferedReader(new InputStreamReader(System.in)));
        }
    }

    private final PrintStream out;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> news = new ArrayList<>();
    private PermissionsRequest answered;
    private Object lastToast;
    private String lastClip;

    public Launcher(PrintStream out) {
        this.out = out;
    }

    /** Lays out the phone, starts the app from the launcher and runs the commands until the input ends. */
    public void run(File contactsFile, File storage, BufferedReader in) throws Exception {
        PhoneContacts contacts = PhoneContacts.install();
        Files.readAllLines(contactsFile.toPath()).stream().filter(line -> !line.isBlank()).map(line -> (line + ";").split(";", -1))
                .forEach(contact -> contacts.add(contact[0].trim(), contact[1].trim()));
        PhoneStorage.lay(app, storage);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        stack.add(Robolectric.buildActivity(ownActivity(launch.getComponent()), launch).setup());
        settle();
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; settle()) {
            out.println("> " + line);
            try {
                command(line.trim().split("\\s+", 3));
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
    }

    private void command(String[] c) throws Exception {
        switch (c[0]) {
            case "screen", "" -> { }
            case "tap" -> touch(view(c[1]));
            case "type" -> ((TextView) view(c[1])).setText(c.length > 2 ? c[2] : "");
            case "pick" -> {
                AdapterView<?> list = (AdapterView<?>) view(c[1]);
                int row = Integer.parseInt(c[2]);
                View child = list.getChildAt(row - list.getFirstVisiblePosition());
                child = child != null ? child : list.getAdapter().getView(row, null, list);
                list.performItemClick(child, row, list.getAdapter().getItemId(row));
            }
            // Back goes straight to the top activity's onBackPressed, even while a dialog shows;
            // on a phone the showing dialog gets the back key first.
            case "back" -> top().onBackPressed();
            case "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(Double.parseDouble(c[1]) * 1000)));
            case "allow", "deny" -> {
                PermissionsRequest request = answered = Objects.requireNonNull(pending(), "no permission request is pending");
                int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
                if (c[0].equals("allow")) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(request.requestedPermissions);
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                // The answer is delivered straight to the activity's onRequestPermissionsResult,
                // with no system permission screen shown, unlike on a phone.
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            default -> throw new IllegalArgumentException("commands: screen, tap ID, type ID TEXT, pick ID N, back, wait SECONDS, allow, deny");
        }
    }

    /** Lets the app run; opens the activities it started, prints the intents for other apps, closes finished screens; prints the screen. */
    private void settle() throws Exception {
        boolean changed = true;
        for (int round = 0; (round < 5 || changed) && !stack.isEmpty(); round++) {
            Thread.sleep(20); // background work (filters, exports) posts back meanwhile
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                Class<? extends Activity> own = ownActivity(intent.getComponent());
                if (own != null) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1).pause();
                    stack.add(Robolectric.buildActivity(own, intent).setup());
                    below.stop();
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    // Intents for other apps are only reported here; on a phone they would start
                    // that app, or fail with ActivityNotFoundException when no app handles them.
                    news.add("sent to another app: " + describe(intent));
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    (wasTop ? gone.pause().stop() : gone).destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
                    changed = true;
                }
            }
        }
        if (stack.isEmpty()) {
            out.println("[the app closed its last screen]");
            return;
        }
        if (shadowOf(top()).isTaskMovedToBack()) {
            news.add("the app went to the background");
            // The activity stays on screen after moving its task to the back; on a phone the task
            // leaves the screen and its activity is stopped.
            ReflectionHelpers.setField(shadowOf(top()), "isTaskMovedToBack", false);
        }
        print();
    }

    /** The app's own activity that the component names, or null. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> ownActivity(ComponentName component) throws ClassNotFoundException {
        boolean own = component != null && component.getPackageName().equals(app.getPackageName());
        return own ? (Class<? extends Activity>) Class.forName(component.getClassName()).asSubclass(Activity.class) : null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The dialog showing over the current screen, if any. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == top() && dialog.isShowing() ? dialog : null;
    }

    private PermissionsRequest pending() {
        PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    private void print() {
        out.println("[" + top().getClass().getSimpleName() + "]");
        walk(top().getWindow().getDecorView(), true, new ArrayList<>()).forEach(view -> print(view, "  "));
        if (dialog() != null) {
            out.println("  dialog:");
            walk(dialog().getWindow().getDecorView(), true, new ArrayList<>()).forEach(view -> print(view, "    "));
        }
        if (pending() != null) {
            news.add(0, "permission request " + pending().requestCode + ": " + String.join(", ", pending().requestedPermissions) + " (allow / deny)");
        }
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            news.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
        String text = clip == null ? null : String.valueOf(clip.getItemAt(0).coerceToText(app));
        if (text != null && !text.equals(lastClip)) {
            lastClip = text;
            news.add("clipboard: " + text);
        }
        news.forEach(line -> out.println("  " + line));
        news.clear();
    }

    /** Prints a view that has an id (with its text), and a list's rows (their texts joined). */
    private void print(View view, String indent) {
        if (name(view) != null) {
            out.println(indent + name(view) + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        Adapter adapter = view instanceof AdapterView ? ((AdapterView<?>) view).getAdapter() : null;
        for (int row = 0; adapter != null && row < adapter.getCount(); row++) {
            out.println(indent + "  " + row + ": " + walk(adapter.getView(row, null, (ViewGroup) view), false, new ArrayList<>()).stream()
                    .filter(v -> v instanceof TextView).map(v -> ((TextView) v).getText()).collect(Collectors.joining(" | ")));
        }
    }

    /** The view and those inside it, in order (a list's rows apart), only the shown ones if asked. */
    private static List<View> walk(View view, boolean shownOnly, List<View> views) {
        if (!shownOnly || view.isShown()) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && !(view instanceof AdapterView) && i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), shownOnly, views);
            }
        }
        return views;
    }

    /** The view's id name; the framework's ids only for views with text (dialog message, buttons); a web page without id is "webview". */
    private static String name(View view) {
        int id = view.getId();
        boolean named = id >>> 24 == 0x7f || id >>> 24 == 0x01 && view instanceof TextView; // the app's ids, the framework's
        return named ? view.getResources().getResourceEntryName(id) : id == View.NO_ID && view instanceof WebView ? "webview" : null;
    }

    /** The shown view with that id name, in the showing dialog first. */
    private View view(String id) {
        List<View> views = dialog() == null ? new ArrayList<>() : walk(dialog().getWindow().getDecorView(), true, new ArrayList<>());
        walk(top().getWindow().getDecorView(), true, views);
        return views.stream().filter(view -> id.equals(name(view))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no view " + id + " on the screen"));
    }

    /** Presses and releases the view at its centre, as a finger does. */
    private static void touch(View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder("action=" + intent.getAction() + " data=" + intent.getDataString() + " type=" + intent.getType());
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? List.<String>of() : extras.keySet()) {
            Object value = extras.get(key);
            text.append(" ").append(key).append("=").append(value instanceof Intent ? "{" + describe((Intent) value) + "}"
                    : value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
        }
        return text.toString();
    }
}
