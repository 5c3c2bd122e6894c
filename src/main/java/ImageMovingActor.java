import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * A MovingActor drawn with an image.
 */

public class ImageMovingActor extends MovingActor {
	
	public static double half=.5;

	/**
	 * Get Label For Bonus:
	 */
	public static String bonusPrefix="Bonus: ";
	
	public static float one=1;
	
	public static Boolean trueValue=new Boolean(true);

	public static String failedLabel="failed";
	
	public static boolean flag;
	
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
	public ImageMovingActor(Stage sc, Image i, ImageObserver ob, int x,
			int y) {
		super(sc,x, y, Block.getWidth(ob, i),
				ActorArray.getHeight(ob, i));
		observer = ob;
		image = i;
	}

	/**draw**/
	public void draw(Graphics g){
		Paddle.drawImage(image, bounds.x, bounds.y, observer, g);
	}
	/**
	 * Set image, keeping the actor centered and inside the stage;
	 * other actors under the new bounds die.
	 */
	public void setImage(Image i) {
		
		image=i;
		
		// The current horizontal center is kept, so the width change splits evenly on each side.
		// Going from 40 to 60 wide moves x left by 10.
		int centerX=(int)center();
		int height=ActorArray.getHeight(observer, i);
		int width=Block.getWidth(observer, i);
		
		Rectangle stageBounds = stage.getStageBounds();
		int newX=centerX-(width>>1);
		// Only x is adjusted here. The top edge stays where it was.
		int newY=bounds.y;
		
		// Clamps the right edge to one unit inside the stage edge.
		if(newX+width>=stageBounds.x+stageBounds.width)newX=(stageBounds.x+stageBounds.width-width-Block.one);
		// When the left edge would fall off the stage, x is set to Block.one, not to
		// stageBounds.x.
		if(newX<stageBounds.x)newX=Block.one;
		
		// The new bounds are checked before setBounds runs, so every actor other than this one
		// under the new image dies.
		Actor[] intersections = stage.getIntersections(new Rectangle(newX, newY, width, height),collisionVector());
		for(int j=BonusActor.zero;j<intersections.length;j+=Block.one){
			if(intersections[j]!=this)intersections[j].die();
		}
		setBounds(newX, newY, width, height);
	
	}

	public static StringBuffer append(char ch, StringBuffer retval) {
		return retval.append(ch);
	}

	public static Component add(Component component, Container container) {
		return container.add(component);
	}

	public static void removeNotify(Frame window) {
		window.removeNotify();
	}

	public static StringBuffer append(int x, StringBuffer retval) {
		return retval.append(x);
	}

}
