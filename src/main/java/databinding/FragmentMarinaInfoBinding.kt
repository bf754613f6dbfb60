package databinding

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import wind.hub.view.calbevex.content.LocationTitleView

/**
 * Views of R.layout.fragment_marina_info, bound by hand in MarinaInfoFragment.onCreateView.
 */
class FragmentMarinaInfoBinding(
    val root: ConstraintLayout,
    val marinaInfo: ComposeView,
    val title: LocationTitleView,
)
