package renmelio.ava.items.miscs.gun_mastery;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.util.data.DataTypes;

/**
 * The mastery of one gun stack, kept in the stack's tag under "mastery" and "mastery_level".
 */
public class GunMasteryManager
{
    /**
     * These are made when this class is first loaded, and that is when they are registered in
     * GunMastery's map and list. A lookup through that map before then finds none.
     */
    public static final GunMastery MEDIC = new GunMastery("medic");
    public static final GunMastery SCOUT = new GunMastery("scout");
    public static final GunMastery SNIPER = new GunMastery("sniper");
    public static final GunMastery WORRIER = new GunMastery("worrier");
    private final CompoundTag compound;

    private GunMasteryManager(CompoundTag compound)
    {
        this.compound = compound;
    }

    /**
     * The manager of the stack, whatever item it holds; callers check that it is a gun.
     */
    public static GunMasteryManager ofUnsafe(ItemStack stack)
    {
        return new GunMasteryManager(stack.m_41784_());
    }

    /**
     * The mastery, or null when none is chosen.
     */
    public GunMastery getMastery()
    {
        // A stored name with no registered mastery reads as null, the same as no mastery chosen.
        return GunMastery.MASTERIES.get(DataTypes.STRING.read(compound, "mastery"));
    }

    public int getLevel()
    {
        return DataTypes.INT.read(compound, "mastery_level");
    }

    /**
     * Chooses the mastery at level 0; null clears it.
     */
    public void setMastery(GunMastery mastery)
    {
        setMastery(mastery, 0);
    }

    public void setMastery(GunMastery mastery, int level)
    {
        if (mastery == null)
        {
            compound.m_128473_("mastery");
            compound.m_128473_("mastery_level");
            return;
        }
        DataTypes.STRING.write(compound, "mastery", mastery.getName());
        // The level is clamped to 0..MAX_LEVEL: -3 is stored as 0 and 9 as 5.
        DataTypes.INT.write(compound, "mastery_level", Math.max(0, Math.min(GunMastery.MAX_LEVEL, level)));
    }
}
