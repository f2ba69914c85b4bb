package welrevio.arsmagica.proxies;

import cpw.mods.fml.common.network.PacketDispatcher;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.IArsMagicaTileEntity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Builds the mod's custom payload packets (byte 0 is the packet ID, the payload follows) and sends
 * the common ones. Sends to clients do nothing without a world or on the client.
 */
public class ArsMagicaPacketSender
{
	// Client packet that adds velocity to an entity: entity ID, then x, y, z as doubles.
	public static final byte velocityAddPacketID = 7;

	public Packet createArsMagicaClientPacket(byte id, byte[] data)
	{
		return createPacket(ArsMagicaServerPacketHandler.clientPacketChannel, id, data);
	}

	public Packet createArsMagicaServerPacket(byte id, byte[] data)
	{
		return createPacket(ArsMagicaServerPacketHandler.serverPacketChannel, id, data);
	}

	private Packet createPacket(String channel, byte id, byte[] data)
	{
		Packet250CustomPayload pkt = new Packet250CustomPayload();
		pkt.field_73630_a = channel;
		byte[] pkt_data = new byte[data.length + 1];
		pkt_data[0] = id;
		System.arraycopy(data, 0, pkt_data, 1, data.length);
		pkt.field_73629_c = pkt_data;
		pkt.field_73628_b = pkt_data.length;
		return pkt;
	}

	public void sendPacketToServer(Packet packet)
	{
		PacketDispatcher.sendPacketToServer(packet);
	}

	/**
	 * Client side: asks the server for the tile's full data (server packet 4: x, y, z, dimension,
	 * local player ID).
	 */
	public void SendTileEntityUpdateRequestToServer(TileEntity te)
	{
		if (te.field_70331_k == null || !te.field_70331_k.field_72995_K) return;
		EntityPlayer player = AMCore.proxy.getLocalPlayer();
		if (player == null) return;
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(te.field_70329_l).add(te.field_70330_m).add(te.field_70327_n).add(te.field_70331_k.field_73011_w.field_76574_g).add(player.field_70157_k);
		sendPacketToServer(createArsMagicaServerPacket((byte)4, writer.generate()));
	}

	/**
	 * Server side: sends the tile's update data (client packet 4: x, y, z, data) to players within
	 * 64 blocks.
	 */
	public void SendTileEntityUpdateToAllAround(TileEntity te)
	{
		if (te.field_70331_k == null || te.field_70331_k.field_72995_K || !(te instanceof IArsMagicaTileEntity)) return;
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(te.field_70329_l).add(te.field_70330_m).add(te.field_70327_n).add(((IArsMagicaTileEntity)te).GetUpdatePacketForClient());
		PacketDispatcher.sendPacketToAllAround(te.field_70329_l, te.field_70330_m, te.field_70327_n, 64, te.field_70331_k.field_73011_w.field_76574_g, createArsMagicaClientPacket((byte)4, writer.generate()));
	}

	/**
	 * Server side: tells the clients around the entity to add the same velocity to it, since a
	 * player's motion is kept on its own client.
	 */
	public void SendVelocityAddPacket(World world, Entity entity, double velX, double velY, double velZ)
	{
		if (world == null || world.field_72995_K) return;
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(entity.field_70157_k).add(velX).add(velY).add(velZ);
		PacketDispatcher.sendPacketToAllAround(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, 64, entity.field_71093_bK, createArsMagicaClientPacket(velocityAddPacketID, writer.generate()));
	}
}
