/*
 * Extends Forge's hand-render event with the gun item being rendered and a Type that names the
 * render phase. Transformation can be cancelled by listeners and collects Perspective entries.
 * Animation gathers left-hand and right-hand animation lists separately. Both expose their lists
 * directly, so anything listeners add stays visible to whoever holds the event after it is posted.
 */
package renmelio.ava.events.forge;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.renderers.Perspective;

public class AVARenderHandEvent extends RenderHandEvent {
    private final AVAItemGun master;
    private final Type type;

    public AVARenderHandEvent(InteractionHand hand, PoseStack mat, MultiBufferSource buffers, int light, float partialTicks, float interpolatedPitch, float swingProgress, float equipProgress, @Nonnull ItemStack stack, AVAItemGun master, Type type) {
        super(hand, mat, buffers, light, partialTicks, interpolatedPitch, swingProgress, equipProgress, stack);
        this.master = master;
        this.type = type;
    }

    public AVAItemGun getMaster() {
        return master;
    }

    public Type getType() {
        return type;
    }

    @Cancelable
    public static class Transformation extends AVARenderHandEvent {
        /**
         * Perspectives stay in the order they were added. getPerspectives returns this same list,
         * so callers can also modify it directly.
         */
        private final List<Perspective> perspectives = new ArrayList<>();

        public Transformation(InteractionHand hand, PoseStack mat, MultiBufferSource buffers, int light, float partialTicks, float interpolatedPitch, float swingProgress, float equipProgress, @Nonnull ItemStack stack, AVAItemGun master, Type type) {
            super(hand, mat, buffers, light, partialTicks, interpolatedPitch, swingProgress, equipProgress, stack, master, type);
        }

        public List<Perspective> getPerspectives() {
            return perspectives;
        }

        public void addPerspective(Perspective perspective) {
            perspectives.add(perspective);
        }
    }

    public static class Animation extends AVARenderHandEvent {
        /**
         * Left-hand and right-hand animations are kept in separate lists. The fully qualified type
         * avoids a clash with this nested class, which is also named Animation.
         */
        private final List<renmelio.ava.misc.renderers.Animation> left = new ArrayList<>();
        private final List<renmelio.ava.misc.renderers.Animation> right = new ArrayList<>();

        public Animation(InteractionHand hand, PoseStack mat, MultiBufferSource buffers, int light, float partialTicks, float interpolatedPitch, float swingProgress, float equipProgress, @Nonnull ItemStack stack, AVAItemGun master, Type type) {
            super(hand, mat, buffers, light, partialTicks, interpolatedPitch, swingProgress, equipProgress, stack, master, type);
        }

        public List<renmelio.ava.misc.renderers.Animation> getLeft() {
            return left;
        }

        public List<renmelio.ava.misc.renderers.Animation> getRight() {
            return right;
        }

        /**
         * Appends every given entry in order and keeps duplicates. A null argument makes addAll
         * throw NullPointerException; addRight behaves the same way.
         */
        public void addLeft(List<renmelio.ava.misc.renderers.Animation> left) {
            this.left.addAll(left);
        }

        public void addRight(List<renmelio.ava.misc.renderers.Animation> right) {
            this.right.addAll(right);
        }

        /**
         * The left list becomes the first element and the right list the second, matching getLeft
         * and getRight.
         */
        public Pair<List<renmelio.ava.misc.renderers.Animation>, List<renmelio.ava.misc.renderers.Animation>> asPair() {
            return Pair.of(left, right);
        }
    }

    /**
     * The idle phase has one constant per hand; the other four phases have one constant each.
     */
    public enum Type {
        IDLE_LEFT,
        IDLE_RIGHT,
        DRAW,
        FIRE,
        RUN,
        RELOAD;
    }
}
