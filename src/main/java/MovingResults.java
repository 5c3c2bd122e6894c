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
        StringBuffer withFlags = ImageMovingActor.draw(flags, buffer);
        StringBuffer withSeparator = ActorArray.ActorIterator.next(ActorArray.finishedLabel, withFlags);
        return Border.collisionVector(BonusActor.getBonus(bounds, withSeparator));
    }
    
    /***
     * Returns the next random float of the given generator.
     */
	public static float toString(Random ramdom){
		return ramdom.nextFloat();
	}
	/**
	 * Copies the first rectangle into the second, so the second keeps its identity.
	 */
	public static void toString(Rectangle copies,Rectangle destination){
		destination.setBounds(copies);
	}
	/**
	 * Grows the destination to the union with the source. The third argument is never read.
	 */
	public static void toString(Rectangle source,Rectangle destination,BouncingMovementCalculator nullReference){
		destination.add(source);
	}
	public static void toString(int x,PrintStream aUnique){
		aUnique.println(x);
	}
	public static void toString(Object src,int srcPos,
			Object dest,int destPos,int length){
		// Same rules as System.arraycopy, so a bad range or type throws.
		System.arraycopy(src, srcPos, dest, destPos, length);
	}
}
