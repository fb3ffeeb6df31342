// Stand-in for the device the app runs on: under Robolectric it starts the club backend stand-in,
// launches the app's launcher activity, follows the activities the app starts and prints what each
// screen shows; a screen that closes goes back to the one under it, handing it the result it asked
// for; it pauses and stops a screen that another covers and restarts and resumes it when that one
// closes. Input comes from -Dapp.do, steps split by ';':
//   fill <view id name, hint or label>=<text>  types into a field (an open dialog's first); on a
//                                slider or a rating bar, moves it to <text> with a finger
//   click <text or view id name> taps it; <view id name>:<n> taps the n-th view with that id
//   back                         presses back              wait <seconds>                 lets time pass
//   home                         taps the action bar's home button (the side menu)
//   open <link>                  opens a link as the device does (the screen whose intent filter takes it)
//   restart                      closes every screen and starts the app again from the launcher
//   allow                        allows the permissions the app asked for last
//   pick <file>                  answers the app's picker or camera with that file
//   locate <latitude>,<longitude> the device's GPS finds itself there
// Toasts show under the screen that printed them. Web views load their pages (ShadowDeviceWebView).
// -Dapp.png=<folder> also saves a picture of each screen. Tests drive the app through it the same way.
package club.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.androidannotations.api.BackgroundExecutor;

import club.backend.ClubBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * The app's background work runs here, so the host can tell when it is done. A task starts only
     * while the main thread is idle: what a tap hands the main thread runs before any answer comes
     * back, as on a device, where the network is slower than the screen.
     */
    private static final ScheduledThreadPoolExecutor WORK = new ScheduledThreadPoolExecutor(4) {
        @Override
        protected void beforeExecute(Thread thread, Runnable task) {
            while (mainBusy) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    thread.interrupt();
                    return;
                }
            }
        }
    };
    private static volatile boolean mainBusy;

    private static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private ActivityController<? extends Activity> controller;
    private Activity current;
    /** The intent that started the current screen when it was started for a result, else null. */
    private Intent forResult;
    /** The screens under the current one, each its controller with its own forResult. */
    private final Deque<Object[]> under = new ArrayDeque<>();
    private int screens;
    private int toasts;
    private boolean print;

    private static boolean providersStarted;

    public AppHost() {
        BackgroundExecutor.setExecutor(WORK);
        mainBusy = false;
        // The app's process starts the content providers its manifest declares, as Android does
        // (Robolectric makes them only when first asked for): ML Kit's start is one of them. Once a
        // process: the libraries' state outlives a test in Robolectric's sandbox.
        if (providersStarted) {
            return;
        }
        providersStarted = true;
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        print = true;
        ClubBackend backend = ClubBackend.start(0);
        System.setProperty("club.server.url", backend.url());
        try {
            open(launch());
            String steps = System.getProperty("app.do", "");
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("> " + step.trim());
                    act(step.trim());
                }
            }
        } finally {
            backend.stop();
        }
    }

    /** Starts the activity the intent names, lets it settle, then follows what it starts. */
    public Activity open(Intent intent) throws Exception {
        return open(intent, false);
    }

    private Activity open(Intent intent, boolean asked) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        mainBusy = true;
        try {
            ActivityController<? extends Activity> covered = controller;
            if (covered != null) {
                covered.pause();
                if (!current.isFinishing()) {
                    under.push(new Object[] {covered, forResult});
                }
            }
            forResult = asked ? intent : null;
            controller = Robolectric.buildActivity(type, delivered(intent, type)).setup();
            current = controller.get();
            if (covered != null) {
                covered.stop();
                if (covered.get().isFinishing()) {
                    covered.destroy();
                }
            }
            settle();
        } finally {
            mainBusy = false;
        }
        return current;
    }

    /** The screen's own copy of the intent, written to a Parcel and read back as Android hands it on. */
    private static Intent delivered(Intent intent, Class<?> type) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(type.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Runs the main looper (its clock moves on, so delayed work fires) until the app's background
     * work is done and nothing new comes for a while; shows the screen, then opens what it started.
     */
    public void settle() throws Exception {
        int quiet = 0;
        // Unlike a device, where time runs on its own, each round moves the main looper's clock 5
        // seconds at once. The wait gives up after 400 rounds (2000 seconds of that clock), even
        // if background work is still coming.
        for (int i = 0; i < 400 && quiet < 3; i++) {
            mainBusy = true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            frame();
            quiet = WORK.getActiveCount() == 0 && WORK.getQueue().isEmpty() ? quiet + 1 : 0;
            mainBusy = false;
            Thread.sleep(50);
        }
        mainBusy = true;
        print();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // the app's own screen; what the system answers (pickers, permissions) stays for the caller
            ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
            open(next, started != null && started.requestCode >= 0);
        } else if (next != null && next.hasExtra(PERMISSIONS) && granted(next.getStringArrayExtra(PERMISSIONS)) && allow(asked(true))) {
            // permissions the app has already are given at once, without asking the user
            settle();
        } else if (current.isFinishing()) {
            back();
        }
        mainBusy = false;
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (current.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The current screen closed: back to the open screen under it, which gets the result it asked for. */
    private void back() throws Exception {
        Intent asked = forResult;
        while (!under.isEmpty() && ((ActivityController<?>) under.peek()[0]).get().isFinishing()) {
            ((ActivityController<?>) under.pop()[0]).destroy();
            asked = null;
        }
        if (under.isEmpty()) {
            return;
        }
        ActivityController<? extends Activity> closed = controller.pause();
        Object[] screen = under.pop();
        controller = (ActivityController<? extends Activity>) screen[0];
        current = controller.restart().get();
        forResult = (Intent) screen[1];
        if (asked != null) {
            shadowOf(current).receiveResult(asked, shadowOf(closed.get()).getResultCode(), shadowOf(closed.get()).getResultIntent());
        }
        controller.resume();
        closed.stop().destroy();
        settle();
    }

    public Activity current() {
        return current;
    }

    /** One step of -Dapp.do, then the app settles. */
    public void act(String step) throws Exception {
        String[] parts = step.split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        if (parts[0].equals("open")) {
            open(link(arg));
            return;
        } else if (parts[0].equals("restart")) {
            controller.pause().stop().destroy();
            for (Object[] screen : under) {
                ((ActivityController<?>) screen[0]).destroy();
            }
            under.clear();
            controller = null;
            open(launch());
            return;
        }
        mainBusy = true;
        try {
            step(parts[0], arg);
            settle();
        } finally {
            mainBusy = false;
        }
    }

    private void step(String step, String arg) throws Exception {
        switch (step) {
            case "fill":
                String[] field = arg.split("=", 2);
                View input = field(field[0]);
                if (input instanceof AbsSeekBar) {
                    slide((AbsSeekBar) input, Float.parseFloat(field[1]));
                } else if (input != null) {
                    ((EditText) input).setText(field[1]);
                } else {
                    throw new IllegalStateException("No field " + field[0]);
                }
                break;
            case "click":
                View target = find(arg);
                if (target == null) {
                    throw new IllegalStateException("Nothing to click: " + arg);
                }
                click(target);
                break;
            case "back":
                // The screen's own back handler is called directly, with no key event. On a
                // device, back with a dialog showing closes the dialog first; here the screen gets
                // it even while a dialog is open.
                current.onBackPressed();
                break;
            case "home":
                shadowOf(current).clickMenuItem(android.R.id.home);
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.parseInt(arg)));
                break;
            case "allow":
                if (!allow(asked(true))) {
                    throw new IllegalStateException("No permission asked");
                }
                break;
            case "locate":
                Location here = new Location(LocationManager.GPS_PROVIDER);
                here.setLatitude(Double.parseDouble(arg.split(",")[0]));
                here.setLongitude(Double.parseDouble(arg.split(",")[1]));
                here.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) current.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
                break;
            case "pick":
                Intent picker = asked(false);
                if (picker == null) {
                    throw new IllegalStateException("No picker open");
                }
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(picker.getAction())) {
                    try (OutputStream out = current.getContentResolver().openOutputStream(picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                        Files.copy(Paths.get(arg), out);
                    }
                }
                shadowOf(current).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg))));
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
    }

    /**
     * A text in a row of a list chooses the row, as the list's item click (a recycler list's row
     * gets a finger's touch); a text that takes no taps gives the tap to the first view around it
     * that does; anything else is tapped.
     */
    private void click(View target) {
        for (View row = target; !target.isClickable() && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row != target && row.isClickable()) {
                row.performClick();
                return;
            }
            if (row.getParent() instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) row.getParent();
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
                return;
            }
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        target.performClick();
    }

    private int id(String name) {
        return current.getResources().getIdentifier(name, "id", current.getPackageName());
    }

    /** The intent the device's launcher starts the app with. */
    private static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The screen that takes the link, as Android finds it through the manifest's intent filters. */
    private Intent link(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        if (screen == null) {
            throw new IllegalStateException("No screen opens " + uri);
        }
        return link.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
    }

    /** The app's last request to the system for a result (a permission prompt, or else a picker or camera), or null. */
    private Intent asked(boolean permission) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode >= 0 && started.intent.getComponent() == null && permission == started.intent.hasExtra(PERMISSIONS)) {
                return started.intent;
            }
        }
        return null;
    }

    /** The user allows what the prompt asks: the permissions are granted and the app told so. */
    private boolean allow(Intent prompt) {
        if (prompt == null) {
            return false;
        }
        String[] permissions = prompt.getStringArrayExtra(PERMISSIONS);
        // Every permission in the prompt is granted. A device lets the user deny each one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // An int array starts as all zeros, and 0 is PERMISSION_GRANTED, so the app is told that
        // each permission it asked for was granted.
        shadowOf(current).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(PERMISSIONS, permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[permissions.length]));
        return true;
    }

    /**
     * An open dialog's field (by id name, hint or label, else its first), else the screen's field with that id
     * name, hint or label (the text just before it, as the form engine's cells name their field).
     */
    private View field(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View inDialog = field(dialog.getWindow().getDecorView(), name);
            if (inDialog != null || (inDialog = field(dialog.getWindow().getDecorView(), null)) != null) {
                return inDialog;
            }
        }
        return field(current.getWindow().getDecorView(), name);
    }

    private View field(View view, String name) {
        if ((view instanceof EditText || view instanceof AbsSeekBar) && view.isShown() && (name == null
                || (view.getId() != View.NO_ID && view.getId() == id(name))
                || (view instanceof EditText && ((EditText) view).getHint() != null && name.contentEquals(((EditText) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = field(child, name);
                if (found == null && name != null && child instanceof TextView && !(child instanceof EditText)
                        && name.contentEquals(((TextView) child).getText()) && i + 1 < ((ViewGroup) view).getChildCount()) {
                    found = field(((ViewGroup) view).getChildAt(i + 1), null);
                }
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger put down on the bar where the value lies and lifted there (on a rating bar, in the middle of the last star). */
    private void slide(AbsSeekBar bar, float value) {
        float progress = bar instanceof RatingBar ? value * bar.getMax() / ((RatingBar) bar).getNumStars() - 0.5f : value;
        float x = bar.getPaddingLeft() + (progress - bar.getMin()) * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (bar.getMax() - bar.getMin());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /** A dialog's button first, then a view of the screen with that id name or that text. */
    public View find(String what) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View inDialog = byText(dialog.getWindow().getDecorView(), what);
            if (inDialog != null) {
                return inDialog;
            }
        }
        int id = id(what);
        if (id != 0 && current.findViewById(id) != null) {
            return current.findViewById(id);
        }
        String[] nth = what.split(":");
        if (nth.length == 2 && nth[1].matches("\\d+") && id(nth[0]) != 0) {
            List<View> same = new ArrayList<>();
            withId(current.getWindow().getDecorView(), id(nth[0]), same);
            return Integer.parseInt(nth[1]) <= same.size() ? same.get(Integer.parseInt(nth[1]) - 1) : null;
        }
        View shown = byText(current.getWindow().getDecorView(), what);
        return shown != null ? shown : scrollTo(what, current.getWindow().getDecorView());
    }

    /** Scrolls the screen's lists, a row at a time, until the text shows, as a user looks for it. */
    private View scrollTo(String what, View view) {
        if (view instanceof AdapterView || view instanceof RecyclerView) {
            int count = view instanceof AdapterView ? ((AdapterView<?>) view).getCount()
                    : ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount();
            for (int position = 0; position < count; position++) {
                if (view instanceof AdapterView) {
                    ((AdapterView<?>) view).setSelection(position);
                } else {
                    ((RecyclerView) view).scrollToPosition(position);
                }
                shadowOf(Looper.getMainLooper()).idle();
                frame();
                View found = byText(view, what);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollTo(what, ((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void withId(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private View byText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen as the device would, so scrolling and sliding views move on. */
    private Bitmap frame() {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void print() throws Exception {
        if (!print) {
            return;
        }
        System.out.println("== " + current.getClass().getSimpleName() + (current.isFinishing() ? " (closing)" : ""));
        List<String> lines = new ArrayList<>();
        texts(current.getWindow().getDecorView(), lines);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            lines.add("-- diálogo:");
            texts(dialog.getWindow().getDecorView(), lines);
        }
        // Only the latest toast since the last print is shown. Earlier toasts shown during the
        // same settle are left out, though a device would have shown each of them.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            lines.add("-- aviso: " + ShadowToast.getTextOfLatestToast());
        }
        for (String line : lines) {
            System.out.println("   " + line);
        }
        String folder = System.getProperty("app.png");
        if (folder != null) {
            Bitmap bitmap = frame();
            new File(folder).mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(folder, (++screens) + "-" + current.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private void texts(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            lines.add("[campo" + (edit.getHint() != null ? " " + edit.getHint() : "") + "] " + edit.getText() + (edit.getError() != null ? "  (" + edit.getError() + ")" : ""));
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            lines.add("[página] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof AbsSeekBar) {
            lines.add("[barra] " + (view instanceof RatingBar ? String.valueOf(((RatingBar) view).getRating()) : String.valueOf(((AbsSeekBar) view).getProgress())));
        } else if (view instanceof Button) {
            lines.add("[botón] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), lines);
            }
        }
    }
}
