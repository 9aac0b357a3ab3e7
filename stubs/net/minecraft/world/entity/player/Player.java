// Stand-in for the game (host): a player, on either side, with its inventory and abilities. Offline players get an
// id made from their name, so the client's and the server's copy of a player share it.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity
{
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private GameType gameMode = GameType.SURVIVAL;
    /** containerMenu */
    public AbstractContainerMenu f_36096_;
    /** oBob, bob: how much the view bobs, last tick and now */
    public float f_36099_, f_36100_;

    protected Player(Level level, String name)
    {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_()
    {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1);
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public String m_6302_() { return name; }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }

    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }

    /** The game mode sets the abilities, as the game's modes do. */
    public void setGameMode(GameType gameMode)
    {
        this.gameMode = gameMode;
        // Spectators get instabuild here and mayBuild is untouched; the game denies spectators
        // instabuild and clears mayBuild in adventure and spectator.
        abilities.f_35937_ = abilities.f_35934_ = abilities.f_35936_ = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
    }

    public GameType getGameMode() { return gameMode; }

    /** isCreative */
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }

    /** isSpectator */
    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    /** getPermissionLevel */
    protected int m_8088_() { return 0; }

    /** canUseGameMasterBlocks */
    public boolean m_36337_() { return abilities.f_35937_ && m_8088_() >= 2; }

    /** openMenu: only a server player opens one */
    public java.util.OptionalInt m_5893_(net.minecraft.world.MenuProvider provider) { return java.util.OptionalInt.empty(); }

    /** addItem */
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    /** displayClientMessage: shown in chat, or above the hotbar when actionBar is set */
    public abstract void m_5661_(Component component, boolean actionBar);

    @Override
    public ItemStack m_6844_(EquipmentSlot slot)
    {
        return switch (slot)
        {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_[0];
            default -> inventory.f_35975_[slot.m_20749_()];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack)
    {
        switch (slot)
        {
            case MAINHAND -> inventory.f_35974_[inventory.f_35977_] = stack;
            case OFFHAND -> inventory.f_35976_[0] = stack;
            default -> inventory.f_35975_[slot.m_20749_()] = stack;
        }
    }

    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount)
    {
        return (!abilities.f_35934_ || source.m_19378_()) && super.m_6469_(source, amount);
    }

    /** tick: the loader's player tick events come before and after; the stacks tick, then the armour worn */
    @Override
    public void m_8119_()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        cooldowns.tick();
        super.m_8119_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++)
            inventory.m_8020_(slot).m_41666_(f_19853_, this, slot, slot == inventory.f_35977_);
        for (ItemStack armour : inventory.f_35975_)
            armour.m_41720_().onArmorTick(armour, f_19853_, this);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        // Only the selected slot is saved here; the game also writes the inventory and abilities.
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}
