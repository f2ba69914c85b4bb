package welrevio.arsmagica;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import org.junit.BeforeClass;

/** Starts the mod on the server side as the example does (once per test class) and acts as the host. */
public abstract class AMTest {
	protected static MinecraftServer server;
	protected static World world;
	protected static EntityPlayerMP player;
	protected static File runDir;

	@BeforeClass
	public static void startServer() throws Exception {
		start(false);
	}

	protected static void start(boolean client) throws Exception {
		runDir = Files.createTempDirectory("am").toFile();
		server = MinecraftServer.start(client, runDir, AMCore.class.getName());
		world = server.field_71305_c[0];
		player = server.player;
	}

	protected static void tick(int n) {
		for (int i = 0; i < n; i++)
			server.tick();
	}

	/** Runs a console command. */
	protected static void command(String line) {
		server.func_71187_D().func_71556_a(server, line);
	}

	protected static String lastChat() {
		return player.chat.isEmpty() ? null : player.chat.get(player.chat.size() - 1);
	}
}
