/*
 * Shows a marina's details as a dialog-style screen: a header with the name, formatted coordinates
 * and a favorite indicator, and a Compose body drawn from MarinaInfoViewModel. onCreateView builds
 * the binding by hand, and onViewCreated fills the header and subscribes to the view model's
 * favorite state and one-shot events. Each event leads to the dialer, an email chooser, a URL
 * screen, or a location pick in the shared MapViewModel followed by popping back. favoriteMode is
 * written by the favorite observer and read by the click handler, so each click flips the current
 * state.
 */
package wind.hub.ui.marina.info

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import app.callback.Action
import app.map.geo.WindyLatLng as LatLon
import com.lansavel.marine.weather.R
import databinding.FragmentMarinaInfoBinding
import dial.DialManager
import email.EmailManager
import formatting.LocationFormatter
import javax.inject.Inject
import marina.info.model.MarinaInfoBaseFragment
import marina.info.model.MarinaInfoFragmentArgs
import marina.info.model.MarinaInfoScreen
import marina.info.model.OpenUrl as OpenUrlDirections
import location.TitleClickListener
import wind.hub.ui.main.MapViewModel
import wind.hub.view.calbevex.content.LocationTitleView

class MarinaInfoFragment : MarinaInfoBaseFragment(), TitleClickListener {

    private var binding: FragmentMarinaInfoBinding? = null

    @Inject
    lateinit var locationFormatter: LocationFormatter

    @Inject
    lateinit var dialManager: DialManager

    @Inject
    lateinit var emailManager: EmailManager

    private val args: MarinaInfoFragmentArgs by navArgs()
    private val viewModel: MarinaInfoViewModel by viewModels()
    /**
     * Scoped to the navigation graph, so the map screen shares this instance and still sees the
     * selected location after this screen pops.
     */
    private val mapViewModel: MapViewModel by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }

    // 1 while the marina is not a favorite, 2 once it is
    private var favoriteMode = 1

    /**
     * Mode 1 (not yet a favorite) requests true and mode 2 requests false, so the click flips the
     * state; this depends on the favoriteState observer keeping favoriteMode current.
     */
    override fun onFavoriteClick() {
        val favorite = favoriteMode == 1
        viewModel.setFavorite(favorite)
    }

    override fun onCloseClick() {
        findNavController().popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_marina_info, container, false)
        // missingId always names the lookup that failed, for the exception message; if marina_info
        // is found but title is not, it already holds R.id.title.
        var missingId = R.id.marina_info
        val marinaInfo = ViewBindings.findChildViewById<ComposeView>(view, R.id.marina_info)
        if (marinaInfo != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<LocationTitleView>(view, R.id.title)
            if (title != null) {
                val newBinding = FragmentMarinaInfoBinding(view as ConstraintLayout, marinaInfo, title)
                binding = newBinding
                return newBinding.root as ConstraintLayout
            }
        }
        val name = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + name)
    }

    /**
     * The fragment outlives its view, so the binding is dropped here; any binding!! after this
     * point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the dialog also reports Back through the shared callback manager.
        viewModel.callbackManager.dispatch(Action.Back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coordinates come from the navigation arguments, not from the view model.
        val subtitleText = locationFormatter.formatCoordinates(args.lat, args.lon)
        (binding!!.title as LocationTitleView).setTitleText(args.title)
        (binding!!.title as LocationTitleView).setIndicatorRotation(180f)
        (binding!!.title as LocationTitleView).setSubtitleText(subtitleText)
        (binding!!.title as LocationTitleView).onTitleClickListener = this
        (binding!!.marinaInfo as ComposeView).setContent {
            MarinaInfoScreen(viewModel)
        }
        // Tied to viewLifecycleOwner, so this stops before onDestroyView clears the binding.
        viewModel.favoriteState.observe(viewLifecycleOwner) {
            (binding!!.title as LocationTitleView).setIsFavorite(it)
            favoriteMode = if (it) 2 else 1
        }
        viewModel.events.observe(viewLifecycleOwner) { once ->
            val action = once.take()
            // Only a non-null result of take() is handled; Action types not listed below do
            // nothing.
            if (action != null) {
                if (action is Action.Call) {
                    val manager = dialManager
                    // The phone goes in as the scheme-specific part of a tel URI; ACTION_DIAL
                    // opens the dialer with the number filled in and places no call.
                    val uri = Uri.fromParts("tel", action.phone, null)
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    manager.context.startActivity(intent)
                } else if (action is Action.OpenUrl) {
                    val destination = OpenUrlDirections(action.url, action.title)
                    findNavController().navigate(destination)
                } else if (action is Action.SendEmail) {
                    val address = action.email
                    val manager = emailManager
                    // The SENDTO selector limits the chooser to apps that handle
                    // manager.sendToUri, while the SEND intent carries the address, with an empty
                    // subject and body.
                    val selector = Intent(Intent.ACTION_SENDTO)
                    selector.data = Uri.parse(manager.sendToUri)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "")
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    intent.selector = selector
                    manager.context.startActivity(Intent.createChooser(intent, manager.chooserTitle))
                } else if (action is Action.SelectMapLocation) {
                    // Uses the coordinates from the navigation arguments, not from the action,
                    // then returns to the previous screen.
                    val latLng = LatLon(args.lat.toDouble(), args.lon.toDouble())
                    mapViewModel.selectLocation(latLng)
                    findNavController().popBackStack()
                }
            }
        }
    }
}
