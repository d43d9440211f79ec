package gov.pelraro.ondieh.nccdphp.contraception;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user would: starts SplashActivity, follows each activity of the app that
 * starts, taps views by the text they show and reads the texts on the screen.
 */
public class AppDriver {

    public Activity activity;

    public AppDriver start() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow();
        return this;
    }

    /** Taps the shown view with this text (or description), or the clickable row that holds it. */
    public AppDriver tap(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\" on " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        follow();
        return this;
    }

    /** The texts of the shown text views, in screen order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void follow() {
        idle();
        Intent next;
        while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(activity.getPackageName())
                && !next.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
            shadowOf(activity).getNextStartedActivity();
            try {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View find(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if ((view instanceof TextView && text.equals(((TextView) view).getText().toString()))
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
