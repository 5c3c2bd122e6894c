/*
 * Moves an actor's rectangle along a displacement in small steps, killing each Block it touches on
 * the way and stopping at the first step where it touches any other actor. The stopping bounds and
 * the collision flags are returned together in a MovingResults. moveTemp routes the inherited
 * movement hook to advanceToCollision, and the other static methods are thin wrappers over Vector
 * and Rectangle calls.
 */
import java.awt.Rectangle;
import java.util.Vector;

public class DestroyerMovementCalculator extends BouncingMovementCalculator {
	
	public static long defaultCount=15L;
	
	public static float paddleLeftSpeed=-5.2F;
	
	public static String arrowSeparator="->";
	
	/**
	 * Test label.
	 */
	public static String testPrefix="Test ";
	
	/**
	 * Collision label.
	 */
	public static String collisionLabel="collision:";
	
	public static boolean enabled=true;
	
	public static Boolean falseValue=new Boolean(false);
	
	/**
	 * Move the actor step by step towards its target; blocks it touches are
	 * destroyed, any other actor it touches stops the movement.
	 */
	public static MovingResults advanceToCollision(MovingActor actor,Stage stage,Rectangle moving,int dx,int dy) {
		float ratioA=0.20348275f,ratioB=0.035174966f,ratioC=0.36157387f;
		MovingResults results=new MovingResults();
		Rectangle moved = new Rectangle(moving);
		LevelConstructor.translate(dx, dy, moved);
		MovingResults.add(moving, moved,null);
		// Only actors overlapping the full-displacement rectangle are tested in the stepping loop
		// below.
		Actor[] intersections=stage.getIntersections(moved, actor.collisionVector());
		MovingResults.copy(moving,moved);
		LevelConstructor.translate(dx, dy, moved);
		if(intersections.length!=0){
			if(intersections.length!=Block.one||intersections[BonusActor.zero]!=actor){
				int absX, absY;
				if(dx>0)absX=dx;else absX=-dx;
				if(dy>0)absY=dy;else absY=-dy;
				
				float stepX, stepY, steps;
				// The longer axis moves by Block.one or Block.minusOne per step and the shorter
				// axis by a fraction; for dx=4, dy=-2 that gives stepX=Block.one, stepY=-0.5 and
				// steps=4.
				if(absX>absY){
					if(dx>0)stepX=Block.one;else stepX=Block.minusOne;
					stepY=(float)dy/absX;
					steps=absX;
				}else{
					if(dy>0)stepY=Block.one;else stepY=Block.minusOne;
					stepX=(float)dx/absY;
					steps=absY;
				}
				
				float offsetX=DefaultStage.AnimationThread.zero,offsetY=DefaultStage.AnimationThread.zero;
				// The bound is inclusive, so the final pass tests the full displacement; offsets
				// are truncated toward zero by the int casts.
				for(int step=BonusActor.zero;step<=steps;step+=Block.one){
					
					setLocation(moving.x, moving.y, moved);
					LevelConstructor.translate((int)offsetX, (int)offsetY, moved);
					
					for(int s=BonusActor.zero;s<intersections.length;s+=Block.one){
						if(StraightLineMovementCalculator.touch(intersections[s].getBounds(), moved)&&intersections[s]!=actor){
							boolean die=intersections[s]instanceof Block;
							if(die)intersections[s].die();
							else {
								actor.setBounds(moved);
								intersections[s].hit(actor);
								int col=StraightLineMovementCalculator.determineCollision(intersections[s].getBounds(), moved);
								col|=results.flags;
								results.flags=col;
							}
						}
					}
					// Only a non-Block contact sets flags, so touched Blocks die and movement
					// continues past them.
					if(results.flags!=0){
						results.bounds=moved;
						return results;
					}
					offsetX+=stepX;
					offsetY+=stepY;
				}
			}
		}
		
		results.bounds=moved;
		// Reaching the target without stopping reports a collision value of BonusActor.zero.
		results.flags = BonusActor.zero;
		return results;
	}
	
	protected MovingResults moveTemp(Stage sg,MovingActor ma,Rectangle r,int dx,int dy){
		// The argument order differs: the actor comes before the stage in advanceToCollision.
		return advanceToCollision(ma,sg,r,dx,dy);
	}

	public static boolean removeElement(Object o, Vector v) {
		return v.removeElement(o);
	}

	public static void setLocation(int x, int y, Rectangle rectangle) {
		rectangle.setLocation(x, y);
	}

}
