/*
 * Wraps another baked model and gives subclasses tools to reshape its quads and to animate
 * first-person views. A few interface methods pass straight to the wrapped model held in origin,
 * and the others return fixed values. The quad helpers move, rotate, scale or recolour vertex
 * data, taking distances and pivots in pixels and converting them to block units. The move and
 * rotate helpers are gated by canAnimateQuads. The get and merge family pulls copied quads from
 * other models by location. Static helpers blend keyframe perspectives and compute walking bob
 * offsets from tick counts, the m_91296_ value, player state and client config, and push writes a
 * resulting transform into a PoseStack.
 */
package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Transformation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.IQuadTransformer;
import net.minecraftforge.common.util.TransformationHelper;

import org.joml.Vector3f;

import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.lazy_porting.LazyPorting;

public abstract class AVABakedModel implements BakedModel
{
    /**
     * Shared constants holding 1.0 in all three components, one as an array and one as a vector;
     * since every user sees the same object, changing either one changes it for all of them.
     */
    public static final float[] ONE_A = fArr(1.0F);
    public static final Vector3f ONE_V = v3f(1.0F);
    /**
     * The wrapped model that the pass-through methods query.
     */
    protected BakedModel origin;
    /**
     * One shared Random instance serves every subclass.
     */
    public static final Random RAND = new Random();
    public AVABakedModel(BakedModel origin)
    {
        this.origin = origin;
    }
    /**
     * Delegates to the wrapped model, as the next three pass-throughs below also do.
     */
    @Override
    public boolean m_7541_()
    {
        return origin.m_7541_();
    }
    @Override
    public boolean m_7539_()
    {
        return origin.m_7539_();
    }
    /**
     * Fixed to false, whatever the wrapped model reports.
     */
    @Override
    public boolean m_7547_() 
    {
        return false;
    }
    @Override
    public boolean m_7521_()
    {
        return origin.m_7521_();
    }
    @Override
    public TextureAtlasSprite m_6160_()
    {
        return origin.m_6160_();
    }
    /**
     * Returns null rather than the wrapped model's overrides.
     */
    @Override
    public ItemOverrides m_7343_()
    {
        return null;
    }
    @Nullable
    protected static BakedModel getOtherModel(ModelResourceLocation loc)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        BakedModel model = minecraft.m_91304_().m_119422_(loc);
        // A lookup that yields the very same instance as m_119409_() is reported as null, so
        // callers can tell that the location produced nothing of its own.
        return model == minecraft.m_91304_().m_119409_() ? null : model;
    }

    protected void translateQuad(BakedQuad quad, Vec3 vec)
    {
        // Moves along each axis in turn, in pixels: x through EAST (+x), y through UP (+y) and z
        // through SOUTH (+z), so negative components move the other way.
        translateQuad(quad, (float) vec.f_82479_, Direction.EAST);
        translateQuad(quad, (float) vec.f_82480_, Direction.UP);
        translateQuad(quad, (float) vec.f_82481_, Direction.SOUTH);
    }

    protected boolean translateQuadFrom(BakedQuad quad, float awayFrom, int currentTicks, int fromTicks, int toTicks, Direction... directions)
    {
        // Acts only inside the half-open tick window [fromTicks, toTicks); an empty window, with
        // fromTicks equal to toTicks, never passes, so progress is never taken over a zero span.
        if (currentTicks >= fromTicks && currentTicks < toTicks && canAnimateQuads())
        {
            // The sign of awayFrom is dropped, so the quad starts offset by -|awayFrom| and closes
            // towards zero as the window ends.
            awayFrom = Math.abs(awayFrom);
            float prev = -awayFrom + (awayFrom * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks));
            float next = -awayFrom + (awayFrom * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks + 1));
            // prev and next are the offsets for this tick and the following one; they are passed,
            // together with the m_91296_ value, to Mth.m_14179_ to get an offset between them.
            translateQuad(quad, Mth.m_14179_(Minecraft.m_91087_().m_91296_(), prev, next), directions);
            return true;
        }
        return false;
    }

    protected boolean translateQuadTo(BakedQuad quad, float amount, int currentTicks, int fromTicks, int toTicks, Direction... directions)
    {
        if (currentTicks >= fromTicks && currentTicks < toTicks && this.canAnimateQuads())
        {
            // Unlike translateQuadFrom, the offset grows from zero towards amount and keeps its
            // sign.
            float prev = amount * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks);
            float next = amount * AVACommonUtil.percentageF(fromTicks, toTicks, currentTicks + 1);
            translateQuad(quad, Mth.m_14179_(Minecraft.m_91087_().m_91296_(), prev, next), directions);
            return true;
        }
        return false;
    }

    /**
     * Applies the full amount at once for any tick inside [fromTicks, toTicks), with no
     * interpolation; the return value tells whether the quad moved.
     */
    protected boolean translateQuad(BakedQuad quad, float amount, int currentTicks, int fromTicks, int toTicks, Direction... directions)
    {
        if (currentTicks >= fromTicks && currentTicks < toTicks && this.canAnimateQuads())
        {
            translateQuad(quad, amount, directions);
            return true;
        }
        return false;
    }

    /**
     * Subclasses override this to switch off the translate and rotate helpers; when it returns
     * false, those helpers leave the quads as they are.
     */
    protected boolean canAnimateQuads()
    {
        return true;
    }

    protected void translateQuad(BakedQuad quad, float amount, Direction... directions)
    {
        if (!this.canAnimateQuads())
            return;
        // Each listed direction adds amount independently, so EAST and UP together move
        // diagonally, and EAST listed twice moves twice as far.
        for (Direction direction : directions)
            translateQuad(quad, direction, amount);
    }

    /**
     * Moves every vertex of the quad by [amount] pixels along [direction]. <br>
     * The vertex data holds 4 vertices of vertex.length / 4 ints each, starting with x, y and z.
     */
    protected void translateQuad(BakedQuad quad, Direction direction, float amount)
    {
        if (!this.canAnimateQuads())
            return;
        // Writes straight back into the array returned by m_111303_; copyQuad gives a separate
        // array when the source must stay as it was.
        int[] vertex = quad.m_111303_();
        int size = vertex.length / 4, index;
        // Picks the component offset within a vertex and flips the sign for the negative-facing
        // directions.
        switch (direction)
        {
            case UP:
            case DOWN: //+y or -y
                index = 1;
                if (direction == Direction.DOWN)
                    amount = -amount;
                break;
            case EAST:
            case WEST: //+x or -x
                index = 0;
                if (direction == Direction.WEST)
                    amount = -amount;
                break;
            default: //+z or -z for NORTH or SOUTH
                index = 2;
                if (direction == Direction.NORTH)
                    amount = -amount;
                break;
        }
        // Steps by one vertex stride, touching the chosen component of each of the 4 vertices.
        // Positions are stored as float bits, so they are decoded, offset and re-encoded. Example:
        // moving 2 pixels towards WEST adds -2/16 = -0.125 to each x.
        for (; index < vertex.length; index += size)
            vertex[index] = Float.floatToRawIntBits(Float.intBitsToFloat(vertex[index]) + (amount / 16));
    }

    protected List<BakedQuad> rotateQuadFrom(List<BakedQuad> quads, float awayFrom, int currentTicks, int fromTicks, int toTicks, Direction.Axis direction, Vector3f pivot)
    {
        if (currentTicks >= fromTicks && currentTicks < toTicks && this.canAnimateQuads())
        {
            awayFrom = Math.abs(awayFrom);
            // Progress is computed directly. With awayFrom 90 over ticks 0 to 10 at tick 3, prev
            // is -90 + 9*3 = -63 and next is -54, so the angle rises from -90 to 0 across the
            // window.
            float prev = -awayFrom + ((awayFrom / (toTicks - fromTicks)) * (currentTicks - fromTicks));
            float next = -awayFrom + ((awayFrom / (toTicks - fromTicks)) * (currentTicks - fromTicks + 1));
            // Blends prev towards next by the m_91296_ value; at 0.5, the example above rotates by
            // -58.5.
            return rotateQuad(quads, direction, prev + ((next - prev) * Minecraft.m_91087_().m_91296_()), pivot);
        }
        return quads;
    }
    protected List<BakedQuad> rotateQuadTo(List<BakedQuad> quads, float amount, int currentTicks, int fromTicks, int toTicks, Direction.Axis direction, Vector3f pivot)
    {
        if (currentTicks >= fromTicks && currentTicks < toTicks && this.canAnimateQuads())
        {
            // With amount 90 over ticks 0 to 10 at tick 3, prev is 27 and next is 36, so the angle
            // climbs from 0 towards amount.
            float prev = (amount / (toTicks - fromTicks)) * (currentTicks - fromTicks);
            float next = (amount / (toTicks - fromTicks)) * (currentTicks - fromTicks + 1);
            return rotateQuad(quads, direction, prev + ((next - prev) * Minecraft.m_91087_().m_91296_()), pivot);
        }
        return quads;
    }

    protected List<BakedQuad> rotateQuad(List<BakedQuad> quads, Direction.Axis direction, float amount, Vector3f offsets)
    {
        if (!this.canAnimateQuads())
            return quads;
        Vector3f rotation = new Vector3f();
        // Builds an axis vector with a single component set to 1; any axis other than Y or Z is
        // treated as X.
        switch (direction)
        {
            case Y:
                rotation.y = 1.0F;
                break;
            case Z:
                rotation.z = 1.0F;
                break;
            default:
                rotation.x = 1.0F;
                break;
        }
        // Scaling the unit axis by amount gives the angle on that axis alone, which quatFromXYZ
        // reads in degrees because of the true flag.
        rotation.mul(amount);
        // The rotation turns about the pivot given by offsets, in pixels, through processQuads,
        // which changes the quads in place and returns the same list.
        return processQuads(quads, IQuadTransformer.applying(new Transformation(null, TransformationHelper.quatFromXYZ(rotation, true), null, null)), offsets);
    }

    protected List<BakedQuad> scaleQuad(List<BakedQuad> quads, float amount, Vector3f pivot, Direction.Axis... directions)
    {
        // Unlisted axes keep a factor of 1, and with no axes the scale is identity. Unlike the
        // move and rotate helpers, this one does not consult canAnimateQuads.
        Vector3f scale = new Vector3f(1.0F);
        for (Direction.Axis direction : directions)
        {
            switch (direction)
            {
                case Y:
                    scale.y = amount;
                    break;
                case Z:
                    scale.z = amount;
                    break;
                default:
                    scale.x = amount;
                    break;
            }
        }
        return processQuads(quads, IQuadTransformer.applying(new Transformation(null, null, scale, null)), pivot);
    }

    protected List<BakedQuad> processQuads(List<BakedQuad> quads, IQuadTransformer mainTransformer, Vector3f pivot)
    {
        // Copies the pivot so that the two multiplications below leave the caller's vector
        // unchanged.
        pivot = new Vector3f(pivot);
        pivot.mul(-1 / 16F, -1 / 16F, -1 / 16F); //pixels to block units, moving the pivot to the origin
        IQuadTransformer transformer = IQuadTransformer.applying(new Transformation(pivot, null, null, null));
        pivot.mul(-1F, -1F, -1F);//for pivot back
        IQuadTransformer pivotBackTransformer = IQuadTransformer.applying(new Transformation(pivot, null, null, null));
        // The three passes must run in this order: shift the pivot to the origin, apply the main
        // transform, then shift back. With pivot (8, 8, 8), the quads move by -0.5 blocks on each
        // axis, turn or scale about the origin, then move back by 0.5.
        transformer.processInPlace(quads);
        mainTransformer.processInPlace(quads);
        pivotBackTransformer.processInPlace(quads);
        // The same list object is returned, with its quads processed in place.
        return quads;
    }
    
    /**
     * Averages the colour of each vertex with the given colour, whose red and blue channels are swapped first.
     */
    protected List<BakedQuad> modifyColours(List<BakedQuad> quads, int hex)
    {
        List<BakedQuad> reColouredQuads = new ArrayList<>();
        for (BakedQuad quad : quads)
        {
            // Works on a copy of the vertex data, so the source quads are untouched and a new list
            // of new quads is returned.
            int[] data = quad.m_111303_().clone();
            // The int is turned into its decimal string and parsed back by Color.decode; red and
            // blue are then swapped before averaging.
            Color color = Color.decode(String.valueOf(hex));
            color =  new Color(color.getBlue(), color.getGreen(), color.getRed());
            for (int i = 0; i < 4; ++i)
            {
                // Reads the colour at int 3 of each vertex, using a stride of 8 ints per vertex.
                int index = 3 + (i * 8);
                Color dataColor = new Color(data[index]);
                // Each channel is the mean of the two colours, scaled to 0..1 for the float
                // constructor. Both Color objects here are opaque, so alpha comes out 255.
                // Example: hex 0xFF0000 becomes blue 255 after the swap; averaged with a white
                // vertex, it gives (127.5, 127.5, 255)/255, which the constructor rounds to (128,
                // 128, 255).
                data[index] = new Color(((color.getRed() + dataColor.getRed()) / 2F) / 255F,
                                        ((color.getGreen() + dataColor.getGreen()) / 2F) / 255F,
                                        ((color.getBlue() + dataColor.getBlue()) / 2F) / 255F,
                                        ((color.getAlpha() + dataColor.getAlpha()) / 2F) / 255F).getRGB();
            }
            // Keeps every other attribute of the original quad; only the vertex ints differ.
            BakedQuad newQuad = new BakedQuad(data, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
            reColouredQuads.add(newQuad);
        }
        return reColouredQuads;
    }

    protected void merge(List<BakedQuad> origin, ModelResourceLocation rel, BlockState state, RandomSource random)
    {
        // Appends copies of the quads of the model at rel, with no changes made to them.
        merge(origin, rel, state, random, quad->{});
    }

    protected void merge(List<BakedQuad> origin, ModelResourceLocation rel, BlockState state, RandomSource random, Consumer<BakedQuad> modify)
    {
        // The list passed in is extended in place.
        origin.addAll(get(rel, state, random, modify));
    }

    /**
     * The shorter get overloads fill in a null state, a null random and a no-op consumer where
     * these are not given.
     */
    protected List<BakedQuad> get(ModelResourceLocation rel)
    {
        return get(rel, null, null, quad->{});
    }

    protected List<BakedQuad> get(ModelResourceLocation rel, boolean empty)
    {
        return get(rel, quad->{}, empty);
    }

    protected List<BakedQuad> get(ModelResourceLocation rel, BlockState state, RandomSource random)
    {
        return get(rel, state, random, quad->{});
    }

    protected List<BakedQuad> get(ModelResourceLocation rel, Consumer<BakedQuad> modify)
    {
        return get(rel, null, null, modify);
    }

    protected List<BakedQuad> get(ModelResourceLocation rel, BlockState state, RandomSource random, Consumer<BakedQuad> modify)
    {
        return get(rel, state, random, modify, false);
    }

    protected List<BakedQuad> get(ModelResourceLocation rel, Consumer<BakedQuad> modify, boolean empty)
    {
        return get(rel, null, null, modify, empty);
    }

    protected List<BakedQuad> get(ModelResourceLocation rel, BlockState state, RandomSource random, Consumer<BakedQuad> modify, boolean empty)
    {
        // With empty set, no model is looked up and an immutable empty list comes back, so callers
        // must not add to it.
        if (empty)
            return Collections.emptyList();
        // Unlike getOtherModel, this makes no check against m_119409_(); whatever model the lookup
        // yields is used.
        BakedModel newModel = Minecraft.m_91087_().m_91304_().m_119422_(rel);
        ArrayList<BakedQuad> origin = new ArrayList<>();
        // Only the quads returned for a null side are taken; state and random are passed through
        // and may be null, as the shorter overloads pass them.
        for (BakedQuad quad : newModel.m_213637_(state, null, random))
        {
            // Each quad is copied before modify runs, so a consumer can move or alter it without
            // touching the looked-up model's quads.
            BakedQuad newQuad = copyQuad(quad);
            modify.accept(newQuad);
            origin.add(newQuad);
        }
        return origin;
    }

    protected BakedQuad copyQuad(BakedQuad quad)
    {
        // Only the vertex int array is cloned; the other attributes are shared with the source
        // quad.
        return new BakedQuad(quad.m_111303_().clone(), quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
    }

    public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks)
    {
        // While ModifiedGunModel.ANIMATING is set, the blend is pinned at 1F; otherwise the
        // m_91296_ value is used.
        return getPerspectiveInBetween(animations, currentTicks, ModifiedGunModel.ANIMATING ? 1F : Minecraft.m_91087_().m_91296_());
    }

    public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks, float partialTicks)
    {
        return getPerspectiveInBetween(animations, currentTicks, partialTicks, false);
    }

    /**
     * Holds the predicates registered through addDummyScreen, or null when none are registered. A
     * screen matching any of them keeps perspective blending active while the game is not focused.
     */
    private static Predicate<Screen> DUMMY_SCREEN_TESTER = null;

    public static void addDummyScreen(Predicate<Screen> dummyScreenTester)
    {
        // The first predicate is stored as it is, and each later one is chained with OR, so every
        // earlier tester stays in effect and none can be removed.
        if (DUMMY_SCREEN_TESTER == null)
            DUMMY_SCREEN_TESTER = dummyScreenTester;
        else
        {
            Predicate<Screen> previousTester = DUMMY_SCREEN_TESTER;
            DUMMY_SCREEN_TESTER = screen -> previousTester.test(screen) || dummyScreenTester.test(screen);
        }
    }

    public static Perspective getPerspectiveInBetween(List<Animation> animations, int currentTicks, float partialTicks, boolean log)
    {
        // -1.0F acts as a request to take the blend value from the two-argument overload.
        if (partialTicks == -1.0F)
            return getPerspectiveInBetween(animations, currentTicks);
        // Values close to 1 are snapped to exactly 1, so the result lands on the target frame.
        if (AVACommonUtil.similar(partialTicks, 1.0D))
            partialTicks = 1.0F;
        // Clamps an index into the list: with 5 frames, tick 7 maps to 4 and -1 maps to 0. An
        // empty list still yields index 0, so animations must not be empty.
        Function<Integer, Integer> frameIndex = i -> Math.max(Math.min(i, animations.size() - 1), 0);
        // When the game is not focused, ANIMATING is off and no dummy screen matches the current
        // screen f_91080_, the frame for currentTicks is returned without blending.
        if (!AVAClientUtil.isFocused() && !ModifiedGunModel.ANIMATING && (DUMMY_SCREEN_TESTER == null || !DUMMY_SCREEN_TESTER.test(Minecraft.m_91087_().f_91080_)))
            return animations.get(frameIndex.apply(currentTicks)).target;
        if (log)
        {
            // Prints the same value that the method returns below.
            System.out.println("---------------------------------------------------------------------------------------");
            System.out.println("Tick: " + currentTicks + " Partial Tick: " + partialTicks);
            System.out.println("Final: " + animations.get(frameIndex.apply(currentTicks - 1)).target.getPerspectivePartial(animations.get(frameIndex.apply(currentTicks)).target, partialTicks).toString());
        }
        // Blends from the frame at currentTicks - 1 to the one at currentTicks. With tick 2 and
        // partial 0.25, this calls frame 1's target.getPerspectivePartial with frame 2's target
        // and 0.25. At tick 0, both indices clamp to 0.
        return animations.get(frameIndex.apply(currentTicks - 1)).target.getPerspectivePartial(animations.get(frameIndex.apply(currentTicks)).target, partialTicks);
    }

    public static void copy(Perspective from, Vector3f rotation, Vector3f translation, Vector3f scale)
    {
        rotation.set(from.getRotation());
        translation.set(from.getTranslation());
        scale.set(from.getScale());
    }

    /**
     * The scale used by the overloads that are not given one.
     */
    private static final Perspective ONE_SCALE = new Perspective(1.0F);
    public static void bobPartial(Vector3f rotation, Vector3f translation)
    {
        bobPartial(rotation, translation, ONE_SCALE);
    }

    public static void bobPartial(Vector3f rotation, Vector3f translation, Perspective scale)
    {
        // Uses the local player's f_19797_ as the tick; with no player, the vectors are left as
        // they are.
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null)
            bobPartial(rotation, translation, player.f_19797_, scale);
    }

    public static void bobPartial(Vector3f rotation, Vector3f translation, int tick)
    {
        bobPartial(rotation, translation, tick, ONE_SCALE);
    }

    public static void bobPartial(Vector3f rotation, Vector3f translation, int tick, Perspective scale)
    {
        // Overloads without the flag pass true.
        bobPartial(rotation, translation, tick, scale, true);
    }

    public static void bobPartial(Vector3f rotation, Vector3f translation, int tick, Perspective scale, boolean sneaking)
    {
        // bob changes its arguments, so each call gets fresh copies of the inputs; the two results
        // are the poses for the previous tick and for the current one.
        Vector3f rotationCopy = new Vector3f(rotation);
        Vector3f translationCopy = new Vector3f(translation);
        ModifiedGunModel.bob(rotationCopy, translationCopy, tick - 1, scale, sneaking);
        Perspective perspectiveLast = new Perspective(rotationCopy, translationCopy, new Vector3f(1, 1, 1));

        rotationCopy = new Vector3f(rotation);
        translationCopy = new Vector3f(translation);
        ModifiedGunModel.bob(rotationCopy, translationCopy, tick, scale, sneaking);
        Perspective perspectiveNext = new Perspective(rotationCopy, translationCopy, new Vector3f(1, 1, 1));
        // Blends the previous tick's pose towards the current one by the m_91296_ value; only
        // rotation and translation are written back, and the scale part is discarded.
        perspectiveLast = perspectiveLast.getPerspectivePartial(perspectiveNext, Minecraft.m_91087_().m_91296_());
        rotation.set(perspectiveLast.getRotation());
        translation.set(perspectiveLast.getTranslation());
    }

    public static void bob(Vector3f rotation, Vector3f translation, int tick)
    {
        bob(rotation, translation, tick, ONE_SCALE);
    }

    public static void bob(Vector3f rotation, Vector3f translation, int tick, Perspective scale)
    {
        bob(rotation, translation, tick, scale, true);
    }

    public static void bob(Vector3f rotation, Vector3f translation, int tick, Perspective scale, boolean sneaking)
    {
        // With first-person bobbing turned off in the client config, the vectors are left
        // unchanged.
        if (!AVAClientConfig.FP_BOBBING.get())
            return;
        Perspective origin = new Perspective(new Vector3f(rotation), new Vector3f(translation), new Vector3f());
        // Only the bob's difference from the input is multiplied by scale, so a zero scale keeps
        // the input pose and a scale of 1 applies the full bob. The sneaking flag is what getBob
        // receives as bobAtRest.
        Perspective offset = getBob(new Vector3f(rotation), new Vector3f(translation), tick, sneaking).subtract(origin).mul(scale);
        Perspective bob = origin.add(offset);
        rotation.set(bob.getRotation());
        translation.set(bob.getTranslation());
    }

    public static Perspective getBob(Vector3f rotation, Vector3f translation, int tick, boolean bobAtRest)
    {
        // Returns Perspective.EMPTY, not the inputs, when bobbing is off. When there is no player,
        // when m_20096_() is false, or when the player is still and bobAtRest is false, the inputs
        // come back unchanged.
        if (!AVAClientConfig.FP_BOBBING.get())
            return Perspective.EMPTY;
        Perspective perspective = new Perspective(new Vector3f(rotation), new Vector3f(translation), new Vector3f());
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null)
        {
            if (player.m_20096_())
            {
                // The largest of the three recorded movement values decides both whether to bob
                // and how fast.
                float maxMovement = Math.max(Math.max(AVAConstants.LAST_MOVEMENT_2, AVAConstants.LAST_MOVEMENT), AVAConstants.CURRENT_MOVEMENT);
                if (maxMovement > 0 || bobAtRest)
                {
                    // logarithmic, so the bobbing speed grows more slowly the faster the player moves
                    double factor = 0.75D * Math.log10(0.075F + maxMovement) + 0.95F;
                    // Worked through: at rest, log10(0.075) is about -1.125, giving 0.75 * -1.125
                    // + 0.95 ≈ 0.11; at movement 1, log10(1.075) ≈ 0.031 gives about 0.97.
                    Perspective bob = bobInternal(factor, tick);
                    // The bob is an offset, so adding the inputs turns the result into an absolute
                    // pose.
                    bob.rotation.add(rotation);
                    bob.translation.add(translation);
                    return bob;
                }
            }
        }
        return perspective;
    }

    private static Perspective bobInternal(double speedFactor, int time)
    {
        // x swings at half the frequency of y, with amplitudes of 0.4 and 0.25, tracing a
        // figure-eight. speedFactor stretches time, so a factor of 0.11 at rest gives a slow sway;
        // only translation values are supplied.
        float x = (float) Math.sin(time * 0.5F * speedFactor) * 0.4F;
        float y = (float) Math.sin(time * 1.0F * speedFactor) * 0.25F;
        return Perspective.translation(x, y, 0.0F);
    }
    
    protected Transformation getTransformationMatrix(@Nullable Vector3f rotation, @Nullable Vector3f translation, @Nullable Vector3f scale)
    {
        // Translation arrives in pixels and is converted to block units (0.0625 = 1/16), then
        // passed to LazyPorting.clampVector3f with bounds of ±5, while scale gets bounds of ±4.
        // Both vectors are modified in place, so callers see the converted values afterwards.
        if (translation != null)
        {
            translation.mul(0.0625F);
            LazyPorting.clampVector3f(translation, -5.0D, 5.0D);
        }
        if (scale != null)
            LazyPorting.clampVector3f(scale, -4.0D, 4.0D);
        return new Transformation(translation, TransformationHelper.quatFromXYZ(rotation, true), scale, null);
    }
    
    protected BakedModel push(Vector3f rotation, Vector3f translation, Vector3f scale, PoseStack mat)
    {
        Transformation transformationMatrix = getTransformationMatrix(rotation, translation, scale);
        // An identity transform leaves the pose stack untouched.
        if (!transformationMatrix.isIdentity())
        {
            Vector3f trans = transformationMatrix.m_252829_();
            // Applied as translation, then m_253244_, then scale, then m_252848_; these steps
            // don't commute, so reordering them changes the rendered result.
            mat.m_252880_(trans.x(), trans.y(), trans.z());
            mat.m_252781_(transformationMatrix.m_253244_());
            Vector3f scaleVec = transformationMatrix.m_252900_();
            mat.m_85841_(scaleVec.x(), scaleVec.y(), scaleVec.z());
            mat.m_252781_(transformationMatrix.m_252848_());
        }
        // Returns this model itself, whatever was pushed.
        return this;
    }

    /**
     * Builds a vector with all three components set to f; v3f(1.0F) equals ONE_V but gives a fresh
     * instance that can be changed on its own.
     */
    public static Vector3f v3f(float f)
    {
        return new Vector3f(f, f, f);
    }

    public static float[] fArr(float f)
    {
        return new float[] {f, f, f};
    }
}
