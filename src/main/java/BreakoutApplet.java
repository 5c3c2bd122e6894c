import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * The applet that the host starts: four labels above the stage, the images
 * loaded from the code base, and the keys handed on to the game.
 */
public class BreakoutApplet extends Applet {

    public static float xSpeedFactor = 0.5f;

    static String BALL = "ball.gif";

    // Every image a layout names, the ball and the falling bonus
    static String[] IMAGES = { BALL, Ball.bonusImageName, "red.gif", "yellow.gif", "green.gif", "blue.gif",
            "immortal.gif", "paddleLeft.gif", "paddleMiddle.gif", "paddleRight.gif", "gun.gif" };

    Hashtable images = new Hashtable();

    Label level = new Label(MovingActor.LEVEL_LABEL);
    Label livesLeft = new Label(StraightLineMovementCalculator.livesLeftLabel);
    Label blocksLeft = new Label(BreakoutGame.StickyBonus.blocksLeftLabel);
    Label bonus = new Label(ImageMovingActor.bonusPrefix);

    DefaultStage stage = new DefaultStage();
    BreakoutGame game;

    public void init() {
        Panel labels = new Panel();
        // GridLayout fills row by row, so level and lives share the top row and blocks and bonus
        // the one below.
        MovingActor.setLayout(new GridLayout(BreakoutGame.two, BreakoutGame.two), labels);
        ImageMovingActor.add(level, labels);
        ImageMovingActor.add(livesLeft, labels);
        ImageMovingActor.add(blocksLeft, labels);
        ImageMovingActor.add(bonus, labels);
        MovingActor.setLayout(new BorderLayout(), this);
        add(labels, BorderLayout.NORTH);
        add(stage, BorderLayout.CENTER);
        // Lays out the labels and the stage now, before the images and the game are made, so the
        // stage already has its size.
        validate();

        // Every actor takes its size from its image, so wait for them all
        MediaTracker tracker = new MediaTracker(this);
        for (int i = 0; i < IMAGES.length; i++) {
            Image image = ImageFixedActor.getImage(FixedActor.getCodeBase(this), IMAGES[i], this);
            KillingFloor.addImage(image, 0, tracker);
            // Keyed by file name, the same names the layouts and the paddle look images up by.
            BreakoutGame.put(IMAGES[i], image, images);
        }
        try {
            ActorArray.ActorIterator.waitForAll(tracker);
        } catch (InterruptedException e) {
            // stopped by the host while loading: the game goes on with what arrived
        }
        // Built only after the wait, so each actor can take its size from a loaded image.
        game = new BreakoutGame(stage, this, images);
    }

    /**
     * The host may call start() and stop() many times in a row; the game is built once, in init(),
     * and only started and stopped here.
     */
    public void start() {
        FixedActor.requestFocus(stage);
        game.start();
    }

    public void stop() {
        game.stop();
    }

    /**
     * Returning true marks the key as handled, so the old event model does not pass it on to the
     * containers.
     */
    public boolean keyDown(Event e, int key) {
        game.keyPressed(key);
        return true;
    }

    public boolean keyUp(Event e, int key) {
        game.keyReleased(key);
        return true;
    }

    public void setLevel(int value) {
        // Prefix, a space, then the number, as in "Level: 0".
        level.setText(MovingActor.LEVEL_LABEL + " " + value);
    }

    public void setLivesLeft(int value) {
        livesLeft.setText(StraightLineMovementCalculator.livesLeftLabel + " " + value);
    }

    public void setBlocksLeft(int value) {
        blocksLeft.setText(BreakoutGame.StickyBonus.blocksLeftLabel + " " + value);
    }

    public void setBonus(String value) {
        // No space is added here, so the prefix must end with one, as in "Bonus: Gun".
        bonus.setText(ImageMovingActor.bonusPrefix + value);
    }
}
