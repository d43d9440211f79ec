/*
 * Draws an inflated header view above the first adapter item of a RecyclerView, so the header
 * scrolls with that item. The constructor inflates the layout without attaching it and measures it
 * at its natural size. getItemOffsets reserves that measured height above position 0, and onDraw
 * paints the header into that gap.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BarrierHeader extends RecyclerView.ItemDecoration {

    private View mLayout;

    public BarrierHeader(Context context, RecyclerView recyclerView, int layoutId) {
        mLayout = LayoutInflater.from(context).inflate(layoutId, recyclerView, false);
        mLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Lays the header across the parent's full width on each frame; its height stays the one
        // measured in the constructor.
        mLayout.layout(parent.getLeft(), 0, parent.getRight(), mLayout.getMeasuredHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // Only a child bound to adapter position 0 gets the header, so nothing is drawn once
            // that item scrolls off screen.
            if (parent.getChildAdapterPosition(view) == 0) {
                c.save();
                final int height = mLayout.getMeasuredHeight();
                // Places the header in the reserved gap: a 60 px header above a first item whose
                // top is at 60 px gives top 0.
                final int top = view.getTop() - height;
                c.translate(0, top);
                mLayout.draw(c);
                c.restore();
                break;
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, mLayout.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }

    }
}
