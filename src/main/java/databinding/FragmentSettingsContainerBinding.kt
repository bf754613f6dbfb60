package databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView

/**
 * Views of R.layout.fragment_settings_container, bound by hand in SettingsContainer.onCreateView.
 */
class FragmentSettingsContainerBinding(
    val root: RelativeLayout,
    val appVersion: AppCompatTextView,
    val settingsContainer: FragmentContainerView,
    val toolbar: Toolbar,
)
