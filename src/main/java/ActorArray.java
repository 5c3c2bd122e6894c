/*
 * Keeps a growable list of actors in an array whose first count slots are filled, enlarging it by
 * an increment that doubles after each enlargement. sort orders those slots by z-order, removeDead
 * takes out actors that report not alive and compacts the rest, and clear empties the list.
 * ActorIterator reads the owner's count and elements directly instead of a snapshot. The class
 * also carries static one-line wrappers around library calls and a main that fills and prints a
 * sample list.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;
import java.io.PrintStream;

public final class ActorArray {
    
    /**
     * count is the number of filled slots at the front of elements; growth is added to the
     * capacity at the next enlargement and doubles afterwards.
     */
    int count = 0, growth = BreakoutGame.NullBonus.ten;

    Actor[] elements;

    /**
     * Created on the first call to getSharedIterator and reused afterwards, so all its callers
     * share one position.
     */
    ActorIterator sharedIterator;

    /**
     * Prints the 50 sample actors twice, the second pass after reset, showing that one iterator
     * can walk the list again.
     */
    public static void main(String[] args) {
        ActorArray array = new ActorArray(BreakoutGame.two);
        for (int i = 0; i < 50; i++) {
            array.add(new FixedActor(i, i, i, i));
        }
        ActorIterator iterator = array.iterator();
        while (iterator.hasNext()) {
            System.out.println(iterator.next());
        }
        iterator.reset();
        while (iterator.hasNext()) {
            System.out.println(iterator.next());
        }
    }

    public ActorArray() {
        elements = new Actor[40];
    }

    public ActorArray(int in_length) {
        elements = new Actor[in_length];
    }

    public void add(Actor actor) {
        if (count >= elements.length) {
            // With a growth value g, a full default array of 40 becomes 40+g, then 40+3g, then
            // 40+7g.
            int newLength = elements.length + growth;
            // each further growth step is twice as large
            growth = growth << 1;
            Actor[] bigger = new Actor[newLength];
            MovingResults.arraycopy(elements, 0, bigger, 0, count);
            elements = bigger;
        }
        elements[count] = actor;
        count = count + 1;
    }

    public int size() {
        return count;
    }

    public Actor at(int n) {
        return elements[n];
    }

    public Actor[] contents() {
        Actor[] copy = new Actor[count];
        MovingResults.arraycopy(elements, 0, copy, 0, count);
        return copy;
    }

    // bubble sort by ascending z-order, stopping early once a pass makes no swap
    public void sort() {
        // Each pass moves the largest z-order among the first last+1 elements into slot last;
        // equal z-orders are never swapped.
        for (int last = count - 1; last >= 0; last--) {
            boolean sorted = true;
            for (int i = 0; i < last; i++) {
                if (elements[i].getZOrder() > elements[i + 1].getZOrder()) {
                    Actor swap = elements[i];
                    elements[i] = elements[i + 1];
                    elements[i + 1] = swap;
                    sorted = false;
                }
            }
            if (sorted) {
                return;
            }
        }
    }

    /**
     * The dead actors are returned in their old order, but survivors from the end fill the gaps,
     * so their previous order, including any from sort, is lost.
     */
    public ActorArray removeDead() {
        ActorArray dead = new ActorArray();
        for (int i = 0; i < count; i++) {
            if (!elements[i].isAlive()) {
                dead.add(elements[i]);
                elements[i] = null;
            }
        }
        // fill the gaps with actors taken from the end of the array
        int end = count - 1;
        // Example: [A dead, B, C dead] becomes [null, B, null]; end skips slot 2, B moves to slot
        // 0, and count drops from 3 to 1.
        for (int i = 0; i < end; i++) {
            if (elements[i] == null) {
                while (elements[end] == null && i < end) {
                    end--;
                }
                elements[i] = elements[end];
                elements[end] = null;
            }
        }
        count = count - dead.size();
        return dead;
    }

    public void clear() {
        // Every slot of the backing array is nulled, not only the first count, and the capacity
        // stays the same.
        count = 0;
        for (int i = 0; i < elements.length; i++) {
            elements[i] = null;
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BouncingMovementCalculator.arrayLabel);
        ImageMovingActor.append(count, buffer);
        for (int i = 0; i < count; i++) {
            buffer.append(KillingFloor.PADDING);
            BonusActor.append(elements[i], buffer);
        }
        return Border.toString(buffer);
    }

    public ActorIterator iterator() {
        return new ActorIterator();
    }
    
    /**
     * Each call resets the one shared iterator, so fetching it again during an earlier walk
     * restarts that walk.
     */
    public ActorIterator getSharedIterator() {
        if (sharedIterator == null) {
            sharedIterator = new ActorIterator();
        }
        sharedIterator.reset();
        return sharedIterator;
    }

    public static String toString(Object o) {
        return o.toString();
    }

    public static int getHeight(ImageObserver observer, Image image) {
        return image.getHeight(observer);
    }

    /**
     * equals is called on the second argument, so a null other throws NullPointerException.
     */
    public static boolean equals(Object o, Object other) {
        return other.equals(o);
    }

    /**
     * Because every call reads the owner's current count and elements, adds or removals during a
     * walk change what later calls return.
     */
    public final class ActorIterator {

        int index;

        final ActorArray owner;

        public static double bonusThreshold;

        public static String topBounceLabel;

        public static int sixteen;

        public static boolean enabled;

        public static Boolean disabledFlag = new Boolean(false);

        static {
            enabled = true;
            sixteen = 16;
            topBounceLabel = "topBounce";
            bonusThreshold = 0.96;
        }

        public ActorIterator() {
            owner = ActorArray.this;
            // Starting at -1 makes the first next return slot 0; current must not be called before
            // next.
            index = -1;
        }

        public void reset() {
            index = -1;
        }

        public boolean hasNext() {
            // next does no bounds check of its own, so it should only follow a true hasNext.
            return index < owner.count - 1;
        }

        public Actor next() {
            index = index + 1;
            return owner.elements[index];
        }

        public Actor current() {
            return owner.elements[index];
        }

        public static long currentTimeMillis(Paddle paddle) {
            return System.currentTimeMillis();
        }

        public static void println(String text, PrintStream stream) {
            stream.println(text);
        }

        public static StringBuffer append(String text, StringBuffer buffer) {
            return buffer.append(text);
        }

        public static Integer valueOf(String text) {
            return Integer.valueOf(text);
        }

        public static void println(Object o, PrintStream stream) {
            stream.println(o);
        }

        public static void setBackground(Color color, Component component) {
            component.setBackground(color);
        }

        public static void setColor(Color color, Graphics graphics) {
            graphics.setColor(color);
        }

        public static void waitForAll(MediaTracker tracker) throws InterruptedException {
            tracker.waitForAll();
        }

    }

    public static boolean initialized;

    public static String finishedLabel;

    public static Boolean unusedBoxed = new Boolean(false);

    static {
        initialized = true;
        finishedLabel = " finished at:";
    }

}
