/*
 * Shows the resources screen with five link buttons. onCreateView inflates the layout, routes each
 * button to the shared OnClick handler and records an analytics state. OnClick picks a target from
 * the button id. Four pages open inside the app through goToUrl and WebViewActivity, while the
 * fifth is handed to another app through an implicit view intent. goToUrl matches the helper of
 * the same name in fullguidelines.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.content.Intent;
import android.net.Uri;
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
 * Use the {@link resources#newInstance} factory method to
 * create an instance of this fragment.
 */
public class resources extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public resources() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static resources newInstance(String param1, String param2) {
        resources fragment = new resources();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called from onCreate, so the toolbar is shown once per fragment instance rather than on
        // each view rebuild.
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
        View resource_View = inflater.inflate(R.layout.fragment_resources, container, false);
        Button resources_button1 = resource_View.findViewById(R.id.resources_button1);
        // The five buttons share one handler that tells them apart by view id; a new button needs
        // a case in OnClick, or it reaches the default branch.
        resources_button1.setOnClickListener(this::OnClick);
        Button resources_button2 = resource_View.findViewById(R.id.resources_button2);
        resources_button2.setOnClickListener(this::OnClick);
        Button resources_button3 = resource_View.findViewById(R.id.resources_button3);
        resources_button3.setOnClickListener(this::OnClick);
        Button resources_button4 = resource_View.findViewById(R.id.resources_button4);
        resources_button4.setOnClickListener(this::OnClick);
        Button resources_button5 = resource_View.findViewById(R.id.resources_button5);
        resources_button5.setOnClickListener(this::OnClick);
        // Adobe Analytics ============================================================================
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("Resources Screen", contextDataTmp);
        // =============================================================================================
        return resource_View;
    }

    public  void OnClick(View v){

        // Every branch assigns its own address before use, so this starting value only matters if
        // a branch is changed to skip its assignment.
        String url = "https://www.pelraro.gov/reproductivehealth/index.html";
        int ID = v.getId();
        switch (ID){
            case R.id.resources_button1:
                url = "https://www.pelraro.gov/reproductivehealth/index.html";
                goToUrl(url);
                break;
            case R.id.resources_button2:
                url = "https://www.pelraro.gov/reproductivehealth/contraception/qfp.htm";
                goToUrl(url);
                break;
            case R.id.resources_button3:
                url = "https://www.pelraro.gov/std/treatment/";
                goToUrl(url);
                break;
            case R.id.resources_button4:
                url = "https://www.pelraro.gov/preconception/index.html";
                goToUrl(url);
                break;
            case R.id.resources_button5:
                // ACTION_VIEW with a parsed http URI lets the system pick an app that handles web
                // links. This page therefore leaves the app and does not use WebViewActivity or
                // the url extra.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.contraceptivetechnology.org/the-book/take-a-peek/contraceptive-efficacy/"));
                startActivity(myIntent);
                break;
            // Only reached by a view whose id is none of the five buttons; it opens the site's
            // root page inside the app.
            default:
                url = "https://www.pelraro.gov/";
                goToUrl(url);
                break;
        }
    }

    public void goToUrl (String url) {
        // The address goes to WebViewActivity as the string extra named url. getActivity must be
        // non-null, which holds while the fragment is attached and receiving taps.
        Intent link_intent = new Intent(this.getActivity().getApplicationContext(), WebViewActivity.class);
        link_intent.putExtra("url",url);
        startActivity(link_intent);
    }
}
