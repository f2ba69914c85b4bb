/*
 * Applies each server-to-client payload to the local world. A reader over the packet bytes takes
 * byte 0 as the packet ID. Each case then reads its fields in exactly the order the server wrote
 * them before it touches entities, tiles or extended properties. Reads past the end yield zeros
 * instead of throwing, and anything thrown while applying a packet is caught and logged, so one
 * bad packet does not stop later ones.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.ArsMagicaSounds;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticlesPreCast;
import welrevio.arsmagica.blocks.tileentities.IArsMagicaTileEntity;
import welrevio.arsmagica.blocks.tileentities.TileEntityAMPower;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;
import welrevio.arsmagica.blocks.tileentities.TileEntityPureVinteumCrystal;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Client side of channel SC_Cli_Pkt: applies each packet the server sends to the client's world
 * and player. Packets naming an entity or tile that is not loaded here are dropped.
 */
public class ArsMagicaClientPacketHandler implements IPacketHandler
{
	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player)
	{
		// Calling equals on the constant means a null channel just fails the test.
		if (!ArsMagicaServerPacketHandler.clientPacketChannel.equals(packet.field_73630_a)) return;
		Minecraft mc = Minecraft.func_71410_x();
		World world = mc.field_71441_e;
		EntityPlayer localPlayer = mc.field_71439_g;
		// With no world or player loaded there is nothing to apply the packet to, so it is
		// dropped.
		if (world == null || localPlayer == null) return;
		byte[] data = packet.field_73629_c;
		// An empty payload reads ID 0, which matches no case.
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		try {
			switch (rdr.ID)
			{
			case 1: {
				EntityLiving ent = getLiving(world, rdr.getInt());
				if (ent != null) AMCore.proxy.ExtendedPropertiesFor(ent).setCastingMode(rdr.getInt());
				break;
			}
			case 2: {
				// An item ID outside the array throws and lands in the catch below; an empty array
				// slot is null and spawns nothing.
				Item item = Item.field_77698_e[rdr.getInt()];
				EntityLiving caster = getLiving(world, rdr.getInt());
				EntityLiving target = getLiving(world, rdr.getInt());
				// The doubles are truncated toward zero, so -0.7 becomes 0, not -1.
				int x = (int)rdr.getDouble(), y = (int)rdr.getDouble(), z = (int)rdr.getDouble();
				byte[] rest = rdr.getRemainingBytes();
				// Particle code gets null rather than an empty array when nothing follows the
				// coordinates.
				if (rest.length == 0) rest = null;
				// An item implementing both interfaces gets only the first call.
				if (item instanceof ISpawnClientParticles)
					((ISpawnClientParticles)item).SpawnClientParticles(caster, target, world, x, y, z, rest);
				else if (item instanceof ISpawnClientParticlesPreCast)
					((ISpawnClientParticlesPreCast)item).SpawnClientParticles(caster, target, world, x, y, z, rest);
				break;
			}
			case 3:
				// the new magic level itself arrives with the next sync (packet 16)
				if (rdr.getBoolean())
				{
					localPlayer.field_71068_ca = rdr.getInt();
					if (AMCore.proxy.getSoundManager() != null)
						AMCore.proxy.getSoundManager().PlaySound(localPlayer, world, ArsMagicaSounds.magicLevelUp);
				}
				break;
			case 4: {
				// Java evaluates arguments left to right, so the three reads give x, y and z in
				// order; later cases rely on the same.
				TileEntity te = world.func_72796_p(rdr.getInt(), rdr.getInt(), rdr.getInt());
				// The tile gets every byte after the coordinates, since
				// SendTileEntityUpdateToAllAround appends its data last.
				if (te instanceof IArsMagicaTileEntity) ((IArsMagicaTileEntity)te).HandleUpdatePacket(rdr.getRemainingBytes());
				break;
			}
			case 5:
				// reads the ID byte again itself
				AMCore.proxy.utils.handleClientPacketData(world, data);
				break;
			case 6: {
				Entity ent = world.func_73045_a(rdr.getInt());
				double x = rdr.getDouble(), y = rdr.getDouble(), z = rdr.getDouble();
				world.func_72869_a("hugeexplosion", x, y, z, 0, 0, 0);
				for (int i = 0; i < 20; ++i)
					world.func_72869_a("largesmoke", x + world.field_73012_v.nextGaussian(), y, z + world.field_73012_v.nextGaussian(), 0, 0.1, 0);
				// The explosion and smoke spawn even if the entity is absent; only the meteor-jump
				// flag needs it.
				if (ent instanceof EntityLiving) AMCore.proxy.ExtendedPropertiesFor((EntityLiving)ent).SetMeteorJumping(false);
				break;
			}
			case ArsMagicaPacketSender.velocityAddPacketID: {
				Entity ent = world.func_73045_a(rdr.getInt());
				if (ent != null)
				{
					// If the entity is missing the velocity stays unread, which is harmless as
					// nothing follows it.
					ent.func_70024_g(rdr.getDouble(), rdr.getDouble(), rdr.getDouble());
					ent.field_70160_al = true;
				}
				break;
			}
			case 9:
				if (CommonProxy.tickHandler instanceof ClientTickHandler)
					((ClientTickHandler)CommonProxy.tickHandler).blackoutArmorPiece(rdr.getInt(), rdr.getInt());
				break;
			case 16: {
				EntityLiving ent = getLiving(world, rdr.getInt());
				// The properties read the rest of the packet from the same reader.
				AMExtendedProperties props = ent == null ? null : AMCore.proxy.ExtendedPropertiesFor(ent);
				if (props != null) props.handleUpdateData(rdr);
				break;
			}
			case 17:
				// the server counts this player as a beta tester: note it and send the local settings
				AMCore.addBetaTester(localPlayer.field_71092_bJ.toLowerCase(), 1);
				AMCore.proxy.utils.sendLocalBetaParticlesToServer();
				break;
			case 22:
				// The key always goes to the local player; the packet carries no entity ID.
				AMCore.proxy.ExtendedPropertiesFor(localPlayer).spellRandomizationKey = rdr.getInt();
				break;
			case 24: {
				TileEntity te = world.func_72796_p(rdr.getInt(), rdr.getInt(), rdr.getInt());
				// Discarded, but it must still be read so the boolean after it lines up.
				rdr.getInt(); // dimension
				if (te instanceof TileEntityInscriptionTable) ((TileEntityInscriptionTable)te).SetRenderAsLeft(rdr.getBoolean());
				break;
			}
			case 25: {
				int x = rdr.getInt(), y = rdr.getInt(), z = rdr.getInt();
				world.func_72908_a(x + 0.5, y + 0.5, z + 0.5, "random.chestopen", 0.5F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
				break;
			}
			case 28: {
				TileEntity te = world.func_72796_p(rdr.getInt(), rdr.getInt(), rdr.getInt());
				rdr.getInt(); // dimension
				if (te instanceof TileEntityPureVinteumCrystal) ((TileEntityPureVinteumCrystal)te).handlePacketData(rdr.getRemainingBytes());
				break;
			}
			case 30: {
				TileEntity te = world.func_72796_p(rdr.getInt(), rdr.getInt(), rdr.getInt());
				if (te instanceof TileEntityAMPower) ((TileEntityAMPower)te).HandlePowerPacket(rdr.getRemainingBytes());
				break;
			}
			case 31: {
				EntityLiving ent = getLiving(world, rdr.getInt());
				if (ent != null) AMCore.proxy.ExtendedPropertiesFor(ent).readBetaParticleData(rdr);
				break;
			}
			}
		} catch (Throwable t) {
			FMLLog.severe("Ars Magica >> Client Packet Failed to Handle! Packet Type: " + rdr.ID + " " + t, new Object[0]);
		}
	}

	/**
	 * Null for a missing or non-living entity, so callers need only a null check.
	 */
	private EntityLiving getLiving(World world, int entityID)
	{
		Entity ent = world.func_73045_a(entityID);
		return ent instanceof EntityLiving ? (EntityLiving)ent : null;
	}
}
