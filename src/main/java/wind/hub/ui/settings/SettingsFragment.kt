/*
 * Builds the settings preference list from XML and wires its three preferences: the two legal
 * entries open documents in an external browser, and the HD map switch is gated on pro status.
 * isPro comes from the view model's uiState, observed in onViewCreated; until that first value it
 * stays false, so the switch behaves as for a user without pro. Taps without pro go to the
 * purchase screen, and a change is accepted for pro users, with an analytics event, or for others
 * only when it turns the switch off.
 */
package wind.hub.ui.settings

import appanalytics.AppAnalyticsManager as AnalyticsManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.weather.navigation.OpenBuyPro
import androidx.navigation.fragment.findNavController
import com.lansavel.marine.weather.R
import javax.inject.Inject
import wind.hub.ui.settings.preferences.ProSwitchPreference

@Keep
class SettingsFragment : settings.SettingsFragmentBase() {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val viewModel: SettingsViewModel by viewModels()

    private lateinit var privacyPolicyButton: Preference
    private lateinit var termsOfUsageButton: Preference
    private lateinit var hdSwitch: ProSwitchPreference
    private var isPro: Boolean = false

    override fun onCreatePreferences(savedState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_settings, rootKey);
        // The !! makes a key missing from the XML fail as soon as the preferences are created.
        privacyPolicyButton = findPreference("legal_pp")!!
        termsOfUsageButton = findPreference("legal_tof")!!
        hdSwitch = findPreference("hd_key")!!
        privacyPolicyButton.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            openExternalBrowser("https://vendor.example/privacy_policy.pdf")
            true
        }
        termsOfUsageButton.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            openExternalBrowser("https://vendor.example/termsofuse.pdf")
            true
        }
        hdSwitch.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Without pro, a tap opens the purchase screen, tagged with the map_load_hd source.
            if (!isPro) {
                navigateToBuyPro()
                return@OnPreferenceClickListener true
            }
            return@OnPreferenceClickListener false
        }
        hdSwitch.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, changed ->
            if (isPro) {
                // Logged only for pro users, e.g. turning the switch on logs
                // settings_tap_map_load_hd_on.
                val event = when (changed as Boolean) {
                    true -> "settings_tap_map_load_hd_on"
                    false -> "settings_tap_map_load_hd_off"
                }
                analyticsManager.logEvent(null, event)
            }
            // Without pro the switch may only be turned off
            return@OnPreferenceChangeListener isPro || !(changed as Boolean)
        }
    }

    override fun onViewCreated(root: View, savedState: Bundle?) {
        super.onViewCreated(root, savedState)
        viewModel.uiState.observe(viewLifecycleOwner) {
            // The same pro flag goes to the switch's locked property and to isPro, and
            // notifyChanged redraws the preference so the new locked state shows.
            hdSwitch.locked = it
            hdSwitch.notifyChanged()
            isPro = it
        }
    }

    private fun navigateToBuyPro() {
        val direction = OpenBuyPro("map_load_hd")
        findNavController().navigate(direction)
    }

    private fun openExternalBrowser(uri: String) {
        // ACTION_VIEW with the parsed URI lets the system choose which app opens the document.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        startActivity(intent)
    }
}
