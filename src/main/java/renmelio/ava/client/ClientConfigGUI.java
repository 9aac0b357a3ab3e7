/*
 * Edits client config values in a screen that is fully rebuilt by m_7856_ each time it is laid
 * out: tab buttons, a toggle per switch of the current tab, four colour boxes on the display tab,
 * and save, discard and restore. Pending values live in edits, and get reads them before the
 * stored config, so rebuilt widgets show unsaved changes. Tab clicks and restore call m_6575_ to
 * lay the screen out again. Save pushes edits into the config and empties the map. The render
 * method uses descriptions to draw the tooltip of whatever widget is under the mouse.
 */
package renmelio.ava.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

import renmelio.ava.misc.config.AVAClientConfig;

/**
 * The in-game editor of the client config, in the tabs display, effect and control. Each switch
 * shows its description while the mouse is over it; the crosshair colour is typed from 0 to 255.
 * Changes stay in the editor until saved; discard leaves without them and restore puts every entry
 * of the editor back to its default.
 */
public class ClientConfigGUI extends Screen
{
    private static final String KEY = "ava.client_config_gui.";
    /**
     * Pending values by config entry: Boolean for switches, Double from 0 to 1 for colours. Only
     * save clears it, so changes survive switching tabs and restore.
     */
    private final Map<ForgeConfigSpec.ConfigValue<?>, Object> edits = new HashMap<>();
    /**
     * Cleared at the start of each layout because the widgets are made anew each time, and old
     * widgets would otherwise stay as keys.
     */
    private final Map<AbstractWidget, Component> descriptions = new HashMap<>();
    /**
     * Not reset in m_7856_, so a re-layout keeps the tab that was chosen.
     */
    private Tab tab = Tab.DISPLAY;

    public ClientConfigGUI()
    {
        super(Component.m_237115_(KEY + "display"));
    }

    @Override
    protected void m_7856_()
    {
        descriptions.clear();
        Tab[] tabs = Tab.values();
        for (int i = 0; i < tabs.length; i++)
        {
            Tab to = tabs[i];
            // Tab buttons sit 100 apart from 150 left of centre. Each lambda keeps its own copy of
            // to, so each button switches to its own tab. The re-layout replaces the old tab's
            // widgets.
            m_142416_(new Button(f_96543_ / 2 - 150 + i * 100, 10, 98, 20, Component.m_237115_(KEY + to.name().toLowerCase()), button -> {
                tab = to;
                m_6575_(f_96541_, f_96543_, f_96544_);
            }));
        }
        Object[] entries = tab.entries();
        for (int i = 0; i < entries.length; i += 2)
        {
            // Pairs fill two columns. For entry index i, pair i/2 picks the column by %2 and the
            // row is i/4. For example, i = 6 is pair 3, in column 1 at x = centre + 5 and row 1 at
            // y = 64.
            int x = f_96543_ / 2 - 155 + i / 2 % 2 * 160, y = 40 + i / 4 * 24;
            String name = (String) entries[i];
            ForgeConfigSpec.BooleanValue value = (ForgeConfigSpec.BooleanValue) entries[i + 1];
            Button button = m_142416_(new Button(x, y, 150, 20, switchText(name, value), b -> {
                // Flips the pending value, not the saved one, so repeated clicks go back and forth
                // before save. The label is then rebuilt on the same button.
                edits.put(value, !(Boolean) get(value));
                b.m_93666_(switchText(name, value));
            }));
            descriptions.put(button, Component.m_237115_(KEY + name));
        }
        if (tab == Tab.DISPLAY)
        {
            String[] names = {"red", "green", "blue", "transparent"};
            ForgeConfigSpec.DoubleValue[] values = colours();
            for (int i = 0; i < names.length; i++)
            {
                ForgeConfigSpec.DoubleValue value = values[i];
                // (entries.length + 3) / 4 is the number of switch rows rounded up. The display
                // tab has 24 entries, so 27 / 4 = 6 and the boxes sit at y = 184. A stored 0.5
                // shows as round(127.5) = 128.
                IntTextField<ClientConfigGUI> field = m_142416_(new IntTextField<>(this, f_96543_ / 2 - 155 + i * 80, 40 + (entries.length + 3) / 4 * 24, 70, 16, 0, 255, (int) Math.round((Double) get(value) * 255.0D), Component.m_237115_(KEY + names[i])));
                // Every change of text stores the clamped number over 255, so 128 becomes about
                // 0.502. An emptied box stores min, which is 0.
                field.m_94151_(text -> edits.put(value, field.getInt() / 255.0D));
                descriptions.put(field, Component.m_237115_(KEY + names[i]));
            }
        }
        // Writes the pending edits before closing; m_7379_ alone, as discard uses it, leaves them
        // unwritten.
        m_142416_(new Button(f_96543_ / 2 - 155, f_96544_ - 30, 100, 20, Component.m_237115_(KEY + "save"), button -> {
            save();
            m_7379_();
        }));
        m_142416_(new Button(f_96543_ / 2 - 50, f_96544_ - 30, 100, 20, Component.m_237115_(KEY + "discard"), button -> m_7379_()));
        // Puts defaults into edits for the switches of all three tabs, not just the visible one,
        // and for the four colours. It then lays the screen out again so the widgets show them;
        // nothing reaches the config until save.
        m_142416_(new Button(f_96543_ / 2 + 55, f_96544_ - 30, 100, 20, Component.m_237115_(KEY + "restore"), button -> {
            for (Tab each : Tab.values())
            {
                Object[] switches = each.entries();
                for (int i = 1; i < switches.length; i += 2)
                    edits.put((ForgeConfigSpec.ConfigValue<?>) switches[i], ((ForgeConfigSpec.ConfigValue<?>) switches[i]).getDefault());
            }
            for (ForgeConfigSpec.DoubleValue value : colours())
                edits.put(value, value.getDefault());
            m_6575_(f_96541_, f_96543_, f_96544_);
        }));
    }

    /**
     * The crosshair colour, in the order of the boxes: red, green, blue and transparency.
     */
    private static ForgeConfigSpec.DoubleValue[] colours()
    {
        return new ForgeConfigSpec.DoubleValue[] {AVAClientConfig.RED, AVAClientConfig.GREEN, AVAClientConfig.BLUE, AVAClientConfig.TRANSPARENCY};
    }

    @SuppressWarnings("unchecked")
    private void save()
    {
        // The unchecked cast lets one set call take both kinds. Every edit was stored with the
        // type its entry holds: Boolean from toggles and Double from boxes, or each entry's own
        // default.
        edits.forEach((value, edit) -> ((ForgeConfigSpec.ConfigValue<Object>) value).set(edit));
        edits.clear();
    }

    private Object get(ForgeConfigSpec.ConfigValue<?> value)
    {
        // containsKey rather than a null test, so any pending value, once put, is returned from
        // the map.
        return edits.containsKey(value) ? edits.get(value) : value.get();
    }

    private Component switchText(String name, ForgeConfigSpec.BooleanValue value)
    {
        return Component.m_237115_(KEY + "title_" + name).m_130946_(": ").m_7220_(Component.m_237115_((Boolean) get(value) ? "ava.enabled" : "ava.disabled"));
    }

    @Override
    public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTicks)
    {
        // Background first, then the widgets through super, then tooltips, so a tooltip is drawn
        // over every widget.
        m_7333_(stack);
        super.m_86412_(stack, mouseX, mouseY, partialTicks);
        for (Renderable renderable : f_169369_)
            if (renderable instanceof AbstractWidget widget && widget.m_5953_(mouseX, mouseY) && descriptions.containsKey(widget))
                m_96602_(stack, descriptions.get(widget), mouseX, mouseY);
    }

    /**
     * Each tab lists its switches as pairs of the name in the language keys and the config value.
     */
    private enum Tab
    {
        DISPLAY, EFFECT, CONTROL;

        /**
         * Names sit at even indices with their values right after. Both the layout and restore
         * step by two, reading the value at the odd index.
         */
        private Object[] entries()
        {
            return switch (this)
            {
                case DISPLAY -> new Object[] {"fast_assets", AVAClientConfig.FAST_ASSETS, "ai_fast_assets", AVAClientConfig.AI_FAST_ASSETS, "gui_fast_assets", AVAClientConfig.GUI_FAST_ASSETS, "armour", AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL, "creature_status", AVAClientConfig.ENABLE_CREATURE_STATUS,
                        "crosshair", AVAClientConfig.SHOULD_RENDER_CROSS_HAIR, "bobbing", AVAClientConfig.FP_BOBBING, "run", AVAClientConfig.FP_RUN_ANIMATION, "jump", AVAClientConfig.FP_JUMP_ANIMATION, "fire", AVAClientConfig.FP_FIRE_ANIMATION, "reload", AVAClientConfig.FP_RELOAD_ANIMATION, "draw", AVAClientConfig.FP_DRAW_ANIMATION};
                case EFFECT -> new Object[] {"projectile", AVAClientConfig.ENABLE_PROJECTILE_INDICATOR, "bio", AVAClientConfig.ENABLE_BIO_INDICATOR, "kill_tip", AVAClientConfig.ENABLE_KILL_TIP, "passive_radio", AVAClientConfig.ENABLE_PASSIVE_RADIO_VOICE, "ally_status", AVAClientConfig.ENABLE_ALLY_STATUS_EFFECT, "bullet_hole", AVAClientConfig.ENABLE_BULLET_HOLE_EFFECT,
                        "blood", AVAClientConfig.ENABLE_BLOOD_EFFECT, "bullet_trail", AVAClientConfig.ENABLE_BULLET_TRAIL_EFFECT, "kill_effect", AVAClientConfig.ENABLE_KILL_EFFECT, "hit_effect", AVAClientConfig.ENABLE_HIT_EFFECT, "lens_tint", AVAClientConfig.ENABLE_LENS_TINT};
                case CONTROL -> new Object[] {"quick_swap_hotkey", AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY, "preset_hotkey", AVAClientConfig.ENABLE_PRESET_HOTKEY, "radio_hotkey", AVAClientConfig.ENABLE_RADIO_HOTKEY, "ping_hotkey", AVAClientConfig.ENABLE_PING_HOTKEY};
            };
        }
    }
}
