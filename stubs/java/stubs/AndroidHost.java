package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import ru.norvolin.grandprixf1.free.MainActivity;
import ru.norvolin.grandprixf1.free.ThreadActivity;

/**
 * Stand-in for the Android framework's part, run under Robolectric: it launches MainActivity with
 * the launcher intent, starts each activity that the app asks for with startActivityForResult, and
 * hands an activity's result back to its caller when it finishes. The data server stand-in
 * (DataServer) serves the pages.
 */
public class AndroidHost {

    /** An activity on the back stack with the intent that started it. */
    private static class Entry {
        final Activity activity;
        final Intent intent;

        Entry(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }
    }

    public final DataServer server;
    private final List<Entry> stack = new ArrayList<>();
    private int toasts;
    private int shots;

    private AndroidHost(DataServer server) {
        this.server = server;
    }

    /** Starts the data server and the app, and runs until the app waits for the user. */
    public static AndroidHost start() throws IOException {
        AndroidHost host = new AndroidHost(DataServer.start(Paths.get("stubs/pages")));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        host.launch(launcher.setClassName("ru.norvolin.grandprixf1.free", MainActivity.class.getName()));
        host.settle();
        return host;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).activity;
    }

    /** Taps the clickable text with this label on the top screen; "back" presses back. */
    public void tap(String label) {
        if (label.equals("back")) {
            top().onBackPressed();
        } else {
            TextView view = find(top().getWindow().getDecorView(), label);
            if (view == null) throw new IllegalArgumentException("no clickable \"" + label + "\" on " + name());
            view.performClick();
        }
        settle();
    }

    /** The texts the top screen shows, in layout order. */
    public List<String> texts() {
        return texts(top());
    }

    /** The texts an activity shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Prints the top screen's texts and a new toast, and saves a PNG of it under target/screens. */
    public void show() throws IOException {
        System.out.println("== " + name() + ": " + String.join(" | ", texts()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", shots++, name()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private String name() {
        return top().getClass().getSimpleName();
    }

    /**
     * Unlike Android, which pauses and stops the caller once a new activity shows, this never
     * pauses or stops the activity beneath.
     */
    private void launch(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent).create();
        // An activity that finishes in onCreate is only created here; Android would still destroy
        // it.
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        stack.add(new Entry(controller.get(), intent));
    }

    /** Plays the framework until the top activity waits for the user. */
    private void settle() {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Entry entry = stack.get(stack.size() - 1);
            ShadowActivity shadow = shadowOf(entry.activity);
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                launch(next.intent);
            } else if (entry.activity.isFinishing() && stack.size() > 1) {
                // The finished activity is dropped without being destroyed, unlike Android, which
                // destroys it.
                stack.remove(stack.size() - 1);
                shadowOf(top()).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
            } else if (entry.activity instanceof ThreadActivity) {
                sleep();
            } else {
                return;
            }
        }
        throw new IllegalStateException("the app did not settle on " + name());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static TextView find(View view, String label) {
        if (view instanceof TextView && view.isShown() && view.isClickable()
                && label.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
