// Stand-in for the Matter SDK's chip.devicecontroller.SubscriptionEstablishedCallback (connectedhomeip,
// not served by any registry).
package chip.devicecontroller;

public interface SubscriptionEstablishedCallback {
    void onSubscriptionEstablished(long subscriptionId);
}
