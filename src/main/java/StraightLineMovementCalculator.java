import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public class StraightLineMovementCalculator implements MovementCalculator {

    public static boolean enabled = true;
    public static float speedFactor = -0.2f;
    public static String longPaddleLabel = "Long Paddle";
    public static String movingActorLabel = "MovingActor current:";
    public static String livesLeftLabel = "Lives Left:";
    private static final ActorArray collided = new ActorArray();

    public static Boolean flag = new Boolean(false);
    public static int thirtyNine = 39;
    public static int limit = 370;
    public static int six = 6;

    public static void main(String[] args) {
        Rectangle A = new Rectangle(BonusActor.zero, BonusActor.zero, BreakoutGame.DestroyerBonus.five,
                BreakoutGame.DestroyerBonus.five);
        Rectangle B = new Rectangle(BreakoutGame.DestroyerBonus.five, BreakoutGame.DestroyerBonus.five,
                BreakoutGame.DestroyerBonus.five, BreakoutGame.DestroyerBonus.five);
        Rectangle C = new Rectangle(Paddle.three, BreakoutGame.DestroyerBonus.five,
                BreakoutGame.DestroyerBonus.five, BreakoutGame.DestroyerBonus.five);
        Rectangle D = new Rectangle(BreakoutGame.DestroyerBonus.five, BonusActor.zero,
                BreakoutGame.DestroyerBonus.five, BreakoutGame.DestroyerBonus.five);
        MovingResults.println(determineCollision(A, B), System.out);
        MovingResults.println(determineCollision(A, C), System.out);
        MovingResults.println(determineCollision(A, D), System.out);
    }

    public static final int determineCollision(Rectangle A, Rectangle B) {
        if (ImageFixedActor.intersects(B, A)) {
            return BreakoutGame.LifeBonus.seven;
        }
        int collision = BonusActor.zero;
        // top or bottom edges touching: check whether a centre lies within the other's horizontal span
        vertical: {
            if (A.y != B.y + B.height) {
                if (B.y != A.y + A.height) {
                    break vertical;
                }
            }
            int centerA = A.x + (A.width >> Block.one);
            int centerB = B.x + (B.width >> Block.one);
            int rightB = B.x + B.width;
            collision += BreakoutGame.two;
            if (centerA <= rightB && centerA >= B.x) {
                collision += BreakoutGame.TripleBonus.four;
                break vertical;
            }
            if (centerB <= A.x + A.width && centerB >= A.x) {
                collision += BreakoutGame.TripleBonus.four;
            }
        }
        // left or right edges touching: check whether a centre lies within the other's vertical span
        if (A.x != B.x + B.width) {
            if (B.x != A.x + A.width) {
                return collision;
            }
        }
        collision += Block.one;
        int centerYA = A.y + (A.height >> Block.one);
        int centerYB = B.y + (B.height >> Block.one);
        // The else-if adds the flag bit at most once, even when both centres lie within the
        // other's span.
        if (centerYA <= B.y + B.height && centerYA >= B.y) {
            collision += BreakoutGame.TripleBonus.four;
        } else if (centerYB <= A.y + A.height && centerYB >= A.y) {
            collision += BreakoutGame.TripleBonus.four;
        }
        return collision;
    }

    /**
     * Edges are compared inclusively, so rectangles that only share an edge count as touching.
     */
    public static final boolean touch(Rectangle A, Rectangle B) {
        horizontal: {
            if (A.x >= B.x) {
                if (A.x <= B.x + B.width) {
                    break horizontal;
                }
            }
            if (B.x < A.x || B.x > A.x + A.width) {
                return BonusActor.zero != 0;
            }
        }
        if (A.y >= B.y) {
            if (A.y <= B.y + B.height) {
                return Block.one != 0;
            }
        }
        if (B.y >= A.y && B.y <= A.y + A.height) {
            return Block.one != 0;
        }
        return BonusActor.zero != 0;
    }

    /**
     * Advance the MovingActor to the collision point with the earliest blocking
     * or bouncing actor in its path and returns info about the collision. If no
     * blocking or bouncing actor is found within the maximum movement
     * increment, then the full movement increment is returned with no collision.
     */
    public static final MovingResults advanceToCollision(MovingActor M, Stage stage, Rectangle sourceBounds, int moveX,
            int moveY) {
        MovingResults results = new MovingResults();
        Rectangle bounds = new Rectangle(sourceBounds);
        LevelConstructor.translate(moveX, moveY, bounds);
        MovingResults.add(sourceBounds, bounds, null);
        final Actor[] intersections = stage.getIntersections(bounds, M.collisionVector());
        MovingResults.copy(sourceBounds, bounds);
        LevelConstructor.translate(moveX, moveY, bounds);

        // do no more work if no collisions are possible
        if (intersections.length != 0
                && (intersections.length != Block.one || intersections[BonusActor.zero] != M)) {
            // Integer.MIN_VALUE stays negative after this negation.
            int absX = moveX > 0 ? moveX : -moveX;
            int absY = moveY > 0 ? moveY : -moveY;

            // Declare temp vars
            float dx; float dy; float dd;

            // step one unit along the longer axis and a fraction along the other
            if (absX > absY) {
                dx = moveX > 0 ? Block.one : Block.minusOne;
                // For example, with moveX = 10 and moveY = -4, the loop makes 10 steps and y
                // changes by -0.4 per step.
                dy = (float) moveY / absX;
                dd = absX;
            } else {
                dy = moveY > 0 ? Block.one : Block.minusOne;
                dx = (float) moveX / absY;
                dd = absY;
            }

            float offsetX = DefaultStage.AnimationThread.zero;
            float offsetY = DefaultStage.AnimationThread.zero;
            // The loop runs dd + 1 times and stops early at the first collision.
            for (int step = BonusActor.zero; step <= dd; step += Block.one) {
                // Calculate new position of actor.
                DestroyerMovementCalculator.setLocation(sourceBounds.x, sourceBounds.y, bounds);
                // Accumulated offsets are truncated by the int cast, so fractional progress shows
                // up only once it adds up to a whole unit.
                LevelConstructor.translate((int) offsetX, (int) offsetY, bounds);
                // check for collisions at the new location
                collided.clear();
                for (int index = BonusActor.zero; index < intersections.length; index += Block.one) {
                    Actor other = intersections[index];
                    // Other actors count only when they touch the moved bounds; M itself is
                    // skipped. M is moved to these bounds as soon as any actor touches, before the
                    // side is merged.
                    if (touch(other.getBounds(), bounds) && other != M) {
                        int side = determineCollision(other.getBounds(), bounds);
                        // Side codes carrying the TripleBonus.four bit take priority. Such a side
                        // replaces an unflagged result and restarts the hit list. Sides with the
                        // same flag state are OR-ed together. An unflagged side is ignored once
                        // the result is flagged.
                        boolean resultFlag = (results.flags & BreakoutGame.TripleBonus.four) != 0;
                        boolean sideFlag = (side & BreakoutGame.TripleBonus.four) != 0;
                        if (sideFlag && !resultFlag) {
                            results.flags = side;
                            collided.clear();
                            collided.add(other);
                        } else if (resultFlag == sideFlag) {
                            // including this actor into the bunch
                            results.flags |= side;
                            collided.add(other);
                        }
                        M.setBounds(bounds);
                    }
                }
                // Hits are delivered only after every intersection has been checked, so only the
                // actors in the winning group are hit, each once. The collided list is static and
                // shared by all calls, so calls must not overlap.
                for (int k = BonusActor.zero; k < collided.size(); k += Block.one) {
                    collided.at(k).hit(M);
                }
                // The method returns at the first step with any collision, so the returned bounds
                // are the first position where contact happens.
                if (results.flags != 0) {
                    results.bounds = bounds;
                    return results;
                }
                offsetX += dx;
                offsetY += dy;
            }
        }
        results.bounds = bounds;
        results.flags = BonusActor.zero;
        return results;
    }

    public MovingResults move(Stage stage, MovingActor source, Rectangle r1, Rectangle r2, int moveX, int moveY) {
        final MovingResults results = advanceToCollision(source, stage, r1, moveX, moveY);
        // Callers of move get the advanced bounds, but the collision side is always cleared.
        results.flags = BonusActor.zero;
        return results;
    }

    public static Enumeration elements (Vector vector)
    { return vector.elements(); }

    public static Object nextElement (Enumeration enumeration)
    { return enumeration.nextElement(); }

    public static int length (StringBuffer buffer)
    { return buffer.length(); }

    public static float abs (float value)
    { return Math.abs (value);  }
}
