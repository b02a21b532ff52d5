/*
 * Makes the story's worker threads sleep until the test moves time on. sleep puts a Timer into a
 * shared queue and waits on LOCK. runUntil repeats three steps: it drains the main looper until no
 * story thread runs, it releases the earliest due timer, and it moves Robolectric's clock towards
 * the next deadline. The static state is shared by every test and is touched only under LOCK.
 * settle must end each test to free the waits and reset that state.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.PriorityQueue;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's clock for the story's timers. Robolectric's own SystemClock.sleep returns at once,
 * so every timer thread of a page would fire together, in no order. Here a sleeping thread waits
 * for its deadline on Robolectric's clock, and run moves that clock on from one deadline to the
 * next: it wakes the timers one at a time, in the order in which they come due, and lets each
 * send its message and the main looper handle it before the next, as a device's clock does
 * whatever the load of the machine. The clock moves on at most FASTER times quicker than real
 * time, so that the story's few real-time waits keep pace with it.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class StoryClock extends ShadowPausedSystemClock {

	static final int FASTER = 20;
	private static final long TICK = 5;
	/** How long, in real time, run waits at most for the story's threads to reach a wait. */
	private static final long BUSY_NANOS = 2_000_000_000L;

	/** A sleeping thread's deadline; equal deadlines wake in the order in which they were set. */
	private static final class Timer implements Comparable<Timer> {
		final long due;
		/**
		 * Taken from count under LOCK, so it is unique and rises with each sleep.
		 */
		final long order;
		boolean released;
		/**
		 * Set by the sleeping thread itself once it has left the wait; busy watches it.
		 */
		boolean woken;

		Timer(long due, long order) {
			this.due = due;
			this.order = order;
		}

		@Override
		public int compareTo(Timer other) {
			return due != other.due ? Long.compare(due, other.due) : Long.compare(order, other.order);
		}
	}

	private static final Object LOCK = new Object();
	private static final PriorityQueue<Timer> timers = new PriorityQueue<>();
	private static long count;
	private static Timer waking;
	/** Set by settle: every wait ends at once. */
	private static boolean free;

	@Implementation
	protected static void sleep(long ms) {
		// A sleep on the main looper's thread keeps the parent shadow's behaviour and is never
		// queued.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ShadowPausedSystemClock.sleep(ms);
			return;
		}
		// Like SystemClock.sleep: an interrupt does not end the wait, it is set again afterwards.
		boolean interrupted = false;
		synchronized (LOCK) {
			Timer timer = new Timer(SystemClock.uptimeMillis() + ms, count++);
			timers.add(timer);
			// Spurious wake-ups, and notifyAll calls meant for other timers, loop back here; only
			// a release or settle ends the wait.
			while (!timer.released && !free) {
				try {
					LOCK.wait();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
			// A timer ended by settle is still queued, while one released by runUntil was already
			// polled.
			timers.remove(timer);
			timer.woken = true;
		}
		if (interrupted)
			Thread.currentThread().interrupt();
	}

	/** Lets the story run for ms of its own time. */
	static void run(long ms) {
		runUntil(() -> false, ms);
	}

	/** Lets the story run until done holds, for ms of its own time at most; tells if it held. */
	static boolean runUntil(BooleanSupplier done, long ms) {
		long start = SystemClock.uptimeMillis();
		long end = start + ms;
		long realStart = System.nanoTime();
		while (true) {
			// The looper is drained first, so done is checked only after the woken thread's
			// message was handled.
			waitForTheStory();
			if (done.getAsBoolean())
				return true;
			long now = SystemClock.uptimeMillis();
			Timer next;
			synchronized (LOCK) {
				next = timers.peek();
				// Only one due timer is released per pass before the loop drains again, so woken
				// threads run strictly one after another.
				if (next != null && next.due <= now) {
					waking = timers.poll();
					waking.released = true;
					LOCK.notifyAll();
					continue;
				}
			}
			if (now >= end)
				return false;
			// Example: run(1000) after 30 ms of real time gives min(start + 1000, start + 30 * 20)
			// = start + 600; a timer due at start + 450 lowers this to start + 450.
			long allowed = Math.min(end, start + (System.nanoTime() - realStart) / 1_000_000L * FASTER);
			if (next != null && next.due < allowed)
				allowed = next.due;
			// When the real-time limit holds the clock back, the loop parks for TICK ms instead.
			if (now < allowed)
				moveOn(allowed - now);
			else
				LockSupport.parkNanos(TICK * 1_000_000L);
		}
	}

	private static void moveOn(long ms) {
		if (ms > 0)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Hands the main looper what the story's threads sent, until the woken timer's thread and every
	 * thread that the story started have come to a wait or ended.
	 */
	private static void waitForTheStory() {
		long limit = System.nanoTime() + BUSY_NANOS;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (!busy())
				break;
			LockSupport.parkNanos(100_000L);
		} while (System.nanoTime() < limit);
		// A last pass handles whatever was sent just before the threads stopped or the time ran
		// out.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The story's threads are the unnamed ones ("Thread-N") that the main thread's group holds. */
	private static boolean busy() {
		synchronized (LOCK) {
			// Until the released thread has set woken, it counts as busy whatever state it shows.
			if (waking != null && !waking.woken)
				return true;
		}
		Thread[] threads = new Thread[Thread.activeCount() + 16];
		int n = Thread.currentThread().getThreadGroup().enumerate(threads);
		for (int i = 0; i < n; i++) {
			Thread.State state = threads[i].getState();
			// Threads waiting in sleep are WAITING and so do not count.
			if (threads[i] != Thread.currentThread() && threads[i].getName().startsWith("Thread-")
					&& (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED))
				return true;
		}
		return false;
	}

	/** Ends every wait and waits for the story's own threads to end, so that none outlives its test. */
	static void settle() throws InterruptedException {
		synchronized (LOCK) {
			free = true;
			LOCK.notifyAll();
		}
		String story = PlayStoryActivity.class.getName();
		// Joins, for up to 5 s each, every thread with a PlayStoryActivity frame on its stack.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : thread.getStackTrace())
				if (frame.getClassName().equals(story) || frame.getClassName().startsWith(story + "$")) {
					thread.join(5000);
					break;
				}
		synchronized (LOCK) {
			free = false;
			// Clears what is left, so the static state does not carry into the next test.
			timers.clear();
			waking = null;
		}
	}
}
