/*
 * Shows the provider tools screen, where nine buttons each choose one PDF document and open the
 * in-app PDF viewer. onCreateView inflates the layout, routes every button to the shared OnClick
 * handler and records an analytics state. OnClick chooses a file from the button id and writes its
 * asset path under the key pdfdoc into the static MainActivity.myBundle. It then follows a global
 * navigation action. The chosen document therefore travels through that shared bundle rather than
 * through navigation arguments, so the bundle must be written before navigate is called.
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
 * Use the {@link providertools#newInstance} factory method to
 * create an instance of this fragment.
 */
public class providertools extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public providertools() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static providertools newInstance(String param1, String param2) {
        providertools fragment = new providertools();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called from onCreate, so the toolbar is shown once per fragment instance, not on every
        // view rebuild.
        MainActivity.showBottomToolBarButtons(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Base address for the remote copies of the documents; OnClick appends one file name to it per
     * button.
     */
    private final String pdf_href = "https://www.pelraro.gov/reproductivehealth/contraception/app-pdfs/";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View prvider_tools_view = inflater.inflate(R.layout.fragment_providertools, container, false);
        Button toolsbutton1 = prvider_tools_view.findViewById(R.id.toolsbutton1);
        // All nine buttons share OnClick, which tells them apart by id, so the layout, this list
        // and the switch cases must name the same ids.
        toolsbutton1.setOnClickListener(this::OnClick);
        Button toolsbutton2 = prvider_tools_view.findViewById(R.id.toolsbutton2);
        toolsbutton2.setOnClickListener(this::OnClick);
        Button toolsbutton3 = prvider_tools_view.findViewById(R.id.toolsbutton3);
        toolsbutton3.setOnClickListener(this::OnClick);
        Button toolsbutton4 = prvider_tools_view.findViewById(R.id.toolsbutton4);
        toolsbutton4.setOnClickListener(this::OnClick);
        Button toolsbutton5 = prvider_tools_view.findViewById(R.id.toolsbutton5);
        toolsbutton5.setOnClickListener(this::OnClick);
        Button toolsbutton6 = prvider_tools_view.findViewById(R.id.toolsbutton6);
        toolsbutton6.setOnClickListener(this::OnClick);
        Button toolsbutton8 = prvider_tools_view.findViewById(R.id.toolsbutton8);
        toolsbutton8.setOnClickListener(this::OnClick);
        Button toolsbutton9 = prvider_tools_view.findViewById(R.id.toolsbutton9);
        toolsbutton9.setOnClickListener(this::OnClick);
        Button toolsbutton10 = prvider_tools_view.findViewById(R.id.toolsbutton10);
        toolsbutton10.setOnClickListener(this::OnClick);
        // Adobe Analytics ============================================================================
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("Provider Tools Screen", contextDataTmp);
        // =============================================================================================
        return prvider_tools_view;
    }

    public void OnClick(View v){

        // Starts from the base so each case only appends a file name. For example, toolsbutton3
        // yields the base followed by appendix_C.pdf.
        String url = pdf_href;
        int ID = v.getId();
        // Each case writes two forms of the same file name. One is appended to the remote base;
        // the other is a relative asset path under the pdfs folder, stored in the shared bundle.
        switch (ID){
            case R.id.toolsbutton1:
                url += "how_to_be_reasonably_certain.pdf";

                // myBundle is static and shared across screens, so this entry stays in place after
                // this fragment is gone until another tap overwrites it.
                MainActivity.myBundle.putString("pdfdoc", "pdfs/how_to_be_reasonably_certain.pdf");
                break;
            case R.id.toolsbutton2:
                url += "appendix_B.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/appendix_B.pdf");
                break;
            case R.id.toolsbutton3:
                url += "appendix_C.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/appendix_C.pdf");
                break;
            case R.id.toolsbutton4:
                url += "appendix_D.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/appendix_D.pdf");
                break;
            case R.id.toolsbutton5:
                url += "appendix_E.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/appendix_E.pdf");
                break;
            case R.id.toolsbutton6:
                url += "appendix_F.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/appendix_F.pdf");
                break;
            case R.id.toolsbutton8:
                url += "figure2.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/figure2.pdf");
                break;
            case R.id.toolsbutton9:
                url += "figure3.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/figure3.pdf");
                break;
            case R.id.toolsbutton10:
                url += "figure4.pdf";
                MainActivity.myBundle.putString("pdfdoc", "pdfs/figure4.pdf");
                break;
        }
        // Navigation happens for every id. An id that matches no case leaves pdfdoc at whatever an
        // earlier tap stored. The controller is looked up from the activity's primary navigation
        // fragment, not from this fragment's parent as in aboutapp.
        NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_pdfviewer);
    }
}
