/*
 * A token that carries a Bonus and moves only vertically. It rises when the game reports the first
 * paddle at the top and falls otherwise. Touching a Paddle passes its bonus to the game, and any
 * collision removes the token. The static helpers forward to Hashtable, Rectangle, StringBuffer
 * and Thread calls.
 */
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

public class BonusActor extends ImageMovingActor
{
  // Private variables
  private BreakoutGame game;
  private Bonus bonus;
  static public Boolean falseFlag = new Boolean(false);
  static public String lastLabel = " last: ";
  static public int zero;
  static public boolean enabled = true;
  static public int maxLevel = Byte.MAX_VALUE >> 1;
  static public final float unusedFloat = 1069547520;

  public BonusActor(Bonus bonus, BreakoutGame breakoutGame, Stage stage,
                    Image image, ImageObserver iobs, int x, int y)
  {
    super(stage, image, iobs, x, y);
    this.bonus = bonus;
    // Horizontal speed is fixed here; only dy depends on paddle placement.
    this.setDx(DefaultStage.AnimationThread.zero);
    float dy;
    if (breakoutGame.firstPaddleTop())
      dy = BreakoutGame.TripleBonus.bonusRiseSpeed;
    else
      dy = BreakoutGame.DestroyerBonus.bonusFallSpeed;
    this.setDy(dy);

    this.game = breakoutGame;
  }


  public int collisionVector()
  {
    return BreakoutGame.two;
  }


  public void hit(Actor a)
  {
    // Only a Paddle collects the bonus. Any other collider just destroys the token without
    // applying it.
    if (a instanceof Paddle)
      this.game.setBonus(this.bonus);
    this.die();
  }


  public int getZOrder()
  {
    return BreakoutGame.two;
  }


  public void setBonus(Bonus bonus)
  {
    this.bonus = bonus;
  }


  public Bonus getBonus()
  {
    return this.bonus;
  }

  public static Object get(Object key, Hashtable hashtable) {
    return hashtable.get(key);
  }

  public static boolean equals(Object obj, Rectangle rect) {
    return rect.equals(obj);
  }

  public static StringBuffer append(Object obj, StringBuffer stringBuffer) {
    return stringBuffer.append(obj);
  }

  /**
   * Any Throwable from Thread.sleep is rethrown unwrapped through sneakyThrow, so it keeps its
   * original type, whether checked or not.
   */
  public static void sleep(long millis) throws InterruptedException
  {
    try {
      Thread.sleep(millis);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The unchecked cast to the type parameter T lets a checked throwable escape without a throws
   * clause. The RuntimeException return type exists only so callers can write throw
   * sneakyThrow(t).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
                                                                   throws T {
    throw (T) t;
  }
}
