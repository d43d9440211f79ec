/*
 * Renders every page of a PDF asset to a bitmap and stacks the pages as ImageViews, all on the
 * calling thread while the view is built. The asset name is read from MainActivity.myBundle under
 * "pdfdoc". Large documents therefore make the screen slow to open.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.util.HashMap;

/**
 * Shows the PDF from assets that is named under "pdfdoc", one picture a page, rendered by
 * pdfbox-android.
 */
public class pdfviewer extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MainActivity.showBottomToolBarButtons(true);
        View view = inflater.inflate(R.layout.fragment_pdfviewer, container, false);
        LinearLayout pages = view.findViewById(R.id.pdfpages);
        String pdfdoc = MainActivity.myBundle.getString("pdfdoc");
        // PDFBox needs its resource loader initialized with a context before any document is
        // loaded.
        PDFBoxResourceLoader.init(requireContext().getApplicationContext());
        // try-with-resources closes the document once rendering ends or fails.
        try (PDDocument document = PDDocument.load(requireContext().getAssets().open(pdfdoc))) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ImageView image = new ImageView(getContext());
                // Keeps each page's aspect ratio when the image is fitted to the layout's width.
                image.setAdjustViewBounds(true);
                // For i = 2 and the asset guide.pdf this reads "Page 3 of guide.pdf".
                image.setContentDescription("Page " + (i + 1) + " of " + pdfdoc);
                // Scale 2 renders at twice PDFBox's 72 dpi base, 144 dpi, so a 612-point-wide page
                // becomes 1224 pixels wide.
                image.setImageBitmap(renderer.renderImage(i, 2));
                pages.addView(image);
            }
        } catch (IOException e) {
            // A missing or unreadable asset fails view creation with the asset's name and the
            // cause attached.
            throw new IllegalStateException("Cannot show " + pdfdoc, e);
        }
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("PDF Viewer Screen: " + pdfdoc, contextDataTmp);
        return view;
    }
}
