/*
 * Builds a holder of typed references to the map screen's views. It can inflate the layout first
 * or wrap a root view that already exists. Both routes end in bind, which looks up every view once
 * by id, so the holder's fields stay valid only as long as that view tree does.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.windy.gl.view.GLTextureView
import app.windy.sdk.map.IxnoVoView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lansavel.marine.weather.R
import wind.hub.view.map.overlay.MapOverlayLayout

/**
 * Views of R.layout.fragment_map (which includes R.layout.map_fragment), inflated by
 * MapFragment.onCreateView and bound by MapPresenter.
 */
class FragmentMapBinding(
    val root: FrameLayout,
    val mapView: IxnoVoView,
    val mapAnimation: GLTextureView,
    val overlayContainer: MapOverlayLayout,
    val progressBar: LinearProgressIndicator,
    val errorButton: MaterialButton,
    val mainMenuList: RecyclerView,
    val functionsList: RecyclerView,
    val modelList: RecyclerView,
    val mainMenuButton: MaterialButton,
    val geoLocButton: MaterialButton,
    val modelsListButton: MaterialButton,
    val functionsListButton: MaterialButton,
    val searchButton: MaterialButton,
    val warningView: ComposeView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMapBinding {
            // With attachToParent false, the call returns the layout's own root rather than the
            // parent, while a non-null parent still lends its layout params.
            val root = inflater.inflate(R.layout.fragment_map, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent true throws here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * Each lookup searches the whole tree, included layouts too. A missing id fails its
         * not-null assertion, and a view of another class fails the cast to the parameter's type.
         */
        fun bind(root: View): FragmentMapBinding = FragmentMapBinding(
            root as FrameLayout,
            root.findViewById(R.id.mapView)!!,
            root.findViewById(R.id.map_animation)!!,
            root.findViewById(R.id.mapOverlay)!!,
            root.findViewById(R.id.progressBar)!!,
            root.findViewById(R.id.errorButton)!!,
            root.findViewById(R.id.mainMenuList)!!,
            root.findViewById(R.id.functionsList)!!,
            root.findViewById(R.id.modelList)!!,
            root.findViewById(R.id.mainMenuButton)!!,
            root.findViewById(R.id.geoLocButton)!!,
            root.findViewById(R.id.modelsListButton)!!,
            root.findViewById(R.id.functionsListButton)!!,
            root.findViewById(R.id.searchButton)!!,
            root.findViewById(R.id.warningView)!!,
        )
    }
}
