/*
 * Hosts the settings screen in a bottom sheet. onCreateView inflates the layout, checks that the
 * version text, the child fragment container and the toolbar all exist, and wraps them in a
 * binding kept in a field. onViewCreated then uses that binding to wire the toolbar's navigation
 * button, so it depends on onCreateView having succeeded first.
 */
package wind.hub.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import bottomsheet.BaseSheetDialogFragment
import com.lansavel.marine.weather.R
import databinding.FragmentSettingsContainerBinding
import navigation.NavigationClickListener

class SettingsContainer : BaseSheetDialogFragment() {
    private var binding: FragmentSettingsContainerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings_container, parent, false)
        // Every child view is required; report the first one that is missing
        var missingId = R.id.appVersion
        val appVersion = view.findViewById<AppCompatTextView>(R.id.appVersion)
        if (appVersion != null) {
            // missingId is advanced just before each lookup, so on failure it still names the view
            // that came back null.
            missingId = R.id.settingsContainer
            val settingsContainer = view.findViewById<FragmentContainerView>(R.id.settingsContainer)
            if (settingsContainer != null) {
                missingId = R.id.toolbar
                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                if (toolbar != null) {
                    val binding = FragmentSettingsContainerBinding(
                        view as RelativeLayout,
                        appVersion,
                        settingsContainer,
                        toolbar
                    )
                    this.binding = binding
                    return binding.root
                }
            }
        }
        // Reached only when a lookup fails, so a layout lacking any of the three IDs fails at
        // inflation with that resource's name in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        // The binding is stored by onCreateView before this callback runs, which is what the !!
        // relies on.
        binding!!.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
    }

    override fun configureSheet() {
    }

}
