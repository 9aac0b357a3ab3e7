// Stand-in for the game (host): a living entity with goals, a target, navigation and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity
{
    /** goalSelector, targetSelector */
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final PathNavigation navigation;
    private final LookControl lookControl;
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level)
    {
        super(type, level);
        this.navigation = new PathNavigation(this);
        this.lookControl = new LookControl(this);
        if (level != null && !level.m_5776_())
            m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_()
    {
        return m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_);
    }

    /** registerGoals */
    protected void m_8099_() {}

    /** getTarget */
    public LivingEntity m_5448_() { return target; }

    /** setTarget */
    public void m_6710_(LivingEntity target) { this.target = target; }

    /** getNavigation */
    public PathNavigation m_21573_() { return navigation; }

    /** getLookControl */
    public LookControl m_21563_() { return lookControl; }

    /** lookAt: turns at once to face the entity */
    public void m_21391_(Entity entity, float maxYRot, float maxXRot)
    {
        // This stub turns at once and ignores maxYRot and maxXRot, where the game turns by at most
        // those limits per call.
        double dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_20188_() - m_20188_();
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    /** doHurtTarget */
    public boolean m_7327_(Entity target)
    {
        // The game also adds enchantment damage and attack knockback and sets the target on fire
        // for fire aspect. Here only the attack damage attribute counts.
        boolean hurt = target.m_6469_(DamageSource.m_19370_(this), (float) m_21133_(Attributes.f_22281_));
        if (hurt)
            m_21335_(target);
        return hurt;
    }

    /** finalizeSpawn */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag)
    {
        return data;
    }

    /** populateDefaultEquipmentSlots */
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {}

    /** canBeLeashed */
    public boolean m_6573_(net.minecraft.world.entity.player.Player player) { return true; }

    /** removeWhenFarAway */
    public boolean m_6785_(double distance) { return true; }

    /** isPersistenceRequired */
    public boolean m_21532_() { return persistenceRequired; }

    /** setPersistenceRequired */
    public void m_21530_() { persistenceRequired = true; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** aiStep: on the server the goals, navigation and look run before the move */
    @Override
    public void m_8107_()
    {
        if (!f_19853_.m_5776_() && !m_21224_())
        {
            f_21346_.tick();
            f_21345_.tick();
            navigation.tick();
            // Unlike the game's server step, no move or jump control runs after the look control.
            lookControl.tick();
        }
        super.m_8107_();
    }
}
