/*
 * A ball actor whose velocity is its own x and y multipliers times two base speeds shared by every
 * ball, with all live balls kept in one static list. The static speed methods change the shared
 * base speeds and then push the new values to each listed ball. On each move() the ball advances
 * its elapsed counter and may spawn copies of itself into free neighbouring rectangles while a
 * split is pending. It then moves through the superclass and flips its multipliers' signs to match
 * its actual direction. split, forceSplit and triple arm splitting, setHeld parks the ball, and
 * setDestroyer swaps the movement calculator.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Enumeration;
import java.util.Vector;

public class Ball extends ImageMovingActor {

	private static final float MAX_SPEED_LIMIT = 1.0821304E09F;
	private static final float MAX_SPEED = 1.0821304E09F;
	private static final float START_SPEED = 1.075839E09F;
	private static final float START_SPEED_ALT = 1.075839E09F;
	private static final float DEFAULT_SPEED = 1.0284433E09F;

    /**
     * Shared by all instances and walked by speedBalls and resetBallSpeed to reapply speeds.
     */
    private static Vector balls = new Vector();
	private static float baseSpeedX = 2.5f;
	private static float baseSpeedY = 2.5f;


	/**
	 * Called from the constructor, so the ball is in the list before its movement calculator is
	 * set or the game is notified.
	 */
	private synchronized void addBall(Ball ball)
	{
        LevelConstructor.addElement(ball,balls);
	}

	/**
	 * Called from die before super.die and game.ballDied run.
	 */
	private synchronized void removeBall(Ball ball)
	{
        DestroyerMovementCalculator.removeElement(ball,balls);
	}

    /**
     * Both base speeds grow per call but never past FixedActor.maxBallSpeed; every listed ball then takes
     * up the new speed.
     */
    public static synchronized void speedBalls()
	{
		// Each axis is clamped on its own, e.g. with a cap of 3.0 and a step of 0.5, a base of 2.8
		// becomes 3.3 and is then cut back to 3.0.
		baseSpeedX += DefaultStage.speedStep;
       	if (baseSpeedX>FixedActor.maxBallSpeed)
		{
			baseSpeedX = FixedActor.maxBallSpeed;
		}
		baseSpeedY += DefaultStage.speedStep;
       	if (baseSpeedY>FixedActor.maxBallSpeed)
		{
			baseSpeedY = FixedActor.maxBallSpeed;
		}
        Enumeration enumeration = StraightLineMovementCalculator.elements(balls);
		while (BouncingMovementCalculator.hasMoreElements(enumeration))
		{
			Ball ball = (Ball)StraightLineMovementCalculator.nextElement(enumeration);
			ball.reapplyMultipliers();
		}
	}

    public static synchronized void resetBallSpeed()
	{
		baseSpeedX = Bullet.ballStartSpeed;
		baseSpeedY = Bullet.ballStartSpeed;
        Enumeration enumeration = StraightLineMovementCalculator.elements(balls);
		while (BouncingMovementCalculator.hasMoreElements(enumeration))
		{
			Ball ball = (Ball)StraightLineMovementCalculator.nextElement(enumeration);
			ball.reapplyMultipliers();
		}
	}

	public static boolean enabled = true;
	public static int defaultSize = 37;
	public static String bonusImageName = "bonus.jpg";
	public static float speedFactor = .15f;
	public static Boolean falseValue = new Boolean(false);
	public static long seedValue;

    private BreakoutGame game;
    /**
     * Counts the spawns still pending: split and forceSplit set it to Block.one, triple sets it to
     * BreakoutGame.two, and each successful tryAndSplit in move lowers it by one.
     */
    private int splitLevel = BonusActor.zero;
	private boolean destroyer = (BonusActor.zero!=0);
	private long elapsed = seedValue;
	private float xMultiplier = ImageMovingActor.one;
	private float yMultiplier = ImageMovingActor.one;
	/**
	 * While set, collisionVector returns zero; it is cleared in move or setHeld only once the
	 * ball's bounds overlap nothing under Block.one.
	 */
	private boolean held = (BonusActor.zero!=0);

 	public Ball(BreakoutGame game, Stage stage, Image image, ImageObserver observer, int x, int y)
	{
		super(stage,image,observer,x,y);
		addBall(this);
		setMovementCalculator(new BouncingMovementCalculator());
        this.game = game;
        game.ballCreated(this);
	}

    public void die()
    {
        removeBall(this);
        super.die();
        game.ballDied(this);
    }

    public void move()
    {
		// split and forceSplit compare this counter against their delays; the multi-split branch
		// resets it to seedValue after each spawn.
		elapsed+=ImmortalBlock.elapsedStep;
		// Splitting is tried only while neither velocity component equals
		// DefaultStage.AnimationThread.zero.
		if (dx!=DefaultStage.AnimationThread.zero && dy!=DefaultStage.AnimationThread.zero)
		{
			if (held && stage.getIntersections(bounds,Block.one).length==0)
			{
				held = (BonusActor.zero!=0);
			}
			// A single split aims dirX against the sign of dx, picks dirY at random and tries the
			// mirrored vertical side if the first spot is blocked.
			if (splitLevel==Block.one)
			{
				int dirX = (dx>DefaultStage.AnimationThread.zero?Block.minusOne:Block.one);
				int dirY = (FixedActor.random(-6600987733938255930L)<ImageMovingActor.half?Block.one:Block.minusOne);
				if (tryAndSplit(dirX,dirY))
				{
					splitLevel = splitLevel-Block.one;
				}else if (tryAndSplit(dirX,-dirY))
				{
					splitLevel = splitLevel-Block.one;
				}
			}else if (splitLevel>Block.one)
			{
				// try the neighbouring positions, starting from a random side
				int startX = (FixedActor.random(-1459402816192858481L)<ImageMovingActor.half?Block.minusOne:Block.one);
				int endX = (startX<0?Block.one:Block.minusOne);
				for (int x = startX;x<=endX;x+=Block.one)
				{
					int startY = (FixedActor.random(8135681514043838021L)<ImageMovingActor.half?Block.minusOne:Block.one);
					int endY = (startY<0?Block.one:Block.minusOne);
					for (int y = startY;y<=endY;y++)
					{
						// The splitLevel>0 check stops spawning inside the loops once the pending
						// count is spent.
						if (splitLevel>0 && tryAndSplit(x,y))
						{
							splitLevel = splitLevel-Block.one;
							elapsed = seedValue;
						}
					}
				}
			}
		}
		super.move();
		// keep the multipliers' signs in step with the current direction
		if (dx*xMultiplier<DefaultStage.AnimationThread.zero)
		{
			xMultiplier = -xMultiplier;
		}
		if (dy*yMultiplier<DefaultStage.AnimationThread.zero)
		{
			yMultiplier = -yMultiplier;
		}
	}

	public int collisionVector()
	{
		if(held)
		{
			return BonusActor.zero;
		}
		return Block.one;
	}

	/**
	 * dx is recomputed at once, e.g. a multiplier of 1.2 with baseSpeedX 2.5 gives dx 3.0.
	 */
	public void setXMultiplier(float xMultiplier)
	{
		this.xMultiplier = xMultiplier;
		setDx(this.xMultiplier*baseSpeedX);
	}

	public void setYMultiplier(float yMultiplier)
	{
		this.yMultiplier = yMultiplier;
		setDy(this.yMultiplier*baseSpeedY);
	}

	/**
	 * Recomputes the velocity from the stored multipliers and the current base speeds, for the two
	 * static speed methods.
	 */
	private void reapplyMultipliers()
	{
		setDy(yMultiplier*baseSpeedY);
		setDx(xMultiplier*baseSpeedY);
	}

	/**
	 * Places a same-sized rectangle one ball width or height away along each direction, or at the
	 * same coordinate for 0. The speed is one plus a random term, or SlowBallBonus.minusOne minus
	 * one; for dirY the -1 and 1 cases take these the other way round from dirX.
	 */
	private boolean tryAndSplit(int dirX, int dirY)
	{
		long width = bounds.width;
		long height = bounds.height;
		long newBallX = BonusActor.zero;
		float speedX = DefaultStage.AnimationThread.zero;
		long newBallY = BonusActor.zero;
		float speedY = DefaultStage.AnimationThread.zero;
		switch (dirX)
		{
			case -1:
				newBallX = bounds.x-width;
				speedX = BreakoutGame.SlowBallBonus.minusOne-(float)FixedActor.random(-4940937103151263194L)*BreakoutApplet.xSpeedFactor;
				break;
			case 0:
				newBallX = bounds.x;
				speedX = (float)FixedActor.random(1290583499212204447L)*BreakoutApplet.xSpeedFactor+ImageMovingActor.one;
				break;
			case 1:
				newBallX = bounds.x+width;
				speedX = (float)FixedActor.random(1024672033983064460L)*BreakoutApplet.xSpeedFactor+ImageMovingActor.one;
				break;
			// After the message, position and speed stay at their zero defaults and the
			// intersection check still runs.
			default:
				ActorArray.ActorIterator.println(Border.toString(ImageMovingActor.append(dirX,new StringBuffer(Bullet.invalidXDirMessage))),System.out);
		}
		switch (dirY)
		{
			case -1:
				newBallY = bounds.y-height;
				speedY = (float)FixedActor.random(2247457416598286437L)*speedFactor+ImageMovingActor.one;
				break;
			case 0:
				newBallY = bounds.y;
				speedY = (float)FixedActor.random(7813012519525375481L)*speedFactor+ImageMovingActor.one;
				break;
			case 1:
				newBallY = bounds.y+height;
				speedY = BreakoutGame.SlowBallBonus.minusOne-(float)FixedActor.random(797099089402938275L)*speedFactor;
				break;
			default:
				ActorArray.ActorIterator.println(Border.toString(ImageMovingActor.append(dirY,new StringBuffer(DefaultStage.invalidYDirMessage))),System.out);
		}
		
		Rectangle rect = new Rectangle((int)newBallX,(int)newBallY,(int)width,(int)height);
		Object intersections [] = stage.getIntersections(rect,collisionVector());
		// A new ball is made only when the rectangle is free; its constructor lists it, then its
		// multipliers are set and it is added to the stage.
		if (intersections.length==0)
		{
			Ball newBall = new Ball(game,stage,image,observer,(int)newBallX,(int)newBallY);
			newBall.setXMultiplier(speedX);
			newBall.setYMultiplier(speedY);
			stage.add(newBall);
			return Block.one!=0;
		}
		return BonusActor.zero!=0;
	}

	public void split()
	{
		// Only arms splitting once elapsed exceeds splitDelay; forceSplit checks a separate delay,
		// while triple arms unconditionally.
		if (elapsed>DefaultStage.splitDelay)
		{
			splitLevel = Block.one;
		}
	}

	public void forceSplit()
	{
		if (elapsed>DefaultStage.ClockThread.forceSplitDelay)
		{
			splitLevel = Block.one;
		}
	}

	public void triple()
	{
		splitLevel = BreakoutGame.two;
	}

	public void setDestroyer(boolean destroyer)
	{
		// Repeated calls with the same value keep the current movement calculator.
		if (destroyer!=this.destroyer)
		{
			this.destroyer = destroyer;
			if (destroyer)
			{
				setMovementCalculator(new DestroyerMovementCalculator());
			}else
			{
				setMovementCalculator(new BouncingMovementCalculator());
			}
		}
	}

	public boolean isDestroyer()
	{
		return destroyer;
	}

	public void setHeld(boolean held)
	{
		if (held)
		{
			// Zero multipliers give zero dx and dy, so move skips its splitting block while the
			// ball is parked.
			setYMultiplier(DefaultStage.AnimationThread.zero);
			setXMultiplier(DefaultStage.AnimationThread.zero);
			this.held=(Block.one!=0);
		}else
		{
			// Release only happens if the bounds are clear; otherwise held stays true until move
			// finds them clear.
			if (stage.getIntersections(bounds,Block.one).length==0)
			{
				this.held=(BonusActor.zero!=0);
			}
		}
	}

	public static void clearRect(int x, int y, int width, int height,Graphics g)
	{
		g.clearRect(x,y,width,height);
	}



    public static final void waitOn(Object o) throws InterruptedException{
      try {
        // The caller must already hold o's monitor, or wait() throws IllegalMonitorStateException;
        // that leaves through sneakyThrow unchecked, and InterruptedException as declared.
        o.wait();
      }
      catch(Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    public static boolean equals(Object obj, String s){
      // The comparison runs on s, so it is true only when obj is a String equal to s.
      return s.equals(obj);
    }

    public static boolean isLetter(char c){
      return Character.isLetter(c);
    }

    public static void gc(float f){
      // The argument is not used.
      System.gc();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
}
