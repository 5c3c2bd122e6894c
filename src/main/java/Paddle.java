import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 * The player's paddle: drawn from a left end, a middle and a right end, it moves
 * sideways with the arrow keys, holds balls until the player acts, and carries
 * the effects of the paddle bonuses (long, sticky, gun and splitter).
 */
public class Paddle extends ImageMovingActor implements TickListener {

    public static int three = 3;

    private BreakoutGame game;
    private BreakoutApplet applet;
    private Image left, middle, right, gunImage;
    private boolean isOnTop;
    private boolean sticky, gun, splitBall;

    // Balls resting on the paddle until action(); they ride with it
    private Vector heldBalls = new Vector();
    private int lastCenter;
    /**
     * volatile, because tick() reads and clears it on the stage's thread, while action() may be
     * called from another thread.
     */
    private volatile boolean acted;

    public Paddle(BreakoutGame game, Stage stage, Image left, Image middle, Image right,
            Image gunImage, BreakoutApplet applet, int x, int y, boolean isOnTop) {
        // Starts with one middle piece, and setBigPaddle(true) uses two. With widths of 40 and 70,
        // the middle is 30 wide and the two ends make up 10.
        super(stage, paddleImage(applet, left, middle, right, Block.one), applet, x, y);
        this.game = game;
        this.applet = applet;
        this.left = left;
        this.middle = middle;
        this.right = right;
        this.gunImage = gunImage;
        this.isOnTop = isOnTop;
        // Set to the starting centre so the first tick sees no movement and does not shift the
        // held balls.
        lastCenter = (int) center();
        stage.addTickListener(this);
    }

    // The two ends with the middle repeated between them
    private static Image paddleImage(BreakoutApplet applet, Image left, Image middle, Image right,
            int middles) {
        int leftWidth = Block.getWidth(applet, left);
        int middleWidth = Block.getWidth(applet, middle);
        // Width is the two ends plus each middle, and the height comes from the middle piece
        // alone.
        Image image = applet.createImage(leftWidth + middles * middleWidth + Block.getWidth(applet, right),
                ActorArray.getHeight(applet, middle));
        Graphics g = getGraphics(image);
        drawImage(left, 0, 0, applet, g);
        for (int i = 0; i < middles; i++) {
            drawImage(middle, leftWidth + i * middleWidth, 0, applet, g);
        }
        drawImage(right, leftWidth + middles * middleWidth, 0, applet, g);
        return image;
    }

    public int collisionVector() {
        return BreakoutGame.BALLS | BreakoutGame.BONUSES;
    }

    public void hit(Actor a) {
        if (a instanceof Ball) {
            Ball ball = (Ball) a;
            if (splitBall) {
                ball.split();
            }
            if (sticky) {
                hold(ball);
            }
        } else if (a instanceof BonusActor) {
            // The bonus takes effect first, and then the falling actor dies so it cannot be taken
            // twice.
            game.setBonus(((BonusActor) a).getBonus());
            a.die();
        }
    }

    private void hold(Ball ball) {
        ball.setHeld(true);
        LevelConstructor.addElement(ball, heldBalls);
    }

    // A new ball resting on the paddle's playing side
    public void createBall() {
        Image image = (Image) BonusActor.get(BreakoutApplet.BALL, applet.images);
        // Starts centred and touching the playing side; on a bottom paddle, the ball's lower edge
        // meets the paddle's top.
        Ball ball = new Ball(game, stage, image, applet, centredX(image), sideY(image));
        hold(ball);
        stage.add(ball);
    }

    // Where an image stands centred on the paddle's playing side
    private int centredX(Image image) {
        // Half the width, by shifting: an image 10 wide on a centre of 200 stands at x 195.
        return (int) center() - (Block.getWidth(applet, image) >> 1);
    }

    private int sideY(Image image) {
        // On a top paddle the image goes just below its lower edge; otherwise it goes its own
        // height above the paddle's top.
        return isOnTop ? bounds.y + bounds.height : bounds.y - ActorArray.getHeight(applet, image);
    }

    // Runs on the stage's animation thread: keeps the held balls on the paddle as
    // it moves, and carries out the last action() there, so that the paddle's
    // actors change only on that thread
    public void tick() {
        int moved = (int) center() - lastCenter;
        lastCenter = (int) center();
        // The flag is taken and cleared at once, so one action() releases the balls and fires the
        // gun once.
        boolean release = acted;
        acted = false;
        // Walks backwards, because removing a dead ball shifts the ones after it.
        for (int i = DefaultStage.size(heldBalls) - 1; i >= 0; i--) {
            Ball ball = (Ball) BreakoutGame.elementAt(i, heldBalls);
            if (!ball.isAlive()) {
                DestroyerMovementCalculator.removeElement(ball, heldBalls);
            } else if (release) {
                ball.setHeld(false);
                ball.setXMultiplier(ImageMovingActor.one);
                // Sent away from the playing side: upward from a bottom paddle, downward from a
                // top one.
                ball.setYMultiplier(isOnTop ? ImageMovingActor.one : -ImageMovingActor.one);
            } else if (moved != 0) {
                ball.translate(moved, 0);
            }
        }
        if (release) {
            // Every ball left is now released or dead, so the list starts empty again.
            MovingActor.removeAllElements(heldBalls);
            if (gun) {
                // The gun fires only on action(), one bullet per press, centred on the playing
                // side.
                stage.add(new Bullet(stage, gunImage, applet, centredX(gunImage), sideY(gunImage),
                        isOnTop ? -BreakoutGame.GunBonus.bulletSpeed : BreakoutGame.GunBonus.bulletSpeed));
            }
        }
    }

    // Releases the held balls and fires the gun on the next tick
    public void action() {
        acted = true;
    }

    public void die() {
        // Without this, a dead paddle would still move its balls on every tick.
        stage.removeTickListener(this);
        super.die();
    }

    public void setBigPaddle(boolean big) {
        // With one extra middle, the width goes from 40 to 70.
        setImage(paddleImage(applet, left, middle, right, big ? BreakoutGame.two : Block.one));
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setGun(boolean gun) {
        this.gun = gun;
    }

    public void setSplitBall(boolean splitBall) {
        this.splitBall = splitBall;
    }

    public boolean getTop() {
        return isOnTop;
    }

    public static void drawImage(Image image, int x, int y, ImageObserver observer, Graphics g) {
        g.drawImage(image, x, y, observer);
    }

    public static Graphics getGraphics(Image image) {
        return image.getGraphics();
    }
}
