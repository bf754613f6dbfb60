package util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public final class ProductTypes {
    /**
     * Both b_2: take other's a with other's d, falling back to style's value when d is NaN. Only
     * other is b_2: other wins. Neither: other.e wraps style. Only style is b_2: style returns
     * unchanged.
     */
    public static k2.k_2 merge(k2.k_2 style, k2.k_2 other) {
        float d;

        boolean otherIsBrush = other instanceof k2.b_2;
        if (otherIsBrush && style instanceof k2.b_2) {
            k2.b_2 otherStyle = (k2.b_2) other;
            d = other.d();
            k2.l_2 fallback = new k2.l_2(style);
            if (Float.isNaN(d)) {
                d = ((Number) fallback.y0()).floatValue();
            }
            style = new k2.b_2(otherStyle.a, d);
        } else if (otherIsBrush && !(style instanceof k2.b_2)) {
            style = other;
        } else if (otherIsBrush || !(style instanceof k2.b_2)) {
            style = other.e(new k2.m_2(style));
        }

        return style;
    }

    /**
     * block runs only when style matches k2.k_2.a_2.a; otherwise style returns untouched.
     */
    public static k2.k_2 orElse(k2.k_2 style, jp.a_2 block) {
        if (kp.k_2.a(style, k2.k_2.a_2.a)) {
            style = (k2.k_2) block.y0();
        }

        return style;
    }

    public static TypeAdapter typeAdapterFor(Gson gson, Class type) {
        // Throws NullPointerException early when gson is null.
        gson.getClass();

        return gson.d(new gn.a_2(type));
    }

    /**
     * Returns the whole builder content, not just the appended part; sb keeps the appended text.
     */
    public static String appendIntChar(StringBuilder sb, int value, char ch) {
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
                // Codes outside 1..5 throw NullPointerException here.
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
                // Unknown codes yield the four-letter string "null", not a null reference.
                return "null";
        }
    }

    /**
     * Inverse of productTypeName; both mappings must stay in sync. Unknown names throw
     * IllegalArgumentException.
     */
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
            if (!str.equals("Forever")) {
                throw new IllegalArgumentException("No enum constant app.windy.billing.client.api.data.product.ProductType.".concat(str));
            }

            productType = 5;
        }

        return productType;
    }
}
