/*
 * Bundles small unrelated services in one class with no instance fields: default-locale lookup,
 * deeplink-to-action mapping, a Facebook profile callback, a wall-clock source and a fixed
 * settings value. It also holds static helpers for byte-range checks, HTTP method rules, Mapbox
 * HTTP logging and coroutine waiting. Because there is no instance state, defaultInstance and
 * sharedInstance behave alike.
 */
package app.social;

import android.net.Uri;
import android.os.LocaleList;
import android.os.Parcelable;
import android.util.Log;

import androidx.compose.ui.platform.InfiniteAnimationPolicy;

import app.actions2.BuyProAction;
import app.actions2.PromoCodeAction;

import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.Utility;
import com.mapbox.mapboxsdk.log.Logger;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import deeplink2.DeeplinkData;

import kotlin.collections.CollectionsKt;
import flags.ValueProvider;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.internal.Symbol;

import kotlin.jvm.internal.Intrinsics;

import locale.LocaleInfo;
import locale.LocaleProvider;

import org.json.JSONObject;

import belledex.Action;
import belledex.TimeUnitConverter;

import ui.Component;

public class SocialPlatformAdapter implements LocaleProvider, ValueProvider, TimeUnitConverter, Utility.GraphMeRequestWithCacheCallback, Component {
    public static final SocialPlatformAdapter defaultInstance = new SocialPlatformAdapter();

    public static final Symbol noDecisionToken = new Symbol("NO_DECISION");

    public static final Symbol retryAtomicToken = new Symbol("RETRY_ATOMIC");

    public static final SocialPlatformAdapter sharedInstance = new SocialPlatformAdapter();

    /**
     * Compares i3 bytes of a from offset i with b from offset i2, and a count of 0 or less returns
     * true. Offsets are not checked, so a range past either array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(int i, int i2, int i3, byte[] a, byte[] b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        for (int i4 = 0; i4 < i3; i4++) {
            if (a[i4 + i] != b[i4 + i2]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long j, long j2, long j3) {
        // OR-ing offset and count gives a negative value if either is negative. Testing size -
        // offset < count rather than offset + count > size avoids overflow: size 10, offset 4,
        // count 7 gives 6 < 7 and throws.
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3);
        }
    }

    public static void logHttp(int i, String str) {
        Logger.log(i, "Mbgl-HttpRequest", str);
    }

    public static final boolean requiresBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The match is case-sensitive: only exactly GET and HEAD need no body, so "get" returns
        // true.
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    public static final Object awaitResult(ContinuationImpl continuationImpl, Function1 waiter) {
        InfiniteAnimationPolicy contextElement = continuationImpl.getContext().get(InfiniteAnimationPolicy.Key);
        // With no InfiniteAnimationPolicy in the coroutine context the waiter runs directly;
        // otherwise the policy receives the waiter and decides how to run it.
        if (contextElement == null) {
            return waiter.invoke(continuationImpl);
        }
        return contextElement.onInfiniteOperation(waiter, continuationImpl);
    }

    @Override
    public List localeList() {
        LocaleList locales = LocaleList.getDefault();
        Intrinsics.checkNotNullExpressionValue(locales, "getDefault()");
        ArrayList arrayList = new ArrayList();
        int size = locales.size();
        // Keeps the system's preference order, first entry first.
        for (int i = 0; i < size; i++) {
            Locale locale = locales.get(i);
            Intrinsics.checkNotNullExpressionValue(locale, "localeList[i]");
            arrayList.add(new LocaleInfo(locale));
        }
        return arrayList;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Profile userProfile;
        Uri uri;
        String userId = json == null ? null : json.optString("id");
        // A null response logs a warning and leaves the current profile unchanged.
        if (userId == null) {
            Parcelable.Creator<Profile> creator = Profile.CREATOR;
            Log.w("c0", "No user ID returned on Me request");
            return;
        }
        // link and profile_picture fall back to null, so a missing key gives a null Uri; the name
        // fields use optString's empty-string default instead.
        String link = json.optString("link", null);
        String pictureUrl = json.optString("profile_picture", null);
        if (pictureUrl == null) {
            uri = null;
        } else {
            uri = Uri.parse(pictureUrl);
        }
        userProfile = new Profile(userId, json.optString("first_name"), json.optString("middle_name"), json.optString("last_name"), json.optString("name"), link != null ? Uri.parse(link) : null, uri);
        Profile.setCurrentProfile(userProfile);
    }

    @Override
    public Action toTimeUnit(DeeplinkData deeplinkData) {
        String str = deeplinkData.getName();
        Map<String, Object> map = deeplinkData.getParams();
        // Only the names buy_pro and promocode map to actions, and anything else gives null.
        // String.valueOf turns a missing parameter into the text "null" rather than throwing.
        return Intrinsics.areEqual(str, "buy_pro") ? new BuyProAction(String.valueOf(map.get("ref_screen"))) : Intrinsics.areEqual(str, "promocode") ? new PromoCodeAction(String.valueOf(map.get("promocode"))) : null;
    }

    @Override
    public void onFailure(FacebookException facebookException) {
        Parcelable.Creator<Profile> creator = Profile.CREATOR;
        // Failures are only logged, and the current profile stays as it was.
        Log.e("c0", Intrinsics.stringPlus("Got unexpected exception: ", facebookException));
    }

    @Override
    public LocaleInfo localeForTag(String languageTag) {
        Intrinsics.checkNotNullParameter(languageTag, "languageTag");
        // forLanguageTag does not throw on a malformed tag; it keeps whatever part it can parse.
        Locale locale = Locale.forLanguageTag(languageTag);
        Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(languageTag)");
        return new LocaleInfo(locale);
    }

    public long now() {
        // Wall-clock milliseconds, so the value can jump when the device clock is changed.
        return System.currentTimeMillis();
    }

    public void setPrivacyFlag(boolean enabled) {
    }

    public void setTrackingFlag(boolean enabled) {
    }

    @Override
    public Object getSettings() {
        List all = CollectionsKt.emptyList();
        // The measurement SDK's flag this read is not in this build; it reads as off.
        return Boolean.FALSE;
    }
}
