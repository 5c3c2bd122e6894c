/*
 * Turns a level's layout text into calls on a BreakoutGame. loadLevel picks one of the static
 * layouts, splits it on whitespace and reads it as a stream of keywords. Each keyword is followed
 * by a fixed number of argument tokens, which are read at once and passed to the matching game
 * method. Any other word is printed as an error and skipped, and reading goes on with the next
 * token. The static methods at the end are one-line helpers that call a method on the object
 * passed as their last argument.
 */
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads the layout of each level into a BreakoutGame. A layout is text of
 * whitespace separated tokens:
 * <pre>
 * topBounce wall|floor            the top edge bounces (wall) or kills (any other word)
 * bottomBounce wall|floor         the same for the bottom edge
 * paddle x y left middle right gun onTop   onTop is 1 for a paddle at the top, else 0
 * block x y image                 a block that counts toward Blocks Left
 * immortalBlock x y image         a block that only a destroyer ball breaks
 * </pre>
 * Images are named by their keys in the applet's image table.
 */
public class LevelConstructor {

    public static String slowBallLabel = "Slow Ball";
    public static String stickyPaddleLabel = "Sticky Paddle";
    public static String fixedActorLabel = "FixedActor bounds:";

    /** The layouts for a 400x400 stage; level n uses layout n modulo their count. */
    static String[] levels = {
        "topBounce wall\n" +
        "bottomBounce floor\n" +
        "paddle 180 370 paddleLeft.gif paddleMiddle.gif paddleRight.gif gun.gif 0\n" +
        "block 13 40 red.gif\n" +
        "block 55 40 red.gif\n" +
        "block 97 40 red.gif\n" +
        "block 139 40 red.gif\n" +
        "block 181 40 red.gif\n" +
        "block 223 40 red.gif\n" +
        "block 265 40 red.gif\n" +
        "block 307 40 red.gif\n" +
        "block 349 40 red.gif\n" +
        "block 13 58 yellow.gif\n" +
        "block 55 58 yellow.gif\n" +
        "block 97 58 yellow.gif\n" +
        "block 139 58 yellow.gif\n" +
        "block 181 58 yellow.gif\n" +
        "block 223 58 yellow.gif\n" +
        "block 265 58 yellow.gif\n" +
        "block 307 58 yellow.gif\n" +
        "block 349 58 yellow.gif\n" +
        "block 13 76 green.gif\n" +
        "block 55 76 green.gif\n" +
        "block 97 76 green.gif\n" +
        "block 139 76 green.gif\n" +
        "block 181 76 green.gif\n" +
        "block 223 76 green.gif\n" +
        "block 265 76 green.gif\n" +
        "block 307 76 green.gif\n" +
        "block 349 76 green.gif\n" +
        "block 13 94 blue.gif\n" +
        "block 55 94 blue.gif\n" +
        "block 97 94 blue.gif\n" +
        "block 139 94 blue.gif\n" +
        "block 181 94 blue.gif\n" +
        "block 223 94 blue.gif\n" +
        "block 265 94 blue.gif\n" +
        "block 307 94 blue.gif\n" +
        "block 349 94 blue.gif\n",

        "topBounce wall\n" +
        "bottomBounce floor\n" +
        "paddle 180 370 paddleLeft.gif paddleMiddle.gif paddleRight.gif gun.gif 0\n" +
        "block 13 40 red.gif\n" +
        "block 55 40 red.gif\n" +
        "block 97 40 red.gif\n" +
        "block 139 40 red.gif\n" +
        "block 181 40 red.gif\n" +
        "block 223 40 red.gif\n" +
        "block 265 40 red.gif\n" +
        "block 307 40 red.gif\n" +
        "block 349 40 red.gif\n" +
        "block 13 58 yellow.gif\n" +
        "block 55 58 yellow.gif\n" +
        "block 97 58 yellow.gif\n" +
        "block 139 58 yellow.gif\n" +
        "block 181 58 yellow.gif\n" +
        "block 223 58 yellow.gif\n" +
        "block 265 58 yellow.gif\n" +
        "block 307 58 yellow.gif\n" +
        "block 349 58 yellow.gif\n" +
        "block 13 76 green.gif\n" +
        "immortalBlock 55 76 immortal.gif\n" +
        "block 97 76 green.gif\n" +
        "block 139 76 green.gif\n" +
        "immortalBlock 181 76 immortal.gif\n" +
        "block 223 76 green.gif\n" +
        "block 265 76 green.gif\n" +
        "immortalBlock 307 76 immortal.gif\n" +
        "block 349 76 green.gif\n" +
        "block 13 94 blue.gif\n" +
        "block 55 94 blue.gif\n" +
        "block 97 94 blue.gif\n" +
        "block 139 94 blue.gif\n" +
        "block 181 94 blue.gif\n" +
        "block 223 94 blue.gif\n" +
        "block 265 94 blue.gif\n" +
        "block 307 94 blue.gif\n" +
        "block 349 94 blue.gif\n",

        "topBounce floor\n" +
        "bottomBounce wall\n" +
        "paddle 180 20 paddleLeft.gif paddleMiddle.gif paddleRight.gif gun.gif 1\n" +
        "block 13 292 red.gif\n" +
        "block 55 292 red.gif\n" +
        "block 97 292 red.gif\n" +
        "block 139 292 red.gif\n" +
        "block 181 292 red.gif\n" +
        "block 223 292 red.gif\n" +
        "block 265 292 red.gif\n" +
        "block 307 292 red.gif\n" +
        "block 349 292 red.gif\n" +
        "block 13 310 yellow.gif\n" +
        "block 55 310 yellow.gif\n" +
        "block 97 310 yellow.gif\n" +
        "block 139 310 yellow.gif\n" +
        "block 181 310 yellow.gif\n" +
        "block 223 310 yellow.gif\n" +
        "block 265 310 yellow.gif\n" +
        "block 307 310 yellow.gif\n" +
        "block 349 310 yellow.gif\n" +
        "block 13 328 green.gif\n" +
        "block 55 328 green.gif\n" +
        "block 97 328 green.gif\n" +
        "block 139 328 green.gif\n" +
        "block 181 328 green.gif\n" +
        "block 223 328 green.gif\n" +
        "block 265 328 green.gif\n" +
        "block 307 328 green.gif\n" +
        "block 349 328 green.gif\n" +
        "block 13 346 blue.gif\n" +
        "block 55 346 blue.gif\n" +
        "block 97 346 blue.gif\n" +
        "block 139 346 blue.gif\n" +
        "block 181 346 blue.gif\n" +
        "block 223 346 blue.gif\n" +
        "block 265 346 blue.gif\n" +
        "block 307 346 blue.gif\n" +
        "block 349 346 blue.gif\n"
    };

    /**
     * The layout is chosen by level % levels.length, so with the three layouts here level 3 reuses
     * layout 0 and level 5 uses layout 2. A negative level gives a negative index, because % keeps
     * the sign of its left operand, and the array access throws. loadLevel itself removes nothing
     * from game; each keyword only adds to it or sets an edge.
     */
    public void loadLevel(int level, BreakoutGame game) {
        // A StringTokenizer built without delimiters splits on space, tab, newline, carriage
        // return and form feed. Line breaks in a layout therefore carry no meaning, and several
        // keywords may share a line, as in the test layout.
        StringTokenizer tokens = new StringTokenizer(levels[level % levels.length]);
        while (FixedActor.hasMoreTokens(tokens)) {
            String token = FixedActor.nextToken(tokens);
            // Java evaluates arguments left to right, so the first number() call reads x, the
            // second reads y and the next token is the image key. For example, 'block 13 40
            // red.gif' becomes addBlock(13, 40, "red.gif").
            if (Ball.equals(token, BreakoutGame.LifeBonus.blockToken)) {
                game.addBlock(number(tokens), number(tokens), FixedActor.nextToken(tokens));
            } else if (Ball.equals(token, Block.immortalBlockName)) {
                // The arguments are read in the same x, y, image order as for a block.
                game.addImortalBlock(number(tokens), number(tokens), FixedActor.nextToken(tokens));
            } else if (Ball.equals(token, ImmortalBlock.paddleToken)) {
                // Seven tokens are read in order: x, y, the three paddle part images, the gun
                // image and the onTop number. Any nonzero onTop number gives true, so the trailing
                // 1 in layout 2 puts that paddle at the top.
                game.addPaddle(number(tokens), number(tokens), FixedActor.nextToken(tokens),
                        FixedActor.nextToken(tokens), FixedActor.nextToken(tokens),
                        FixedActor.nextToken(tokens), number(tokens) != 0);
            } else if (Ball.equals(token, ActorArray.ActorIterator.topBounceLabel)) {
                // Only the wall word gives true. Any other word, not just floor, passes false, so
                // a misspelt wall turns that edge into one that loses the ball.
                game.topBounce(Ball.equals(FixedActor.nextToken(tokens), BreakoutGame.NullBonus.wallToken));
            } else if (Ball.equals(token, FixedActor.bottomBounce)) {
                // The bottom edge follows the same rule as topBounce.
                game.bottomBounce(Ball.equals(FixedActor.nextToken(tokens), BreakoutGame.NullBonus.wallToken));
            } else {
                // Only the unknown word itself is consumed. Tokens after it are read as keywords
                // again, so each one is reported in turn unless it happens to be a keyword. The
                // message is the error prefix with the token appended, printed to System.out, and
                // loading carries on.
                ActorArray.ActorIterator.println(Border.toString(ActorArray.ActorIterator.append(token,
                        new StringBuffer(BouncingMovementCalculator.errorToken))), System.out);
            }
        }
    }

    /**
     * Each call consumes exactly one token and converts it to an int, which keeps the number of
     * tokens each keyword reads fixed.
     */
    private static int number(StringTokenizer tokens) {
        return ImmortalBlock.intValue(ActorArray.ActorIterator.valueOf(FixedActor.nextToken(tokens)));
    }

    /**
     * These helpers take the receiver as their last parameter and pass the other arguments to it
     * in the same order.
     */
    public static void addElement(Object element, Vector vector) {
        vector.addElement(element);
    }

    public static void translate(int dx, int dy, Rectangle rectangle) {
        rectangle.translate(dx, dy);
    }

    public static char charAt(int index, String code) {
        return code.charAt(index);
    }

    public static void fillRect(int x, int y, int width, int height, Graphics g) {
        g.fillRect(x, y, width, height);
    }
}
