package com.pritavik.testutil;

import static org.junit.Assert.assertTrue;

import com.birbit.android.jobqueue.Job;
import com.pritavik.app.Root;

import org.greenrobot.eventbus.EventBus;

/**
 * Queues jobs on Root's JobManager and reads the sticky events they post from their own threads
 * (Robolectric's paused main looper delivers nothing to subscribers, so the sticky store is read).
 */
public final class Jobs {
    private Jobs() {
    }

    /** Queues the job and waits for its event. */
    public static <T> T run(Job job, Class<T> event) throws InterruptedException {
        Root.getInstance().getJobManager().addJobInBackground(job);
        return await(event);
    }

    /** Waits for a sticky event of this type and takes it off the bus, as the app's subscribers do. */
    public static <T> T await(Class<T> event) throws InterruptedException {
        EventBus bus = Root.getInstance().getEventBus();
        long end = System.currentTimeMillis() + 10_000;
        T posted;
        while ((posted = bus.getStickyEvent(event)) == null) {
            assertTrue("no " + event.getSimpleName() + " posted", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        bus.removeStickyEvent(posted);
        return posted;
    }
}
