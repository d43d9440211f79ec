package gov.pelraro.ondieh.nccdphp.contraception;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Shows the PDF from assets that is named under "pdfdoc", one picture a page.
 */
public class pdfviewer extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MainActivity.showBottomToolBarButtons(true);
        View view = inflater.inflate(R.layout.fragment_pdfviewer, container, false);
        LinearLayout pages = view.findViewById(R.id.pdfpages);
        String pdfdoc = MainActivity.myBundle.getString("pdfdoc");
        // PdfRenderer reads a seekable file, so the asset is copied out first.
        File file = new File(requireContext().getCacheDir(), new File(pdfdoc).getName());
        try (InputStream in = requireContext().getAssets().open(pdfdoc);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + pdfdoc, e);
        }
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setContentDescription("Page " + (i + 1) + " of " + pdfdoc);
                image.setImageBitmap(bitmap);
                pages.addView(image);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot show " + pdfdoc, e);
        }
        HashMap<String, Object> contextDataTmp = new HashMap<String, Object>();
        contextDataTmp.put("gov.pelraro.contraception", "Contraception");
        Analytics.trackState("PDF Viewer Screen: " + pdfdoc, contextDataTmp);
        return view;
    }
}
