// Stand-in for the game (host): named suggestion providers; suggestions are not shown here.
package net.minecraft.commands.synchronization;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;

public class SuggestionProviders
{
    /** SUMMONABLE_ENTITIES */
    public static final SuggestionProvider<CommandSourceStack> f_121645_ = (context, builder) -> CompletableFuture.completedFuture(builder.build());
}
