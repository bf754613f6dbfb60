// Stand-in for the Google Places SDK's entry point (com.google.android.libraries.places:places is
// not served here): remembers the API key and hands out a client that asks the local server
// replacement (stubs/localserver/LocalForecastServer, base URL from the system property
// api.Normal.url) for autocomplete predictions and place details. Without that server every
// request fails as a real client fails with no network.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    /** The system property that points the app at its server (see api/ApiType.kt). */
    private static final String URL_PROPERTY = "api.Normal.url";

    private static String apiKey;

    private Places() {
    }

    /**
     * Only the key is kept and the context is ignored; unlike the SDK, no request ever sends the
     * key, so any non-null string lets createClient succeed.
     */
    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                    FindAutocompletePredictionsRequest request) {
                // The HTTP call blocks the calling thread and an already-completed Task comes
                // back, unlike the SDK, whose tasks complete later off the caller's thread; the
                // session token is not used.
                String query = request.getQuery() == null ? "" : request.getQuery();
                try {
                    JsonObject body = get("places/autocomplete?query=" + encode(query)).getAsJsonObject("response");
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    JsonArray rows = body.getAsJsonArray("predictions");
                    for (JsonElement row : rows) {
                        JsonObject p = row.getAsJsonObject();
                        predictions.add(new AutocompletePrediction(p.get("placeId").getAsString(),
                                p.get("primary").getAsString(), p.get("secondary").getAsString()));
                    }
                    return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
                } catch (IOException | RuntimeException e) {
                    // Every failure becomes the same NETWORK_ERROR ApiException, whether the
                    // server is unset or answers non-200, or its JSON is malformed or lacks a
                    // field; the SDK reports such cases with distinct status codes.
                    return Tasks.forException(unreachable(e));
                }
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                try {
                    // The requested place fields are ignored and name, address and coordinate
                    // always come back, while the SDK fills only the fields the request lists.
                    JsonObject p = get("places/details?placeId=" + encode(request.getPlaceId())).getAsJsonObject("response");
                    Place place = new Place(p.get("name").getAsString(), p.get("address").getAsString(),
                            new LatLng(p.get("lat").getAsDouble(), p.get("lon").getAsDouble()));
                    return Tasks.forResult(new FetchPlaceResponse(place));
                } catch (IOException | RuntimeException e) {
                    return Tasks.forException(unreachable(e));
                }
            }
        };
    }

    private static String encode(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }

    /** GETs path from the server named by api.Normal.url and parses its JSON answer. */
    private static JsonObject get(String path) throws IOException {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null) {
            throw new IOException("No server: " + URL_PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static ApiException unreachable(Exception cause) {
        return new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "Places is not reachable: " + cause.getMessage()));
    }
}
