// Stand-in for the game (host): who runs a command, where, and with which permission level.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack
{
    /** ERROR_NOT_PLAYER */
    public static final SimpleCommandExceptionType f_81288_ = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity)
    {
        this.source = source;
        this.worldPosition = position;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** getLevel */
    public ServerLevel m_81372_() { return level; }

    /** getServer */
    public MinecraftServer m_81377_() { return server; }

    /** getEntity */
    public Entity m_81373_() { return entity; }

    /** getPosition */
    public Vec3 m_81371_() { return worldPosition; }

    /** getRotation */
    public Vec2 m_81376_() { return rotation; }

    /** getTextName */
    public String m_81368_() { return textName; }

    /** getDisplayName */
    public Component m_81357_() { return displayName; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException
    {
        if (entity instanceof ServerPlayer player)
            return player;
        throw f_81288_.create();
    }

    /** sendSuccess; with one player in the game there are no other operators to tell. */
    public void m_81354_(Component message, boolean broadcastToAdmins)
    {
        // Sent without the game's check that the source accepts success output.
        source.m_213846_(message);
    }

    /** sendFailure */
    public void m_81352_(Component message)
    {
        // Sent without the game's check that the source accepts failure output; the game builds
        // the same red message.
        source.m_213846_(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED));
    }
}
