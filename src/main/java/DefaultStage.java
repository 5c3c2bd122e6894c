/*
 * A double-buffered AWT panel that keeps actors in three lists and redraws only the regions that
 * change. add only queues an actor in the pending list. Each frame, the animation thread holds the
 * stage lock while it sorts pending actors into foreground or background, ticks listeners and
 * moves live foreground actors. It then drops dead actors, gathers dirty rectangles, clears and
 * redraws those areas offscreen, and copies them to the screen. A clock thread wakes the animation
 * thread every tickDelay milliseconds by notifying on it, and stop flags both threads to end.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A stage that uses the default mechanism for drawing its actors.
 *
 * <p>This stage uses an offscreen graphics buffer and only redraws the regions that changed.
 */
public class DefaultStage extends Panel implements Stage {
  /**
   * Milliseconds the clock thread sleeps between wake-ups of the animation thread, so it sets the
   * frame pacing.
   */
  private static int tickDelay = 10;

  /**
   * Foreground actors; each live one has move called once per frame.
   */
  private ActorArray actors = new ActorArray();
  /**
   * Background actors; these are moved only in a frame where they report dirty.
   */
  private ActorArray backgroundActors = new ActorArray();
  /**
   * Actors queued by add; the next frame moves them into one of the two lists above.
   */
  private ActorArray pendingActors = new ActorArray();
  public Vector tickListeners = new Vector();
  /**
   * Null before start and after stop; start replaces any running thread.
   */
  private AnimationThread animationThread;

  /**
   * Every frame is drawn into this buffer, and only the changed regions are copied to the panel;
   * null until start.
   */
  private Image offScreenImage;
  private Graphics offScreenGraphics;
  /**
   * The constructor writes indices 0 to 15, so BreakoutGame.BallSplitterBonus.textLength must be
   * at least 16.
   */
  char[] chars = new char[BreakoutGame.BallSplitterBonus.textLength];

  public static long splitDelay = 50L;
  public static float speedStep = 0.05f;
  public static String invalidYDirMessage = "Error: invalid argument for try and split yDir:";
  public static Boolean flagTrue = new Boolean(true);

  public static boolean flag = new Boolean(false).booleanValue();

  public DefaultStage() {
    ActorArray.ActorIterator.setBackground(Color.black, this);
    // Text drawn over the stage after each update, up to the first '\0'
    chars[0] = 'T';
    chars[1] = 'h';
    chars[2] = 'e';
    chars[3] = ' ';
    chars[4] = (char) BreakoutGame.LifeBonus.letterBase;
    chars[5] = 'n';
    chars[6] = 's';
    chars[7] = 'w';
    chars[8] = 'e';
    chars[9] = 'r';
    chars[10] = ' ';
    chars[11] = 'i';
    chars[12] = 's';
    chars[13] = ':';
    chars[14] = ' ';
    chars[15] = (char) StraightLineMovementCalculator.thirtyNine;
  }

  /**
   * Mask example: with collisionVector 0b0110, an actor reporting 0b0100 shares a bit and is
   * returned, while one reporting 0b0001 is not. Only foreground actors are filtered by isAlive.
   * Pending actors are searched too, so an actor added this frame can already be hit.
   */
  public Actor[] getIntersections(Rectangle r, int collisionVector) {
    ActorArray intersections = new ActorArray();
    for (ActorArray.ActorIterator it = actors.iterator(); it.hasNext(); ) {
      Actor a = it.next();
      if (a.isAlive() && a.intersects(r)) {
        int collisionStatus = a.collisionVector();
        if ((collisionStatus & collisionVector) != 0) {
          intersections.add(it.current());
        }
      }
    }
    for (ActorArray.ActorIterator it = backgroundActors.iterator(); it.hasNext(); ) {
      if (it.next().intersects(r)) {
        int collisionStatus = it.current().collisionVector();
        if ((collisionStatus & collisionVector) != 0) {
          intersections.add(it.current());
        }
      }
    }
    // The size check only skips building an iterator when nothing is queued.
    if (pendingActors.size() != 0) {
      for (ActorArray.ActorIterator it = pendingActors.iterator(); it.hasNext(); ) {
        if (it.next().intersects(r)) {
          int collisionStatus = it.current().collisionVector();
          if ((collisionStatus & collisionVector) != 0) {
            intersections.add(it.current());
          }
        }
      }
    }
    return intersections.contents();
  }

  public Rectangle getStageBounds() {
    return Border.getBounds(this);
  }

  /**
   * Holds the same lock as the frame loop, so an actor queued mid-frame waits for the next frame.
   */
  public synchronized void add(Actor a) {
    pendingActors.add(a);
  }

  /**
   * Kills every live actor in all three lists before emptying them, so code still holding one sees
   * it as dead.
   */
  public synchronized void clear() {
    for (ActorArray.ActorIterator it = actors.iterator(); it.hasNext(); ) {
      Actor a = it.next();
      if (a.isAlive()) {
        a.die();
      }
    }
    for (ActorArray.ActorIterator it = backgroundActors.iterator(); it.hasNext(); ) {
      Actor a = it.next();
      if (a.isAlive()) {
        a.die();
      }
    }
    for (ActorArray.ActorIterator it = pendingActors.iterator(); it.hasNext(); ) {
      Actor a = it.next();
      if (a.isAlive()) {
        a.die();
      }
    }
    actors.clear();
    backgroundActors.clear();
    pendingActors.clear();
  }

  /**
   * Queues one-pixel-wide borders at both edges of the current size; for a width of 400 the right
   * one sits at x 399. Each call queues a new pair.
   */
  public synchronized void start() {
    float delay = 0.060715556f;
    Dimension d = MovingActor.getSize(this);
    Actor left = new Border(0, 0, 1, d.height);
    Actor right = new Border(d.width - 1, 0, 1, d.height);
    add(left);
    add(right);
    if (animationThread != null) {
      stop();
    }
    // The buffer must exist before the first frame draws into offScreenGraphics, and it takes the
    // panel's size at this moment.
    resetOffScreen();
    update();
    animationThread = new AnimationThread();
    Ball.gc(delay);
    animationThread.start();
  }

  /**
   * Only signals the thread; the frame in progress may still finish.
   */
  public synchronized void stop() {
    if (animationThread != null) {
      animationThread.stopThread();
      animationThread = null;
    }
  }

  private void resetOffScreen() {
    offScreenImage = BouncingMovementCalculator.createImage(
        MovingActor.getSize(this).width,
        MovingActor.getSize(this).height,
        this);
    offScreenGraphics = Paddle.getGraphics(offScreenImage);
  }

  /**
   * A rectangle with negative x is clamped to 0 but keeps its width. For example, (-5, 10, 20, 20)
   * copies x 0 to 20. The text is drawn only when the array holds a '\0', and then only the
   * characters before it.
   */
  private synchronized void update(Vector rectangles) {
    if (offScreenImage != null) {
      Graphics g = Border.getGraphics(this);
      Enumeration iterator = StraightLineMovementCalculator.elements(rectangles);
      // Copy each changed region from the offscreen buffer to the screen
      while (BouncingMovementCalculator.hasMoreElements(iterator)) {
        Rectangle r = (Rectangle)StraightLineMovementCalculator.nextElement(iterator);
        if (r.x < 0) {
          r = new Rectangle(0, r.y, r.width, r.height);
        }
        BreakoutGame.drawImage(offScreenImage, r.x, r.y, r.x + r.width, r.y + r.height,
            r.x, r.y, r.x + r.width, r.y + r.height, this, g);
      }
      ActorArray.ActorIterator.setColor(Color.white, g);
      for (int i = 0; i < chars.length; i++) {
        if (chars[i] == 0) {
          FixedActor.drawChars(chars, 0, i, MovingResults.twenty, BreakoutGame.NullBonus.textY, g);
          break;
        }
      }
    }
  }

  /**
   * Copies the whole buffer; start uses it to show the first frame.
   */
  private void update() {
    if (offScreenImage != null) {
      Graphics g = Border.getGraphics(this);
      Paddle.drawImage(offScreenImage, 0, 0, this, g);
    }
  }

  /**
   * AWT repaints copy the whole buffer; nothing is drawn before start creates it.
   */
  public void paint(Graphics g) {
    if (offScreenImage != null) {
      Paddle.drawImage(offScreenImage, 0, 0, this, g);
    }
  }

  public void addTickListener(TickListener listener) {
    LevelConstructor.addElement(listener, tickListeners);
  }

  public void removeTickListener(TickListener listener) {
    DestroyerMovementCalculator.removeElement(listener, tickListeners);
  }

  public static void start(Thread thread) {
    thread.start();
  }

  public static int size(Vector vector) {
    return vector.size();
  }

  class AnimationThread extends Thread {
    /**
     * Evaluates to true, so the loop runs until stopThread.
     */
    private boolean running = true | false;
    private ClockThread clock;
    public static float zero;
    public static String passedLabel = "passed";
    public static boolean ready = new Boolean(true).booleanValue();
    public static Boolean enabled = new Boolean(false);

    /**
     * Stopping the clock first leads to its final notify, which wakes this thread if it is
     * waiting.
     */
    public void stopThread() {
      if (clock != null) {
        clock.stopThread();
        clock = null;
      }
      if (running) {
        running = false;
      }
    }

    /**
     * Synchronized on this thread object, the same monitor the clock notifies; waitOn inside the
     * loop must own it.
     */
    public synchronized void run() {
      // kept here too, since a stop may clear the field at any time
      ClockThread ownClock = clock = new ClockThread(this);
      KillingFloor.setPriority(BreakoutGame.NullBonus.ten, this);
      // Overrides the priority the ClockThread constructor set, leaving the clock one below this
      // thread.
      KillingFloor.setPriority(FixedActor.getPriority(this) - 1, ownClock);
      ownClock.start();
      int updateCount = 0;
      ActorArray.ActorIterator.currentTimeMillis(null);
      while (running) {
        updateCount = updateCount + 1;
        // The counter restarts after BreakoutGame.DestroyerBonus.thousand frames.
        if (updateCount == BreakoutGame.DestroyerBonus.thousand) {
          ActorArray.ActorIterator.currentTimeMillis(null);
          updateCount = 0;
        }
        // Holding the stage lock for the whole frame keeps add, clear and getIntersections from
        // interleaving with it.
        synchronized (DefaultStage.this) {
          // Move newly added actors into the background or foreground lists
          for (ActorArray.ActorIterator it = DefaultStage.this.pendingActors.getSharedIterator(); it.hasNext(); ) {
            Actor next = it.next();
            if (next.isBackground()) {
              DefaultStage.this.backgroundActors.add(next);
            } else {
              DefaultStage.this.actors.add(next);
            }
          }
          // Cleared after the copy, so each queued actor enters exactly one list exactly once.
          DefaultStage.this.pendingActors.clear();
          if (DefaultStage.this.tickListeners.size() != 0) {
            // Tick a copy of the listener list
            Enumeration tickListenerIterator = StraightLineMovementCalculator.elements(
                (Vector) ImageFixedActor.clone(DefaultStage.this.tickListeners));
            while (BouncingMovementCalculator.hasMoreElements(tickListenerIterator)) {
              TickListener tl = (TickListener) StraightLineMovementCalculator.nextElement(tickListenerIterator);
              tl.tick();
            }
          }
          for (ActorArray.ActorIterator it = DefaultStage.this.actors.getSharedIterator(); it.hasNext(); ) {
            Actor nextActor = it.next();
            if (nextActor.isAlive()) {
              nextActor.move();
            }
          }
          // The removed actors' dirty rectangles mark the areas they last covered, so those areas
          // get erased.
          ActorArray deadBackgroundActors = DefaultStage.this.backgroundActors.removeDead();
          ActorArray deadActors = DefaultStage.this.actors.removeDead();
          Vector updateRectangles = new Vector(BreakoutGame.NullBonus.ten);
          ActorArray redrawActors = new ActorArray(BreakoutGame.NullBonus.ten);
          for (ActorArray.ActorIterator it = deadBackgroundActors.getSharedIterator(); it.hasNext(); ) {
            LevelConstructor.addElement(it.next().getDirtyRectangle(), updateRectangles);
          }
          for (ActorArray.ActorIterator it = deadActors.getSharedIterator(); it.hasNext(); ) {
            LevelConstructor.addElement(it.next().getDirtyRectangle(), updateRectangles);
          }
          // A dirty foreground actor both adds its region and is redrawn.
          for (ActorArray.ActorIterator it = DefaultStage.this.actors.getSharedIterator(); it.hasNext(); ) {
            Actor nextActor = it.next();
            if (nextActor.hasDirty()) {
              LevelConstructor.addElement(nextActor.getDirtyRectangle(), updateRectangles);
              redrawActors.add(nextActor);
            }
          }
          for (ActorArray.ActorIterator it = DefaultStage.this.backgroundActors.getSharedIterator(); it.hasNext(); ) {
            Actor nextActor = it.next();
            if (nextActor.hasDirty()) {
              LevelConstructor.addElement(nextActor.getDirtyRectangle(), updateRectangles);
              redrawActors.add(nextActor);
              // Background actors move only here, after their old region is recorded; continue
              // skips the overlap test.
              nextActor.move();
              continue;
            }
            // Background actors overlapping a changed region must be redrawn too
            int size = updateRectangles.size();
            for (int i = 0; i < size; i++) {
              if (nextActor.intersects((Rectangle) BreakoutGame.elementAt(i, updateRectangles))) {
                LevelConstructor.addElement(nextActor.getBounds(), updateRectangles);
                redrawActors.add(nextActor);
              }
            }
          }
          // Every region is cleared before any drawing, so the redraw below paints onto blank
          // areas.
          for (int i = 0; i < updateRectangles.size(); i++) {
            Rectangle r = (Rectangle) BreakoutGame.elementAt(i, updateRectangles);
            Ball.clearRect(r.x, r.y, r.width, r.height, DefaultStage.this.offScreenGraphics);
          }
          // Actors are drawn in the order ActorArray.sort gives, so later ones paint over earlier
          // ones.
          redrawActors.sort();
          for (ActorArray.ActorIterator it = redrawActors.getSharedIterator(); it.hasNext(); ) {
            it.next().draw(DefaultStage.this.offScreenGraphics);
          }
          // A stop during the frame skips the screen copy.
          if (running) {
            DefaultStage.this.update(updateRectangles);
          }
        }
        // Wait until the clock thread signals the next frame
        try {
          if (running) {
            // Waiting releases the monitor until the clock's next notify.
            Ball.waitOn(this);
          }
        } catch (InterruptedException e) {
          // An interrupt after a stop ends the loop silently.
          if (running) {
            ActorArray.ActorIterator.println(ImageFixedActor.interruptedMessage, System.out);
          }
        }
      }
      // also when the stop came before this thread had made its clock
      ownClock.stopThread();
    }
  }

  /**
   * A thread that counts off certain intervals.
   */
  class ClockThread extends Thread {
    /**
     * The monitor notified on every tick.
     */
    AnimationThread animation;
    /**
     * Evaluates to true.
     */
    private boolean running = 1 != 0 | false;

    public static Boolean activeFlag = new Boolean(true);
    public static boolean stopped = new Boolean(false).booleanValue();
    public static String destroyerBallLabel = "Destroyer Ball";
    public static long forceSplitDelay = 3L;

    ClockThread(AnimationThread animationThread) {
      this.animation = animationThread;
      // Math.min caps the priority, so at MAX_PRIORITY it stays at MAX_PRIORITY.
      KillingFloor.setPriority(Math.min(FixedActor.getPriority(this) + 1, Thread.MAX_PRIORITY), this);
    }

    public void stopThread() {
      if (running) {
        running = false;
      }
    }

    /**
     * After a stop, or an interrupt during sleep, one last notify wakes a waiting animation loop
     * so it can see its own flag and exit.
     */
    public void run() {
      while (true) {
        if (!running) {
          synchronized (animation) {
            KillingFloor.notifyOn(animation);
          }
          return;
        }
        try {
          BonusActor.sleep(DefaultStage.tickDelay);
          synchronized (animation) {
            KillingFloor.notifyOn(animation);
          }
        } catch (InterruptedException e) {
          running = false;
        }
      }
    }
  }
}
