package gov.pelraro.ondieh.nccdphp.contraception;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.adobe.mobile.Analytics;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link sprSubButtons#newInstance} factory method to
 * create an instance of this fragment.
 */
public class sprSubButtons extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public sprSubButtons() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static sprSubButtons newInstance(String param1, String param2) {
        sprSubButtons fragment = new sprSubButtons();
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
        // Unlike the other screens, this one also hides the key button when created.
        MainActivity.showKeybutton(false);
    }

    /**
     * Returns the whole asset file decoded as UTF-8, or null when opening or reading throws
     * IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("json/spr.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    View.OnClickListener handleOnClick(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the JSON value set on the button, so tag "3" selects document
                // "sprText_3.html". The tag is read at click time.
                String reporSectionTag = "sprText_" + v.getTag().toString() + ".html";

                // The web view destination reads the document name from the shared bundle under
                // "SPRDocument".
                MainActivity.myBundle.putString("SPRDocument", reporSectionTag);

                NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_sprSubButtons_to_sprWebView);
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The previous screen stores the title under "SPR_subbuttons". It serves both as the
        // heading and as the key into the JSON. If it is absent, getJSONObject throws and the
        // method returns early.
        String titleTag = (String)MainActivity.myBundle.get("SPR_subbuttons");

        TextView buttonTitle = view.findViewById(R.id.spr_subtitle);
        buttonTitle.setText("SPR: "+titleTag);

        //Add in buttons
        LinearLayout sprButtons = view.findViewById(R.id.sprbuttonslayout);

        try {
            // spr.json is an array whose first element maps each title to an object of button
            // label to section tag.
            JSONArray obj = new JSONArray(loadJSONFromAsset());

            //Get master object
            JSONObject res = obj.getJSONObject(0).getJSONObject(titleTag);

            //How many are in the parent object
            int obj1length = res.length();

            //Determine first key
            String firstKey = res.keys().next();

            //Object to set number of buttons to create
            MaterialButton[] btn = new MaterialButton[obj1length];
            // One LayoutParams instance is shared by every button, so changing it later would
            // affect all of them.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            //Setting the margins for each of the dynamically created buttons
            param.setMargins(24,10,24,10);

            // names() and the index i follow the same key order. Each key becomes a button label
            // and its value becomes the button tag.
            for ( int i = 0; i < res.length(); i++)
            {
                //Check if the tag for the button has the designator of no data so the button can be skipped.
                String dataCheck = res.getString(res.names().getString(i));
                // Entries whose value is "__no_data" get no button, so their slot in btn remains
                // null.
                if ("__no_data".equals(dataCheck)) {
                    continue;
                }

                //Name of button
                btn[i] = new MaterialButton(getContext());
                btn[i].setTag(res.getString(res.names().getString(i)));
                btn[i].setText(res.names().getString(i));
                btn[i].setBackgroundColor(Color.WHITE);
                btn[i].setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                // setTextSize(float) interprets the value as sp.
                btn[i].setTextSize(14.0f);
                // The corner radius is in pixels.
                btn[i].setCornerRadius(15);
                btn[i].setAllCaps(false);
                btn[i].setTextColor(Color.BLACK);
                // getDimensionPixelSize converts the dimension to whole pixels, which is the unit
                // setMinHeight expects.
                int height = getActivity().getResources().getDimensionPixelSize(R.dimen.button_height);

                btn[i].setMinHeight(height);

                //Setting the layout parameters of the button
                btn[i].setLayoutParams(param);
                //Adding the button to the layout
                sprButtons.addView(btn[i]);

                btn[i].setOnClickListener(handleOnClick(btn[i]));
            }

            //Top level first key
            try {
                res.get(firstKey);
            } catch (JSONException e){

            }




        } catch (JSONException e) {
            // Any JSON error leaves the button list partly or fully empty and skips analytics
            // tracking for this screen.
            return;
        }

        // Adobe Analytics ============================================================================
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("SPR Sub Buttons Screen", contextDataTmp);
        // =============================================================================================
    }

    /**
     * Buttons are built in onViewCreated, so this method only inflates the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_spr_sub_buttons, container, false);
    }
}
