/*
 * JUnit base for the game tests. Before each test it builds a fake host, shows the applet in a
 * Frame and runs init() and start(), then keeps the applet's game and stage for the tests. After
 * each test it stops the applet and disposes of the frame. The helpers drive the running game from
 * the test thread: they dispatch key events to the stage, poll with waitFor until the stage's own
 * thread has made a change, and make direct changes to actors under the stage's lock. Private
 * state is read through reflection.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Plays the host's part: an AppletStub and AppletContext whose code base is the applet's folder,
 * and a Frame that shows the applet; then init() and start() as the host calls them.
 */
public abstract class AppletFixture {
    BreakoutApplet applet;
    BreakoutGame game;
    DefaultStage stage;
    private Frame frame;

    @Before
    public void startApplet() throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root for init() to find the images.
        URL codeBase = new File("src/main/applet/").toURI().toURL();
        // One handler serves both interfaces. getAppletContext returns the proxy itself, so
        // Applet.getImage, which asks the context, reaches the getImage case with the URL already
        // joined from the code base and the name. isActive answers true so the applet counts as
        // running.
        InvocationHandler host = (proxy, method, args) -> {
            switch (method.getName()) {
                case "getCodeBase":
                case "getDocumentBase":
                    return codeBase;
                case "getImage":
                    return Toolkit.getDefaultToolkit().getImage((URL) args[0]);
                case "getAppletContext":
                    return proxy;
                case "isActive":
                    return true;
                default:
                    return null;
            }
        };
        applet = new BreakoutApplet();
        applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { AppletStub.class, AppletContext.class }, host));
        applet.setPreferredSize(new Dimension(400, 440));
        frame = new Frame();
        frame.add(applet);
        frame.pack();
        frame.setVisible(true);
        // init() and start() are called directly, in the order a host calls them; start() relies
        // on the game that init() creates.
        applet.init();
        applet.start();
        game = applet.game;
        stage = applet.stage;
    }

    @After
    public void stopApplet() {
        applet.stop();
        frame.dispose();
    }

    /**
     * Polls every 5 ms for up to 20 seconds, and fails the test with the description once the
     * deadline passes. An interrupt also ends the test as a failure.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stage has run n more frames. */
    void frames(int n) {
        // The count sits in a one-element array because the lambda may only capture effectively
        // final locals. The stage thread increments it on each tick from now on, and the listener
        // is removed afterwards so it stops counting.
        int[] ticks = { 0 };
        TickListener counter = () -> ticks[0]++;
        stage.addTickListener(counter);
        waitFor(n + " frames", () -> ticks[0] >= n);
        stage.removeTickListener(counter);
    }

    /** Runs r between two frames of the stage. */
    void onStage(Runnable r) {
        synchronized (stage) {
            r.run();
        }
    }

    void key(int id, int code, char c) {
        // Dispatching on the stage sends the event through its listeners as if it had been typed,
        // with no modifiers.
        stage.dispatchEvent(new KeyEvent(stage, id, System.currentTimeMillis(), 0, code, c));
    }

    void press(int code) {
        key(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
    }

    void space() {
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE, ' ');
    }

    void release(int code) {
        key(KeyEvent.KEY_RELEASED, code, KeyEvent.CHAR_UNDEFINED);
    }

    /** Types the letters of a code, then Enter. */
    void typeCode(String code) {
        for (char c : code.toCharArray()) {
            key(KeyEvent.KEY_PRESSED, KeyEvent.getExtendedKeyCodeForChar(c), c);
        }
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
    }

    void gotoLevel(int level) {
        typeCode(BreakoutGame.encodeLevel(level));
        waitFor("level " + level, () -> applet.level.getText().equals("Level: " + level));
        synchronized (game) { // start() holds the game until the level is set up
            assertEquals(1, balls().size());
        }
    }

    /** Space, then wait until the held ball moves. */
    Ball launch() {
        // The release happens on a later frame of the stage thread, so launch waits until dy is
        // nonzero before returning the ball.
        Ball ball = balls().get(0);
        space();
        waitFor("launch", () -> ball.getDy() != 0);
        return ball;
    }

    /** Puts a moving ball at x, y with the given multipliers of the base speed. */
    void place(Ball ball, int x, int y, float xMultiplier, float yMultiplier) {
        // All four changes happen under the stage lock, so no frame can move the ball with the new
        // bounds but the old multipliers.
        onStage(() -> {
            Rectangle r = ball.getBounds();
            ball.setBounds(new Rectangle(x, y, r.width, r.height));
            ball.setXMultiplier(xMultiplier);
            ball.setYMultiplier(yMultiplier);
        });
    }

    static void assertLabel(String expected, Label label) {
        waitFor(expected, () -> label.getText().equals(expected));
    }

    @SuppressWarnings("unchecked")
    List<Ball> balls() {
        // The game's private Vector is copied into a new list, so callers can iterate over it
        // while the stage thread changes the original.
        return new ArrayList<Ball>((Vector<Ball>) field(game, "balls"));
    }

    static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so the field must be
            // declared there and not in a superclass.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The living actors of a kind on the stage (held balls, which collide with nothing, aside). */
    <T> List<T> actors(Class<T> kind) {
        List<T> found = new ArrayList<T>();
        onStage(() -> {
            // The query covers the whole 400x400 stage, and only living actors of the requested
            // kind are kept.
            for (Actor a : stage.getIntersections(new Rectangle(0, 0, 400, 400), 7)) {
                if (kind.isInstance(a) && a.isAlive()) {
                    found.add(kind.cast(a));
                }
            }
        });
        return found;
    }

    Paddle paddle() {
        // Throws IndexOutOfBoundsException if no paddle is on the stage.
        return actors(Paddle.class).get(0);
    }

    <T extends Actor> T actorAt(Class<T> kind, int x, int y) {
        for (T a : actors(kind)) {
            // Matches the exact top-left corner given in the layout, for example 181, 94 for a
            // bottom-row block in layout 0. Returns null when no actor matches.
            if (a.getBounds().x == x && a.getBounds().y == y) {
                return a;
            }
        }
        return null;
    }

    Image image(String name) {
        return (Image) applet.images.get(name);
    }
}
