package paywall;

/**
 * Implemented by the fragment component; BasePaywallFragment casts its component to this type. The
 * paywall fragment has no injected fields.
 */
public interface PaywallComponent {
    void injectPaywallFragment();
}
