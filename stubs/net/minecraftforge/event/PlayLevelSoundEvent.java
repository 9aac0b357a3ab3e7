// Stand-in for the mod loader (host): posted when a level plays a sound; cancelling it keeps the sound from playing.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Every field is final and there are no setters, so listeners cannot change the sound, source,
 * volume or pitch, unlike Forge's event, which has setters for these.
 */
@Cancelable
public abstract class PlayLevelSoundEvent extends Event
{
    private final Level level;
    private final Holder<SoundEvent> sound;
    private final SoundSource source;
    private final float volume, pitch;

    protected PlayLevelSoundEvent(Level level, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        this.level = level;
        this.sound = Holder.m_205709_(sound);
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
    }

    public Level getLevel() { return level; }

    public Holder<SoundEvent> getSound() { return sound; }

    public SoundSource getSource() { return source; }

    public float getNewVolume() { return volume; }

    public float getNewPitch() { return pitch; }

    public static class AtPosition extends PlayLevelSoundEvent
    {
        private final Vec3 position;

        public AtPosition(Level level, Vec3 position, SoundEvent sound, SoundSource source, float volume, float pitch)
        {
            super(level, sound, source, volume, pitch);
            this.position = position;
        }

        public Vec3 getPosition() { return position; }
    }
}
