// Stand-in for the Mobile Ads SDK's web message listener state and its session service.
package ads;

public class WebMessageListenerState {
    public final JsSessionService sessionService;

    public WebMessageListenerState(JsSessionService sessionService) {
        this.sessionService = sessionService;
    }
}
