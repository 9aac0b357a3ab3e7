package renmelio.ava.entities;

/**
 * An entity that may opt out of the kill tip and the kill mark shown when it dies.
 */
public interface ICustomOnHitEffect
{
    /**
     * Each says whether this entity's death shows the kill tip or the kill mark.
     */
    boolean onKillTip();

    boolean onKillEffect();
}
