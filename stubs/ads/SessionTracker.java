// Stand-in for the Mobile Ads SDK's ad session tracker; finish() ends the session.
package ads;

public class SessionTracker {
    public boolean finished;

    public void finish() {
        this.finished = true;
    }
}
