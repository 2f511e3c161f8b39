// Stand-in for the consent SDK's form-manager task (kind 14): after a form was shown, load the next one.
package tasks;

import consent.Bridge;

public final class BackgroundTask implements Runnable {
    public final Bridge bridge;

    public BackgroundTask(Bridge bridge, int kind) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Object form = this.bridge.formLoader.createBridge();
        this.bridge.loadedForm.set(form);
        this.bridge.cachedForm.set(form);
    }
}
