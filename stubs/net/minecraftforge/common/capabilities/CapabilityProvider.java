// Stand-in for the mod loader (host): the base of game objects that carry capabilities; on creation it posts
// AttachCapabilitiesEvent and keeps what listeners attach.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider
{
    private final Class<B> baseClass;
    private Map<ResourceLocation, ICapabilityProvider> capabilities = Map.of();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass)
    {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities()
    {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = new LinkedHashMap<>(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side)
    {
        if (!valid)
            return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values())
        {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent())
                return result;
        }
        return LazyOptional.empty();
    }

    /** The attached capabilities that are saved, under their keys. */
    @SuppressWarnings("unchecked")
    protected final CompoundTag serializeCaps()
    {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable)
                tag.m_128365_(key.toString(), ((INBTSerializable<Tag>) serializable).serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag tag)
    {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && tag.m_128441_(key.toString()))
                ((INBTSerializable<Tag>) serializable).deserializeNBT(tag.m_128423_(key.toString()));
        });
    }

    /**
     * Only the flag is set here, so LazyOptionals handed out earlier stay valid; Forge's
     * invalidateCaps also runs the invalidation listeners added while capabilities were attached.
     */
    public void invalidateCaps()
    {
        valid = false;
    }

    public void reviveCaps()
    {
        valid = true;
    }
}
