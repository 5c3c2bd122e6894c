/*
 * Unit tests of engine pieces that run without an applet. They cover growth, removal and sorting
 * in ActorArray, the collision codes and touch test of StraightLineMovementCalculator, and the
 * printed output of three main methods. Each actor is tagged by its z order, so results can be
 * checked as plain int arrays.
 */
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EngineTest {

    /**
     * Each actor returns z as its z order, so that number also serves as its tag in the
     * assertions.
     */
    static FixedActor actor(int z) {
        return new FixedActor(z, 0, 1, 1) {
            public int getZOrder() {
                return z;
            }
        };
    }

    static int[] zOrders(ActorArray array) {
        int[] z = new int[array.size()];
        for (int i = 0; i < z.length; i++) {
            z[i] = array.at(i).getZOrder();
        }
        return z;
    }

    @Test
    public void actorArrayGrowsPastItsCapacityInOrder() {
        // A starting capacity of 2 forces several growths before 50 actors are in. Every slot must
        // still hold the actor added at that index.
        ActorArray array = new ActorArray(2);
        for (int i = 0; i < 50; i++) {
            array.add(actor(i));
        }
        assertEquals(50, array.size());
        for (int i = 0; i < 50; i++) {
            assertEquals(i, array.contents()[i].getZOrder());
        }
    }

    @Test
    public void removeDeadReturnsTheDeadAndPacksTheLiving() {
        ActorArray array = new ActorArray();
        for (int i = 0; i < 6; i++) {
            array.add(actor(i));
        }
        array.at(1).die();
        array.at(4).die();
        // The dead come back in their original order, 1 then 4, and the four living actors are
        // left without gaps.
        ActorArray dead = array.removeDead();
        assertArrayEquals(new int[] { 1, 4 }, zOrders(dead));
        assertEquals(4, array.size());
        for (Actor a : array.contents()) {
            assertTrue(a.isAlive());
        }
    }

    @Test
    public void sortOrdersByZOrder() {
        // Both a two-element array and a longer one with a repeated z value are sorted. The two
        // equal keys of 2 must both end up between 1 and 3.
        ActorArray two = new ActorArray();
        two.add(actor(2));
        two.add(actor(0));
        two.sort();
        assertArrayEquals(new int[] { 0, 2 }, zOrders(two));
        ActorArray more = new ActorArray();
        for (int z : new int[] { 3, 1, 2, 0, 2 }) {
            more.add(actor(z));
        }
        more.sort();
        assertArrayEquals(new int[] { 0, 1, 2, 2, 3 }, zOrders(more));
    }

    @Test
    public void determineCollisionAndTouchOnEachSide() {
        // a spans 10 to 20 on both axes. above, below, left and right each share one edge with it;
        // below is shifted 2 and right is shifted 4 along that edge, so a partly aligned neighbour
        // still counts for its side. above and below give one code, and left and right give
        // another.
        Rectangle a = new Rectangle(10, 10, 10, 10);
        Rectangle above = new Rectangle(10, 0, 10, 10);
        Rectangle below = new Rectangle(12, 20, 10, 10);
        Rectangle left = new Rectangle(0, 10, 10, 10);
        Rectangle right = new Rectangle(20, 14, 10, 10);
        Rectangle overlapping = new Rectangle(15, 15, 10, 10);
        Rectangle apart = new Rectangle(40, 40, 5, 5);
        assertEquals(6, StraightLineMovementCalculator.determineCollision(a, above));
        assertEquals(6, StraightLineMovementCalculator.determineCollision(a, below));
        assertEquals(5, StraightLineMovementCalculator.determineCollision(a, left));
        assertEquals(5, StraightLineMovementCalculator.determineCollision(a, right));
        assertEquals(7, StraightLineMovementCalculator.determineCollision(a, overlapping));
        assertEquals(0, StraightLineMovementCalculator.determineCollision(a, apart));
        // corners meet: a horizontal and a vertical edge, neither centre within the other's span
        assertEquals(3, StraightLineMovementCalculator.determineCollision(a, new Rectangle(20, 20, 10, 10)));
        // Sharing an edge counts as touching in either argument order. y = 21, one pixel past a's
        // bottom edge at 20, does not touch.
        for (Rectangle r : new Rectangle[] { above, below, left, right, overlapping }) {
            assertTrue(StraightLineMovementCalculator.touch(a, r));
            assertTrue(StraightLineMovementCalculator.touch(r, a));
        }
        assertFalse(StraightLineMovementCalculator.touch(a, apart));
        assertFalse(StraightLineMovementCalculator.touch(a, new Rectangle(10, 21, 10, 10)));
    }

    /**
     * System.out is swapped for a buffer only while main runs, and restored in finally even if
     * main throws. Carriage returns are removed so the expected text holds whatever line separator
     * is in use.
     */
    static String run(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString().replace("\r", "");
    }

    @Test
    public void theMainsPrintWhatTheReadmeSays() {
        // There must be 21 lines: one 'level->code' line for each of levels 0 to 19, each code
        // made of eight lowercase letters, then the closing line.
        String[] codes = run(() -> BreakoutGame.main(new String[0])).split("\n");
        assertEquals(21, codes.length);
        for (int level = 0; level < 20; level++) {
            assertTrue(codes[level], codes[level].matches(level + "->[a-z]{8}"));
        }
        assertEquals("Test passed", codes[20]);
        assertNull(BreakoutGame.encodeLevel(64)); // six letters hold the levels 0-63

        assertEquals("3\n6\n5\n", run(() -> StraightLineMovementCalculator.main(new String[0])));

        String[] actors = run(() -> ActorArray.main(new String[0])).split("\n");
        assertEquals(100, actors.length);
        assertEquals("FixedActor bounds:" + new Rectangle(49, 49, 49, 49), actors[49]);
        for (int i = 0; i < 50; i++) {
            assertEquals(actors[i], actors[50 + i]);
        }
    }
}
