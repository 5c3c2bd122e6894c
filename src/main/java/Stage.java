import java.awt.Rectangle;

public interface Stage {

	/**
	 * Add a new element to this stage.
	 * 
	 * @param actor the actor to add to the playing area
	 */
	void add(Actor actor);

	/**
	 * Determine the actors that intersect a specific rectangle 
	 * and only return those of the proper
	 * type (foreground, background or both).
	 * 
	 * @param area the rectangular area to find intersections for
	 * @param type the type of intersections to return
	 * @return the array of colliding actors
	 */
	Actor[] getIntersections(Rectangle area, int type);

	/**
	 * getStageBounds
	 * @return Rectangle
	 */
	Rectangle getStageBounds();

	/**
	 * Start the stage.
	 */
	void start();
	

	/**
	 * Stop the stage.
	 */
	void stop();

	/**
	 * Clear the stage.
	 */
	void clear();

	// tick interface
	void addTickListener(TickListener tickListener);

	/**
	 * Removes a listener so it gets no further ticks.
	 */
	void removeTickListener(TickListener tickListener);
}
