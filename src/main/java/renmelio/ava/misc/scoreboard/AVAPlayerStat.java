/*
 * Holds one player's running totals, which only grow through the add methods, and converts them to
 * and from an NBT tag.
 */
package renmelio.ava.misc.scoreboard;

import net.minecraft.nbt.CompoundTag;

import renmelio.ava.util.data.DataTypes;

/**
 * One player's score, deaths and damage dealt in the current game.
 */
public class AVAPlayerStat
{
    private int score;
    private int deaths;
    /**
     * Damage is summed as a float, so fractional hits are kept.
     */
    private float damage;

    public AVAPlayerStat() {}

    /**
     * Reads the same three keys serializeNBT writes, so a stat that is written and read back keeps
     * its totals.
     */
    public AVAPlayerStat(CompoundTag compound)
    {
        score = DataTypes.INT.read(compound, "score");
        deaths = DataTypes.INT.read(compound, "deaths");
        damage = DataTypes.FLOAT.read(compound, "damage");
    }

    public void addScore(int score)
    {
        this.score += score;
    }

    public void addDeath()
    {
        deaths++;
    }

    public void addDamage(float damage)
    {
        this.damage += damage;
    }

    public int getScore()
    {
        return score;
    }

    public CompoundTag serializeNBT()
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.INT.write(compound, "score", score);
        DataTypes.INT.write(compound, "deaths", deaths);
        DataTypes.FLOAT.write(compound, "damage", damage);
        return compound;
    }

    @Override
    public String toString()
    {
        return "score=" + score + ", deaths=" + deaths + ", damage=" + damage;
    }
}
