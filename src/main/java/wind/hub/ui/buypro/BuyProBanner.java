/*
 * Builds a clickable, focusable banner as a vertical stack: an empty spacer view on top and a
 * centred, padded title below it, over a banner background drawable. Callers push the title down
 * by setting the spacer's height through setTopOffset.
 */
package wind.hub.ui.buypro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.lansavel.marine.weather.R;

import v1.h_2;

import v7.g_2;

public final class BuyProBanner extends LinearLayout {

    public final View spacer;
    public final MaterialTextView titleText;

    /**
     * Changes the spacer's height in place, in pixels; requestLayout is needed so the new height
     * is measured and the title moves down by that amount.
     */
    public final void setTopOffset(int offset) {
        this.spacer.getLayoutParams().height = offset;
        this.spacer.requestLayout();
    }

    public BuyProBanner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        g_2.i(context, "context");
        Context context2 = context;
        g_2.i(context2, "context");
        View spacer = new View(context);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        this.spacer = spacer;
        MaterialTextView titleView = new MaterialTextView(context, null);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        int padding = (int) h_2.g(context2, R.dimen.material_offset_l);
        // Top padding is zero, so the gap above the text comes from the spacer alone.
        titleView.setPadding(padding, 0, padding, padding);
        titleView.setTextAppearance(context2, R.style.LansaVelMaterial_TextAppearanceSemibold16);
        titleView.setTextAlignment(4);
        titleView.setGravity(17);
        titleView.setText(context.getString(R.string.ab_banner_3_texts_2));
        this.titleText = titleView;
        setOrientation(1);
        addView(this.spacer);
        addView(this.titleText);
        setBackground(h_2.h(context2, R.drawable.map_banner_backgroud));
        setFocusable(true);
        setClickable(true);
    }
}
