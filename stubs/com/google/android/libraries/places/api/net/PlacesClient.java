// Stand-in for the Google Places SDK's PlacesClient (com.google.android.libraries.places:places is
// not served here). Members are added as the project's callers need them; Places.createClient
// returns this stand-in's implementation.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
