package alerts

import androidx.fragment.app.Fragment

/** Acts for the map's overlay table on behalf of the fragment that shows it. */
class AlertActionHandler(val fragment: Fragment)
