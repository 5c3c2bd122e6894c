import java.awt.Rectangle;

public interface MovementCalculator {

    /**
     * Calculate the location of an actor after it has moved.
     * @param stage the stage the actor moves on
     * @param actor the actor that is moving
     * @param beforeRect the rectangle of the actor before the move
     * @param afterRect the current rectangle of the actor
     * @param dx the number of pixels to move horizontally
     * @param dy the number of pixels to move vertically
     * @return the new bounds and the collision flags
     */
    MovingResults move(Stage stage,
                       MovingActor actor,
                       Rectangle beforeRect,Rectangle afterRect,
                       int dx, int dy);

}
