package marinainfo;

import wind.hub.ui.marina.info.MarinaInfoFragment;

/**
 * Implemented by the fragment component; MarinaInfoBaseFragment casts its component to this type.
 */
public interface MarinaInfoComponent {
    void injectMarinaInfoFragment(MarinaInfoFragment marinaInfoFragment);
}
