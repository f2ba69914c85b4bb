/*
 * Server-side data tick. At the end of each SERVER tick, onTickInGame marks a first data read
 * once. It then tracks the server's func_71221_J name, notifying structureGen and scheduling a
 * re-read when it changes. Finally it performs at most one pending write or read.
 * blackoutArmorPiece sends client packet 9 with index and duration to the given player.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.server.FMLServerHandler;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.player.EntityPlayer;

public class ServerTickHandler implements ITickHandler
{
	
	/**
	 * Static, so the first pending read is marked once across all instances.
	 */
	private static boolean firstTick = true;
	public static boolean isInitialized = false;
	private String worldName = "";
	
	public ServerTickHandler()
	{
	}
	
	@Override
	public EnumSet ticks() 
	{
		return EnumSet.of(TickType.SERVER);
	}

	@Override
	public String getLabel()
	{
		return "SC Server Tick Handler";
	}

	public void blackoutArmorPiece(EntityPlayer player, int index, int duration)
	{
		// Payload is index then duration; the EntityPlayer is cast to FML's Player for
		// sendPacketToPlayer.
		PacketDispatcher.sendPacketToPlayer(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 9, new ArsMagicaDataWriter().add(index).add(duration).generate()), (Player)player);
	} 
	
	public void onRenderTick()
	{

	}
	
	public void onTickInGame() 
	{
		if (firstTick)
		{
			FMLLog.finer("Ars Magica >> Setting the first pending read");
			AMCore.dataHandler.SetPendingRead();
			
			firstTick = false;
		}

		
		// Record the world name change (if we are opening or closing a new world)
		try {
		// Any Throwable from this lookup is swallowed, leaving the stored name unchanged.
		String worldName = FMLServerHandler.instance().getServer().func_71221_J();
		if (worldName != this.worldName)
		{
			this.worldName = worldName;
			
			AMCore.structureGen.onWorldChanged(worldName);
			
			AMCore.dataHandler.SetPendingRead();
		}
		} catch (Throwable t) { }

		// Write first; a pending read is handled only on a tick with no pending write.
		if (AMCore.dataHandler.HasPendingWrite())
		{
			AMCore.dataHandler.writeNBTToFile();
			AMCore.dataHandler.ClearPendingWrite();
		}
		else if (AMCore.dataHandler.HasPendingRead())
		{
			AMCore.dataHandler.readNBTFromFile();
			AMCore.dataHandler.ClearPendingRead();
		}

	}
	
	@Override
	public void tickStart(EnumSet type, Object... tickData) 
	{
	}

	@Override
	public void tickEnd(EnumSet type, Object... tickData)
	{
		if (type.equals(EnumSet.of(TickType.SERVER))) 
		{
			onTickInGame();
		}
	}
	
}
