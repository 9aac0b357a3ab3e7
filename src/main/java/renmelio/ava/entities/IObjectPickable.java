package renmelio.ava.entities;

/**
 * A living entity other than a player that may pick up kits.
 */
public interface IObjectPickable
{
}
