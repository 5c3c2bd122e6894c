import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * A shot from the paddle's gun. It flies straight toward the blocks; whatever it
 * hits decides its fate (blocks, immortal blocks, borders and floors kill it).
 */
public class Bullet extends ImageMovingActor {

    public static float ballStartSpeed = 2.5f;
    public static String invalidXDirMessage = "Error: invalid argument for try and split xDir:";

    /**
     * The sign of dy alone sets the direction, and the paddle picks it by the edge it stands on.
     */
    public Bullet(Stage stage, Image image, ImageObserver observer, int x, int y, float dy) {
        super(stage, image, observer, x, y);
        setDy(dy);
    }

    public int collisionVector() {
        return BreakoutGame.BULLETS;
    }
}
