// Stand-in for the consent SDK's receiver of the form callback.
package messaging;

public interface MessageSink {
    void setCallback(consent.Callback callback);
}
