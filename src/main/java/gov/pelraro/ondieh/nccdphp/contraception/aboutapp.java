/*
 * Shows the About screen: a fixed menu of eight buttons, each of which moves the Navigation graph
 * to one information destination when tapped. All of the work happens in onCreateView each time
 * the view is built. It tells MainActivity to show its bottom toolbar buttons, inflates the
 * layout, attaches one anonymous listener per button and records an analytics state. The
 * newInstance factory and the two string fields follow the usual fragment pattern: two strings go
 * into the arguments bundle and onCreate reads them back.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link aboutapp#newInstance} factory method to
 * create an instance of this fragment.
 */

public class aboutapp extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys under which newInstance stores the two strings and onCreate reads them back; both sides
     * must use the same constant or the value comes back null.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    /**
     * Set only in onCreate, and only when an arguments bundle exists; otherwise both stay null.
     */
    private String mParam2;


    /**
     * The framework re-creates fragments through this no-argument constructor after configuration
     * changes or process restore, so inputs must travel in the arguments bundle, not through
     * constructor parameters.
     */
    public aboutapp() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static aboutapp newInstance(String param1, String param2) {
        aboutapp fragment = new aboutapp();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // setArguments must run before the fragment is added; the framework keeps the bundle and
        // returns it from getArguments after re-creation.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created by the navigation graph without arguments, or through the bare
        // constructor, has no bundle, so the null check keeps onCreate from failing.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        MainActivity.showBottomToolBarButtons(true);
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself; attaching it here too would add it twice.
        View view = inflater.inflate(R.layout.fragment_aboutapp, container, false);
        Button about_button1 = view.findViewById(R.id.aboutbutton1);
        about_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findNavController searches upward from the parent fragment for the hosting
                // NavHostFragment. Each action id used in these listeners must be declared on the
                // about destination in the navigation graph, or navigate throws at tap time.
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_nav_about_to_intro_mec);
            }
        });
        Button about_button2 = view.findViewById(R.id.aboutbutton2);
        about_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_nav_about_to_howtouse);
            }
        });
        Button about_button3 = view.findViewById(R.id.aboutbutton3);
        about_button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_nav_about_to_categoriesofMEC);
            }
        });
        Button about_button4 = view.findViewById(R.id.aboutbutton4);
        about_button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_nav_about_to_aboutConditions);
            }
        });
        Button about_button5 = view.findViewById(R.id.aboutbutton5);
        about_button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_nav_about_to_abbreviations);
            }
        });
        Button about_button6 = view.findViewById(R.id.aboutbutton6);
        about_button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This one is a global action, so it resolves from any current destination, not
                // only from the about destination.
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_global_tutorialMenu);
            }
        });
        Button about_button7 = view.findViewById(R.id.aboutbutton7);
        about_button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_nav_about_to_privacyPolicy);
            }
        });
        Button about_button8 = view.findViewById(R.id.aboutbutton8);
        about_button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_nav_about_to_disclaimer);
            }
        });
        // Adobe Analytics ============================================================================
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        // Runs on every view creation, so returning to this screen through the back stack records
        // the state again.
        Analytics.trackState("About this App Screen", contextDataTmp);
        // =============================================================================================
        return view;
    }
}
