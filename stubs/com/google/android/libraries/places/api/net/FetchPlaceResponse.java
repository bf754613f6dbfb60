// Stand-in for the Google Places SDK's FetchPlaceResponse (com.google.android.libraries.places:places
// is not served here): the place one FetchPlaceRequest asked for.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
