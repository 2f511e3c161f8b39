// Stand-in for WorkManager's WorkManagerImpl, the concrete BaseHelper: taskExecutor runs enqueued work, the future hooks
// update the Guava (Play Billing) and androidx.work futures atomically, and the view hooks are those of a
// hide-at-the-bottom-edge scroll behaviour.
package work;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import app.dictionary.callbacks.BaseHelper;

import futures.GuavaFuture;
import futures.GuavaListener;
import futures.GuavaWaiter;
import futures.TrustedGuavaFuture;
import futures.WorkFuture;
import futures.WorkListener;
import futures.WorkWaiter;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class WorkManagerImpl extends BaseHelper {
    private static final AtomicReferenceFieldUpdater<GuavaFuture, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(GuavaFuture.class, Object.class, "value");
    private static final AtomicReferenceFieldUpdater<GuavaFuture, GuavaListener> LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(GuavaFuture.class, GuavaListener.class, "listeners");
    private static final AtomicReferenceFieldUpdater<GuavaFuture, GuavaWaiter> WAITERS =
            AtomicReferenceFieldUpdater.newUpdater(GuavaFuture.class, GuavaWaiter.class, "waiters");
    private static final AtomicReferenceFieldUpdater<WorkFuture, Object> WORK_VALUE =
            AtomicReferenceFieldUpdater.newUpdater(WorkFuture.class, Object.class, "value");
    private static final AtomicReferenceFieldUpdater<WorkFuture, WorkListener> WORK_LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(WorkFuture.class, WorkListener.class, "listeners");
    private static final AtomicReferenceFieldUpdater<WorkFuture, WorkWaiter> WORK_WAITERS =
            AtomicReferenceFieldUpdater.newUpdater(WorkFuture.class, WorkWaiter.class, "waiters");

    public final TaskExecutor taskExecutor;
    public final Set<UUID> enqueuedIds = ConcurrentHashMap.newKeySet();

    public WorkManagerImpl(Executor background) {
        taskExecutor = new TaskExecutor(background);
    }

    @Override
    public GuavaWaiter clearWaiters(TrustedGuavaFuture future) {
        return WAITERS.getAndSet(future, GuavaWaiter.TOMBSTONE);
    }

    @Override
    public GuavaListener clearListeners(TrustedGuavaFuture future) {
        return LISTENERS.getAndSet(future, GuavaListener.TOMBSTONE);
    }

    @Override
    public void putNext(GuavaWaiter waiter, GuavaWaiter next) {
        // These are plain writes here and in putThread, setNextWaiter and setWaiterThread, where
        // the SafeAtomicHelper of Guava and of androidx uses lazySet.
        waiter.next = next;
    }

    @Override
    public void putThread(GuavaWaiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public boolean casListeners(GuavaFuture future, GuavaListener expect, GuavaListener update) {
        return LISTENERS.compareAndSet(future, expect, update);
    }

    @Override
    public boolean casValue(GuavaFuture future, Object expect, Object update) {
        return VALUE.compareAndSet(future, expect, update);
    }

    @Override
    public boolean casWaiters(GuavaFuture future, GuavaWaiter expect, GuavaWaiter update) {
        return WAITERS.compareAndSet(future, expect, update);
    }

    @Override
    public boolean compareAndSetListeners(WorkFuture future, WorkListener expect, WorkListener update) {
        return WORK_LISTENERS.compareAndSet(future, expect, update);
    }

    @Override
    public boolean compareAndSetValue(WorkFuture future, Object expect, Object update) {
        return WORK_VALUE.compareAndSet(future, expect, update);
    }

    @Override
    public boolean compareAndSetWaiters(WorkFuture future, WorkWaiter expect, WorkWaiter update) {
        return WORK_WAITERS.compareAndSet(future, expect, update);
    }

    @Override
    public void setNextWaiter(WorkWaiter waiter, WorkWaiter next) {
        waiter.next = next;
    }

    @Override
    public void setWaiterThread(WorkWaiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    // The view hides past the bottom edge: its height plus its bottom margin.
    @Override
    public int getSize(View view, ViewGroup.MarginLayoutParams params) {
        return view.getMeasuredHeight() + params.bottomMargin;
    }

    // 1 is the bottom edge (0 right, 2 left).
    @Override
    public int getDirection() {
        return 1;
    }

    @Override
    public ViewPropertyAnimator createTranslationAnimator(View view, int translation) {
        return view.animate().translationY(translation);
    }
}
