/*
 * Implements a thrown grenade that bounces until it has travelled its range, or on impact if the
 * impact flag is set. It then explodes and/or flashes, and removes itself. While flying on the
 * server, it warns each enemy player it comes near. It syncs its sound, weapon, impact flag and
 * radii to clients in spawn data, and saves its settings to NBT.
 */
package renmelio.ava.entities.throwables;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.entities.BouncingEntity;
import renmelio.ava.entities.IAwarableProjectile;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.misc.renderers.EnvironmentObjectEffect;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.QuadConsumer;
import renmelio.ava.util.data.DataTypes;

public class HandGrenadeEntity extends BouncingEntity implements IAwarableProjectile
{
    /**
     * When true, any hit result makes the grenade explode at once.
     */
    protected boolean impact;
    /**
     * A value above 0 turns on the flash step and its particles; 0 makes it a plain explosive.
     */
    protected int flash;
    /**
     * Above 0, this turns on the enemy warnings, the damage particles and the screen shake.
     */
    protected int damage;
    protected Item weapon = null;
    protected SoundEvent explosionSound;
    public double explosiveRadius;
    public double flashRadius;

    public HandGrenadeEntity(EntityType<Entity> type, Level worldIn)
    {
        super(type, worldIn);
    }

    public HandGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, Item weapon, boolean impact, int damage, int flash, int range, float radius, SoundEvent explosionSound)
    {
        this(type, shooter, worldIn, velocity, weapon, impact, damage, flash, range, radius, AVASounds.GRENADE_HIT.get(), explosionSound);
    }

    public HandGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, Item weapon, boolean impact, int damage, int flash, int range, float radius, SoundEvent collideSound, SoundEvent explosionSound)
    {
        super(type, shooter, worldIn, velocity, range, collideSound);
        this.impact = impact;
        this.flash = flash;
        this.damage = damage;
        this.weapon = weapon;
        // Both radii are worked out once here and then carried to clients in spawn data and to
        // saves in NBT.
        explosiveRadius = AVAWeaponUtil.getExplosiveRadiusForEntity(this, radius);
        flashRadius = AVAWeaponUtil.getFlashRadiusForEntity(this);
        this.explosionSound = explosionSound;
    }

    public int getDamage()
    {
        return damage;
    }

    /**
     * Players already warned by this grenade. Each is warned at most once in its lifetime.
     */
    private final List<Player> notifiedPlayers = new ArrayList<>();

    @Override
    public void m_8119_()
    {
        super.m_8119_();

        LivingEntity shooter = getShooter();
        // Warnings are only given on the server, for damaging grenades that have a shooter.
        if (damage > 0 && !f_19853_.m_5776_() && shooter != null)
        {
            AVAWeaponUtil.TeamSide team = AVAWeaponUtil.TeamSide.getSideFor(shooter);
            f_19853_.m_45976_(Player.class, m_20191_().m_82377_(7, 7, 7)).forEach(player ->
            {
                if (notifiedPlayers.contains(player))
                    return;
                // With no team for the shooter, every player except the shooter counts as an
                // enemy.
                if (shooter != player && (team == null || AVAWeaponUtil.TeamSide.getSideFor(player) != team))
                {
                    if (AVAWeaponUtil.isInSight(player, this, true, true))
                    {
                        // The voice line plays only for fully equipped players. Every player who
                        // sees the grenade is still marked as warned, so it isn't rechecked.
                        if (AVACommonUtil.isFullEquipped(player))
                        {
                            AVAWeaponUtil.playAttenuableSoundToClientMoving(AVAWeaponUtil.eitherSound(player, AVASounds.ENEMY_GRENADE_EU.get(), AVASounds.ENEMY_GRENADE_NRF.get()), player);
                        }
                        notifiedPlayers.add(player);
                    }
                }
            });
        }

        // Once the travelled range reaches the limit, the grenade explodes without impact.
        if (rangeTravelled >= range)
        {
            explode(false);
        }
    }

    @Override
    protected void onImpact(HitResult result)
    {
        // Explodes before the base class handles the hit, so impact grenades go off on their first
        // contact.
        if (impact)
        {
            explode(true);
        }
        super.onImpact(result);
    }

    @Override
    public Item getIcon()
    {
        return getWeapon();
    }

    @Override
    public boolean isFromEnemy(Entity to)
    {
        return !AVAWeaponUtil.isSameSide(to, getShooter());
    }

    @Override
    protected void move()
    {
        move(!landed);
    }

    protected void explode(boolean impact)
    {
        // The per-entity action is empty. Each of 20 passes adds damage particles if damage is
        // above 0 and flash particles if flash is above 0.
        explode((entity, distance) ->
        {
        }, (serverWorld, x, y, z) ->
        {
            for (int i = 0; i < 20; ++i)
            {
                if (damage > 0)
                {
                    serverWorld.m_8767_(ParticleTypes.f_123755_, x - 0.5 + f_19796_.m_188501_(), m_20186_() + 0.10000000149011612D, z - 0.5 + f_19796_.m_188501_(), 2, 0, 0, 0, 0.5);
                }
                if (flash > 0)
                {
                    serverWorld.m_8767_(ParticleTypes.f_123810_, x - 0.5 + f_19796_.m_188501_(), m_20186_() + 0.10000000149011612D, z - 0.5 + f_19796_.m_188501_(), 2, 0, 0, 0, 0.5);
                }
            }
        });
        // A flashbang runs the flash after the explosion; with flash at 0 only the explosion runs.
        if (flash > 0)
        {
            flash((serverWorld, x, y, z) ->
            {
                for (int i = 0; i < 20; ++i)
                {
                    serverWorld.m_8767_(ParticleTypes.f_123810_, x - 0.5 + f_19796_.m_188501_(), m_20186_() + 0.10000000149011612D, z - 0.5 + f_19796_.m_188501_(), 2, 0, 0, 0, 0.5);
                }
            });
        }
    }

    protected void explode(BiConsumer<Entity, Double> extraAction, QuadConsumer<ServerLevel, Double, Double, Double> effect)
    {
        // The scorch mark is only added on the client, and only for a grenade that has landed or
        // has the impact flag.
        if (f_19853_.m_5776_() && (landed || impact))
        {
            AVAWorldData.getInstance(f_19853_).grenadeMarks.add(new EnvironmentObjectEffect(new BlockHitResult(m_20182_(), Direction.UP, m_20183_(), false), true));
        }
        AVAWeaponUtil.createExplosionProjectile(this, getShooter(), weapon, extraAction, effect, explosionSound);
        // Removes the grenade once it has gone off, so it can't explode twice. Because of the
        // guard, the flash step that follows won't discard it a second time.
        if (m_6084_())
        {
            m_142687_(RemovalReason.DISCARDED);
        }

        if (f_19853_ instanceof ServerLevel && hasScreenShakeEffect())
        {
            // The box reaches 12 blocks on each axis, so its corners lie further than 12 away. The
            // distance check below cuts the shake down to a sphere.
            f_19853_.m_6443_(ServerPlayer.class, m_20191_().m_82400_(12), AVAWeaponUtil::isValidEntity).forEach(e ->
            {
                double d = m_20182_().m_82554_(e.m_20182_());
                if (d <= 12.0)
                {
                    // The shake falls with 1 - d/12 from 15 at the centre to 1 at 12 blocks.
                    SyncDataMessage.screenShake(e, (float) Mth.m_14139_(1 - d / 12.0, 1, 15));
                }
            });
        }
    }

    protected boolean hasScreenShakeEffect()
    {
        // By default only damaging grenades shake the screen, so a flash-only grenade doesn't.
        return damage > 0;
    }

    protected void flash(QuadConsumer<ServerLevel, Double, Double, Double> effect)
    {
        // Creates the flash only when flash is above 0, but removes the grenade in either case.
        if (flash > 0)
        {
            AVAWeaponUtil.createFlash(this, effect, explosionSound);
        }
        if (m_6084_())
        {
            m_142687_(RemovalReason.DISCARDED);
        }
    }

    public Item getWeapon()
    {
        return weapon;
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer)
    {
        super.writeSpawnData(buffer);
        // Fields are written in the order readSpawnData reads them: sound key, item stack, impact,
        // explosive radius, flash radius. Change both methods together.
        buffer.m_130070_(ForgeRegistries.SOUND_EVENTS.getKey(explosionSound).toString());
        // A null weapon is written as the f_41852_ item stack.
        buffer.m_130055_(new ItemStack(weapon == null ? Items.f_41852_ : weapon));
        buffer.writeBoolean(impact);
        buffer.writeDouble(explosiveRadius);
        buffer.writeDouble(flashRadius);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData)
    {
        super.readSpawnData(additionalData);
        // Strings up to Short.MAX_VALUE characters are accepted for the sound key.
        explosionSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(additionalData.m_130136_(Short.MAX_VALUE)));
        weapon = additionalData.m_130267_().m_41720_();
        impact = additionalData.readBoolean();
        explosiveRadius = additionalData.readDouble();
        flashRadius = additionalData.readDouble();
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        DataTypes.BOOLEAN.write(compound, "impact", impact);
        DataTypes.INT.write(compound, "flash", flash);
        DataTypes.INT.write(compound, "damage", damage);
        compound.m_128359_("explosionsound", ForgeRegistries.SOUND_EVENTS.getKey(explosionSound).toString());
        // With no weapon the key is left out. On load, m_7378_ then keeps the current weapon.
        if (weapon != null)
        {
            compound.m_128359_("weapon", ForgeRegistries.ITEMS.getKey(weapon).toString());
        }
        DataTypes.INT.write(compound, "rangetravelled", rangeTravelled);
        DataTypes.BOOLEAN.write(compound, "frommob", fromMob);
        DataTypes.DOUBLE.write(compound, "er", explosiveRadius);
        DataTypes.DOUBLE.write(compound, "fr", flashRadius);
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        impact = DataTypes.BOOLEAN.read(compound, "impact");
        flash = DataTypes.INT.read(compound, "flash");
        damage = DataTypes.INT.read(compound, "damage");
        explosionSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(compound.m_128461_("explosionsound")));
        if (compound.m_128441_("weapon"))
        {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.m_128461_("weapon")));
            // The f_41852_ item is stored as a null weapon.
            weapon = item == Items.f_41852_ ? null : item;
        }
        explosiveRadius = DataTypes.DOUBLE.read(compound, "er");
        flashRadius = DataTypes.DOUBLE.read(compound, "fr");
    }
}
