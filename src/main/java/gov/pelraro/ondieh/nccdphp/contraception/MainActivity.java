/*
 * Hosts the navigation graph, the drawer and the bottom toolbar, and holds static state that the
 * fragments share. The static Bundle myBundle passes values between screens under keys such as
 * "byMethodType", "SelectedModels", "historyid" and "pdfdoc", and selectedlist holds the ids of
 * chosen items. onCreate binds the toolbar views to static fields, which the static show methods
 * then toggle on behalf of fragments, so those methods work only after onCreate has run. The
 * nested JavaScript interface lets web content open a bundled PDF in a pdfviewer fragment.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.adobe.mobile.Config;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // Key for extra used for first time installation
    public static String EXTRA_IS_FIRST_TIME = "extra_is_first_time";
    public static BottomNavigationView bottomnav;
    public static Button backbutton;
    public static Button historybutton;
    public static Button keybutton;
    /**
     * Ids of chosen items, with the newest inserted at index 0; MecByMethodButtonsFragment clears
     * the list when it is created.
     */
    public static ArrayList<String> selectedlist = new ArrayList<>();
    public static ArrayList<Serializable> selectedConditionslist = new ArrayList<>();
    public static ArrayList<HistoryItem> Historylist = new ArrayList<>();
    public static Activity mActivity = new MainActivity();
    /**
     * Static, so its values outlive any one screen or activity instance but are lost when the
     * process ends.
     */
    public static Bundle myBundle = new Bundle();
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationContentDescription("Go Back to Previous Screen");

        Config.setContext(this.getApplicationContext());
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("gov.pelraro.contraception", "Contraception");
        // Starts lifecycle collection with the same context key that the fragments pass to
        // trackState.
        Config.collectLifecycleData(this, data);

        bottomnav = findViewById(R.id.footer);
        backbutton = findViewById(R.id.backbutton1);
        historybutton = findViewById(R.id.historybutton1);
        keybutton = findViewById(R.id.keybutton);

        //Bottom ToolBar buttons and functions
        backbutton.setVisibility(View.GONE);
        // Matches the button states that showBottomNav(true) sets: history visible, back and key
        // hidden.
        historybutton.setVisibility(View.VISIBLE);
        keybutton.setVisibility(View.GONE);

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops synchronously from the activity's fragment manager, not through the
                // NavController.
                getSupportFragmentManager().popBackStackImmediate();
            }
        });
        historybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a global action, so this works from whichever destination is current.
                NavHostFragment.findNavController(getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_history);
            }
        });

        keybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_key);
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

    }

    /**
     * Unlike showBottomNav, false here hides only the back and history buttons and leaves the
     * bottom bar as it was; true also forces the bar to be visible.
     */
    public static void showBottomToolBarButtons(Boolean vis) {
        if (vis) {
            bottomnav.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.GONE);
            historybutton.setVisibility(View.VISIBLE);
        } else {
            backbutton.setVisibility(View.GONE);
            historybutton.setVisibility(View.GONE);
        }
    }

    /**
     * False hides the bar and both buttons; neither this method nor showBottomToolBarButtons
     * touches keybutton, which only showKeybutton changes.
     */
    public static void showBottomNav(Boolean vis) {
        if (vis) {
            bottomnav.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.GONE);
            historybutton.setVisibility(View.VISIBLE);
        } else {
            bottomnav.setVisibility(View.GONE);
            backbutton.setVisibility(View.GONE);
            historybutton.setVisibility(View.GONE);
        }
    }

    public static void showKeybutton(Boolean vis) {
        if (vis) {
            keybutton.setVisibility(View.VISIBLE);
        } else {
            keybutton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController= Navigation.findNavController(this, R.id.nav_host_fragment);
        // Lets NavigationUI handle up (popping a destination or opening the drawer), falling back
        // to the default behaviour.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Bridge object to be exposed to a WebView; the context passed in must be a FragmentActivity,
     * because openPDFViewer casts it to one.
     */
    public static class WebViewJavaScriptInterface {

        private Context context;

        /*
         * Need a reference to the context in order to open the PDF viewer
         */
        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openPDFViewer(String mypdfdoc) {
            FragmentActivity activity  = (FragmentActivity) this.context;
            // A page calls this on the WebView's bridge thread; the bundle and the fragments belong
            // to the main thread.
            activity.runOnUiThread(() -> {
                //load pdf view here
                myBundle.putString("pdfdoc","pdfs/"+mypdfdoc);
                FragmentManager fm =  activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = new pdfviewer();
                ft.replace(R.id.sprwebview, fragment).addToBackStack(null).commit();
            });
        }
    }
}
