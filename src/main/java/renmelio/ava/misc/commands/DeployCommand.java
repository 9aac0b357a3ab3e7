/*
 * Builds the deploy command, which spawns a chosen entity type several times around a position,
 * and an expected_players subcommand that stores the player count used for scaling. Each deploy
 * branch goes through serializeAndExecute, which reads the parsed arguments and passes them to
 * deployEntity. deployEntity rescales the count when asked, then creates, places, optionally
 * finalises and adds each entity in turn, throwing on the first failure. A shared AtomicBoolean
 * records whether any entity landed at a team spawn so the feedback message can say so.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.util.data.DataTypes;

public class DeployCommand
{
    /**
     * These reuse vanilla summon translation keys. ERROR_FAILED is thrown when no entity can be
     * created from the tag, and ERROR_DUPLICATE_UUID when the level refuses to add it.
     */
    private static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(Component.m_237115_("commands.summon.failed"));
    private static final SimpleCommandExceptionType ERROR_DUPLICATE_UUID = new SimpleCommandExceptionType(Component.m_237115_("commands.summon.failed.uuid"));

    /**
     * The tree can execute at three depths. After count, scaling is on and there is no NBT. After
     * difficultyScaledCount, the flag is as given and there is no NBT. After nbt, the flag is as
     * given with a custom tag, and properties are not randomised. radius accepts 0 or more, count
     * 1 or more.
     */
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext)
    {
        return Commands.m_82127_("deploy").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("entity", ResourceArgument.m_247102_(buildContext, Registries.f_256939_))
                        .suggests(SuggestionProviders.f_121645_)
                        .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                        .then(Commands.m_82129_("radius", IntegerArgumentType.integer(0))
                        .then(Commands.m_82129_("count", IntegerArgumentType.integer(1))
                        .executes(context -> serializeAndExecute(context, true, false))
                        .then(Commands.m_82129_("difficultyScaledCount", BoolArgumentType.bool())
                        .executes(context -> serializeAndExecute(context,
                                BoolArgumentType.getBool(context, "difficultyScaledCount"), false))
                        .then(Commands.m_82129_("nbt", CompoundTagArgument.m_87657_())
                        .executes(context -> serializeAndExecute(context,
                                BoolArgumentType.getBool(context, "difficultyScaledCount"), true))))))))
                .then(Commands.m_82127_("expected_players")
                .then(Commands.m_82129_("count", IntegerArgumentType.integer(-1, Integer.MAX_VALUE))
                .executes(context ->
                {
                    // The argument accepts -1 upward. deployEntity only scales when the stored
                    // value is above zero, so 0 or -1 turns scaling off. The command result is the
                    // value read back after setting it.
                    AVAServerConfig.EXPECTED_PLAYERS.set(IntegerArgumentType.getInteger(context, "count"));
                    return AVAServerConfig.EXPECTED_PLAYERS.get();
                })))
                ;
    }

    private static int serializeAndExecute(CommandContext<CommandSourceStack> context, boolean difficultyScaledCount, boolean hasNBT) throws CommandSyntaxException
    {
        // Without an nbt argument an empty tag is used and randomizeProperties is true. Passing a
        // tag turns that randomisation off.
        return deployEntity(context.getSource(), ResourceArgument.m_247713_(context, "entity"),
                Vec3Argument.m_120844_(context, "pos"), IntegerArgumentType.getInteger(context, "radius"), IntegerArgumentType.getInteger(context, "count"),
                difficultyScaledCount, hasNBT ? CompoundTagArgument.m_87660_(context, "nbt") : new CompoundTag(), !hasNBT);
    }

    private static int deployEntity(CommandSourceStack sourceStack, Holder.Reference<EntityType<?>> holder, Vec3 pos, int radius, int count, boolean difficultyScaledCount, CompoundTag tag, boolean randomizeProperties) throws CommandSyntaxException
    {
        ServerLevel world = sourceStack.m_81372_();
        // Positions whose block position fails the level's validity check are rejected before
        // anything spawns.
        if(!Level.m_46741_(new BlockPos(pos)))
            throw AVAConstants.INVALID_POSITION.create();
        // The flag is atomic because it is set inside the per-entity lambda, which can only
        // capture effectively final locals.
        AtomicBoolean byTeamSpawn = new AtomicBoolean(false);
        // The entity type's id is written into the shared tag so every copy loaded below names the
        // type to create.
        DataTypes.STRING.write(tag, "id", holder.m_205785_().m_135782_().toString());
        if (difficultyScaledCount)
        {
            int expected = AVAServerConfig.EXPECTED_PLAYERS.get();
            // Scaling multiplies count by the players in the level (at least 1) divided by the
            // expected count. Example: count 10, expected 4 and 2 players gives 10 * 2/4 = 5, and
            // 6 players gives 15. A count of 1 is never scaled. The cast truncates, so count 3
            // with expected 4 and 1 player gives 0, and nothing spawns.
            if (expected > 0 && count > 1)
                count = (int) (count * (Math.max(1, world.m_6907_().size()) / (float) expected));
        }
        for(int j = 0; j < count; ++j)
        {
            // Each iteration loads from its own copy, so nothing done to one copy during loading
            // carries over to the next entity.
            CompoundTag copy = tag.m_6426_();
            Entity entity = EntityType.m_20645_(copy, world, (spawned) ->
            {
                // Team-spawn placement is tried first. Only when it returns false is the entity
                // put at pos, with random x and z offsets bounded by radius, the given y and its
                // current rotation.
                if (AVAWeaponUtil.setEntityPosByTeamSpawn(spawned, radius))
                    byTeamSpawn.set(true);
                else spawned.m_7678_(pos.f_82479_ + AVAWeaponUtil.randomOffset(radius), pos.f_82480_, pos.f_82481_ + AVAWeaponUtil.randomOffset(radius), spawned.m_146908_(), spawned.m_146909_());
                return spawned;
            });
            // A null entity aborts the command, but entities added in earlier iterations stay in
            // the level.
            if(entity == null)
                throw ERROR_FAILED.create();
            if (randomizeProperties && entity instanceof Mob)
                ((Mob)entity).m_6518_(sourceStack.m_81372_(), sourceStack.m_81372_().m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
            // Adding fails as a duplicate UUID when, for example, a supplied tag fixes the UUID,
            // so the second copy collides with the first.
            if (!world.m_8860_(entity))
                throw ERROR_DUPLICATE_UUID.create();
            // Smart AI entities start looking for a distant target as soon as they are in the
            // level.
            if (entity instanceof SidedSmartAIEntity)
                ((SidedSmartAIEntity)entity).findFarTarget();
        }
        // The message reports the possibly scaled count. It mentions team spawn if any single
        // entity was placed there, even if others fell back to pos.
        sourceStack.m_81354_(Component.m_237113_(byTeamSpawn.get() ? "Deployed " + count + " entities at their team spawn" : "Deployed " + count + " entities at " + pos), false);
        return count;
    }
}
