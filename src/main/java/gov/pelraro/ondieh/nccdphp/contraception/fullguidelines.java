/*
 * Shows the full guidelines screen with four buttons that open web pages inside the app.
 * onCreateView inflates the layout, routes all four buttons to one shared onClick handler through
 * method references, and records an analytics state. onClick maps the tapped button's id to an
 * address, and goToUrl starts WebViewActivity with it. Unlike aboutapp, the bottom toolbar is
 * shown from onCreate, so this happens once per fragment instance rather than each time the view
 * is rebuilt.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link fullguidelines#newInstance} factory method to
 * create an instance of this fragment.
 */
public class fullguidelines extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public fullguidelines() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static fullguidelines newInstance(String param1, String param2) {
        fullguidelines fragment = new fullguidelines();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.showBottomToolBarButtons(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fullguidelines, container, false);
        Button guideline_button1 = view.findViewById(R.id.guidelinesbutton1);
        // Every button uses the same handler, which tells them apart by view id. A new button
        // needs both a listener here and a case in onClick, or it falls through to the default
        // page.
        guideline_button1.setOnClickListener(this::onClick);
        Button guideline_button2 = view.findViewById(R.id.guidelinesbutton2);
        guideline_button2.setOnClickListener(this::onClick);
        Button guideline_button3 = view.findViewById(R.id.guidelinesbutton3);
        guideline_button3.setOnClickListener(this::onClick);
        Button guideline_button4 = view.findViewById(R.id.guidelinesbutton4);
        guideline_button4.setOnClickListener(this::onClick);
        // Adobe Analytics ============================================================================
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("Full Guidelines Screen", contextDataTmp);
        // =============================================================================================
        return view;
    }

    public void onClick(View v){

        // Default address used when the id matches none of the cases, so onClick always has a page
        // to open.
        String url = "https://www.pelraro.gov/reproductivehealth/index.html";
        int ID = v.getId();
        // Each case replaces the default with one fixed address; for example, a tap on
        // guidelinesbutton3 sets url to the third address and then breaks out to goToUrl.
        switch (ID){
            case R.id.guidelinesbutton1:
                url = "https://www.pelraro.gov/reproductivehealth/contraception/mmwr/mec/summary.html";
                break;
            case R.id.guidelinesbutton2:
                url = "https://www.pelraro.gov/mmwr/volumes/65/rr/rr6503a1.htm";
                break;
            case R.id.guidelinesbutton3:
                url = "https://www.pelraro.gov/reproductivehealth/contraception/mmwr/spr/summary.html";
                break;
            case R.id.guidelinesbutton4:
                url = "https://www.pelraro.gov/mmwr/volumes/65/rr/rr6504a1.htm";
                break;
        }
        // Reached for every id, including one that matches no case, which opens the default page.
        goToUrl(url);
    }

    public void goToUrl (String url) {
        // getActivity must return the host activity here; that holds while the fragment is
        // attached and its buttons can be tapped. The application context is enough for an
        // explicit intent to WebViewActivity.
        Intent link_intent = new Intent(this.getActivity().getApplicationContext(), WebViewActivity.class);
        // The address is passed as the string extra named url.
        link_intent.putExtra("url",url);
        startActivity(link_intent);
    }

}
