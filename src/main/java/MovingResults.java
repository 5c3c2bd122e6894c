import java.awt.Rectangle;
import java.io.PrintStream;
import java.util.Random;

/**
 * <p>
 * A MovingResults contains a rectangle for the new position and flags
 * indicating potential collisions.
 * </p>
 */
public class MovingResults {
    /** Flag indicating a left/right collision. */
    public static final int FLAG_1 = 1;
    /** Flag indicating a top/down collision. */
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;

    /** The new bounds of the actor. */
    public Rectangle        bounds;
    /** Flags indicating whether there was a horizontal/vertical collision. */
    public int              flags;

    public static int twenty = 20;
    public static boolean enabled = true;
    public static Boolean FLAG = new Boolean(false);
    
    /**
     * @return a String representation of this object useful for debugging. The
     * string returns the bounds and current flags.
     */
    public String toString() {
        // Lists the flags, then a separator, then the bounds.
        StringBuffer buffer = new StringBuffer(DestroyerMovementCalculator.collisionLabel);
        StringBuffer withFlags = ImageMovingActor.append(flags, buffer);
        StringBuffer withSeparator = ActorArray.ActorIterator.append(ActorArray.finishedLabel, withFlags);
        return Border.toString(BonusActor.append(bounds, withSeparator));
    }
    
    /***
     * Returns the next random float of the given generator.
     */
	public static float nextFloat(Random random){
		return random.nextFloat();
	}
	/**
	 * Copies the first rectangle into the second, so the second keeps its identity.
	 */
	public static void copy(Rectangle source,Rectangle destination){
		destination.setBounds(source);
	}
	/**
	 * Grows the destination to the union with the source. The third argument is never read.
	 */
	public static void add(Rectangle source,Rectangle destination,BouncingMovementCalculator nullReference){
		destination.add(source);
	}
	public static void println(int x,PrintStream stream){
		stream.println(x);
	}
	public static void arraycopy(Object src,int srcPos,
			Object dest,int destPos,int length){
		// Same rules as System.arraycopy, so a bad range or type throws.
		System.arraycopy(src, srcPos, dest, destPos, length);
	}
}
