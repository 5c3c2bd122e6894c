/*
 * Runs the rules of a Breakout game. The game builds each level through LevelConstructor, which
 * calls back into addBlock, addPaddle and the border methods, and then it hands the filled Stage
 * to its animation loop. Actors report events back through blockDied, ballDied and ballCreated,
 * which keep the block count, the lives and the ball list in step and restart the stage on a
 * Restart thread. Key events move the paddles, and typed letters build an eight letter level code
 * that encodeLevel and decodeLevel turn into a level number and back. Each inner bonus class
 * applies its effect to the shared paddle or ball lists and removes it again through setBonus.
 */
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Encapsulates all the game logic for the Breakout game. BreakoutApplet
 * passes its keyboard input in here.
 */
public class BreakoutGame {

    private static final int RESERVED_INT = 3;
    private static final float RESERVED_FLOAT = 1.084647E09F;
    /**
     * BALLS, BONUSES and BULLETS hold distinct powers of two.
     */
    public static final int BALLS = 1;
    public static final int BONUSES = 2;
    public static final int BULLETS = 4;

    // Source of the random letters in level codes
    private static Random random;

    /**
     * The stage holds every actor of the current level and is cleared and refilled by start().
     */
    public Stage stage;
    private BreakoutApplet applet;

    /**
     * Maps image names to Image objects; the add methods and blockDied look images up here by name
     * through BonusActor.get.
     */
    private Hashtable images;

    // The paddles and balls currently in play
    private Vector paddles = new Vector();

    /**
     * Filled by ballCreated and emptied by ballDied and start(); bonuses and createBalls read it,
     * so only balls that reported themselves are seen.
     */
    private Vector balls = new Vector();

    // Loads the layout of each level
    private LevelConstructor levelLoader = new LevelConstructor();

    // True while start() is setting up a level
    private boolean running = false;

    /**
     * Index of the current level; it is passed to the level loader, moved forward when a level is
     * cleared, and replaced by a decoded level code.
     */
    private int level = 0;
    /**
     * Reset to Paddle.three on each start and when the last life is lost; LifeBonus can raise it
     * above that.
     */
    private int lives = Paddle.three;

    /**
     * Counts only mortal blocks. addImortalBlock does not add to it, so a level is cleared once
     * every Block is gone, even if ImmortalBlocks remain.
     */
    public int blocksLeft = 0;

    // Set while the double ball bonus is active
    private boolean splitBalls = false;

    // The bonus that is currently active
    private Bonus currentBonus = new NullBonus();

    // The actual set of bonus's available to the game
    private Bonus[] bonuses;

    // Used to get strings from physical keyboard to set the starting level
    private StringBuffer keyBuffer;

    public int counter;

    public static String extraLifeLabel;
    public static int two;
    public static boolean $$SS5;
    public static Boolean l111I = new Boolean(false);

    static {
        // two is the divisor for every parity test in the level code, and extraLifeLabel is the
        // text LifeBonus.toString returns.
        $$SS5 = true;
        two = 2;
        extraLifeLabel = "Extra life";
        random = new Random();
    }

    // Prints the code of every level, then checks that the codes decode back
    public static void main(String[] args) {
        // Prints one line per level from zero up to but not including MovingResults.twenty, each
        // with a freshly encoded code. encodeLevel draws random letters, so the printed codes
        // differ from run to run.
        for (int level = BonusActor.zero; level < MovingResults.twenty; level++) {
            StringBuffer buffer = new StringBuffer(FixedActor.valueOf(level));
            StringBuffer line = ActorArray.ActorIterator.append(DestroyerMovementCalculator.arrowSeparator, buffer);
            ActorArray.ActorIterator.println(Border.toString(ActorArray.ActorIterator.append(encodeLevel(level),
                    line)), System.out);
        }
        // Round-trips every level from zero through BonusActor.maxLevel. It fails if any level
        // does not decode back to itself.
        boolean allMatch = true;
        for (int level = BonusActor.zero; level <= BonusActor.maxLevel; level = Block.one + level) {
            if (level != decodeLevel(encodeLevel(level))) {
                allMatch = false;
            }
        }
        StringBuffer buffer = new StringBuffer(DestroyerMovementCalculator.testPrefix);
        String result;
        if (allMatch) {
            result = DefaultStage.AnimationThread.passedLabel;
        } else {
            result = ImageMovingActor.failedLabel;
        }
        ActorArray.ActorIterator.println(Border.toString(ActorArray.ActorIterator.append(result, buffer)), System.out);
    }

    // Builds an eight letter code for a level: six random letters whose
    // parities hold the bits of the level, followed by two check letters
    public static String encodeLevel(int level) {
        // Levels outside 0..BonusActor.maxLevel give null instead of a code.
        if (level >= 0 && level <= BonusActor.maxLevel) {
            int first = (int) (MovingResults.nextFloat(random) * Border.letters);
            int second = (int) (MovingResults.nextFloat(random) * Border.letters);
            int third = (int) (MovingResults.nextFloat(random) * Border.letters);
            int fourth = (int) (MovingResults.nextFloat(random) * Border.letters);
            int fifth = (int) (MovingResults.nextFloat(random) * Border.letters);
            int sixth = (int) (MovingResults.nextFloat(random) * Border.letters);
            // Each letter's parity carries one bit of the level, from the lowest bit in the first
            // letter to bit five in the sixth. With a letter index in 0..25, adding one modulo 26
            // always flips the parity because 26 is even: 25 becomes 0, from odd to even. For
            // level 5 (binary 000101), first and third are made odd and the other four even.
            if ((first % two) * Block.one != (level & Block.one)) {
                first = (first + Block.one) % DestroyerBonus.letterCount;
            }
            if ((second % two) << 1 != (level & two)) {
                second = (second + Block.one) % DestroyerBonus.letterCount;
            }
            if ((third % two) << 2 != (level & TripleBonus.four)) {
                third = (third + Block.one) % DestroyerBonus.letterCount;
            }
            if ((fourth % two) << 3 != (level & BouncingMovementCalculator.eight)) {
                fourth = (fourth + Block.one) % DestroyerBonus.letterCount;
            }
            if ((fifth % two) << 4 != (level & ActorArray.ActorIterator.sixteen)) {
                fifth = (fifth + Block.one) % DestroyerBonus.letterCount;
            }
            if ((sixth % two) << 5 != (level & DoubleBallBonus.thirtyTwo)) {
                sixth = (sixth + Block.one) % DestroyerBonus.letterCount;
            }
            // The first check letter makes first + third + fifth + firstCheck equal
            // NullBonus.firstCheckSum (12) modulo 26. For example, 3 + 7 + 10 = 20 gives (12 - 20)
            // % 26 = -8, which becomes 18, and 20 + 18 = 38 leaves 12 after the modulo.
            int oddSum = first + third + fifth;
            int firstCheck = (NullBonus.firstCheckSum - oddSum) % DestroyerBonus.letterCount;
            // Java's % keeps the sign of the dividend, so a negative remainder is moved back into
            // 0..25 by adding 26.
            if (firstCheck < 0) {
                firstCheck = DestroyerBonus.letterCount + firstCheck;
            }
            // Same scheme for the even-position letters against MovingResults.twenty. decodeLevel
            // compares the reduced sum with that value directly, so it must lie in 0..25 or no
            // code passes.
            int secondCheck = (MovingResults.twenty - (second + fourth + sixth)) % DestroyerBonus.letterCount;
            if (secondCheck < 0) {
                secondCheck = DestroyerBonus.letterCount + secondCheck;
            }
            // Each index is turned into a character by adding LifeBonus.letterBase (97). Six data
            // letters come first, then firstCheck and secondCheck, and decodeLevel reads them back
            // in that order.
            StringBuffer buffer = ImageMovingActor.append((char) (first + LifeBonus.letterBase), new StringBuffer());
            buffer = ImageMovingActor.append((char) (second + LifeBonus.letterBase), buffer);
            buffer = ImageMovingActor.append((char) (third + LifeBonus.letterBase), buffer);
            buffer = ImageMovingActor.append((char) (fourth + LifeBonus.letterBase), buffer);
            buffer = ImageMovingActor.append((char) (fifth + LifeBonus.letterBase), buffer);
            buffer = ImageMovingActor.append((char) (sixth + LifeBonus.letterBase), buffer);
            buffer = ImageMovingActor.append((char) (firstCheck + LifeBonus.letterBase), buffer);
            return Border.toString(ImageMovingActor.append((char) (secondCheck + LifeBonus.letterBase), buffer));
        }
        return null;
    }

    // Turns a level code back into its level, or Block.minusOne if the code is
    // not valid
    private static int decodeLevel(String code) {
        // Any code that is not exactly eight characters long is rejected before charAt can run
        // past its end.
        if (BouncingMovementCalculator.length(code) != BouncingMovementCalculator.eight) {
            return Block.minusOne;
        }
        int letter0 = LevelConstructor.charAt(BonusActor.zero, code) - LifeBonus.letterBase;
        int letter1 = LevelConstructor.charAt(Block.one, code) - LifeBonus.letterBase;
        int letter2 = LevelConstructor.charAt(two, code) - LifeBonus.letterBase;
        int letter3 = LevelConstructor.charAt(Paddle.three, code) - LifeBonus.letterBase;
        int letter4 = LevelConstructor.charAt(TripleBonus.four, code) - LifeBonus.letterBase;
        int letter5 = LevelConstructor.charAt(DestroyerBonus.five, code) - LifeBonus.letterBase;
        int letter6 = LevelConstructor.charAt(StraightLineMovementCalculator.six, code) - LifeBonus.letterBase;
        int letter7 = LevelConstructor.charAt(LifeBonus.seven, code) - LifeBonus.letterBase;
        // The first check sums positions 0, 2, 4 and 6, which are first, third, fifth and
        // firstCheck from encodeLevel. The second check sums the odd positions.
        if (NullBonus.firstCheckSum != (letter0 + letter2 + letter4 + letter6) % DestroyerBonus.letterCount) {
            return Block.minusOne;
        }
        if (MovingResults.twenty != (letter1 + letter3 + letter5 + letter7) % DestroyerBonus.letterCount) {
            return Block.minusOne;
        }
        // Rebuilds the level from the parities of the first six letters only; the check letters
        // carry no level bits.
        return BonusActor.zero + (letter0 % two) * Block.one
                + ((letter1 % two) << 1)
                + ((letter2 % two) << 2)
                + ((letter3 % two) << Paddle.three)
                + ((letter4 % two) << 4)
                + ((letter5 % two) << 5);
    }

    /**
     * Restarts the stage on a separate thread. Its synchronized stop() and start() calls can only
     * take the game's lock after the synchronized blockDied, ballDied or keyboard path that
     * created it has returned.
     */
    class Restart extends Thread {
        final BreakoutGame outer;

        public static Boolean $$$$$5 = new Boolean(true);
        public static boolean llll1;

        Restart() {
            outer = BreakoutGame.this;
        }

        public void run() {
            outer.stop();
            outer.start();
        }
    }

    // One-time setup of the Stage. Set up the size and creates the loop
    // that will be used until the game is over
    public BreakoutGame(final Stage stage, BreakoutApplet applet,
        Hashtable images)
    {
        // Nine bonuses, one of each kind, chosen from uniformly by getRandomBonus. The same
        // instances are reused for every drop.
        bonuses = new Bonus[] { new LongBonus(), new StickyBonus(),
            new GunBonus(), new BallSplitterBonus(), new LifeBonus(),
            new TripleBonus(), new DoubleBallBonus(), new SlowBallBonus(),
            new DestroyerBonus() };

        keyBuffer = new StringBuffer();

        this.stage = stage;
        this.images = images;
        this.applet = applet;
    }

    // Called by level loader
    public void addBlock(int x, int y, String type) {
        // Every mortal block is counted as it is loaded, so blocksLeft matches the level once
        // loadLevel returns.
        blocksLeft += Block.one;
        Image block = (Image) BonusActor.get(type, images);
        stage.add(new Block(this, stage, block, applet, x, y));
    }

    /**
     * Unlike addBlock, this leaves blocksLeft unchanged, so immortal blocks never hold back the
     * end of a level.
     */
    public void addImortalBlock(int x, int y, String type) {
        Image block = (Image) BonusActor.get(type, images);
        stage.add(new ImmortalBlock(this, stage, block, applet, x, y));
    }

    public void addPaddle(int x, int y, String leftEnd, String paddleMiddle,
        String rightEnd, String gun, boolean isOnTop) {
        Image left = (Image) BonusActor.get(leftEnd, images);
        Image middle = (Image) BonusActor.get(paddleMiddle, images);
        Image right = (Image) BonusActor.get(rightEnd, images);
        Image gunImage = (Image) BonusActor.get(gun, images);
        Paddle paddle = new Paddle(this, stage, left, middle, right, gunImage,
            applet, x, y, isOnTop);
        // The order in which paddles are added matters: createBalls and firstPaddleTop both use
        // the first paddle added.
        LevelConstructor.addElement(paddle, paddles);
        stage.add(paddle);
    }

    // Adds a bouncing border or a killing floor along the top edge
    public void topBounce(boolean doBounce) {
    	int x = BonusActor.zero;
    	int y = BonusActor.zero;
    	int width = stage.getStageBounds().width;
    	if (doBounce) {
    		// The border is the full stage width and Block.one thick, placed at the very top.
    		stage.add(new Border(x, y, width, Block.one));
    	} else {
    		stage.add(new KillingFloor(x, y, width, Block.one));
    	}
    }

    // Adds a bouncing border or a killing floor along the bottom edge
    public void bottomBounce(boolean doBounce) {
    	int x = BonusActor.zero;
    	// The bottom strip starts Block.one above the stage height so that it lies inside the
    	// stage bounds.
    	int y = stage.getStageBounds().height - Block.one;
    	int width = stage.getStageBounds().width;
    	if (doBounce) {
    		stage.add(new Border(x, y, width, Block.one));
    	} else {
    		stage.add(new KillingFloor(x, y, width, Block.one));
    	}
    }

    // Starts creating an empty board according to level
    public synchronized void start() {
        // While running is true, blockDied and ballDied neither advance the level nor take lives.
        // This keeps callbacks fired during setup from starting a second Restart.
        running = true;
        stage.clear();
        // The ball and paddle lists are emptied and blocksLeft reset before loadLevel, because
        // loading calls addBlock and addPaddle, which add to them again.
        MovingActor.removeAllElements(balls);
        MovingActor.removeAllElements(paddles);
        blocksLeft = BonusActor.zero;
        Ball.resetBallSpeed();
        // This runs after the paddle and ball lists are emptied, so the old bonus's removeBonus
        // loops over empty lists. If the current bonus is already a NullBonus, nothing happens.
        setBonus(new NullBonus());

        applet.setBonus(ActorArray.toString(currentBonus));
        // Start the level
        levelLoader.loadLevel(level, this);
        lives = Paddle.three;
        applet.setLivesLeft(lives);
        applet.setBlocksLeft(blocksLeft);
        applet.setLevel(level);
        // Needs at least one paddle from the loaded level; with none, elementAt on the empty
        // vector throws ArrayIndexOutOfBoundsException.
        createBalls();
        stage.start();
        running = false;
    }

    public synchronized void stop() {
        stage.stop();
    }

    public synchronized void blockDied(int x, int y) {
        // Every Block death lowers the count, including ones reported while a restart is pending.
        blocksLeft = blocksLeft - Block.one;

        // Level cleared: go on to the next one
        if (blocksLeft == 0) {
        	// Both sides are always evaluated because & does not short-circuit. A cleared level is
        	// skipped while start() is still running or when lives is zero, and the method then
        	// falls through without doing anything else.
        	if (lives != 0 & !running) {
        		level = level + Block.one;
        		DefaultStage.start(new Restart());
        		return;
        	}
        }

        if (blocksLeft != 0) {
        	// Each surviving block's death speeds the balls up, until resetBallSpeed is called
        	// again on a new level, a lost life or a SlowBallBonus.
        	Ball.speedBalls();
        	applet.setBlocksLeft(blocksLeft);

        	// Sometimes drop a bonus where the block was
        	double roll = FixedActor.random(-6131179160204556319L);
        	// A bonus drops only when the random roll is above
        	// ActorArray.ActorIterator.bonusThreshold, so most dead blocks drop nothing.
        	if (roll > ActorArray.ActorIterator.bonusThreshold) {
        		Image bonus = (Image) BonusActor.get(Ball.bonusImageName, images);

        		Bonus type = getRandomBonus();
        		BonusActor b = new BonusActor(type, this, stage, bonus, applet, x, y);

        		// The bonus is added only if its bounds meet no existing collision target.
        		// Otherwise this drop is lost, not moved elsewhere.
        		if (stage.getIntersections(b.getBounds(), b.collisionVector()).length == 0) {
        			stage.add(b);
        		}
        	}
        }
    }

    public synchronized void ballDied(Ball ball) {
        DestroyerMovementCalculator.removeElement(ball, balls);
        // A life is lost only when the last ball is gone, mortal blocks still remain and the level
        // is not being set up.
        boolean noBallsLeft = DefaultStage.size(balls) == 0;
        boolean blocksRemain = blocksLeft != 0;

        if (noBallsLeft & blocksRemain & !running) {
            lives = lives - Block.one;
            Ball.resetBallSpeed();

            if (lives == 0) // Out of lives, restart the level
            {
                lives = Paddle.three;
                // Setting blocksLeft to zero makes any later ballDied call see no remaining
                // blocks, so no further lives are taken before the Restart replays the same level,
                // whose index is left unchanged.
                blocksLeft = BonusActor.zero;

                DefaultStage.start(new Restart());
            } else // Create a new ball on top of a paddle
            {
                applet.setLivesLeft(lives);
                // The active bonus is dropped when a life is lost, so its removeBonus runs before
                // the new ball is made.
                setBonus(new NullBonus());
                createBalls();
            }
        } else if (DefaultStage.size(balls) == Block.one & splitBalls) {
            // Only one ball left while a split is in progress. Fake one into
            // doing the split
            ((Ball) elementAt(BonusActor.zero, balls)).forceSplit();
        }
    }

    public synchronized void ballCreated(Ball ball) {
    	// Balls must report themselves here, because bonuses and ballDied work only on this list.
    	LevelConstructor.addElement(ball, balls);
    }

    // Move each paddle left
    private synchronized void movePaddleLeft() {
        for (int i = BonusActor.zero; i < DefaultStage.size(paddles); i++) {
            Paddle p = (Paddle) elementAt(i, paddles);
            // Every paddle gets the same speed, so paddles on top and bottom move together.
            p.setDx(DestroyerMovementCalculator.paddleLeftSpeed);
        }
    }

    // Move each paddle right
    private synchronized void movePaddleRight() {
        for (int i = BonusActor.zero; i < DefaultStage.size(paddles); i++) {
            Paddle p = (Paddle) elementAt(i, paddles);
            p.setDx(LifeBonus.paddleRightSpeed);
        }
    }

    // Stop the paddles
    private synchronized void stopPaddle() {
		for (int i = BonusActor.zero; i < DefaultStage.size(paddles); i++) {
			Paddle p = (Paddle) elementAt(i, paddles);
			p.setDx(DefaultStage.AnimationThread.zero);
		}
	}

    private synchronized void paddleAction() {
        for (int i = BonusActor.zero; i < DefaultStage.size(paddles); i++) {
            Paddle p = (Paddle) elementAt(i, paddles);
            // Passes the action key to every paddle; what each paddle does with it is decided
            // inside Paddle.action.
            p.action();
        }
    }

    // Create a new ball on the first paddle
    private synchronized void createBalls() {
        Paddle paddle = (Paddle) elementAt(BonusActor.zero, paddles);
        paddle.createBall();
    }

    /**
     * Uses the same first paddle as createBalls. It throws if no paddle has been added yet.
     */
    public boolean firstPaddleTop() {
        Paddle paddle = (Paddle) elementAt(BonusActor.zero, paddles);
        return paddle.getTop();
    }

    public void keyReleased(int keyCode) {
		boolean left = keyCode == ImageFixedActor.leftKey;
		boolean right = keyCode == DoubleBallBonus.rightKey;
		// Releasing either arrow key stops all paddles, even if the other arrow is still held.
		if (left | right) {
			stopPaddle();
		}
	}

    public void keyPressed(int keyCode) {
		if (keyCode == ImageFixedActor.leftKey) {
			movePaddleLeft();
		} else if (keyCode == DoubleBallBonus.rightKey) {
			movePaddleRight();
		} else if (keyCode == DoubleBallBonus.thirtyTwo) {
			paddleAction();
		} else if (keyCode == NullBonus.ten) { // Enter Key
			processKeyboardInput(Border.toString(keyBuffer));
			KillingFloor.setLength(BonusActor.zero, keyBuffer);
		} else {
			char c = (char) keyCode;
			// Only letters are kept, stored in lower case so that they match the letterBase offset
			// used by decodeLevel.
			if (Ball.isLetter(c)) {
				ImageMovingActor.append(Border.toLowerCase(c), keyBuffer);
				// Past NullBonus.keyBufferLimit (100) characters, setLength cuts the buffer back
				// to its first LongBonus.keyBufferKept (80) characters.
				if (StraightLineMovementCalculator.length(keyBuffer) > NullBonus.keyBufferLimit) {
					KillingFloor.setLength(LongBonus.keyBufferKept, keyBuffer);
				}
			}
		}
	}

    // Jumps to the level of a typed level code
    private void processKeyboardInput(String code) {
        int decoded = decodeLevel(code);
        // An invalid code decodes to Block.minusOne, and any negative result leaves the level and
        // the game untouched.
        if (decoded >= 0) {
            level = decoded;
            DefaultStage.start(new Restart());
        }
    }

    public Bonus getRandomBonus() {
        // The index stays within the array only if random returns a value in [0, 1).
        return bonuses[(int) (FixedActor.random(-9137839774152352959L) * bonuses.length)];
    }

    public void setBonus(Bonus newBonus) {
        // Equivalent bonuses are ignored. LifeBonus, SlowBallBonus and TripleBonus return false
        // for every argument, so picking one up applies its effect again each time.
        if (!currentBonus.equivalent(newBonus)) {
            applet.setBonus(ActorArray.toString(newBonus));
            // The old effect is removed before the new one is added, so paddle and ball flags end
            // up set only by the new bonus.
            currentBonus.removeBonus();
            newBonus.addBonus();
            currentBonus = newBonus;
        }
    }

    public static Object elementAt(int index, Vector vector) {
        return vector.elementAt(index);
    }

    public static boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2,
            int sy2, ImageObserver observer, Graphics graphics) {
        return graphics.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    public static Object put(Object key, Object value, Hashtable hashtable) {
        return hashtable.put(key, value);
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

	class BallSplitterBonus extends NullBonus {
		final BreakoutGame outer;

		public static int textLength;
		public static boolean lllIl;
		public static Boolean III11 = new Boolean(false);

		static {
			lllIl = true;
			textLength = 200;
		}

		BallSplitterBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			// Sets the split flag on each paddle, and removeBonus clears it on the paddles listed
			// at that time.
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				paddle.setSplitBall(true);
			}
		}

		public void removeBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				paddle.setSplitBall(false);
			}
		}

		public String toString() {
			return FixedActor.ballSplitterLabel;
		}
	}

	class DestroyerBonus extends NullBonus {
		final BreakoutGame outer;

		public static float bonusFallSpeed;
		public static int thousand;
		public static int five;
		public static int letterCount;
		public static boolean II1Il;
		public static Boolean SS$$ = new Boolean(false);

		static {
			II1Il = true;
			letterCount = 26;
			five = 5;
			thousand = 1000;
			bonusFallSpeed = 1.5F;
		}

		DestroyerBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			// Only the balls listed at the moment of the call are changed here. A ball created
			// later is not marked by this loop.
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.balls); i++) {
				Ball ball = (Ball) BreakoutGame.elementAt(i, outer.balls);
				ball.setDestroyer(true);
			}
		}

		public void removeBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.balls); i++) {
				Ball ball = (Ball) BreakoutGame.elementAt(i, outer.balls);
				ball.setDestroyer(false);
			}
		}

		public String toString() {
			return DefaultStage.ClockThread.destroyerBallLabel;
		}
	}

	class DoubleBallBonus extends NullBonus {
		final BreakoutGame outer;

		public static String noneLabel;
		public static int IIll;
		public static int thirtyTwo;
		public static int rightKey;
		public static Boolean I1Il = new Boolean(true);
		public static boolean $5SS;

		static {
			rightKey = Event.RIGHT;
			thirtyTwo = 32;
			IIll = 35;
			noneLabel = "None                    ";
		}

		DoubleBallBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			// ballDied reads splitBalls to keep forcing splits while this bonus is active.
			outer.splitBalls = true;
			// A ball is split right away only when exactly one is in play. With two or more balls,
			// only the flag is set.
			if (DefaultStage.size(outer.balls) == Block.one) {
				Ball ball = (Ball) BreakoutGame.elementAt(BonusActor.zero, outer.balls);
				ball.forceSplit();
			}
		}

		public void removeBonus() {
			outer.splitBalls = false;
		}

		public String toString() {
			return KillingFloor.DOUBLE_BALL_LABEL;
		}
	}

	class GunBonus extends NullBonus {
		final BreakoutGame outer;

		public static float bulletSpeed;
		public static String gunLabel;
		public static boolean ll1I;
		public static Boolean llII = new Boolean(false);

		static {
			ll1I = true;
			gunLabel = "Gun";
			bulletSpeed = -3.0F;
		}

		GunBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				paddle.setGun(true);
			}
		}

		public void removeBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				paddle.setGun(false);
			}
		}

		public String toString() {
			return gunLabel;
		}
	}

	class LifeBonus extends NullBonus {
		final BreakoutGame outer;

		public static float paddleRightSpeed;
		public static String blockToken;
		public static int letterBase;
		public static int seven;
		public static boolean Illl1;
		public static Boolean $5$$ = new Boolean(false);

		static {
			Illl1 = true;
			seven = 7;
			letterBase = 97;
			blockToken = "block";
			paddleRightSpeed = 5.2F;
		}

		LifeBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			// The lock matches the synchronized start() and ballDied, which also change lives. The
			// display update that follows reads lives without the lock.
			synchronized (outer) {
				outer.lives = outer.lives + Block.one;
			}

			outer.applet.setLivesLeft(outer.lives);
		}

		public String toString() {
			return BreakoutGame.extraLifeLabel;
		}

		/**
		 * Returning false for every argument makes each extra life pickup add a life. This bonus
		 * has no removeBonus of its own, so the life stays after another bonus replaces it.
		 */
		public boolean equivalent(Bonus b) {
			return false;
		}
	}

	class LongBonus extends NullBonus {
		final BreakoutGame outer;

		public static int keyBufferKept;
		public static boolean $5S$5;
		public static Boolean $S5S = new Boolean(false);

		static {
			$5S$5 = true;
			keyBufferKept = 80;
		}

		LongBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				// Every listed paddle is widened, and removeBonus narrows them again when setBonus
				// moves to another bonus.
				paddle.setBigPaddle(true);
			}
		}

		public void removeBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				paddle.setBigPaddle(false);
			}
		}

		public String toString() {
			return StraightLineMovementCalculator.longPaddleLabel;
		}
	}

	class NullBonus implements Bonus {
		final BreakoutGame outer;

		public static String wallToken;
		public static int ten;
		public static int firstCheckSum;
		public static int keyBufferLimit;
		public static int textY;
		public static int lIll;
		public static int llI1l;
		public static boolean llllI;
		public static Boolean S55$$ = new Boolean(false);

		static {
			llllI = true;
			llI1l = 23;
			lIll = 40;
			textY = 350;
			keyBufferLimit = 100;
			firstCheckSum = 12;
			ten = 10;
			wallToken = "wall";
		}

		NullBonus() {
			outer = BreakoutGame.this;
		}

		// Bonuses of the same class are equivalent
		public boolean equivalent(Bonus b) {
			// Two bonuses are equivalent when their runtime classes match, so one class's
			// instances replace each other without re-running addBonus.
			return ActorArray.equals(Border.getClass(b), Border.getClass(this));
		}

		public void addBonus() {
		}

		public void removeBonus() {
		}

		public String toString() {
			return DoubleBallBonus.noneLabel;
		}
	}

	class SlowBallBonus extends NullBonus {
		final BreakoutGame outer;

		public static float minusOne;
		public static Boolean S5555S = new Boolean(true);
		public static boolean $$$$5;

		static {
			minusOne = -1.0F;
		}

		SlowBallBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			// Puts the balls back at their starting speed, undoing the speed-ups that blockDied
			// adds.
			Ball.resetBallSpeed();
		}

		public String toString() {
			return LevelConstructor.slowBallLabel;
		}

		public boolean equivalent(Bonus b) {
			return false;
		}
	}

	class StickyBonus extends NullBonus {
		final BreakoutGame outer;

		public static float Ill;
		public static String blocksLeftLabel;
		public static Boolean S5S$5 = new Boolean(true);
		public static boolean $$55;

		static {
			blocksLeftLabel = "Blocks Left:";
			Ill = 0.5F;
		}

		StickyBonus() {
			super();
			outer = BreakoutGame.this;
		}

		public void addBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				// Marks every listed paddle sticky; removeBonus clears the flag on the paddles
				// listed at that time.
				paddle.setSticky(true);
			}
		}

		public void removeBonus() {
			for (int i = BonusActor.zero; i < DefaultStage.size(outer.paddles); i++) {
				Paddle paddle = (Paddle) BreakoutGame.elementAt(i, outer.paddles);
				paddle.setSticky(false);
			}
		}

		public String toString() {
			return LevelConstructor.stickyPaddleLabel;
		}
	}

	class TripleBonus extends NullBonus {
		final BreakoutGame outer;

		public static float bonusRiseSpeed;
		public static int four;
		public static Boolean lIIII = new Boolean(true);
		public static boolean lI1l;

		static {
			four = 4;
			bonusRiseSpeed = -1.5F;
		}

		TripleBonus() {
			super();
			outer = BreakoutGame.this;
		}

		// Triples the last moving ball, or the first ball if none moves
		public void addBonus() {
			// Starts with the first ball. The loop then moves on to each ball that has a non-zero
			// dx or dy, so the last moving ball wins. With no balls, nothing is tripled.
			Ball ball = null;
			if (DefaultStage.size(outer.balls) != 0) {
				ball = (Ball) BreakoutGame.elementAt(BonusActor.zero, outer.balls);
			}

			for (int i = BonusActor.zero; i < DefaultStage.size(outer.balls); i++) {
				Ball candidate = (Ball) BreakoutGame.elementAt(i, outer.balls);
				boolean movingVertically = candidate.getDy() != DefaultStage.AnimationThread.zero;
				boolean movingHorizontally = candidate.getDx() != DefaultStage.AnimationThread.zero;
				if (movingVertically | movingHorizontally) {
					ball = candidate;
				}
			}

			if (ball != null)
				ball.triple();
		}

		public boolean equivalent(Bonus b) {
			return false;
		}

		public String toString() {
			return FixedActor.tripleBonusLabel;
		}
	}
}
