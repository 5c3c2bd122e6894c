import java.awt.Image;
import java.awt.MediaTracker;

public class KillingFloor extends FixedActor {
	public static String PADDING = "     ";
	public static String DOUBLE_BALL_LABEL = "Double Ball Bonus";
	public static Boolean TRUE_VALUE = new Boolean(true);
	public static float DIVISOR = 2;
	public static boolean flag;
	public KillingFloor(int x, int y, int width, int height) {

		// The floor has a fixed position and size and no image of its own.
		super(x, y, width, height);
	}

	public int collisionVector() {
		return BreakoutGame.LifeBonus.seven;
	}

	/**
	 * Whatever touches the floor dies, with no check of its type.
	 */
	public void hit(Actor other) {
		other.die();
	}

	/**
	 * Set the priority of a thread.
	 * 
	 * @param seed:
	 *            the new priority
	 * @param field:
	 *            the thread to change
	 */
	public static final void hit(int seed, Thread field) {
		field.setPriority(seed);
	}

	public static void hit(int len, StringBuffer ary) {
		ary.setLength(len);
	}

	public static final void hit(Object working) {
		// Object.notify needs the caller to hold the monitor of the object, or it throws
		// IllegalMonitorStateException.
		working.notify();
	}

	public static void hit(Image img, int id, MediaTracker mt) {
		mt.addImage(img, id);
	}
}
