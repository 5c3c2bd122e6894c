import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

public class ImmortalBlock extends ImageFixedActor{
	private BreakoutGame game;
	private Stage stage;
	public static long elapsedStep = 1;
	public static String paddleToken = "paddle";
	public static Boolean flag = new Boolean(false);
	public static boolean enabled = true;
	public ImmortalBlock(BreakoutGame game,Stage stage,Image image,ImageObserver io,int x,int y){
		super(image,io,x,y);
		this.game = game;
		this.stage = stage;
		
	}
	public int collisionVector(){
		return BreakoutGame.DestroyerBonus.five;
	}
	/**
	 * Writes the given position and size into the caller's rectangle in place, so an existing
	 * Rectangle can be reused.
	 */
	public static void setBounds(int x,int y,int width,int height,Rectangle rect){
		rect.setBounds(x, y, width, height);
	}
	/**
	 * Unbox an Integer.
	 * @param Int the boxed value
	 * @return the int value
	 */
	public static int intValue(Integer Int){
		return Int.intValue();
	}
	/**
	 * Bullets always die on contact. Balls break the block only when they are destroyers; any
	 * other ball leaves it standing.
	 */
	public void hit(Actor other){
		// a bullet that hits the immortal block dies
		if(other instanceof Bullet){
			other.die();
		}
		/**
		 * if the actor that hit the immortal block is a ball, check whether it
		 * is a destroyer ball
		 */
		if(other instanceof Ball){
			// The cast is guarded by the instanceof test above.
			if(((Ball)other).isDestroyer()){
				//a destroyer ball kills the immortal block
				die();
			}
		}
	}
}
