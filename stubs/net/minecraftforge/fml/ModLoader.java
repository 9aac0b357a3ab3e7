// Stand-in for the mod loader (host): finds the compiled mod classes, constructs each @Mod class with its own mod bus,
// subscribes the @Mod.EventBusSubscriber classes of the running side, and posts the loading events on the mod buses.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The physical side is fixed to the client here, whereas Forge reads it from FMLEnvironment.dist,
 * so subscribers meant only for a dedicated server are never registered.
 */
public class ModLoader
{
    /** The physical side: the game client with its integrated server. */
    public static final Dist SIDE = Dist.CLIENT;
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void loadMods()
    {
        if (loaded)
            return;
        loaded = true;
        List<Class<?>> classes = scan();
        List<String> modIds = new ArrayList<>();
        for (Class<?> type : classes)
        {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null)
                continue;
            IEventBus modBus = new EventBus();
            MOD_BUSES.add(modBus);
            modIds.add(mod.value());
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            try
            {
                type.getConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new RuntimeException("Failed to construct mod " + mod.value(), e);
            }
            for (Class<?> subscriber : classes)
            {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                // A subscriber with no modid is registered for every @Mod class found, unlike
                // Forge, which ties it to the mod of its own file.
                if (annotation == null || !Arrays.asList(annotation.value()).contains(SIDE) || !annotation.modid().isEmpty() && !annotation.modid().equals(mod.value()))
                    continue;
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        // With no @Mod class, loading fails here, whereas Forge starts normally with no mods
        // present.
        if (modIds.isEmpty())
            throw new IllegalStateException("No @Mod class found");
        for (Class<?> vanilla : List.of(SoundEvents.class, Blocks.class, Items.class, EntityType.class, Attributes.class, ForgeMod.class))
        {
            try
            {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            }
            catch (ClassNotFoundException e)
            {
                throw new IllegalStateException(e);
            }
        }
        for (MappedRegistry<?> registry : BuiltInRegistries.REGISTRIES)
            postModEvent(new RegisterEvent(registry.m_123023_(), registry));
        postModEvent(new net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent());
        // Only registry, capability and attribute events are posted here; Forge also posts setup
        // events such as FMLCommonSetupEvent and FMLClientSetupEvent during loading.
        postModEvent(new net.minecraftforge.event.entity.EntityAttributeCreationEvent(net.minecraft.world.entity.ai.attributes.DefaultAttributes.SUPPLIERS));
    }

    /**
     * A data run into the given folder: loads the mods, lets each add its providers (client assets
     * and server data) on the mod bus, then runs them all.
     */
    public static void runData(Path outputFolder)
    {
        loadMods();
        DataGenerator generator = new DataGenerator(outputFolder);
        postModEvent(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(new HolderLookup.Provider() {}), true, true));
        generator.run();
    }

    public static void postModEvent(Event event)
    {
        for (IEventBus bus : MOD_BUSES)
            bus.post(event);
    }

    private static List<Class<?>> scan()
    {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try
        {
            Enumeration<URL> roots = loader.getResources("");
            while (roots.hasMoreElements())
            {
                URL url = roots.nextElement();
                if (!url.getProtocol().equals("file"))
                    continue;
                Path root = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(root))
                {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                    {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        try
                        {
                            classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                        }
                        catch (LinkageError | ClassNotFoundException ignored)
                        {
                        }
                    }
                }
            }
        }
        catch (IOException | URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
        return classes;
    }
}
