/*
 * A fixed region that makes every actor hitting it die, plus static helpers that forward thread,
 * buffer, monitor and media-tracker calls.
 */
import java.awt.Image;
import java.awt.MediaTracker;

public class KillingFloor extends FixedActor {
	public static String PADDING = "     ";
	public static String DOUBLE_BALL_LABEL = "Double Ball Bonus";
	public static Boolean TRUE_VALUE = new Boolean(true);
	/**
	 * MovingActor halves widths with this; for x 10 and width 30, center() gives 10 + 15 = 25.
	 */
	public static float DIVISOR = 2;
	public static boolean flag;
	public KillingFloor(int x, int y, int width, int height) {

		super(x, y, width, height);
	}

	public int collisionVector() {
		return BreakoutGame.LifeBonus.seven;
	}

	public void hit(Actor other) {
		// Any actor type is killed here, with no check of what hit it.
		other.die();
	}

	/**
	 * Set the priority of a thread.
	 * 
	 * @param priority:
	 *            the new priority
	 * @param thread:
	 *            the thread to change
	 */
	public static final void setPriority(int priority, Thread thread) {
		thread.setPriority(priority);
	}

	public static void setLength(int len, StringBuffer buffer) {
		buffer.setLength(len);
	}

	public static final void notifyOn(Object working) {
		// The caller must hold the monitor of working, or notify throws
		// IllegalMonitorStateException.
		working.notify();
	}

	public static void addImage(Image img, int id, MediaTracker mt) {
		mt.addImage(img, id);
	}
}
