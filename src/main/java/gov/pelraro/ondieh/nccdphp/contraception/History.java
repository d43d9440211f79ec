/*
 * Lists previously selected conditions as buttons, newest first, and opens the matching
 * recommendations screen when one is tapped. The field initializer reads the "SelectedModels" list
 * from MainActivity's shared bundle when the fragment is constructed, and onCreateView copies and
 * reverses it before building one MaterialButton per entry. Each button carries the entry's
 * section as its tag and the entry's numeric id as its view id. The click listener reads both
 * back, stores the id as "historyid", puts it at the front of MainActivity.selectedlist and
 * navigates according to the section.
 */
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

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.adobe.mobile.Analytics;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link History#newInstance} factory method to
 * create an instance of this fragment.
 */
public class History extends Fragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read when the fragment is constructed; if it is null at that point, onCreateView shows the
     * no-history message even if a list is stored before the view is built.
     */
    ArrayList<HistoryItem> historylist = (ArrayList<HistoryItem>) MainActivity.myBundle.getSerializable("SelectedModels");
    String mecmethodtype = MainActivity.myBundle.getString("byMethodType");
    /**
     * The listener works from the clicked view v, reading the tag and the id that onCreateView set
     * on it.
     */
    View.OnClickListener handleOnClick(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view id was parsed from the item's id string, so converting it back gives
                // that same string; for example, id 42 becomes "42".
                String myitem = String.valueOf(v.getId());
                String mecsect = v.getTag().toString();
                MainActivity.myBundle.putString("historyid", myitem);

                // The tags compared here are strings that MecByMethodButtonsFragment also stores
                // as byMethodType values; any other section falls through to the recommendations4
                // destination.
                if ("POP".equals(mecsect)) {
                    // Every branch inserts the id at index 0, so the latest tap is always first in
                    // selectedlist.
                    MainActivity.selectedlist.add(0, myitem);
                    // Resolves the NavController from the activity's primary navigation fragment
                    // rather than from this fragment.
                    NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_recommendationsPOP);
                } else if ("Barrier".equals(mecsect)) {
                    MainActivity.selectedlist.add(0, myitem);
                    NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_recommendationsBarrier);

                } else if ("FAB".equals(mecsect)) {
                    MainActivity.selectedlist.add(0, myitem);
                    NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_recommendationsFAB);
                } else if ("ECP".equals(mecsect)) {
                    MainActivity.selectedlist.add(0, myitem);
                    NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_recommendationsECP);
                } else {
                    MainActivity.selectedlist.add(0, myitem);
                    NavHostFragment.findNavController(getActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).navigate(R.id.action_global_recommendations4);
                }
            }
        };
    }
    private String mParam1;
    private String mParam2;
    String sectionTitle = null;
    public History() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment History.
     */
    public static History newInstance(String param1, String param2) {
        History fragment = new History();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View historyview = inflater.inflate(R.layout.fragment_history, container, false);
        TextView nohistory = historyview.findViewById(R.id.nohistory);
        if (historylist != null) {
            // Reverses a copy of the stored list, so the last stored entry is shown first on every
            // view creation.
            historylist = new ArrayList<>((ArrayList<HistoryItem>) MainActivity.myBundle.getSerializable("SelectedModels"));
            Collections.reverse(historylist);
            LinearLayout ll = historyview.findViewById(R.id.historylayout);
            // One button per entry, indexed in the same order as the reversed list.
            MaterialButton[] btnTag = new MaterialButton[historylist.size()];

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, and all the buttons share this one params object.
            layoutParams.setMargins(30, 20, 30, 20);

            String mytitle = null;
            String myitem = null;
            // Checks the three item kinds in order (condition, then sub-condition, then
            // sub-sub-condition), and the first non-null one supplies the title and id; the sub
            // levels prefix their title with the full title and a space.
            for (int i = 0; i < historylist.size(); i++) {
                if (historylist.get(i).getHistoryconditionitem() != null) {
                    sectionTitle = historylist.get(i).getMecsection();
                    mytitle = historylist.get(i).getHistoryconditionitem().getTitle();
                    myitem = historylist.get(i).getHistoryconditionitem().getId();
                } else if (historylist.get(i).getHistorysubConditionitem() != null) {
                    sectionTitle = historylist.get(i).getMecsection();
                    mytitle = historylist.get(i).getHistorysubConditionitem().getFulltitle() + " " + historylist.get(i).getHistorysubConditionitem().getTitle();
                    myitem = historylist.get(i).getHistorysubConditionitem().getSubid();
                } else if (historylist.get(i).getHistorysubsubConditionitem() != null) {
                    sectionTitle = historylist.get(i).getMecsection();
                    mytitle = historylist.get(i).getHistorysubsubConditionitem().getFulltitle() + " " + historylist.get(i).getHistorysubsubConditionitem().getTitle();
                    myitem = historylist.get(i).getHistorysubsubConditionitem().getSubsubid();
                }
                btnTag[i] = new MaterialButton(getContext());
                btnTag[i].setTag(sectionTitle);
                // The item id must be a decimal integer string, because parseInt throws
                // NumberFormatException otherwise.
                btnTag[i].setId(Integer.parseInt(myitem));
                // Titles may contain HTML markup, which is rendered in compact mode.
                btnTag[i].setText(HtmlCompat.fromHtml(mytitle, HtmlCompat.FROM_HTML_MODE_COMPACT));
                btnTag[i].setBackgroundColor(Color.WHITE);
                btnTag[i].setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                btnTag[i].setMinHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.button_height));
                btnTag[i].setTextSize(14);
                btnTag[i].setAllCaps(false);
                btnTag[i].setTextColor(Color.BLACK);
                btnTag[i].setPadding(10, 10, 10, 10);
                btnTag[i].setLayoutParams(layoutParams);
                // This call replaces the 10 px padding set two lines above, so each button ends up
                // with 50 px of padding.
                btnTag[i].setPadding(50, 50, 50, 50);
                ll.addView(btnTag[i]);
                btnTag[i].setOnClickListener(handleOnClick(btnTag[i]));
            }
        } else {
            // Reached only when the list was null at construction; an empty but present list takes
            // the other branch and adds no buttons.
            nohistory.setVisibility(View.VISIBLE);
        }
        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put("gov.pelraro.contraception", "Contraception");
        // Reports the screen to analytics each time the view is created, using the same context
        // key as the other screens.
        Analytics.trackState("History Screen", contextData);
        return historyview;
    }
}
