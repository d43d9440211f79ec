/*
 * Shows the SPR menu screen, where each of twelve buttons writes a value into the static
 * MainActivity.myBundle and then navigates. Ten buttons store a method label under
 * "SPR_subbuttons" and go to the shared sub-button destination. The other two store an HTML file
 * name under "SPRDocument" and go to the web-view destination, so the bundle is how the next
 * screen learns what to show. onCreate turns the MainActivity toolbar buttons on and the key
 * button off, onCreateView wires the buttons and reports a screen view to Adobe Analytics, and
 * onClick does the store-then-navigate step.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link sprmain#newInstance} factory method to
 * create an instance of this fragment.
 */
public class sprmain extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constant for a value to round-trip.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; stays null when the fragment was created without
     * arguments or that argument was not set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor, for example after a
     * configuration change, so values must travel in the arguments bundle rather than as
     * constructor parameters.
     */
    public sprmain() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment sprmain.
     */
    public static sprmain newInstance(String param1, String param2) {
        // Arguments set here are kept by the fragment manager and restored with the fragment,
        // which is why onCreate reads them back instead of the factory assigning the fields
        // directly.
        sprmain fragment = new sprmain();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, not on every view re-creation; this screen shows the
        // bottom toolbar buttons, whereas HomeFragment hides them.
        MainActivity.showBottomToolBarButtons(true);
        // getArguments() is null when the fragment was built with the plain constructor, so the
        // fields are only read when a bundle exists.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        MainActivity.showKeybutton(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_spr, container, false);

        // All twelve buttons share the single onClick below, which tells them apart by view id; a
        // button added to the layout needs both a line here and a case there.
        Button btn = view.findViewById(R.id.sprbutton1);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton2);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton3);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton4);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton5);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton6);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton7);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton8);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton9);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton10);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton11);
        btn.setOnClickListener(this::onClick);
        btn = view.findViewById(R.id.sprbutton12);
        btn.setOnClickListener(this::onClick);
        // Placed in onCreateView, so a screen view is reported each time the view is built,
        // including returns to this screen that re-inflate it.
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("SPR Main Screen", contextData);
        return view;
    }

    /**
     * Stores the choice before navigating so the value is already in the shared bundle when the
     * destination opens; for example sprbutton4 puts "Implants" under "SPR_subbuttons" and then
     * navigates with action_global_sprSubButtons. Each key is only overwritten, never removed, so
     * the other key keeps whatever an earlier press left in it.
     */
    public void onClick(View view) {
        NavController navController;
        switch (view.getId()) {
            case R.id.sprbutton1:
                MainActivity.myBundle.putString("SPRDocument","sprText_howToBeReasonably.html");
                // The controller is found through the activity's primary navigation fragment
                // rather than through this fragment, and the same lookup is repeated in every
                // case.
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprwebview);
                break;
            // Cases are matched by id, not listed in button order; buttons 10 and 11 go to the
            // same sub-button destination as 2 to 9, and only the stored label differs.
            case R.id.sprbutton10:
                MainActivity.myBundle.putString("SPR_subbuttons", "Female Sterilization");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton11:
                MainActivity.myBundle.putString("SPR_subbuttons", "Male Sterilization");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            // Like sprbutton1, this opens the web view, but with a different HTML file name under
            // "SPRDocument".
            case R.id.sprbutton12:
                MainActivity.myBundle.putString("SPRDocument","sprText_whenWomenCanStop.html");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprwebview);
                break;
            case R.id.sprbutton2:
                MainActivity.myBundle.putString("SPR_subbuttons", "Cu-IUD");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton3:
                MainActivity.myBundle.putString("SPR_subbuttons", "LNG-IUD");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton4:
                MainActivity.myBundle.putString("SPR_subbuttons", "Implants");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton5:
                MainActivity.myBundle.putString("SPR_subbuttons", "Injectables");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton6:
                MainActivity.myBundle.putString("SPR_subbuttons", "Combined Hormonal Contraceptives");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton7:
                MainActivity.myBundle.putString("SPR_subbuttons", "Progestin Only Pills");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton8:
                MainActivity.myBundle.putString("SPR_subbuttons", "Standard Days Method");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            case R.id.sprbutton9:
                MainActivity.myBundle.putString("SPR_subbuttons", "Emergency Contraception (IUDs and ECPs)");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprSubButtons);
                break;
            // Any id not listed above falls back to the same document and destination as
            // sprbutton1.
            default:
                MainActivity.myBundle.putString("SPRDocument","sprText_howToBeReasonably.html");
                navController = NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
                navController.navigate(R.id.action_global_sprwebview);
                break;
        }
    }
}
