// Stand-in for the game (host): who runs a command, where, and with which permission level.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack
{
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final CommandSource source;
    private final ServerLevel level;
    private final int permissionLevel;
    private final Entity entity;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, ServerLevel level, int permissionLevel, Entity entity, MinecraftServer server)
    {
        this.source = source;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
        this.server = server;
    }

    /** hasPermission */
    public boolean m_6761_(int level)
    {
        return permissionLevel >= level;
    }

    /** getLevel */
    public ServerLevel m_81372_()
    {
        return level;
    }

    /** getServer */
    public MinecraftServer m_81377_()
    {
        return server;
    }

    /** getEntity */
    public Entity m_81373_()
    {
        return entity;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException
    {
        if (entity instanceof ServerPlayer player)
            return player;
        throw ERROR_NOT_PLAYER.create();
    }

    /** sendSuccess; with one player in the game there are no other operators to tell. */
    public void m_81354_(Component message, boolean broadcastToAdmins)
    {
        source.m_213846_(message);
    }

    /** sendFailure */
    public void m_81352_(Component message)
    {
        source.m_213846_(Component.m_237113_("").m_7220_(message).m_130940_(net.minecraft.ChatFormatting.RED));
    }
}
