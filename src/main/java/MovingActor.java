import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * <p>
 * Title: Movement helper class
 * </p>
 * <p>
 * Description: A base class making it easier to deal with moving actors.
 * </p>
 *
 */
public class MovingActor implements Actor {

    /** whether the object has changed since the last repaint. */
    protected boolean           dirty = Block.one != 0;

    /** The rectangle the object had before. */
    protected Rectangle         previousBounds;
    
    /** The rectangle of the object has, updated by the movement calculator. */
    protected Rectangle         bounds;
    /**
     * The rectangle which needs to be repainted to remove the actor from the
     * display.
     */
    protected Rectangle         dirtyRect = new Rectangle();



    /** The goal of these values is to avoid sub-pixel locations of the actor. */
    protected float             dx     = DefaultStage.AnimationThread.zero,
                                absDx = DefaultStage.AnimationThread.zero,
                                dy     = DefaultStage.AnimationThread.zero,
                                absDy = DefaultStage.AnimationThread.zero,
                                accumulatedDx = DefaultStage.AnimationThread.zero,
                                accumulatedDy = DefaultStage.AnimationThread.zero;

    /** The stage that this actor is attached to. */
    protected Stage             stage;

    /**
     * The movement calculator that performs the actual work of moving the
     * actor.
     */
    protected MovementCalculator movementCalculator = new StraightLineMovementCalculator();

    /** Whether this actor is alive. */
    protected boolean           alive = Block.one != 0;

    /**
     * By default all moving actors are foreground actors.
     */
    public final boolean isBackground() {
        return BonusActor.zero != 0;
    }
    
    public static boolean enabled;

    public static float FLOAT_VALUE = 3.0F;
    public static int defaultOrder = 17; 
    public static String LEVEL_LABEL = "Level:";
    public static Boolean TRUE_FLAG = new Boolean(true);


    /**
     * Create a new moving actor.
     * @param stage the stage
     * @param x the bounds of the actor
     * @param y
     * @param width
     * @param height
     */
    public MovingActor(Stage stage, int x, int y, int width, int height) {
        this.stage = stage;
        bounds = new Rectangle(x, y, width, height);
        // The previous bounds start at the actor's position; their size comes from a shared
        // constant rather than the actor's size.
        previousBounds =  new Rectangle(x, y, BonusActor.zero, BonusActor.zero);
    }
    /**
     * Setter method for the movement calculator.
     * 
     * @param movementCalculator
     *            the new movement calculator to use.
     */
    public void setMovementCalculator(MovementCalculator movementCalculator) {
        this.movementCalculator = movementCalculator;
    }

    /**
     * Set the velocity of the actor.
     * @param dx the dx velocity
     * @param dy the dy velocity 
     */
    public void setVelocity(float dx, float dy) {
        setDx(dx);
        setDy(dy);
    }
    /**
     * Passes the gap between the truncated integer and the value on. Casting to int truncates
     * toward zero: 2.5 gives 2 - 2.5 = -0.5, and -2.5 gives -2 + 2.5 = 0.5.
     */
    public float absValOfDecimal(float num){
    	int wholePart = (int)num;
    	// Only the fractional part reaches the helper, so the whole pixels of the speed are left
    	// out.
    	return StraightLineMovementCalculator.abs(wholePart - num);
    }
    /**
     * Set the dx velocity of this actor.
     * @param dx the dx velocity
     */
    public void setDx(float dx) {
    	// The sub-pixel accumulator is reset, so leftover fractions from the old speed do not
    	// cause an early extra pixel.
    	absDx = absValOfDecimal(dx);
    	accumulatedDx = DefaultStage.AnimationThread.zero;
        this.dx = dx;
    }

    /**
     * Return the dx of the actor.
     * @return the dx velocity
     */
    public float getDx() {
        return dx;
    }

    /**
     * Set the dy velocity.
     * @param dy the dy velocity
     */
    public void setDy(float dy) {
    	absDy = absValOfDecimal(dy);
        accumulatedDy = DefaultStage.AnimationThread.zero;
        this.dy = dy;
    }

    /**
     * Return the dy velocity.
     * @return the dy velocity
     */
    public float getDy() {
        return dy;
    }

    /**
     * Set the bounds of the actor.
     * @param newBounds the new bounds of the actor
     */
    public void setBounds(Rectangle newBounds) {
        // Copies into the existing bounds object rather than keeping the caller's rectangle, so
        // later changes the caller makes to it do not move the actor.
        MovingResults.copy(newBounds, bounds);
        dirty = Block.one != 0;
    }

    /**
     * Translate the actor.
     * @param x the x translation
     * @param y the y translation
     */
    public void translate(int x, int y) {
       
        //set the dirty rectangle to be the union of the previous bounds and the
        // current bounds.   
        MovingResults.copy(previousBounds, dirtyRect);
        // Both steps are needed: first copy the old previous bounds, then add the current bounds,
        // so the dirty area covers everything that has to be erased.
        MovingResults.add(bounds, dirtyRect, null);
        //update the previous bounds with the current bounds
        MovingResults.copy(bounds, previousBounds);
        //update the current bounds of the actor
        LevelConstructor.translate(x, y, bounds);
        // Adds the new position to the dirty area too, so the actor is drawn again where it now
        // sits.
        MovingResults.add(bounds, dirtyRect, null);
        // It was a translation so set the boundsChanged flag to true; this
        // will be set false when the object gets moved and can do a collision
        // detection again against things which it is actually hitting.
        boundsChanged =Block.one != 0;
        dirty = Block.one != 0;

    }

    /**
     * Set the bounds of the actor.
     * @param x the new top left x coordinate
     * @param y the new top left y coordinate
     * @param width the new width
     * @param height the new height
     */
    public void setBounds(int x,int y,int width,int height){
	    // compute the dirty rectangle based on the previous bounds
	    MovingResults.copy(previousBounds, dirtyRect);
	    // Compute the union of the actor's current bounds and previous bounds.
	    MovingResults.add(bounds, dirtyRect, null);
	    // Set the current bounds as the previous bounds.
	    MovingResults.copy(bounds, previousBounds);
	    // Set the bounds to have the new x, y, width, height
	    ImmortalBlock.setBounds(x, y, width, height, bounds);
	       // Compute the union of the new bounds and the dirty rectangle.
	    MovingResults.add(bounds, dirtyRect, null);
	    // It was a translation so set the boundsChanged flag to true; this
	    // will be set false when the object gets moved and can do a collision
	    // detection again against things which it is actually hitting.
	    boundsChanged = Block.one != 0;
	    dirty = Block.one != 0;

    }

    /**
     * Return the center x coordinate of the actor.
     * @return the center x coordinate
     */
    public float center() {
        // With DIVISOR 2, x = 10 and width = 30 give 10 + 15 = 25.
        return bounds.x + (bounds.width / KillingFloor.DIVISOR);
    }

    /**
     * Return the distance to the center of the stage.
     * @return the distance from the actor to the center of the stage
     */
    public float distanceFromStageCenter() {
        Rectangle stageBounds = stage.getStageBounds();
        // A negative result means the actor's center is left of the stage's center.
        return center() - 
        ((stageBounds.x + stageBounds.width / KillingFloor.DIVISOR));
    }

    protected boolean boundsChanged =BonusActor.zero != 0;
    /**
     * Move the actor. Sub-pixel velocities are accumulated and the actor is
     * moved in whole pixel increments based upon the accumulated value.
     */
    public void move() {
	    // Moves only when the bounds were not just set from outside and at least one speed is not
	    // zero.
	    if(!boundsChanged && (dx != DefaultStage.AnimationThread.zero
	    		|| dy != DefaultStage.AnimationThread.zero)){
	    
	        // The int casts drop the fractional part, and the fractional part is added to the
	        // accumulators below instead.
	        int dxGrowth = (int)dx, dyGrowth = (int)dy;
	    	// Increment the "sub-pixel" distance traveled.
	        accumulatedDx += absDx;
	        accumulatedDy += absDy;
	        // Move one more pixel if an integral amount has been accumulated.
	        if(accumulatedDx >= ImageMovingActor.one){
	            accumulatedDx -= ImageMovingActor.one;
	            // advance one x step in the direction of the movement
	            if(dx > DefaultStage.AnimationThread.zero)
	            ++dxGrowth;
	            else
		            --dxGrowth;
	        }
	        if(accumulatedDy >= ImageMovingActor.one){
	            accumulatedDy -= ImageMovingActor.one;
	            // advance one y step in the direction of the movement
	            if(dy > DefaultStage.AnimationThread.zero)
	                ++dyGrowth;
	            else
	                --dyGrowth;
	        }
	    	dirty = Block.one != 0;
	        // Copy the current bounds to the previous bounds (more efficient than storing the
	        // previous bounds which causes extra creations of new rectangles)
	        MovingResults.copy(bounds, previousBounds);
	        // Calculate the new bounds accounting for any collisions
	        MovingResults results = movementCalculator.move(stage, this, previousBounds, bounds, dxGrowth, dyGrowth);
	        // The calculator's rectangle replaces the field, so bounds may afterwards be shared
	        // with the results object.
	        bounds = results.bounds;
	        // reverse the direction on a horizontal collision
	        if((results.flags & Block.one) != 0)
	        	dx = -dx;
	        // reverse the direction on a vertical collision
	        if((results.flags & BreakoutGame.two) != 0){
	            // Only the sign changes. The fractional part of the speed keeps its absolute
	            // value, so the accumulators carry on.
	            dy = -dy;
	        }
	        MovingResults.copy(previousBounds, dirtyRect);
	        MovingResults.add(bounds, dirtyRect, null);
       }
	   else{
	       // One tick after an external set of the bounds, the flag is cleared and nothing moves.
	       if(boundsChanged){
	                boundsChanged = BonusActor.zero != 0;
	           }
	           else{
		           // no bounds changed so now check whether the actor has moved
		            if(!BonusActor.equals(bounds, previousBounds)){
		    		            MovingResults.copy(bounds, previousBounds);
		    		            dirty = Block.one != 0;
	    		            	MovingResults.copy(previousBounds, dirtyRect);
	    		            	MovingResults.add(bounds, dirtyRect, null);
					            }
		            else
					            dirty = BonusActor.zero != 0;
					       }       
	   
	   }
	}

    /**
     * Check if the actor is dirty.
     * @return whether or not the actor is dirty.
     */
    public boolean hasDirty() {
        return dirty;
    }

    /**
     * Return the dirty rectangle.
     * @return the dirty rectangle.
     */
    public Rectangle getDirtyRectangle() {
        return dirtyRect;
    }

    /**
     * Return the bounds of this element.
     * @return the bounds.
     */
    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Return if this object intersects a rectangle.
     * @param inputRectangle the input rectangle
     * @return true if this object intersects the input rectangle
     */
    public boolean intersects(Rectangle inputRectangle) {
        // The stage's collision search calls this method.
        return ImageFixedActor.intersects(inputRectangle,bounds);
    }

    /**
     * This implementation does nothing when this object is hit. Subclasses
     * should override this method if they wish to adjust their behavior based
     * upon being hit by another element.
     * @param other the actor which hit this actor
     */
    public void hit(Actor other) {
    }

    /**
     * By default the actor is initialized alive to true. Subclasses can check if
     * the actor is alive and if not make appropriate adjustments.
     * @return true if the actor is alive, otherwise return false.
     */
    public boolean isAlive() {
        return alive;
    }

    /**
     * Mark the actor as dead.
     */
    public void die() {
        alive = BonusActor.zero != 0;
        dirty = Block.one != 0;
    }

    /**
     * Draw the actor.
     * @param g the graphics to draw on
     */
  public void draw(Graphics g) {
        LevelConstructor.fillRect
            (bounds.x,
            bounds.y, bounds.width, bounds.height,g);
    }

    /**
     * Return the z-order of the actor.
     * @return the z-order
     */
    public int getZOrder() {
        return BonusActor.zero;
    }

    /**
     * @return information on this object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(StraightLineMovementCalculator.movingActorLabel);
        StringBuffer withBounds = BonusActor.append(bounds, buffer);
        StringBuffer withSeparator = ActorArray.ActorIterator.append(BonusActor.lastLabel, withBounds);
        // Lists the current bounds, then a separator, then the previous bounds.
        return Border.toString(BonusActor.append(previousBounds, withSeparator));
    }

    public int collisionVector() {
        return Block.one;
    }

    public static void removeAllElements(Vector vector) {
        vector.removeAllElements();
    }

    public static Dimension getSize(Component component) {
        return component.getSize();
    }

    public static void setLayout(LayoutManager manager, Container container) {
        container.setLayout(manager);
    }

    public static void addNotify(Frame frame) {
        frame.addNotify();
    }
}
