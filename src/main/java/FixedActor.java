import java.applet.Applet;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * FixedActor is a stationary actor.
 */

public class FixedActor implements Actor {
	
	static public float maxBallSpeed=4;
	/**
	 * Get Label For Bonus:
	 */
	public static String ballSplitterLabel="Ball Splitter";
	
	/**
	 * Get Label For Bonus:
	 */
	public static String tripleBonusLabel="Triple Bonus";
	
	public static String bottomBounce="bottomBounce";
	
	public static Boolean trueValue=new Boolean(true);
	
	public static boolean flag;

	/**
	 * true once move() has been called:
	 */
	protected boolean moved=BonusActor.zero!=0;
	
	/**
	 * false once the FixedActor has died:
	 */
	protected boolean alive=Block.one!=0;
	
	/**
	 * This describes the FixedActor's location:
	 */
	protected Rectangle bounds;
	
	/**
	 * Create new FixedActor for current location at (x,y):
	 */
	public FixedActor(int x, int y, int width, int height) {
		bounds = new Rectangle(x, y, width, height);
	}
	
	public final boolean isBackground(){
		return Block.one!=0;
	}
	
	/**
	 * This gets called during animation.
	 */
	public void move(){
		moved=Block.one!=0;
	}
	
	/**
	 * Return shape for drawing area on screen.
	 */
	public Rectangle getDirtyRectangle() {
		// This is the same Rectangle object as bounds, so changes the caller makes to it move this
		// actor.
		return bounds;
	}
	
	/**
	 * Get access to the FixedActor bounding box:
	 */
	public Rectangle getBounds(){
		return bounds;
	}
	
	/**
	 * Returns true is this FixedActor has a non-empty intersection
	 * with the rectangle r:
	 */
	public boolean intersects(Rectangle r) {
		// Delegates to Rectangle.intersects, so touching edges and empty rectangles do not count.
		return ImageFixedActor.intersects(r, bounds);
	}

	public void hit(Actor a){	}
	
	/**
	 * Return a boolean indicating whether this FixedActor is still alive.
	 */
	public boolean isAlive(){
		return alive;
	}

	/**
	 * Marks this FixedActor as dead.
	 */	
	public void die(){
		alive = BonusActor.zero!=0;
	}
	
	/**
	 * Dirty while alive and not yet moved.
	 */
	public boolean hasDirty(){
		int aliveBit=alive?1:0;
		int movedBit;
		if(moved)movedBit=BonusActor.zero;else movedBit=Block.one;
		return (aliveBit&movedBit&1)!=0;
	}
	
	/**
	 * draw FixedActor.
	 */
	public void draw(Graphics g){
		// Dead actors draw nothing but keep their bounds.
		if(!alive)return;
		LevelConstructor.fillRect(bounds.x, bounds.y, bounds.width, bounds.height, g);
	}
	
	/**
	 * Get z position.
	 */
	public int getZOrder(){
		return BonusActor.zero;
	}
	
	/**
	 * Return things this can interact with.
	 */
	public int collisionVector(){
		return Block.one;
	}
	
	/**return bounds info**/
	public String toString(){
		return Border.toString(BonusActor.append(bounds, new StringBuffer(LevelConstructor.fixedActorLabel)));
	}
	
	/**
	 * Given a Thread, return its thread priority
	 * number.
	 * 
	 * @param t 
	 * 		the Thread whose priority is desired
	 */
	public static final int getPriority(Thread t) {
		return t.getPriority();
	}

	public static String nextToken(StringTokenizer stringTokenizer) {
		return stringTokenizer.nextToken();
	}

	public static boolean hasMoreTokens(StringTokenizer stringTokenizer) {
		return stringTokenizer.hasMoreTokens();
	}

	public static String valueOf(int value) {
		return String.valueOf(value);
	}

	public static double random(long random) {
		return Math.random();
	}

	public static void drawChars(char[] cs, int offset, int length, int textX, int textY,
			Graphics g) {
		g.drawChars(cs, offset, length, textX, textY);
	}

	public static URL getCodeBase(Applet applet) {
		return applet.getCodeBase();
	}

	public static void requestFocus(Component stage) {
		stage.requestFocus();
	}
}
