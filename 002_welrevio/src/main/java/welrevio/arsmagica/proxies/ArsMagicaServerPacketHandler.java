/*
 * Receives custom-payload packets sent to the server on one channel and dispatches each by its
 * first byte to a private handler. Each handler reads its own fields in a fixed order from the
 * payload, finds entities or tile entities across every server world, and then changes server
 * state, opens a GUI or sends a reply to the client. Replies are built with the proxy's packet
 * sender, or with this class's own createArsMagicaClientPacket, which prefixes the reply ID byte.
 * Any exception thrown while handling is logged rather than passed on.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.blocks.tileentities.IArsMagicaTileEntity;
import welrevio.arsmagica.blocks.tileentities.TileEntityAMPower;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.ItemSpellScrollChainLightning;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class ArsMagicaServerPacketHandler implements IPacketHandler
{
	/**
	 * Name stamped on every outgoing packet built by createArsMagicaClientPacket below.
	 */
	public static String clientPacketChannel = "SC_Cli_Pkt";
	/**
	 * Incoming packets are handled only when their channel string equals this value; any other
	 * channel returns at once.
	 */
	public static String serverPacketChannel = "SC_Svr_Pkt";
	public ArsMagicaServerPacketHandler()
	{
		
	}

	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet,
			Player player)
	{
		// Starts at -1 so that if reading the ID fails (for example, on an empty payload), the log
		// below reports -1 rather than a stale ID.
		byte packetID = -1; //default to an invalid packet
		try {
		// This check sits inside the try, so a null channel string is caught and logged instead of
		// escaping the handler.
		if (!packet.field_73630_a.equals(serverPacketChannel))
    	{
    		return;
    	}
    	// The first payload byte chooses the handler, and each handler gets the whole array, ID
    	// byte included. IDs with no case fall to the empty default and are ignored.
    	packetID = packet.field_73629_c[0];
    	switch (packetID)
    	{
    	case 1:
    		handleCastingModeChange(packet.field_73629_c);
    		break;
    	case 3:
    		// Level-ups and chain lightning casts run only when the entity ID at the start of the
    		// payload matches the player the packet came from, so a client cannot trigger them for
    		// another entity.
    		if (isSender(packet.field_73629_c, player))
    			handleMagicLevelUp(packet.field_73629_c);
    		break;
    	case 4:
    		handleTileEntityUpdateRequest(packet.field_73629_c);
    		break;
    	case 10:
    		handleSpellBookGUIOpen(packet.field_73629_c);
    		break;
    	case 14:
    		handleChangeActiveSlot(packet.field_73629_c);
    		break;
    	case 15:
    		if (isSender(packet.field_73629_c, player))
    			handleChainLightningCast(packet.field_73629_c);
    		break;
    	case 17:
    		handleSyncBetaParticles(packet.field_73629_c);
    		break;
    	case 18:
    		handleKeystoneGUIOpen(packet.field_73629_c);
    		break;
    	case 19:
    		handleEssenceBagGUIOpen(packet.field_73629_c);
    		break;
    	case 23:
    		handleInscriptionTableSpell(packet.field_73629_c);
    		break;
    	case 24:
    		handleInscriptionTableRenderType(packet.field_73629_c);
    		break;
    	case 29:
    		handlePossibleClientExpropDesync(packet.field_73629_c);
    		break;
    	case 30:
    		handleAMPowerSync(packet.field_73629_c);
    		break;
    	case 31:
    		handleRequestBetaParticles (packet.field_73629_c);
    		break;
    	default:
    		
    		break;
    	}
		} catch (Throwable t)
		{
			// Catching Throwable means a malformed payload or a bad cast in any handler ends only
			// that packet's handling; the ID, message and stack trace are logged as separate
			// lines.
			FMLLog.severe("Ars Magica >> Server Packet Failed to Handle!", new Object[0]);
			FMLLog.severe("Ars Magica >> Packet Type: " + packetID, new Object[0]);
			FMLLog.severe("Ars Magica >> " + t.getMessage(), new Object[0]);
			FMLLog.severe("Ars Magica >> " + Arrays.toString(t.getStackTrace()), new Object[0]);
		}
    	
	}

	private boolean isSender(byte[] data, Player player)
	{
		// Builds a fresh reader on the payload and compares the first int it yields with
		// field_70157_k of the sending player; a Player that is not an Entity always fails the
		// check.
		return player instanceof Entity && new ArsMagicaDataReader(data).getInt() == ((Entity)player).field_70157_k;
	}

	/**
	 * Opens GUI 16 for the player whose ID is in the payload; an unknown ID or a non-player entity
	 * is ignored.
	 */
	private void handleEssenceBagGUIOpen(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int entityID = rdr.getInt();
		EntityLiving ent = getEntityByID(entityID);
		if (ent == null)
		{
			return;
		} else
		{
			if (ent instanceof EntityPlayer)
			{
				((EntityPlayer)ent).openGui(AMCore.instance, 16, ent.field_70170_p, (int)ent.field_70165_t, (int)ent.field_70163_u, (int)ent.field_70161_v);
				return;
			} else
			{
				return;
			}
		}
	}

	/**
	 * Payload holds two IDs: the requester, then the player whose particle settings are wanted.
	 * Nothing is sent unless both are players and the second one passes AMCore.IsBetaTester.
	 */
	private void handleRequestBetaParticles(byte[] data)
	{ 

		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int requesterID = rdr.getInt();
		int entityID = rdr.getInt();
		
		EntityLiving requester = getEntityByID(requesterID);
		EntityLiving entity = getEntityByID(entityID);

		if (requester == null || entity == null)
		{
			return;
		} else
		{
			if (!(requester instanceof EntityPlayer) || !(entity instanceof EntityPlayer))
			{
				return;
			}
			EntityPlayer pEntity = (EntityPlayer)entity;
			
			//check for beta-tester status of the entity being updated
			if (!AMCore.IsBetaTester(pEntity))
			{
				return;
			}
			
			//send only to the player who requested that this be sent.
			byte[] expropData = AMCore.proxy.ExtendedPropertiesFor(entity).getBetaParticleData();
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(entity.field_70157_k);
			writer.add(expropData);
			// Reply ID 31 carries the target's field_70157_k followed by its particle bytes, so
			// the requesting client can tell whose data it is.
			PacketDispatcher.sendPacketToPlayer(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)31, writer.generate()), (Player)requester);
			return;
		}
	}

	private void handlePossibleClientExpropDesync(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int entityID = rdr.getInt();
		// This uses the proxy utility lookup, not the getEntityByID defined in this class.
		EntityLiving e = AMCore.proxy.utils.getEntityByID(entityID);
		if (e == null)
		{
			return;
		} else
		{
			if (e instanceof EntityPlayer)
			{
				AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(e);
				// When DetectPossibleDesync returns false, the full-sync flag is set before
				// forceSync is called, so the sync that is sent is a full one. Non-player entities
				// are left alone.
				if (!props.DetectPossibleDesync())
				{
					//force a full resync
					props.setFullSync();
					props.forceSync();
				}
			} else
			{
				return;
			}
		}
	}

	/**
	 * The field order is x, y, z, dimension, requesting entity. Only worlds whose
	 * field_73011_w.field_76574_g equals the dimension value are searched, and the loop stops at
	 * the first matching world holding a TileEntityAMPower at those coordinates.
	 */
	private void handleAMPowerSync(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int x = rdr.getInt();
		int y = rdr.getInt();
		int z = rdr.getInt();
		int worldType = rdr.getInt();
		int entityID = rdr.getInt();
		
		TileEntity te = null;
		EntityPlayer player = null;
		for (World world : AMCore.proxy.getWorldServers())
		{
			if (world.field_73011_w.field_76574_g == worldType)
			{
				Entity e = world.func_73045_a(entityID);
				if (e != null && e instanceof EntityPlayer)
				{
					player = (EntityPlayer)e;
				}
				te = world.func_72796_p(x, y, z);
				if (te != null && te instanceof TileEntityAMPower)
				{
					break;
				}
			}
		}
		if (te == null || player == null)
		{
			return;
		} else
		{
			// The reply (ID 30) echoes x, y, z ahead of the tile's power data, so the client can
			// find the tile that the data belongs to.
			byte[] responseData = ((TileEntityAMPower)te).GetPowerPacketData();
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			PacketDispatcher.sendPacketToPlayer(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)30, writer.add(x).add(y).add(z).add(responseData).generate()), (Player)player);
		}
	}

	private void handleInscriptionTableRenderType(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		// Unlike the other tile requests, the dimension comes first here, then x, y, z and the
		// entity ID. The client writer must use this order.
		int dimension = rdr.getInt();
		int x = rdr.getInt();
		int y = rdr.getInt();
		int z = rdr.getInt();
		int entityID = rdr.getInt();
		TileEntity te = null;
		EntityPlayer player = null;
		for (World world : AMCore.proxy.getWorldServers())
		{
			if (world.field_73011_w.field_76574_g == dimension)
			{
				te = world.func_72796_p(x, y, z);
				player = (EntityPlayer)world.func_73045_a(entityID);
				if (te != null && te instanceof TileEntityInscriptionTable && player != null)
				{
					break;
				}
			}
		}
		if (te == null || !(te instanceof TileEntityInscriptionTable) || player == null)
		{
			return;
		}
		
		// The reply (ID 24) is x, y, z, dimension and then the RenderAsLeft flag.
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter().add(x).add(y).add(z).add(dimension).add(((TileEntityInscriptionTable)te).RenderAsLeft());
		PacketDispatcher.sendPacketToPlayer(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)24, writer.generate()), (Player)player);
	}

	private void handleInscriptionTableSpell(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int x = rdr.getInt();
		int y = rdr.getInt();
		int z = rdr.getInt();
		int worldType = rdr.getInt();
		// An index of 0 or more selects an entry from Item.field_77698_e and casts it to
		// SpellScrollBase. Any negative value, for example -1, leads to setCurrentScroll(null),
		// which clears the table's scroll.
		int index = rdr.getInt();
		SpellScrollBase spell;
		if (index > -1)
			spell = (SpellScrollBase)Item.field_77698_e[index];
		else
			spell = null;
		
		TileEntity te = null;
		for (World world : AMCore.proxy.getWorldServers())
		{
			if (world.field_73011_w.field_76574_g == worldType)
			{
				te = world.func_72796_p(x, y, z);
				if (te != null && te instanceof TileEntityInscriptionTable)
				{
					break;
				}
			}
		}
		if (te == null || !(te instanceof TileEntityInscriptionTable))
		{
			return;
		}
		
		((TileEntityInscriptionTable)te).setCurrentScroll(spell);
	}

	private void handleSyncBetaParticles(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		// The sender's identity is read and checked first. If it is not a beta-tester player, the
		// rest of the payload is never read.
		EntityLiving ent = getEntityByID(rdr.getInt());
		if (ent == null || !(ent instanceof EntityPlayer) || !AMCore.IsBetaTester((EntityPlayer)ent))
		{
			return;
		}
		
		// These nine values must be read in the same order the client wrote them: two ints, two
		// floats, two booleans, then the three colour floats.
		int index = rdr.getInt();
		int behaviour = rdr.getInt();
		float scale = rdr.getFloat();
		float alpha = rdr.getFloat();
		boolean randomColor = rdr.getBoolean();
		boolean defaultColor = rdr.getBoolean();
		float colorR = rdr.getFloat();
		float colorG = rdr.getFloat();
		float colorB = rdr.getFloat();
		AMCore.proxy.ExtendedPropertiesFor(ent).updateBetaParticleData(index, behaviour, scale, alpha, randomColor, defaultColor, colorR, colorG, colorB);
	}

	private void handleChangeActiveSlot(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		// A subID of 0 moves the held spell book to its next slot and 1 moves it to its previous
		// slot; any other value does nothing. The inventory slot index comes from the payload.
		byte subID = rdr.getByte();
		int entityID = rdr.getInt();
		int inventorySlot = rdr.getInt();
		EntityLiving ent = getEntityByID(entityID);
		if (!(ent instanceof EntityPlayer))
		{
			return;
		}
		// The instanceof check above accepts any EntityPlayer, but this cast requires the
		// server-side EntityPlayerMP.
		EntityPlayerMP player = (EntityPlayerMP)ent;
		ItemStack stack = player.field_71071_by.func_70301_a(inventorySlot);
		if (stack == null || !(stack.func_77973_b() instanceof ItemSpellBook))
		{
			return;
		}
		int newIndex = 0;
		if (subID == 0)
			newIndex = ((ItemSpellBook)ArsMagicaItemsCommonProxy.spellBook).SetNextSlot(stack);
		else if (subID == 1)
			newIndex = ((ItemSpellBook)ArsMagicaItemsCommonProxy.spellBook).SetPrevSlot(stack);
		else
			return;
	}

	/**
	 * Same lookup as handleAMPowerSync, but any IArsMagicaTileEntity qualifies. The reply (ID 4)
	 * echoes x, y, z ahead of the tile's own update bytes.
	 */
	private void handleTileEntityUpdateRequest(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int x = rdr.getInt();
		int y = rdr.getInt();
		int z = rdr.getInt();
		int worldType = rdr.getInt();
		int entityID = rdr.getInt();
		
		TileEntity te = null;
		EntityPlayer player = null;
		for (World world : AMCore.proxy.getWorldServers())
		{
			if (world.field_73011_w.field_76574_g == worldType)
			{
				Entity e = world.func_73045_a(entityID);
				if (e != null && e instanceof EntityPlayer)
				{
					player = (EntityPlayer)e;
				}
				te = world.func_72796_p(x, y, z);
				if (te != null && te instanceof IArsMagicaTileEntity)
				{
					break;
				}
			}
		}
		if (te == null || player == null)
		{
			return;
		} else
		{
			byte[] responseData = ((IArsMagicaTileEntity)te).GetUpdatePacketForClient();
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			PacketDispatcher.sendPacketToPlayer(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)4, writer.add(x).add(y).add(z).add(responseData).generate()), (Player)player);
		}
	}

	private void handleCastingModeChange(byte[] data)
	{
		ByteArrayInputStream input = new ByteArrayInputStream(data);
		DataInputStream dataStream = new DataInputStream(input);
		int newCastingMode = -1;
		int entityID = -1;
		try {
			// Reads the raw stream, so the ID byte that onPacketData switched on has to be skipped
			// before the two ints. A payload that is too short throws an EOFException, which is
			// logged here before the method returns.
			dataStream.skip(1);
			newCastingMode = dataStream.readInt();
			entityID = dataStream.readInt();
		} catch (IOException e)
		{
			FMLLog.severe(e.getMessage(), new Object[0]);
			return;
		}
		
		EntityLiving ent = getEntityByID(entityID);
		if (ent == null)
		{
			return;
		} else
		{
			// The casting mode is set on any living entity, but only players receive the
			// confirming reply (ID 1) with their field_70157_k and the new mode.
			AMCore.proxy.ExtendedPropertiesFor(ent).setCastingMode(newCastingMode);
			//send the new mode back to the player
			if (ent instanceof EntityPlayer)
			{
				ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
				writer.add(ent.field_70157_k);
				writer.add(newCastingMode);
				PacketDispatcher.sendPacketToPlayer(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)1,writer.generate()),(Player)ent);
			}
		}
		return;
	}

	/**
	 * Searches world servers in order, and the first world that returns a non-null entity decides
	 * the result. If that entity is not an EntityLiving, null is returned without checking the
	 * other worlds.
	 */
	private EntityLiving getEntityByID(int entityID)
	{
		Entity ent = null;
		for (WorldServer ws : AMCore.proxy.getWorldServers())
		{
			ent = ws.func_73045_a(entityID);
			if (ent != null)
			{
				if (!(ent instanceof EntityLiving))
					return null;
				else
					break;
			}
		}
		if (ent == null)
		{
			return null;
		} else
		{
			return (EntityLiving)ent;
		}
	}

	private void handleMagicLevelUp(byte[] data) {
		ArsMagicaDataReader reader = new ArsMagicaDataReader(data);
		int entityID = reader.getInt();
		Entity ent = getEntityByID(entityID);
		if (ent == null)
		{
			return;
		} else
		{
			if (!(ent instanceof EntityLiving))
			{
				return;
			} else
			{
				// A reply is sent only when the proxy reports the level actually rose and the
				// entity is a server player. The reply is built with this class's own packet
				// builder and holds true followed by player.field_71068_ca.
				if (AMCore.proxy.IncreaseEntityMagicLevel((EntityLiving)ent, ent.field_70170_p))
				{
					if (ent instanceof EntityPlayerMP)
					{
						//server-side, use packet to update it.
						EntityPlayerMP player = (EntityPlayerMP)ent;
						ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
						writer.add(true);
						writer.add(player.field_71068_ca);
						Packet pkt = createArsMagicaClientPacket((byte)3, writer.generate());
						PacketDispatcher.sendPacketToPlayer(pkt, (Player)player);
					}
				}
				return;
			}
		}
	}

	/**
	 * Opens GUI 5 for the player named by the payload; non-players and unknown IDs are ignored.
	 */
	private void handleSpellBookGUIOpen(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int entityID = rdr.getInt();
		EntityLiving ent = getEntityByID(entityID);
		if (ent == null)
		{
			return;
		} else
		{
			if (ent instanceof EntityPlayer)
			{
				((EntityPlayer)ent).openGui(AMCore.instance, 5, ent.field_70170_p, (int)ent.field_70165_t, (int)ent.field_70163_u, (int)ent.field_70161_v);
				return;
			} else
			{
				return;
			}
		}
	}

	/**
	 * Opens GUI 11 for the player named by the payload; non-players and unknown IDs are ignored.
	 */
	private void handleKeystoneGUIOpen(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		int entityID = rdr.getInt();
		EntityLiving ent = getEntityByID(entityID);
		if (ent == null)
		{
			return;
		} else
		{
			if (ent instanceof EntityPlayer)
			{
				((EntityPlayer)ent).openGui(AMCore.instance, 11, ent.field_70170_p, (int)ent.field_70165_t, (int)ent.field_70163_u, (int)ent.field_70161_v);
				return;
			} else
			{
				return;
			}
		}
	}
	
	/**
	 * Copies data one byte to the right behind the ID. For example, id 4 with data {a, b, c} gives
	 * {4, a, b, c} and a length field of 4. Empty data gives a single-byte packet holding only the
	 * ID.
	 */
	public Packet createArsMagicaClientPacket(byte id, byte[] data)
    {
    	Packet250CustomPayload pkt = new Packet250CustomPayload();
    	pkt.field_73630_a = clientPacketChannel;
    	byte[] pkt_data = new byte[data.length+1];
    	pkt_data[0] = id;
    	for (int i=0;i<data.length;++i)
    	{
    		pkt_data[i+1] = data[i];
    	}
    	pkt.field_73629_c = pkt_data;
    	pkt.field_73628_b = pkt.field_73629_c.length;
    	return pkt;
    }

	private void handleChainLightningCast(byte[] data) {
		ArsMagicaDataReader reader = new ArsMagicaDataReader(data);
		int entityID = reader.getInt();
		// The look vector and range come from the client. The range is capped below by
		// ItemSpellScrollChainLightning.range, so a larger client value cannot extend the reach.
		float lookX = reader.getFloat();
		float lookY = reader.getFloat();
		float lookZ = reader.getFloat();
		float range = reader.getFloat();
		
		Entity ent = null;
		for (WorldServer ws : AMCore.proxy.getWorldServers())
		{
			ent = ws.func_73045_a(entityID);
			if (ent != null)
			{
				if (!(ent instanceof EntityLiving))
					return;
				else
					break;
			}
		}
		
		if (ent == null)
			return;
		
		World world = ent.field_70170_p;
		Random rand = new Random();
		
		// Math.min keeps the smaller value. If the client asks for 100 and the static range is
		// lower, the static range is used.
		Entity pointedEntity = AMCore.proxy.utils.getPointedEntity(world, (EntityLiving)ent, lookX, lookY, lookZ, Math.min(range, ItemSpellScrollChainLightning.range));
		
		// If nothing is under the caster's aim, no effect is applied and no packet is sent.
		if (pointedEntity == null)
			return;
		
		//apply the effect to the entity that was hit.
		int castingMode = AMCore.proxy.ExtendedPropertiesFor((EntityLiving)ent).getCastingMode();
		AMCore.spellHelper.ApplyEffectToEntity(SpellList.chainLightning,  new ItemStack(SpellList.chainLightning), (EntityLiving)ent, world, (EntityLiving)pointedEntity, castingMode);

		//broadcast only to players that are around to see it.
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(SpellList.chainLightning.field_77779_bT);
		writer.add(ent.field_70157_k); //caster
		writer.add(pointedEntity.field_70157_k); //target
		writer.add(ent.field_70165_t); //Caster X
		writer.add(ent.field_70163_u); //caster Y
		writer.add(ent.field_70161_v); //caster Z
		// Packet 2 lists the spell item's field_77779_bT, the caster and target IDs and three
		// caster values. It goes to players within 50.0 of the caster's position in dimension
		// field_71093_bK.
		Packet pkt = AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)2, writer.generate());
		PacketDispatcher.sendPacketToAllAround(ent.field_70165_t, ent.field_70163_u, ent.field_70161_v, 50.0, ent.field_71093_bK, pkt);
	}


}
