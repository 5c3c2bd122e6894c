/*
 * A breakable block. Whatever actor hits it destroys it, and a Bullet that hits it is destroyed as
 * well; while still alive it reports its position to the game before the base class marks it dead.
 */
import java.awt.Image;
import java.awt.image.ImageObserver;

public class Block extends ImageFixedActor
{
  private BreakoutGame game;
  private Stage stage;
  static public Boolean trueFlag = new Boolean(true);
  static public boolean flag;
  static public String immortalBlockName = "immortalBlock";
  static public int one = 1;
  static public int minusOne = -1;


  public Block(BreakoutGame breakoutGame, Stage stage, Image image,
               ImageObserver iobs, int x, int y)
  {
    super(image, iobs, x, y);
    this.game = breakoutGame;
    this.stage = stage;
  }


  public void hit(Actor a)
  {
    if (a instanceof Bullet) {
      a.die();
    }
    this.die();
  }


  public int collisionVector()
  {
    return BreakoutGame.DestroyerBonus.five;
  }


  public void die()
  {
    // The isAlive check runs before super.die(), so blockDied is reported once even if die is
    // called again later.
    if (this.isAlive())
      this.game.blockDied(bounds.x, bounds.y);

    super.die();
  }


  public static int getWidth(ImageObserver iobs, Image image)
  {
    // AWT returns -1 here while the image's width is not yet known.
    return image.getWidth(iobs);
  }
}
