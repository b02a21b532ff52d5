package garrovo.rousoxatzaki.kokkinoskoufitsa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's clock for the story's timers. Robolectric's own SystemClock.sleep returns at once,
 * so every timer thread of a page would fire together, in no order. Here it waits for real,
 * FASTER times quicker than a device, and run moves Robolectric's clock on at that pace while it
 * hands the main looper the messages that the timers send.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class StoryClock extends ShadowPausedSystemClock {

	static final int FASTER = 20;
	private static final long TICK = 5;

	@Implementation
	protected static void sleep(long ms) {
		// Like SystemClock.sleep: an interrupt does not end the wait, it is set again afterwards.
		long end = System.nanoTime() + ms * 1_000_000L / FASTER;
		boolean interrupted = false;
		for (long left = end - System.nanoTime(); left > 0; left = end - System.nanoTime()) {
			LockSupport.parkNanos(left);
			interrupted |= Thread.interrupted();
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
		for (long t = 0; t <= ms; t += TICK * FASTER) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK * FASTER));
			if (done.getAsBoolean())
				return true;
			try {
				Thread.sleep(TICK);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return false;
	}

	/** Waits for the story's own threads to end, so that none of them outlives its test. */
	static void settle() throws InterruptedException {
		String story = PlayStoryActivity.class.getName();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : thread.getStackTrace())
				if (frame.getClassName().equals(story) || frame.getClassName().startsWith(story + "$")) {
					thread.join(5000);
					break;
				}
	}
}
