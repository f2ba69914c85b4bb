// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Its main is the example: it loads mods as FML does, makes one world with one player and runs
// console commands from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.profiler.Profiler;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender {
    private static MinecraftServer instance;

    public WorldServer[] field_71305_c; // worldServers
    public final Profiler field_71304_b = new Profiler(); // theProfiler
    private final ServerCommandManager commandManager = new ServerCommandManager();
    private final ServerConfigurationManager configManager = new ServerConfigurationManager(this);
    private final List<Object> mods = new ArrayList<Object>();
    private final Side side;
    private final File runDir;
    /** The one player logged in. */
    public EntityPlayerMP player;

    private MinecraftServer(Side side, File runDir) {
        this.side = side;
        this.runDir = runDir;
        instance = this;
    }

    public static MinecraftServer func_71276_C() { // getServer
        return instance;
    }

    public ICommandManager func_71187_D() { // getCommandManager
        return commandManager;
    }

    /** worldServerForDimension: a dimension not yet loaded gets its world now. */
    public WorldServer func_71218_a(int dimension) {
        for (WorldServer w : field_71305_c)
            if (w.field_73011_w.field_76574_g == dimension)
                return w;
        // Any dimension id gets a new blank world appended here, unlike Forge, which goes through
        // its dimension registry to load a dimension's world.
        WorldServer[] worlds = new WorldServer[field_71305_c.length + 1];
        System.arraycopy(field_71305_c, 0, worlds, 0, field_71305_c.length);
        worlds[field_71305_c.length] = new WorldServer(this, dimension);
        field_71305_c = worlds;
        return worlds[worlds.length - 1];
    }

    public File func_71209_f(String name) { // getFile: in the run directory
        return new File(runDir, name);
    }

    public ServerConfigurationManager func_71203_ab() { // getConfigurationManager
        return configManager;
    }

    public String func_71221_J() { // getFolderName
        // A fixed folder name, unlike the real server, which returns the folder name it was
        // configured with.
        return "world";
    }

    /** The logged-in players. */
    public List<EntityPlayerMP> getPlayers() {
        return new ArrayList<EntityPlayerMP>(configManager.field_72404_b);
    }

    public EntityPlayerMP getPlayerByName(String name) {
        return configManager.func_72361_f(name);
    }

    public Side getSide() {
        return side;
    }

    public String func_70005_c_() {
        return "Server";
    }

    public void func_70006_a(String message) {
        // Messages go to standard output with a prefix, unlike the real server, which logs them
        // with formatting codes stripped.
        System.out.println("[console] " + message);
    }

    public boolean func_70003_b(int level, String command) {
        return true;
    }

    public ChunkCoordinates func_82114_b() { // getPlayerCoordinates
        return new ChunkCoordinates(0, 0, 0);
    }

    /**
     * What FML and the server do up to the first tick: load the mods, make the overworld, log in
     * the player named Player (on the client side the client logs in too) and start the server.
     */
    public static MinecraftServer start(boolean client, File runDir, String... modClasses) throws Exception {
        MinecraftServer server = new MinecraftServer(client ? Side.CLIENT : Side.SERVER, runDir);
        Class.forName("net.minecraft.item.Item"); // the game's blocks and items exist before any mod loads
        Class.forName("net.minecraft.block.Block");
        for (String name : modClasses)
            server.construct(Class.forName(name));
        File configDir = new File(runDir, "config");
        for (Object mod : server.mods)
            server.call(mod, Mod.PreInit.class, new FMLPreInitializationEvent(configDir, mod.getClass().getAnnotation(Mod.class).modid()));
        for (Object mod : server.mods)
            server.call(mod, Mod.Init.class, new FMLInitializationEvent());
        for (Object mod : server.mods)
            server.call(mod, Mod.PostInit.class, new FMLPostInitializationEvent());

        server.field_71305_c = new WorldServer[] { new WorldServer(server, 0) };
        server.player = new EntityPlayerMP(server, server.field_71305_c[0], "Player");
        server.player.func_70107_b(0.5D, 64D, 0.5D);
        server.field_71305_c[0].func_72838_d(server.player);
        server.configManager.field_72404_b.add(server.player);
        if (client) // the client side logs in before the player trackers send it anything
            net.minecraft.client.Minecraft.login(runDir, server.player);
        for (Object mod : server.mods)
            server.call(mod, Mod.ServerStarting.class, new FMLServerStartingEvent(server));
        GameRegistry.onPlayerLogin(server.player);
        return server;
    }

    private void construct(Class cls) throws Exception {
        Mod info = (Mod) cls.getAnnotation(Mod.class);
        if (info == null)
            throw new IllegalArgumentException(cls + " is not a @Mod class");
        Loader.setActiveMod(info.modid());
        Object mod = cls.newInstance();
        Loader.addMod(info.modid(), mod);
        mods.add(mod);
        for (Field f : cls.getDeclaredFields()) {
            f.setAccessible(true);
            Object target = Modifier.isStatic(f.getModifiers()) ? null : mod;
            if (f.isAnnotationPresent(Mod.Instance.class))
                f.set(target, mod);
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null)
                f.set(target, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }
        NetworkMod network = (NetworkMod) cls.getAnnotation(NetworkMod.class);
        if (network != null) {
            register(network.channels(), network.packetHandler(), Side.SERVER);
            if (side == Side.CLIENT)
                register(network.channels(), network.packetHandler(), Side.CLIENT);
            register(network.serverPacketHandlerSpec().channels(), network.serverPacketHandlerSpec().packetHandler(), Side.SERVER);
            if (side == Side.CLIENT)
                register(network.clientPacketHandlerSpec().channels(), network.clientPacketHandlerSpec().packetHandler(), Side.CLIENT);
        }
        Loader.setActiveMod(null);
    }

    /** One handler per side and class, registered on each of its channels (a client only runs with --client). */
    private void register(String[] channels, Class<? extends IPacketHandler> cls, Side handlerSide) throws Exception {
        if (cls.isInterface() || channels.length == 0)
            return;
        IPacketHandler handler = cls.newInstance();
        for (String channel : channels)
            NetworkRegistry.instance().registerChannel(handler, channel, handlerSide);
    }

    private void call(Object mod, Class<? extends Annotation> phase, Object event) throws Exception {
        Loader.setActiveMod(Loader.modIdOf(mod));
        try {
            for (Method m : mod.getClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(phase)) {
                    m.setAccessible(true);
                    m.invoke(mod, event);
                }
            }
        } finally {
            Loader.setActiveMod(null);
        }
    }

    /**
     * One server tick: the packets that came in, then tick handlers around the ticks of every
     * world; then, if a client runs here, the client's packets and its tick.
     */
    public void tick() {
        NetworkRegistry.instance().processPackets(Side.SERVER);
        TickRegistry.tick(Side.SERVER, TickType.SERVER, true);
        for (WorldServer w : field_71305_c) {
            TickRegistry.tick(Side.SERVER, TickType.WORLD, true, w);
            w.func_72835_b();
            TickRegistry.tick(Side.SERVER, TickType.WORLD, false, w);
        }
        TickRegistry.tick(Side.SERVER, TickType.SERVER, false);
        if (side == Side.CLIENT) {
            NetworkRegistry.instance().processPackets(Side.CLIENT);
            net.minecraft.client.Minecraft.func_71410_x().func_71407_l(); // the client's tick
        }
    }

    public void stop() throws Exception {
        for (Object mod : mods)
            call(mod, Mod.ServerStopping.class, new FMLServerStoppingEvent());
    }

    /** java net.minecraft.server.MinecraftServer [--client] <mod class>... */
    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("--client");
        List<String> modClasses = new ArrayList<String>();
        for (String a : args)
            if (!a.equals("--client"))
                modClasses.add(a);
        MinecraftServer server = start(client, new File("run"), modClasses.toArray(new String[0]));
        System.out.println("Server started with " + server.mods.size() + " mod(s) on the " + server.side + " side");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty())
                continue;
            server.commandManager.func_71556_a(server, line);
            // Twenty ticks run straight after each command with no wait between them, unlike the
            // real server, which paces its ticks at twenty a second.
            for (int i = 0; i < 20; i++)
                server.tick();
        }
        server.stop();
        System.out.println("Server stopped");
        System.exit(0);
    }
}
