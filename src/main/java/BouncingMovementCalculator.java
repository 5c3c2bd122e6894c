/*
 * Moves an actor across its whole distance |dx|+|dy| in steps that each stop at a collision. After
 * each blocked step, the velocity on every axis that collided is reflected and movement continues
 * with what remains. Each step goes through moveTemp, which delegates to
 * StraightLineMovementCalculator.advanceToCollision. The loop ends when the distance is covered,
 * when the actor's velocity is zero, or after BreakoutGame.TripleBonus.four consecutive steps that
 * move nothing. The result holds the final bounds plus a per-axis flag that is set when that axis
 * collided an odd number of times on steps that left distance to go.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Enumeration;

public class BouncingMovementCalculator implements MovementCalculator
{
  static public boolean enabled = true;
  static public int eight = 8;
  static public Boolean falseFlag = new Boolean(false);
  static public int limit = 22;
  static public String arrayLabel = "Actor[] size:";
  static public String errorToken = "Error, invalid token:";


  public MovingResults move(Stage stage, MovingActor ma,
                            Rectangle bounds, Rectangle window,
                            int maDx, int maDy)
  {
    int dx = maDx;
    int dy = maDy;
    // Distance is counted per axis and summed: maDx 3, maDy -4 gives total 7.
    int total = BreakoutGame.abs(maDx) + BreakoutGame.abs(maDy);
    int movedY = 0;
    int movedX = 0;
    int moved = 0;
    MovingResults results = new MovingResults();
    MovingResults movingResults = null;
    Rectangle hitBounds = new Rectangle(bounds);
    // number of consecutive steps in which the actor did not move at all
    int stuck = 0;
    // The stuck limit keeps an actor pinned between obstacles from looping forever.
    while (moved < total && stuck < BreakoutGame.TripleBonus.four) {
      // This checks the actor's own velocity rather than the local dx/dy, so a velocity zeroed
      // during a step ends the move.
      if (ma.getDx() == DefaultStage.AnimationThread.zero
          && ma.getDy() == DefaultStage.AnimationThread.zero)
        break;

      movingResults = moveTemp(stage, ma, hitBounds, dx, dy);
      Rectangle newBounds = movingResults.bounds;
      int stepX = BreakoutGame.abs(newBounds.x - hitBounds.x);
      int stepY = BreakoutGame.abs(newBounds.y - hitBounds.y);
      movedX += stepX;
      movedY += stepY;
      moved = movedX + movedY;
      if (stepX == 0 && stepY == 0)
        stuck++;
      else
        stuck = 0;

      if (moved < total) {
        // bounce: reverse the direction on every collided axis and move on
        // with the remaining distance
        if ((movingResults.flags & MovingResults.FLAG_1) != 0)
          maDx = -maDx;
        if ((movingResults.flags & BreakoutGame.two) != 0)
          maDy = -maDy;
        // movedX is cumulative, so the remainder is always measured from the starting distance.
        // For example, maDx 5 with 2 pixels moved gives dx 3, and after a reflection to -5 it
        // gives dx -3.
        if (maDx > 0)
          dx = maDx - movedX;
        else
          dx = maDx + movedX;
        if (maDy > 0)
          dy = maDy - movedY;
        else
          dy = maDy + movedY;
        // The next step starts where this one stopped.
        MovingResults.copy(newBounds, hitBounds);

        // each collision on an axis toggles that axis' flag in the result
        if ((movingResults.flags & MovingResults.FLAG_1) != 0) {
          if ((results.flags & MovingResults.FLAG_1) != 0)
            results.flags = results.flags - MovingResults.FLAG_1;
          else
            results.flags = results.flags | MovingResults.FLAG_1;
        }
        if ((movingResults.flags & BreakoutGame.two) != 0) {
          if ((results.flags & BreakoutGame.two) != 0)
            results.flags = results.flags - BreakoutGame.two;
          else
            results.flags = results.flags | BreakoutGame.two;
        }
      }
    }
    // a step too short for a whole pixel leaves the actor where it was
    results.bounds = movingResults == null ? hitBounds : movingResults.bounds;
    return results;
  }


  /**
   * A protected hook, so a subclass can change how a single step is taken.
   */
  protected MovingResults moveTemp(Stage stage, MovingActor ma,
                                   Rectangle hitBound, int dx, int dy) {
    return StraightLineMovementCalculator.advanceToCollision(
               ma, stage, hitBound, dx, dy);
  }

  public static boolean hasMoreElements(Enumeration enumeration) {
    return enumeration.hasMoreElements();
  }

  public static boolean booleanValue(Boolean booleanWrapper) {
    return booleanWrapper;
  }

  public static int length(String str) {
    return str.length();
  }

  public static Image createImage(int width, int height, Component component) {
    return component.createImage(width, height);
  }
}
