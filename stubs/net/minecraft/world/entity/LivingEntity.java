// Stand-in for the game (host): an entity with health, equipment and attributes. Each tick it falls by its gravity
// attribute and moves by its motion.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;

public abstract class LivingEntity extends Entity
{
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    /** invulnerableTime */
    public int f_19802_;
    /** deathTime */
    public int f_20919_;
    protected boolean f_20890_;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int airSupply = 300;
    public boolean swinging;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level)
    {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.health = m_21233_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_()
    {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_).m_22266_(ForgeMod.ENTITY_GRAVITY.get());
    }

    @Override
    protected void m_8097_() {}

    @Override
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_()
    {
        return new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(this);
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute)
    {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null)
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return instance.m_22135_();
    }

    /** getHealth */
    public float m_21223_() { return health; }

    /** setHealth */
    public void m_21153_(float value) { health = Math.max(0, Math.min(m_21233_(), value)); }

    /** getMaxHealth */
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; }

    /** isPickable */
    @Override
    public boolean m_6087_() { return m_6084_() && !m_5833_(); }

    /** getArmorValue: the armour attribute plus the defense of the armour worn */
    public int m_21230_()
    {
        // The game counts worn armour through attribute modifiers added on equipping, but this
        // stub adds each armour item's defense to the attribute directly.
        int armour = (int) m_21133_(Attributes.f_22284_);
        for (ItemStack stack : m_6168_())
            if (stack.m_41720_() instanceof ArmorItem item)
                armour += item.m_40404_();
        return armour;
    }

    /**
     * hurt: a hit within the invulnerable time only counts by what it exceeds the last hit;
     * armour reduces the damage as the game's formula does.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        // Unlike the game with Forge, this stub posts no attack event first, so listeners cannot
        // cancel the hit before it lands.
        if (f_19853_.m_5776_() || m_21224_() || m_20147_() && !source.m_19378_())
            return false;
        if (f_19802_ > 10)
        {
            if (amount <= lastHurt)
                return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        }
        else
        {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        if (source.m_7639_() instanceof LivingEntity attacker)
            lastHurtByMob = attacker;
        if (m_21224_())
            m_6667_(source);
        return true;
    }

    /** actuallyHurt: the armour worn takes a quarter of the damage as wear */
    protected void actuallyHurt(DamageSource source, float amount)
    {
        if (!source.m_19376_())
        {
            float armour = m_21230_(), toughness = (float) m_21133_(Attributes.f_22285_);
            for (ItemStack stack : m_6168_())
                if (stack.m_41720_() instanceof ArmorItem)
                    stack.m_41622_(Math.max(1, (int) (amount / 4)), this, entity -> {});
            float reduction = Math.min(20, Math.max(armour / 5, armour - amount / (2 + toughness / 4)));
            amount *= 1 - reduction / 25;
        }
        // The game with Forge posts a hurt event before armour and lowers the amount for
        // resistance, protection enchantments and absorption. This stub does none of that.
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0)
            return;
        m_21153_(health - event.getAmount());
    }

    /** die */
    public void m_6667_(DamageSource source)
    {
        if (f_20890_ || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
            return;
        f_20890_ = true;
        // Loot always drops with looting 0 here, where the game reads looting from the killer's
        // weapon.
        if (!f_19853_.m_5776_())
            m_7472_(source, 0, source.m_7639_() != null);
    }

    /** dropCustomDeathLoot */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    /** causeFallDamage */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source)
    {
        // The game also subtracts jump boost from the distance and posts a fall event first; this
        // stub does neither.
        int damage = (int) Math.ceil((distance - 3) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    /** knockback */
    public void m_147240_(double strength, double x, double z)
    {
        // Unlike the game with Forge, this stub posts no knockback event first, so listeners
        // cannot change or cancel the push.
        strength *= 1 - m_21133_(Attributes.f_22278_);
        if (strength <= 0)
            return;
        net.minecraft.world.phys.Vec3 motion = m_20184_();
        net.minecraft.world.phys.Vec3 push = new net.minecraft.world.phys.Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_);
    }

    /** getLastHurtByMob */
    public LivingEntity m_21188_() { return lastHurtByMob; }

    /** getLastHurtMob */
    public LivingEntity m_21214_() { return lastHurtMob; }

    /** setLastHurtMob */
    public void m_21335_(Entity entity) { if (entity instanceof LivingEntity living) lastHurtMob = living; }

    /** getMobType */
    public MobType m_6336_() { return MobType.f_21640_; }

    /** canAttack */
    public boolean m_6779_(LivingEntity target) { return true; }

    /** getAirSupply */
    public int m_20146_() { return airSupply; }

    /** decreaseAirSupply */
    protected int m_7302_(int air) { return air - 1; }

    // Equipment

    /** getItemBySlot */
    public abstract ItemStack m_6844_(EquipmentSlot slot);

    /** setItemSlot */
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    /** getArmorSlots */
    public Iterable<ItemStack> m_6168_()
    {
        List<ItemStack> armour = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR)
                armour.add(m_6844_(slot));
        return armour;
    }

    /** getMainHandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** getOffhandItem */
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    /** isUsingItem */
    public boolean m_6117_() { return false; }

    /** getUseItem */
    public ItemStack m_21211_() { return ItemStack.f_41583_; }

    /** swing */
    public void m_6674_(InteractionHand hand) { swinging = true; }

    // Ticking

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (f_19802_ > 0)
            f_19802_--;
        if (!f_19853_.m_5776_())
            detectEquipmentChanges();
        m_8107_();
        if (m_21224_() && ++f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player))
            m_142687_(RemovalReason.KILLED);
    }

    /** Posts an equipment change for each slot whose stack differs from last tick's. */
    private void detectEquipmentChanges()
    {
        for (EquipmentSlot slot : EquipmentSlot.values())
        {
            ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.f_41583_), current = m_6844_(slot);
            if (!ItemStack.m_41728_(last, current))
            {
                lastEquipment.put(slot, current.m_41777_());
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, last, current));
            }
        }
    }

    /** aiStep: falls by the gravity attribute, moves, and slows by friction */
    public void m_8107_()
    {
        if (m_21224_())
            return;
        AttributeInstance gravity = m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        m_6478_(MoverType.SELF, m_20184_());
        net.minecraft.world.phys.Vec3 motion = m_20184_();
        // Ground friction is fixed at the value for ordinary blocks. The game reads the block
        // underneath, so ice or slime would slide differently there.
        double friction = m_20096_() ? 0.546 : 0.91;
        m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - (gravity == null ? 0.08 : gravity.m_22135_())) * 0.98, motion.f_82481_ * friction);
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        tag.m_128350_("Health", health);
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        // Health is loaded without clamping to the maximum, whereas the game loads it through
        // setHealth.
        if (tag.m_128441_("Health"))
            health = tag.m_128457_("Health");
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
