/*
 * Recycles instances through a queue capped at 20. Release drops an object once 20 are held, and
 * acquire reuses a queued one or, when the queue is empty, asks the subclass's create for a new
 * one.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

abstract class ObjectPool<T extends GroupIntroduceCallback> {
    private final Queue<T> pool = Util.createQueue(20);

    ObjectPool() {
    }

    public void release(T t) {
        if (this.pool.size() < 20) {
            this.pool.offer(t);
        }
    }

    T acquire() {
        T t = this.pool.poll();
        return t == null ? create() : t;
    }

    abstract T create();
}
