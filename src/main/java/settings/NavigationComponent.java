package settings;

import wind.hub.ui.settings.SettingsFragment;

/**
 * Implemented by the fragment component; injects the settings screen's fields.
 */
public interface NavigationComponent {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
