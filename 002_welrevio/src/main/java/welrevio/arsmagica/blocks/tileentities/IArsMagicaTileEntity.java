package welrevio.arsmagica.blocks.tileentities;

/**
 * A tile entity whose client copy is kept in step with the server through the mod's packets: the
 * client asks once with RequestFullUpdate, the server answers with GetUpdatePacketForClient, and
 * the client applies that payload in HandleUpdatePacket.
 */
public interface IArsMagicaTileEntity {
	public void RequestFullUpdate();
	public void HandleUpdatePacket(byte[] data);
	public byte[] GetUpdatePacketForClient();
}
