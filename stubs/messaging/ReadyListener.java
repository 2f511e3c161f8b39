// Stand-in for the consent SDK's listener told when a posted message makes its state stale.
package messaging;

public interface ReadyListener {
    void resetReady(PostedMessage message);
}
