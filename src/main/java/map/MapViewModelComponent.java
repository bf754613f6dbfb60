package map;

import wind.hub.ui.main.MapFragment;

/**
 * Implemented by the fragment component; the map fragment's base casts its component to this type.
 */
public interface MapViewModelComponent {
    void injectMapFragment(MapFragment mapFragment);
}
