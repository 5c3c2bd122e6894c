/*
 * End-to-end tests of the running game, each starting from a fresh applet at level 0. They press
 * keys, place balls and give bonuses to the game, then wait for the labels and actors that the
 * stage thread updates. Layout 0 has 36 blocks in four rows of nine. Layout 1 swaps three green
 * blocks for immortal blocks, and layout 2 puts the rows low with the paddle at the top.
 */
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameTest extends AppletFixture {

    @Test
    public void startShowsLevelZeroWithABallHeldOnThePaddle() {
        assertEquals("Level: 0", applet.level.getText());
        assertEquals("Lives Left: 3", applet.livesLeft.getText());
        assertEquals("Blocks Left: 36", applet.blocksLeft.getText());
        assertEquals("Bonus: None", applet.bonus.getText().trim());
        assertEquals(36, actors(Block.class).size());
        assertEquals(1, balls().size());
        Ball ball = balls().get(0);
        Rectangle paddle = paddle().getBounds();
        frames(10);
        // After 10 frames the held ball still collides with nothing and still sits on the paddle:
        // its bottom edge is at the paddle's top, and its centre is within one pixel of the
        // paddle's centre.
        assertEquals(0, ball.collisionVector());
        assertEquals(paddle.y, ball.getBounds().y + ball.getBounds().height);
        assertEquals(paddle().center(), ball.center(), 1);

        for (int i = 0; i < 20; i++) { // the host may stop the applet right after starting it
            applet.stop();
            applet.start();
        }
        applet.stop();
        // Each start() runs a clock thread, and after the last stop() none may be left running.
        waitFor("every clock stopped", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof DefaultStage.ClockThread));
    }

    @Test
    public void arrowKeysMoveThePaddleWithItsHeldBall() {
        Paddle paddle = paddle();
        Ball ball = balls().get(0);
        press(KeyEvent.VK_LEFT);
        // The paddle halts at x = 1 and stays there for five more frames while the key is still
        // down.
        waitFor("paddle at the left border", () -> paddle.getBounds().x == 1);
        frames(5);
        assertEquals(1, paddle.getBounds().x);
        release(KeyEvent.VK_LEFT);
        frames(5);
        assertEquals(1, paddle.getBounds().x);
        assertEquals(paddle.center(), ball.center(), 1);
        press(KeyEvent.VK_RIGHT);
        waitFor("paddle moving right", () -> paddle.getBounds().x > 20);
        release(KeyEvent.VK_RIGHT);
        // One frame lets the last move land before x is read; five more frames must leave x
        // unchanged, so the paddle stops when the key is released.
        frames(1);
        int x = paddle.getBounds().x;
        frames(5);
        assertEquals(x, paddle.getBounds().x);
        assertEquals(paddle.center(), ball.center(), 1);
    }

    @Test
    public void spaceLaunchesTheBallWhichBreaksABlock() {
        Ball ball = launch();
        // A negative dy is upward, toward the blocks of layout 0, and the released ball's
        // collision vector changes from 0 to 1.
        assertTrue(ball.getDy() < 0);
        assertEquals(1, ball.collisionVector());
        assertLabel("Blocks Left: 35", applet.blocksLeft);
        assertEquals(35, actors(Block.class).size());
    }

    @Test
    public void aLostBallCostsALifeAndTheLastOneReloadsTheLevel() {
        for (int lives = 2; lives >= 0; lives--) {
            // Each ball is dropped straight down from 300, 300. Lives go from 3 to 2 to 1, and
            // losing the third ball reloads level 0, which resets the label to 3 and restores all
            // 36 blocks.
            place(launch(), 300, 300, 0, 1);
            assertLabel("Lives Left: " + (lives == 0 ? 3 : lives), applet.livesLeft);
            waitFor("a new ball", () -> balls().size() == 1 && balls().get(0).isAlive());
        }
        assertEquals("Level: 0", applet.level.getText());
        assertEquals(36, actors(Block.class).size());
        launch(); // the stage still runs after a restart that its own thread caused
    }

    @Test
    public void aClearedLevelLoadsTheNext() {
        // Killing every Block under the stage lock clears the level. Level 1 then counts 33
        // blocks, which is 36 minus its three immortal blocks, since those are not counted.
        onStage(() -> actors(Block.class).forEach(Block::die));
        assertLabel("Level: 1", applet.level);
        assertLabel("Blocks Left: 33", applet.blocksLeft);
        assertEquals(3, actors(ImmortalBlock.class).size());
    }

    @Test
    public void paddleBonuses() {
        Paddle paddle = paddle();
        // The paddle image is a left end, one or more middles and a right end. It is 40 wide with
        // one middle and 70 with two, so a middle is 30 wide. The centre stays at 200, since the
        // paddle at x = 180 was 40 wide, and after two frames the held ball is still centred
        // there.
        game.setBonus(game.new LongBonus());
        assertEquals("Bonus: Long Paddle", applet.bonus.getText());
        assertEquals(70, paddle.getBounds().width);
        assertEquals(200, paddle.center(), 1);
        frames(2);
        assertEquals(200, balls().get(0).center(), 1);

        game.setBonus(game.new StickyBonus());
        // The next bonus shrinks the long paddle back to 40.
        assertEquals(40, paddle.getBounds().width);
        assertEquals("Bonus: Sticky Paddle", applet.bonus.getText());
        Ball ball = launch();
        // Dropped onto the paddle at y = 370, the ball is held by the sticky paddle: it stops,
        // collides with nothing, and then rides on top of the paddle.
        place(ball, 190, 340, 0, 1);
        waitFor("the ball held", () -> ball.collisionVector() == 0);
        assertEquals(0, ball.getDy(), 0);
        frames(5);
        assertEquals(paddle.getBounds().y, ball.getBounds().y + ball.getBounds().height);
        launch();

        game.setBonus(game.new GunBonus());
        assertEquals("Bonus: Gun", applet.bonus.getText());
        // The ball is sent up and right from x = 30 so that only the bullet can reach the block at
        // 181, 94 above the paddle's centre. The block behind it at 181, 76 survives, which shows
        // the bullet breaks a single block.
        place(ball, 30, 200, 1, -1);
        space();
        waitFor("a bullet", () -> actors(Bullet.class).size() == 1);
        waitFor("the block above the paddle broken", () -> actorAt(Block.class, 181, 94) == null);
        waitFor("the bullet gone", () -> actors(Bullet.class).isEmpty());
        assertNotNull(actorAt(Block.class, 181, 76));

        game.setBonus(game.new BallSplitterBonus());
        assertEquals("Bonus: Ball Splitter", applet.bonus.getText());
        // Sent down onto the paddle with a sideways speed, the ball splits when it hits.
        place(balls().get(0), 190, 340, 0.5f, 1); // the launched ball, or a new one if it was lost
        waitFor("a split ball", () -> balls().size() == 2);
    }

    @Test
    public void ballBonuses() {
        // The life bonus takes effect at once, raising 3 lives to 4.
        game.setBonus(game.new LifeBonus());
        assertEquals("Bonus: Extra life", applet.bonus.getText());
        assertEquals("Lives Left: 4", applet.livesLeft.getText());

        Ball ball = launch();
        place(ball, 100, 250, 1, -1);
        // Two speed-ups under the stage lock raise |dy| to 2.6, and the slow ball bonus brings it
        // back to 2.5.
        onStage(() -> {
            Ball.speedBalls();
            Ball.speedBalls();
        });
        assertEquals(2.6f, Math.abs(ball.getDy()), 0.001f);
        game.setBonus(game.new SlowBallBonus());
        assertEquals("Bonus: Slow Ball", applet.bonus.getText());
        assertEquals(2.5f, Math.abs(ball.getDy()), 0.001f);

        frames(5); // a ball splits only once it has moved a few frames
        game.setBonus(game.new DoubleBallBonus());
        assertEquals("Bonus: Double Ball Bonus", applet.bonus.getText());
        // Doubling the single ball gives two, and the triple bonus then adds two more for four in
        // all.
        waitFor("two balls", () -> balls().size() == 2);

        game.setBonus(game.new TripleBonus());
        assertEquals("Bonus: Triple Bonus", applet.bonus.getText());
        waitFor("two more balls", () -> balls().size() == 4);
    }

    @Test
    public void aBonusFallingOntoThePaddleIsTaken() {
        Rectangle paddle = paddle().getBounds();
        // The bonus starts 60 pixels above the paddle, level with its left edge, and falls onto
        // it.
        BonusActor bonus = new BonusActor(game.new LifeBonus(), game, stage, image(Ball.bonusImageName), applet,
                paddle.x, paddle.y - 60);
        stage.add(bonus);
        waitFor("the bonus to hit", () -> !bonus.isAlive()); // hit() sets the bonus, then dies
        assertEquals("Lives Left: 4", applet.livesLeft.getText());
        assertEquals("Bonus: Extra life", applet.bonus.getText());
        // Sorting a bonus together with a block puts the bonus last, so its z order is above the
        // block's.
        ActorArray drawn = new ActorArray();
        drawn.add(bonus);
        drawn.add(actors(Block.class).get(0));
        drawn.sort();
        assertSame(bonus, drawn.at(1)); // falling bonuses are drawn above the blocks
    }

    @Test
    public void immortalBlocksStandUntilADestroyerBallHitsThem() {
        // Level 1 has an immortal block at 55, 76 with a normal block below it. Removing that
        // normal block lets a ball at x = 69 travel straight up into the immortal block.
        gotoLevel(1);
        assertEquals("Blocks Left: 33", applet.blocksLeft.getText());
        ImmortalBlock immortal = actorAt(ImmortalBlock.class, 55, 76);
        onStage(() -> actorAt(Block.class, 55, 94).die());
        waitFor("the block below removed", () -> actorAt(Block.class, 55, 94) == null);

        // The ordinary ball comes back off the immortal block without breaking it and falls out,
        // so lives drop from 3 to 2.
        place(launch(), 69, 200, 0, -1);
        assertLabel("Lives Left: 2", applet.livesLeft);
        assertTrue(immortal.isAlive());
        synchronized (game) { // ballDied holds the game until the new ball is on the paddle
            assertEquals(1, balls().size());
        }

        boolean offered = false;
        // Up to 10000 draws check that the random choice can return a destroyer bonus at all.
        for (int i = 0; i < 10000 && !offered; i++) {
            offered = game.getRandomBonus() instanceof BreakoutGame.DestroyerBonus;
        }
        assertTrue("a destroyer bonus can drop", offered);
        game.setBonus(game.new DestroyerBonus());
        assertEquals("Bonus: Destroyer Ball", applet.bonus.getText());
        Ball ball = launch();
        assertTrue(ball.isDestroyer());
        // On the same path as before, the destroyer breaks the immortal block and turns back down,
        // leaving the block above it at 55, 58 standing.
        place(ball, 69, 200, 0, -1);
        waitFor("the destroyer turned", () -> ball.getDy() > 0);
        assertFalse(immortal.isAlive()); // it breaks the immortal block and bounces off it
        assertNotNull(actorAt(Block.class, 55, 58));
        place(ball, 111, 200, 0, -1);
        // it passes through the four blocks of a column before it is lost
        assertLabel("Lives Left: 1", applet.livesLeft);
        // Blocks Left goes from 33, to 32 for the removed block at 55, 94, to 28 after the four
        // blocks of the column at x = 97. The immortal block was never counted.
        assertEquals("Blocks Left: 28", applet.blocksLeft.getText());
    }

    @Test
    public void levelCodesJumpToTheirLevel() throws Exception {
        // A code is eight letters, and the last one is a check letter. Changing it (z wraps to a)
        // or dropping it must both be rejected, leaving the game at level 0 and making decodeLevel
        // return -1.
        String code = BreakoutGame.encodeLevel(2);
        char check = code.charAt(7);
        String wrongCheck = code.substring(0, 7) + (char) (check == 'z' ? 'a' : check + 1);
        typeCode(wrongCheck);
        typeCode(code.substring(0, 7));
        assertEquals(0, field(game, "level"));
        Method decode = BreakoutGame.class.getDeclaredMethod("decodeLevel", String.class);
        decode.setAccessible(true);
        assertEquals(-1, decode.invoke(null, wrongCheck));
        assertEquals(-1, decode.invoke(null, code.substring(0, 7)));

        // The correct code jumps to level 2. Level 3 reuses layout 0, since 3 % 3 = 0, so it has
        // 36 blocks and no immortal ones.
        typeCode(code);
        assertLabel("Level: 2", applet.level);
        gotoLevel(3);
        assertEquals("Blocks Left: 36", applet.blocksLeft.getText());
        assertTrue(actors(ImmortalBlock.class).isEmpty());
    }

    @Test
    public void onTheTopPaddleLayoutBonusesRiseAndTheTopIsLost() {
        // In layout 2 the held ball hangs below the top paddle, with its top at the paddle's
        // bottom edge.
        gotoLevel(2);
        Rectangle paddle = paddle().getBounds();
        assertTrue(paddle().getTop());
        assertEquals(paddle.y + paddle.height, balls().get(0).getBounds().y);

        // A bonus placed at y = 200 moves up past 150, toward the top paddle.
        BonusActor bonus = new BonusActor(game.new LifeBonus(), game, stage, image(Ball.bonusImageName), applet, 100, 200);
        stage.add(bonus);
        waitFor("the bonus rising", () -> bonus.getBounds().y < 150);

        // A ball sent upward reaches the top edge, which is a floor in layout 2, and costs a life.
        place(launch(), 300, 150, 0, -1);
        assertLabel("Lives Left: 2", applet.livesLeft);
    }

    @Test
    public void aBallBouncesOffAWall() {
        Ball ball = launch();
        // Moving up and right from x = 350, the ball reaches the right border, turns left, and
        // keeps x + width at or below 399.
        place(ball, 350, 250, 1, -1);
        waitFor("bounced off the right border", () -> ball.getDx() < 0);
        assertTrue(ball.getBounds().x + ball.getBounds().width <= 399);
        place(ball, 200, 250, 0.2f, 0); // slower than a pixel a frame
        waitFor("a slow ball moving", () -> ball.getBounds().x > 200);
    }

    @Test
    public void anUnknownLevelTokenIsReportedAndTheRestLoads() {
        // The static layouts are swapped for one test layout and restored in finally, along with
        // System.out, so other tests see the real ones. Level 5 picks the test layout, since 5 % 1
        // = 0, and a separate game and stage receive the blocks.
        String[] levels = LevelConstructor.levels;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        BreakoutGame other = new BreakoutGame(new DefaultStage(), applet, applet.images);
        try {
            System.setOut(new PrintStream(printed, true));
            LevelConstructor.levels = new String[] { "block 13 40 red.gif ladder block 55 40 red.gif" };
            new LevelConstructor().loadLevel(5, other);
        } finally {
            System.setOut(out);
            LevelConstructor.levels = levels;
        }
        // The unknown word is printed once, and the blocks on both sides of it load.
        assertEquals("Error, invalid token:ladder", printed.toString().trim());
        assertEquals(2, other.blocksLeft);
    }
}
