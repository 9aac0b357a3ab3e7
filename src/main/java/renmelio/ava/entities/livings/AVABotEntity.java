/*
 * Base for hostile bots fighting with a held weapon. At spawn the bot gets a main-hand stack from
 * getInitialMainWeapon and a maximum health scaled by difficulty. Its melee hit adds held-item
 * enchantments to its attribute damage and knockback. A blind counter, decremented each tick and
 * saved in NBT, blocks canAttackEntity while above zero. Several overrides return fixed values or
 * pass their input through unchanged.
 */
package renmelio.ava.entities.livings;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;

import renmelio.ava.blocks.IDifficultyScaledHostile;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.data.DataTypes;

public abstract class AVABotEntity extends PathfinderMob implements IDifficultyScaledHostile
{
    /**
     * Ticks of blindness left; any positive value stops canAttackEntity, and tick lowers it by one
     * until it reaches zero.
     */
    public int blind;
    /**
     * The item of the stack equipped at spawn, cached by m_213945_.
     */
    protected Item weapon;

    protected AVABotEntity(EntityType<? extends PathfinderMob> type, Level worldIn)
    {
        super(type, worldIn);
    }

    @Override
    public boolean m_7327_(Entity entityIn)
    {
        // Damage and knockback start from the attributes. Against a living target, the held item's
        // enchantment bonus for that target and the knockback enchantment level are added.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        if (entityIn instanceof LivingEntity)
        {
            damage += EnchantmentHelper.m_44833_(m_21205_(), ((LivingEntity) entityIn).m_6336_());
            knockback += EnchantmentHelper.m_44894_(this);
        }
        // The fire level times 4 goes to m_20254_ before the attack is tried, so level 2 gives 8
        // whether or not the hit lands.
        int fireAspect = EnchantmentHelper.m_44914_(this);
        if (fireAspect > 0)
            entityIn.m_20254_(fireAspect * 4);
        boolean hit = AVAWeaponUtil.attackEntity(entityIn, (EntityDamageSource) DamageSource.m_19370_(this), damage, 1.0f, 0.0f);
        // Knockback, the shield check and the follow-up calls run only when AVAWeaponUtil reports
        // that the hit landed.
        if (hit)
        {
            // The target is knocked back at half strength in the direction the bot faces, and the
            // bot's own horizontal motion is scaled to 60 percent.
            if (knockback > 0.0F && entityIn instanceof LivingEntity)
            {
                ((LivingEntity) entityIn).m_147240_(knockback * 0.5F, Mth.m_14031_(this.m_146908_() * 0.017453292F), -Mth.m_14089_(this.m_146908_() * 0.017453292F));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            // A player's in-use stack is checked as a shield only while m_6117_ holds; otherwise
            // the empty stack is passed and the check fails.
            if (entityIn instanceof Player playerentity)
                maybeDisableShield(playerentity, m_21205_(), playerentity.m_6117_() ? playerentity.m_21211_() : ItemStack.f_41583_);
            m_19970_(this, entityIn);
            m_21335_(entityIn);
        }
        return hit;
    }

    private void maybeDisableShield(Player player, ItemStack mainStack, ItemStack offStack)
    {
        // Both stacks must be non-empty, with an axe in the bot's main hand and Items.f_42740_ as
        // the player's in-use stack.
        if (!mainStack.m_41619_() && !offStack.m_41619_() && mainStack.m_41720_() instanceof AxeItem && offStack.m_41720_() == Items.f_42740_)
        {
            // The chance is 0.25 plus 0.05 per level from m_44926_, so level 3 gives 0.40.
            float chance = 0.25f + EnchantmentHelper.m_44926_(this) * 0.05f;
            if (f_19796_.m_188501_() < chance)
            {
                // The item is put on a 100-tick cooldown and entity event 30 is sent for the
                // player.
                player.m_36335_().m_41524_(Items.f_42740_, 100);
                f_19853_.m_7605_(player, (byte) 30);
            }
        }
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty)
    {
        // Guns are passed to forceReload before the bot first uses them, and the item is cached in
        // weapon.
        ItemStack stack = getInitialMainWeapon();
        m_8061_(EquipmentSlot.MAINHAND, stack);
        Item item = stack.m_41720_();
        if (item instanceof AVAItemGun)
            ((AVAItemGun) item).forceReload(stack);
        weapon = item;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (blind > 0)
            --blind;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag)
    {
        // Equipment is set first. The health base is then multiplied by getHealthScale, and
        // current health is raised to the new maximum, so a base of 15 with scale 2 spawns at 30.
        m_213945_(f_19796_, difficultyIn);
        AttributeInstance health = m_21051_(Attributes.f_22276_);
        health.m_22100_(health.m_22115_() * getHealthScale(difficultyIn.m_19048_()));
        m_21153_(m_21233_());
        return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
    }

    public abstract ItemStack getInitialMainWeapon();

    public boolean canAttackEntity(Entity entity)
    {
        // Only blindness is checked; the entity argument is unused.
        return blind <= 0;
    }

    protected boolean isAttackablePlayer(Player player)
    {
        // A player is a target only while m_6084_ holds, m_7500_ is false and the bot isn't blind.
        return player.m_6084_() && !player.m_7500_() && canAttackEntity(player);
    }

    @Override
    public boolean m_6573_(Player player)
    {
        return false;
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source)
    {
        return false;
    }

    @Override
    protected int m_7302_(int air)
    {
        return air;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer)
    {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        // Saving under "blind" keeps a blinded bot blind for its remaining ticks after a reload.
        DataTypes.INT.write(compound, "blind", blind);
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        blind = DataTypes.INT.read(compound, "blind");
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_()
    {
        // Builds the spawn packet through Forge's NetworkHooks.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
