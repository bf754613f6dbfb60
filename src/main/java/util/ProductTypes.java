/*
 * Merges Compose text foreground styles and falls back from Unspecified ones, looks up Gson
 * adapters, appends to builders and returns the built string, and maps product codes 1 to 5 to and
 * from their names. productTypeName and productTypeFromName undo each other for those five codes;
 * any other code or name throws.
 */
package util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import androidx.compose.ui.text.style.TextForegroundStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProductTypes {
    public static TextForegroundStyle merge(TextForegroundStyle style, TextForegroundStyle other) {
        float d;

        // Outcome depends on which styles have a brush. If both do, the result uses other's brush
        // with other's alpha, or style's alpha when other's is NaN. If only other does, the result
        // is other, and if only style does, style is kept. If neither does, the result is other
        // unless it is Unspecified.
        boolean otherIsBrush = other.getBrush() != null;
        if (otherIsBrush && style.getBrush() != null) {
            TextForegroundStyle otherStyle = other;
            d = other.getAlpha();
            // The fallback is read only when other's alpha is NaN; for example, NaN with a style
            // alpha of 0.5 yields 0.5.
            Function0<Float> fallback = style::getAlpha;
            if (Float.isNaN(d)) {
                d = ((Number) fallback.invoke()).floatValue();
            }
            style = TextForegroundStyle.Companion.from(otherStyle.getBrush(), d);
        } else if (otherIsBrush && !(style.getBrush() != null)) {
            style = other;
        } else if (otherIsBrush || !(style.getBrush() != null)) {
            style = other != TextForegroundStyle.Unspecified.INSTANCE ? other : style;
        }

        return style;
    }

    public static TextForegroundStyle orElse(TextForegroundStyle style, Function0<? extends TextForegroundStyle> block) {
        // block runs only for Unspecified, so a style that is already set never invokes it.
        if (Intrinsics.areEqual(style, TextForegroundStyle.Unspecified.INSTANCE)) {
            style = block.invoke();
        }

        return style;
    }

    public static TypeAdapter typeAdapterFor(Gson gson, Class type) {
        // Called only so that a null gson fails with a NullPointerException before the lookup.
        gson.getClass();

        return gson.getAdapter(TypeToken.get(type));
    }

    public static String appendIntChar(StringBuilder sb, int value, char ch) {
        // The builder is changed in place, and the returned string holds its whole contents, not
        // just what was added.
        sb.append(value);
        sb.append(ch);

        return sb.toString();
    }

    public static String appendLongChar(StringBuilder sb, long value, char ch) {
        sb.append(value);
        sb.append(ch);

        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean value, char ch) {
        sb.append(value);
        sb.append(ch);

        return sb.toString();
    }

    public static String productTypeName(int productType) {
        switch (productType) {
            case 1:
                return "Year";
            case 2:
                return "Month";
            case 3:
                return "Month3";
            case 4:
                return "Month6";
            case 5:
                return "Forever";
            default:
                // throw null raises a NullPointerException for any code outside 1 to 5.
                throw null;
        }
    }

    public static String productTypeNameOrNull(int productType) {
        switch (productType) {
            case 1:
                return "Year";
            case 2:
                return "Month";
            case 3:
                return "Month3";
            case 4:
                return "Month6";
            case 5:
                return "Forever";
            default:
                // Unknown codes give the four-letter string "null", not a null reference.
                return "null";
        }
    }

    public static int productTypeFromName(String str) {
        int productType;

        if (str == null) {
            throw new NullPointerException("Name is null");
        }

        if (str.equals("Year")) {
            productType = 1;
        } else if (str.equals("Month")) {
            productType = 2;
        } else if (str.equals("Month3")) {
            productType = 3;
        } else if (str.equals("Month6")) {
            productType = 4;
        } else {
            // Matching is case-sensitive, so "year" throws an IllegalArgumentException whose
            // message ends with the given name.
            if (!str.equals("Forever")) {
                throw new IllegalArgumentException("No enum constant app.windy.billing.client.api.data.product.ProductType.".concat(str));
            }

            productType = 5;
        }

        return productType;
    }
}
