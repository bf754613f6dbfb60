package debugmenu;

/**
 * Implemented by the fragment component; the debug menu fragment has no injected fields.
 */
public interface DebugMenuComponent {
    void injectDebugMenuFragment();
}
