package gov.pelraro.ondieh.nccdphp.contraception;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user would: starts SplashActivity, follows each activity of the app that
 * starts, taps views by the text they show and reads the texts on the screen.
 */
public class AppDriver {

    public Activity activity;

    /** A fresh start: the process's shared state is new, as after an install. */
    public AppDriver start() {
        MainActivity.selectedlist.clear();
        MainActivity.Historylist.clear();
        MainActivity.myBundle.clear();
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow();
        return this;
    }

    /** A later launch, after onboarding was shown once: it opens Home. */
    public AppDriver home() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("app_shared_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.has_shown_onboard_key), true).commit();
        return start();
    }

    public AppDriver back() {
        activity.onBackPressed();
        follow();
        return this;
    }

    /** The asset file that the shown web page loaded; it must exist. */
    public String page() throws IOException {
        String url = shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl();
        String asset = url.substring("file:///android_asset/".length());
        activity.getAssets().open(asset).close();
        return asset.substring("html/".length());
    }

    /** The navigation destination that MainActivity shows. */
    public int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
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
                && next.getComponent().getPackageName().equals(activity.getPackageName())) {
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

    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle(activity.getWindow().getDecorView());
    }

    /** Ends the scrolls that drawing would move on, such as a pager's turn to its next page. */
    private static void settle(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settle(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Shown, and not beside the screen as a pager's other pages are. */
    private static boolean onScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return view.isShown() && location[0] >= 0 && location[0] < view.getResources().getDisplayMetrics().widthPixels;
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
