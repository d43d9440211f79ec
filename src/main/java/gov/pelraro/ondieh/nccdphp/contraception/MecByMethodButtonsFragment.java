/*
 * Shows the by-method menu of nine buttons and routes each tap to a method-specific screen.
 * onCreateView wires every button to MethodButtonClick. That handler first records the method as
 * "byMethodType" in MainActivity's shared bundle and only then navigates, so the destination finds
 * the type already set. Creating the fragment also empties MainActivity.selectedlist and restores
 * the bottom toolbar buttons, so each new menu instance starts with an empty selection.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MecByMethodButtonsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MecByMethodButtonsFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MecByMethodButtonsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MecByMethodButtonsFragment.
     */
    public static MecByMethodButtonsFragment newInstance(String param1, String param2) {
        MecByMethodButtonsFragment fragment = new MecByMethodButtonsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids chosen on earlier paths, including taps in History, are dropped whenever this menu
        // is created again.
        MainActivity.selectedlist.clear();
        MainActivity.showBottomToolBarButtons(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Dispatches by view id in three groups. IC, POP and CHC share one destination and differ only
     * in the stored type. FAB, Barrier and ECP each have their own destination. Lactational,
     * coitus and sterilization share the web view screen. Any other id does nothing.
     */
    public void MethodButtonClick(View view) {
        switch (view.getId()) {
            case R.id.methodicbutton:
            case R.id.methodPOPbutton:
            case R.id.methodCHCbutton:
                // The inner switch only picks the type string; the shared navigate call after it
                // runs for all three ids.
                switch (view.getId()) {
                    case R.id.methodicbutton:
                        MainActivity.myBundle.putString("byMethodType", "IC");
                        break;
                    case R.id.methodPOPbutton:
                        MainActivity.myBundle.putString("byMethodType", "POP");
                        break;
                    case R.id.methodCHCbutton:
                        MainActivity.myBundle.putString("byMethodType", "CHC");
                        break;
                }
                NavHostFragment.findNavController(this).navigate(R.id.action_mecByMethodButtonsFragment_to_MecByMethodFragment2);
                break;
            case R.id.methodFABbutton:
                MainActivity.myBundle.putString("byMethodType", "FAB");
                NavHostFragment.findNavController(this).navigate(R.id.action_mecByMethodButtonsFragment_to_mecByMethodFABFragment);
                break;
            case R.id.methodBarrierbutton:
                MainActivity.myBundle.putString("byMethodType", "Barrier");
                NavHostFragment.findNavController(this).navigate(R.id.action_mecByMethodButtonsFragment_to_MECbyMethodBarrierFragment);
                break;

            case R.id.methodLactationalbutton:
                MainActivity.myBundle.putString("byMethodType", "lactational");
                // The web view destination is shared by three types, so only the stored
                // byMethodType value tells them apart.
                NavHostFragment.findNavController(this).navigate(R.id.action_global_mecByMethodWebView);
                break;
            case R.id.methodCoitusbutton:
                MainActivity.myBundle.putString("byMethodType", "coitus");
                NavHostFragment.findNavController(this).navigate(R.id.action_global_mecByMethodWebView);
                break;
            case R.id.methodECPbutton:
                MainActivity.myBundle.putString("byMethodType", "ECP");
                NavHostFragment.findNavController(this).navigate(R.id.action_mecByMethodButtonsFragment_to_mecByMethodECPFragment);
                break;
            case R.id.methodSterilizationbutton:
                MainActivity.myBundle.putString("byMethodType", "sterilization");
                NavHostFragment.findNavController(this).navigate(R.id.action_global_mecByMethodWebView);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mec_by_method_buttons, container, false);
        // All nine buttons share this one handler, which matches onClick(View) and tells the
        // buttons apart by id.
        view.findViewById(R.id.methodicbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodPOPbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodCHCbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodBarrierbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodFABbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodLactationalbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodCoitusbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodSterilizationbutton).setOnClickListener(this::MethodButtonClick);
        view.findViewById(R.id.methodECPbutton).setOnClickListener(this::MethodButtonClick);

        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put("gov.pelraro.contraception", "Contraception");
        // Reports the screen to analytics each time the view is created.
        Analytics.trackState("MEC By Method Buttons Screen", contextData);
        return view;
    }
}
