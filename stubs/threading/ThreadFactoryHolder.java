// Stand-in for the SDK's thread factory: plain threads.
package threading;

import java.util.concurrent.ThreadFactory;

public class ThreadFactoryHolder implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
