/*
 * Contract for objects that move, report bounds and a dirty rectangle, test intersection, receive
 * hits, die, draw themselves and give a z-order.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

public interface Actor {
    
    boolean isBackground();

    void move();

    boolean hasDirty();

    Rectangle getDirtyRectangle();

    Rectangle getBounds();

    boolean intersects(Rectangle r);

    void hit(Actor other);

    boolean isAlive();

    void die();

    void draw(Graphics g);

    int getZOrder();

    int collisionVector();
    
}
