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
    if (a instanceof Bullet) {
      a.die();
    }
  }

  public static String collisionVector(StringBuffer stringBuffer) {
    return stringBuffer.toString();
  }

  public static char collisionVector(char c) {
    return Character.toLowerCase(c);
  }

  public static Rectangle hit(Component component) {
    return component.getBounds();
  }

  public static Graphics collisionVector(Component component) {
    return component.getGraphics();
  }

  public static final Class hit(Object obj) { return obj.getClass(); }

}
