/*
 * Builds the app's home screen. It hides the MainActivity bottom toolbar and key buttons, attaches
 * a navigation click handler to each of seven menu buttons, and reports a "Home Screen" state to
 * Adobe Analytics. Each handler only calls navigate with its own action id and passes no data,
 * unlike the SPR screen, which writes to a shared bundle first.
 */
package gov.pelraro.ondieh.nccdphp.contraception.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.adobe.mobile.Analytics;

import gov.pelraro.ondieh.nccdphp.contraception.MainActivity;
import gov.pelraro.ondieh.nccdphp.contraception.R;

import java.util.HashMap;

public class HomeFragment extends Fragment {

    public Button mecbyconditionButton;

    /**
     * Toolbar state is set here in onCreateView, so it is reapplied each time the home view is
     * rebuilt, for example when navigating back to it.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        MainActivity.showBottomToolBarButtons(false);
        MainActivity.showKeybutton(false);

        // Each button gets its own anonymous listener holding one action id; the seven handlers
        // share nothing beyond the navigate call.
        Button btn = view.findViewById(R.id.byConditionbutton);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view)
            {
                // The controller is looked up from the parent fragment at click time rather than
                // stored, so each tap uses whatever controller hosts this fragment at that moment.
                NavHostFragment.findNavController(getParentFragment())
                        .navigate(R.id.action_nav_home_to_mecByConditionFragment);
            }
        });
        btn = view.findViewById(R.id.byMethodbutton);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NavHostFragment.findNavController(getParentFragment())
                        .navigate(R.id.action_nav_home_to_mecByMethodButtonsFragment);
            }
        });
        btn = view.findViewById(R.id.bySPRbutton);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NavHostFragment.findNavController(getParentFragment())
                        .navigate(R.id.action_nav_home_to_sprmain);
            }
        });
        btn = view.findViewById(R.id.aboutAppbutton);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NavHostFragment.findNavController(getParentFragment())
                        .navigate(R.id.action_nav_home_to_nav_about);
            }
        });
        btn = view.findViewById(R.id.fullGuidelinesbutton);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NavHostFragment.findNavController(getParentFragment())
                        .navigate(R.id.action_nav_home_to_nav_guidelines);
            }
        });
        btn = view.findViewById(R.id.providerToolsbutton);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NavHostFragment.findNavController(getParentFragment())
                        .navigate(R.id.action_nav_home_to_frag_tools);
            }
        });
        btn = view.findViewById(R.id.resourcesbutton);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NavHostFragment.findNavController(getParentFragment())
                    .navigate(R.id.action_nav_home_to_resources_frag);
            }
        });
        // One context entry is sent along with the state name; as on the SPR screen this runs once
        // per view creation, so each return to home that re-inflates the view records another hit.
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("Home Screen", contextData);
        return view;
    }
}
