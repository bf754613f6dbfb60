/*
 * Draws a button-like view with four single-line texts, one in each corner, over a fixed drawable
 * background. The constructor builds and styles the four MaterialTextView children and adds them.
 * onMeasure sizes the right-hand texts first and gives each left-hand text only the width its
 * row's right text leaves. onLayout pins the left texts to the start edge and the right texts to
 * the end edge. The getter and setter pairs read and replace the corner texts directly.
 */
package wind.hub.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.lansavel.marine.weather.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import androidx.core.widget.TextViewCompat;

public final class GridButton extends ViewGroup {
    /**
     * Extra inset in whole pixels. Layout applies it inside the view's own padding on both sides,
     * and measuring subtracts it twice from the available width.
     */
    public final int horizontalPadding;
    /**
     * Gap in pixels kept between a left text and the right text on the same row.
     */
    public final int spacing;
    public final MaterialTextView leftTopView;
    public final MaterialTextView leftBottomView;
    public final MaterialTextView rightTopView;
    public final MaterialTextView rightBottomView;

    public final String getLeftTopText()
    {
        return leftTopView.getText().toString();
    }

    public final void setLeftTopText(String value)
    {
        Intrinsics.checkNotNullParameter(value, "value");
        leftTopView.setText(value);
    }

    public final String getLeftBottomText()
    {
        return leftBottomView.getText().toString();
    }

    public final void setLeftBottomText(String value)
    {
        Intrinsics.checkNotNullParameter(value, "value");
        leftBottomView.setText(value);
    }

    public final String getRightTopText()
    {
        return rightTopView.getText().toString();
    }

    public final void setRightTopText(String value)
    {
        Intrinsics.checkNotNullParameter(value, "value");
        rightTopView.setText(value);
    }

    public final String getRightBottomText()
    {
        return rightBottomView.getText().toString();
    }

    public final void setRightBottomText(String value)
    {
        Intrinsics.checkNotNullParameter(value, "value");
        rightBottomView.setText(value);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base call records this view's own size from the incoming specs; the children are
        // then sized against those same spec sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sumHorizontalPadding = horizontalPadding * 2;
        int width = MeasureSpec.getSize(widthMeasureSpec) - sumHorizontalPadding;
        // Each row gets exactly half of the offered height; a 100 px height gives every child an
        // exact height of 50 px.
        int heightMeasureSpecForText = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 2, MeasureSpec.EXACTLY);
        int widthMeasureSpecForRight = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        rightTopView.measure(widthMeasureSpecForRight, heightMeasureSpecForText);
        rightBottomView.measure(widthMeasureSpecForRight, heightMeasureSpecForText);
        // Example: an offered width of 300, horizontalPadding 16 and spacing 8 give width 268. If
        // rightTopView measures 80, leftTopView may use at most 268 - 80 - 8 = 180 px, so the
        // right text keeps its width and the left text absorbs any shortfall.
        widthMeasureSpecForRight = MeasureSpec.makeMeasureSpec(width - rightTopView.getMeasuredWidth() - spacing, MeasureSpec.AT_MOST);
        // From here width holds a measure spec rather than a pixel count. The bottom row's left
        // limit is derived from rightBottomView, independently of the top row.
        width = MeasureSpec.makeMeasureSpec(width - rightBottomView.getMeasuredWidth() - spacing, MeasureSpec.AT_MOST);
        leftTopView.measure(widthMeasureSpecForRight, heightMeasureSpecForText);
        leftBottomView.measure(width, heightMeasureSpecForText);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int startHorizontalPadding = getPaddingLeft() + horizontalPadding;
        int startVerticalPadding = getPaddingTop();
        int endHorizontalPadding = getMeasuredWidth() - getPaddingRight() - horizontalPadding;
        int endVerticalPadding = getMeasuredHeight() - getPaddingBottom();
        // Top-row texts start at the top padding and bottom-row texts end at the bottom padding,
        // so any leftover height sits between the rows.
        leftTopView.layout(startHorizontalPadding, startVerticalPadding, startHorizontalPadding + leftTopView.getMeasuredWidth(), startVerticalPadding + leftTopView.getMeasuredHeight());
        // Taking leftTopView's height for the right text gives the same result, because both top
        // texts were measured with the same exact height spec.
        rightTopView.layout(endHorizontalPadding - rightTopView.getMeasuredWidth(), startVerticalPadding, endHorizontalPadding, startVerticalPadding + leftTopView.getMeasuredHeight());
        leftBottomView.layout(startHorizontalPadding, endVerticalPadding - leftBottomView.getMeasuredHeight(), startHorizontalPadding + leftBottomView.getMeasuredWidth(), endVerticalPadding);
        rightBottomView.layout(endHorizontalPadding - rightBottomView.getMeasuredWidth(), endVerticalPadding - rightBottomView.getMeasuredHeight(), endHorizontalPadding, endVerticalPadding);
    }

    public GridButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // The int casts truncate both dimensions to whole pixels.
        horizontalPadding = (int)context.getResources().getDimension(R.dimen.material_strange_dimen_by_timur);
        spacing = (int)context.getResources().getDimension(R.dimen.material_offset_xs);
        MaterialTextView lTop = new MaterialTextView(context, null);
        lTop.setMaxLines(1);
        // Only the left texts get marquee ellipsizing and single-line mode; the right texts rely
        // on the one-line limit alone and have no ellipsize setting.
        lTop.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        lTop.setGravity(8388691);
        TextViewCompat.setTextAppearance(lTop, R.style.LansaVelMaterial_BuyProSelectorTopLine);
        lTop.setTextColor(ContextCompat.getColor(context, R.color.grid_button_top_line_text_color));
        lTop.setMarqueeRepeatLimit(-1);
        lTop.setSingleLine(true);
        leftTopView = lTop;
        MaterialTextView lBottom = new MaterialTextView(context, null);
        lBottom.setMaxLines(1);
        lBottom.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        lBottom.setGravity(8388659);
        TextViewCompat.setTextAppearance(lBottom, R.style.LansaVelMaterial_BuyProSelectorBottomLine);
        lBottom.setTextColor(ContextCompat.getColor(context, R.color.grid_button_bottom_line_text_color));
        lBottom.setMarqueeRepeatLimit(-1);
        lBottom.setSingleLine(true);
        leftBottomView = lBottom;
        MaterialTextView rTop = new MaterialTextView(context, null);
        rTop.setMaxLines(1);
        rTop.setGravity(8388693);
        rTop.setTextAlignment(6);
        TextViewCompat.setTextAppearance(rTop, R.style.LansaVelMaterial_BuyProSelectorTopLine);
        rTop.setTextColor(ContextCompat.getColor(context, R.color.grid_button_top_line_text_color));
        rightTopView = rTop;
        MaterialTextView rBottom = new MaterialTextView(context, null);
        rBottom.setMaxLines(1);
        rBottom.setTextAlignment(6);
        rBottom.setGravity(8388661);
        TextViewCompat.setTextAppearance(rBottom, R.style.LansaVelMaterial_BuyProSelectorBottomLine);
        rBottom.setTextColor(ContextCompat.getColor(context, R.color.grid_button_bottom_line_text_color));
        rightBottomView = rBottom;
        setBackground(ContextCompat.getDrawable(context, R.drawable.grid_button_background));
        // Children are added as left top, right top, left bottom, right bottom; measure and layout
        // reach them through the fields, not by index.
        addView(leftTopView);
        addView(rightTopView);
        addView(leftBottomView);
        addView(rightBottomView);
    }
}
