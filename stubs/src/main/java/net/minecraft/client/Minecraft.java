// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// The client of the one process: it holds its own world and player once the loader logs it in.
package net.minecraft.client;

import java.io.File;

import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.achievement.GuiAchievement;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static Minecraft theMinecraft;
    private static File minecraftDir = new File("run");

    public final GameSettings field_71474_y = new GameSettings(); // gameSettings
    public final RenderEngine field_71446_o = new RenderEngine(); // renderEngine
    public final SoundManager field_71416_A = new SoundManager(); // sndManager
    public final FontRenderer field_71466_p = new FontRenderer(); // fontRenderer
    public final GuiAchievement field_71458_u = new GuiAchievement(this); // guiAchievement
    public EffectRenderer field_71452_i = new EffectRenderer(null, field_71446_o); // effectRenderer
    public WorldClient field_71441_e; // theWorld
    public EntityClientPlayerMP field_71439_g; // thePlayer
    public GuiScreen field_71462_r; // currentScreen
    public boolean field_71415_G; // inGameHasFocus
    public int field_71443_c = 854; // displayWidth
    public int field_71440_d = 480; // displayHeight

    public static Minecraft func_71410_x() { // getMinecraft
        if (theMinecraft == null)
            theMinecraft = new Minecraft();
        return theMinecraft;
    }

    public static File func_71380_b() { // getMinecraftDir
        return minecraftDir;
    }

    /** isSingleplayer: the server runs in this process. */
    public boolean func_71387_A() {
        return MinecraftServer.func_71276_C() != null;
    }

    /** displayGuiScreen: the old screen is closed, the new one sized and its initGui called. */
    public void func_71373_a(GuiScreen screen) {
        if (field_71462_r != null)
            field_71462_r.func_73874_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
            screen.func_73872_a(this, res.func_78326_a(), res.func_78328_b());
            field_71415_G = false;
        } else {
            field_71415_G = field_71441_e != null;
        }
    }

    /**
     * The loader's call once the server has logged its player in (the client side only): the client
     * gets its own world (remote, no blocks are copied into it) and a player with the same name,
     * entity id and position, sharing the server player's inventory and capabilities; sounds are loaded (SoundLoadEvent).
     */
    public static void login(File dir, EntityPlayer serverPlayer) {
        minecraftDir = dir;
        new File(dir, "resources").mkdirs(); // the game folder's resources folder, where sounds live
        Minecraft mc = func_71410_x();
        mc.field_71416_A.func_77373_a(mc.field_71474_y);
        mc.field_71441_e = new WorldClient(serverPlayer.field_70170_p.field_73011_w.field_76574_g);
        mc.field_71439_g = new EntityClientPlayerMP(mc, mc.field_71441_e, serverPlayer.field_71092_bJ);
        mc.field_71439_g.field_70157_k = serverPlayer.field_70157_k;
        mc.field_71439_g.field_71071_by = serverPlayer.field_71071_by; // stand in for the inventory and
        mc.field_71439_g.field_71075_bZ = serverPlayer.field_71075_bZ; // capabilities packets
        mc.field_71439_g.func_70107_b(serverPlayer.field_70165_t, serverPlayer.field_70163_u, serverPlayer.field_70161_v);
        mc.field_71441_e.func_72838_d(mc.field_71439_g);
        mc.field_71452_i.func_78870_a(mc.field_71441_e);
        mc.field_71415_G = mc.field_71462_r == null;
    }

    /** runTick: client tick handlers (key handlers among them) around the client world and particles. */
    public void func_71407_l() {
        if (field_71441_e == null || field_71439_g == null)
            return;
        TickRegistry.tick(Side.CLIENT, TickType.CLIENT, true);
        if (field_71462_r != null)
            field_71462_r.func_73876_c();
        field_71441_e.func_72835_b();
        field_71452_i.func_78868_a();
        TickRegistry.tick(Side.CLIENT, TickType.CLIENT, false);
    }
}
