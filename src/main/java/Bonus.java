/**
 * An effect that the game can apply, undo, and compare with another bonus.
 */
public interface Bonus
{
  public void addBonus();

  public void removeBonus();

  public boolean equivalent(Bonus otherBonus);
}
