// Stand-in for the game (host): a kind of entity, with its factory and size.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity>
{
    /** PLAYER */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = register("player", Builder.<net.minecraft.world.entity.player.Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));
    /** ITEM_FRAME */
    public static final EntityType<net.minecraft.world.entity.decoration.ItemFrame> f_20462_ = register("item_frame", Builder.m_20704_(net.minecraft.world.entity.decoration.ItemFrame::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    /** ITEM */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = register("item", Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /** ARMOR_STAND */
    public static final EntityType<net.minecraft.world.entity.decoration.ArmorStand> f_20529_ = register("armor_stand", Builder.m_20704_(net.minecraft.world.entity.decoration.ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height)
    {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder)
    {
        EntityType<T> type = builder.m_20712_(name);
        BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(name), type);
        return type;
    }

    /** create */
    public T m_20615_(Level level)
    {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getCategory */
    public MobCategory m_20674_()
    {
        return category;
    }

    /** getWidth */
    public float m_20678_()
    {
        return width;
    }

    /** getHeight */
    public float m_20679_()
    {
        return height;
    }

    /** create: the entity the tag's "id" names, loaded from the tag */
    public static java.util.Optional<Entity> m_20642_(CompoundTag tag, Level level)
    {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(new ResourceLocation(tag.m_128461_("id")));
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity != null)
            entity.m_20258_(tag);
        return java.util.Optional.ofNullable(entity);
    }

    /** loadEntityRecursive */
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> onLoaded)
    {
        // Passengers are not loaded; the game also loads each entry of the tag's "Passengers" list
        // and mounts it on this entity.
        return m_20642_(tag, level).map(onLoaded).orElse(null);
    }

    @Override
    public String toString()
    {
        // This gives the registry key; the game's toString gives the translation key.
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return key == null ? "unregistered entity type" : key.toString();
    }

    public interface EntityFactory<T extends Entity>
    {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity>
    {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category)
        {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category)
        {
            return new Builder<>(factory, category);
        }

        /** createNothing: a type whose entities the game makes itself */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category)
        {
            return new Builder<>(null, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height)
        {
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id)
        {
            // The id goes unused; the game also checks it against its data-fixer schema for types
            // that are saved.
            return new EntityType<>(factory, category, width, height);
        }
    }
}
