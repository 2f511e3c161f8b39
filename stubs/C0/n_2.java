// Stand-in for WorkManager's WorkManagerImpl, the concrete BaseHelper: g runs enqueued work, the future hooks
// update the Guava (Play Billing) and androidx.work futures atomically, and the view hooks are those of a
// hide-at-the-bottom-edge scroll behaviour.
package C0;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import app.dictionary.callbacks.BaseHelper;

import com.google.android.gms.internal.play_billing.E_2;
import com.google.android.gms.internal.play_billing.J_2;
import com.google.android.gms.internal.play_billing.K_2;
import com.google.android.gms.internal.play_billing.U_2;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class n_2 extends BaseHelper {
    private static final AtomicReferenceFieldUpdater<K_2, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(K_2.class, Object.class, "value");
    private static final AtomicReferenceFieldUpdater<K_2, E_2> LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(K_2.class, E_2.class, "listeners");
    private static final AtomicReferenceFieldUpdater<K_2, J_2> WAITERS =
            AtomicReferenceFieldUpdater.newUpdater(K_2.class, J_2.class, "waiters");
    private static final AtomicReferenceFieldUpdater<M0.i_2, Object> WORK_VALUE =
            AtomicReferenceFieldUpdater.newUpdater(M0.i_2.class, Object.class, "value");
    private static final AtomicReferenceFieldUpdater<M0.i_2, M0.d_2> WORK_LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(M0.i_2.class, M0.d_2.class, "listeners");
    private static final AtomicReferenceFieldUpdater<M0.i_2, M0.h_2> WORK_WAITERS =
            AtomicReferenceFieldUpdater.newUpdater(M0.i_2.class, M0.h_2.class, "waiters");

    public final B0.t_2 g;
    public final Set<UUID> enqueuedIds = ConcurrentHashMap.newKeySet();

    public n_2(Executor background) {
        g = new B0.t_2(background);
    }

    @Override
    public J_2 clearWaiters(U_2 future) {
        return WAITERS.getAndSet(future, J_2.TOMBSTONE);
    }

    @Override
    public E_2 clearListeners(U_2 future) {
        return LISTENERS.getAndSet(future, E_2.TOMBSTONE);
    }

    @Override
    public void putNext(J_2 waiter, J_2 next) {
        waiter.next = next;
    }

    @Override
    public void putThread(J_2 waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public boolean casListeners(K_2 future, E_2 expect, E_2 update) {
        return LISTENERS.compareAndSet(future, expect, update);
    }

    @Override
    public boolean casValue(K_2 future, Object expect, Object update) {
        return VALUE.compareAndSet(future, expect, update);
    }

    @Override
    public boolean casWaiters(K_2 future, J_2 expect, J_2 update) {
        return WAITERS.compareAndSet(future, expect, update);
    }

    @Override
    public boolean compareAndSetListeners(M0.i_2 future, M0.d_2 expect, M0.d_2 update) {
        return WORK_LISTENERS.compareAndSet(future, expect, update);
    }

    @Override
    public boolean compareAndSetValue(M0.i_2 future, Object expect, Object update) {
        return WORK_VALUE.compareAndSet(future, expect, update);
    }

    @Override
    public boolean compareAndSetWaiters(M0.i_2 future, M0.h_2 expect, M0.h_2 update) {
        return WORK_WAITERS.compareAndSet(future, expect, update);
    }

    @Override
    public void setNextWaiter(M0.h_2 waiter, M0.h_2 next) {
        waiter.next = next;
    }

    @Override
    public void setWaiterThread(M0.h_2 waiter, Thread thread) {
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
