/*
 * Per-player state exposed as a capability: recoil, shake, spread, flash duration, step-sound
 * cooldown, hurt info, attack and health boosts, parachute use and armour value. The overloads
 * that take a Player let an implementation also send the change over the network, as PlayerAction
 * does.
 */
package renmelio.ava.misc.cap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.misc.HurtInfo;

public interface IPlayerAction
{
    void setRecoil(float value);
    void setShake(float value);
    void setSpread(float value);
    void setFlashDuration(int value);
    void setStepSoundCooldown(int cooldown);
    void addHurtInfo(Entity entity);
    void addHurtInfo(Vec3 pos);
    void setAttackDamageBoost(int amount);
    void setHealthBoost(int amount);
    void setIsUsingParachute(boolean parachute);
    /**
     * The Player may be null, in which case PlayerAction only stores the value.
     */
    void setIsUsingParachute(Player player, boolean parachute);
    void setArmourValue(float armourValue);
    void setArmourValue(Player player, float value);

    float getRecoil();
    float getShake();
    float getSpread();
    int getFlashDuration();
    int getStepSoundCooldown();
    HurtInfo getHurtInfo();
    int getAttackDamageBoost();
    int getHealthBoost();
    boolean getUsingParachute();
    float getArmourValue();
}
