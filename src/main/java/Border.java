/*
 * A fixed actor of given bounds. When hit it stays in place, and it destroys only bullets that
 * reach it. Its static helpers forward to StringBuffer, Character, Component and Object calls.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Border extends FixedActor
{
  public static boolean enabled = true;
  public static float letters = 26.0F;
  public static Boolean falseFlag = new Boolean(false);


  public Border(int x, int y, int width, int height)
  {
    super(x, y, width, height);
  }


  public int collisionVector()
  {
    return BreakoutGame.LifeBonus.seven;
  }


  public void hit(Actor a)
  {
    // Actors other than bullets are left alive by this method.
    if (a instanceof Bullet) {
      a.die();
    }
  }

  public static String toString(StringBuffer stringBuffer) {
    return stringBuffer.toString();
  }

  public static char toLowerCase(char c) {
    return Character.toLowerCase(c);
  }

  public static Rectangle getBounds(Component component) {
    return component.getBounds();
  }

  public static Graphics getGraphics(Component component) {
    return component.getGraphics();
  }

  public static final Class getClass(Object obj) { return obj.getClass(); }

}
