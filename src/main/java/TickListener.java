/**
 * Implementors of this interface get informed on every tick of the game.
 *
 */
public interface TickListener {
    /**
     * Called every tick.
     */
    void tick();
}
