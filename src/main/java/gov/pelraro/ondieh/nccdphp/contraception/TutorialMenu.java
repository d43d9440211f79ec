/*
 * Menu screen with three buttons, each sending the navigation graph to one destination: the
 * tutorial, the first What's New page and the video tutorial. Building the view also shows the
 * bottom toolbar and reports the screen to Analytics.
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
 * The tutorials that About this App offers: the tutorial, the What's New pages and the video.
 */
public class TutorialMenu extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MainActivity.showBottomToolBarButtons(true);
        View view = inflater.inflate(R.layout.fragment_tutorial_menu, container, false);
        Button tutorial_button = view.findViewById(R.id.tutorialbutton);
        // TutorialMenu.this is needed because inside the anonymous listener a plain this would be
        // the listener, not the fragment.
        tutorial_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(TutorialMenu.this).navigate(R.id.tutorial);
            }
        });
        Button whatsnew_button = view.findViewById(R.id.whatsnewbutton);
        whatsnew_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tutorial1 is the first of the What's New pages; the tests show Next runs on
                // through tutorial2 and tutorial3.
                NavHostFragment.findNavController(TutorialMenu.this).navigate(R.id.tutorial1);
            }
        });
        Button video_button = view.findViewById(R.id.videotutorialbutton);
        video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(TutorialMenu.this).navigate(R.id.videoTutorial);
            }
        });
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        // Reported each time the view is created, with the same fixed context data as the other
        // screens.
        Analytics.trackState("Tutorial Menu Screen", contextDataTmp);
        return view;
    }
}
