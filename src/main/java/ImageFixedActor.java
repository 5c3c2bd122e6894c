import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.Vector;

/**
 * A FixedActor drawn with an image.
 */

public class ImageFixedActor extends FixedActor {

	/**
	 * Image to draw:
	 */
	Image image;
	
	/**
	 * Image observer:
	 */
	ImageObserver observer;
	
	/**
	 * Constructor.
	 */
	public ImageFixedActor(Image i,ImageObserver ob,int x,int y) {
		// Width comes from Block.getWidth and height from ActorArray.getHeight, both called with the
		// observer and the image.
		super(x, y, Block.getWidth(ob, i),
				ActorArray.getHeight(ob, i));
		observer = ob;
		image = i;
	}

	/**draw**/
	public void draw(Graphics g){
		// Draws at the bounds origin. This override does not check alive, unlike the one in
		// FixedActor.
		Paddle.drawImage(image, bounds.x, bounds.y, observer, g);
	}
	
	/**
	 * Vector.clone copies the element list but not the elements it refers to.
	 */
	public static Object clone(Vector vector) {
		return vector.clone();
	}

	/**
	 * The argument order is swapped relative to the names, but intersection gives the same result
	 * either way.
	 */
	public static boolean intersects(Rectangle r, Rectangle r_theFixedActor) {
		return r_theFixedActor.intersects(r);
	}

	public static void setSize(int width, int height, Component stage) {
		stage.setSize(width, height);
	}

	public static Image getImage(URL url, String name, Applet applet) {
		return applet.getImage(url, name);
	}
	
	public static int offset=47;
	
	public static boolean flag;

	public static int leftKey=Event.LEFT;
	
	public static Boolean trueValue=new Boolean(true);
	
	public static String interruptedMessage="DefaultStage.animationThread:Error; an active thread was interrupted.";
	
}
