/*
 * Supplies the nexus block in three variants chosen by a constructor type, each creating its own
 * tile entity class; right-clicks are handed to HandleSenseEnergyScroll and its result is
 * returned.
 */
package welrevio.arsmagica.blocks;

import java.util.Random;

import welrevio.arsmagica.blocks.tileentities.TileEntityDarkNexus;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceNexus;
import welrevio.arsmagica.blocks.tileentities.TileEntityLightNexus;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Chalk-drawn nexus (essence, dark or light) at the centre of its pillars. It drops nothing and
 * only answers the sense-energy scroll and the crystal wrench.
 */
public class BlockEssenceNexus extends AMSpecialRenderPoweredBlock {

	/**
	 * Type values for the constructor; only DARK and LIGHT are checked, so any other value behaves
	 * as NEUTRAL.
	 */
	public static final int NEUTRAL = 0;
	public static final int DARK = 1;
	public static final int LIGHT = 2;

	private final int nexusType;

	protected BlockEssenceNexus(int id, int nexusType) {
		super(id, Material.field_76265_p);
		this.nexusType = nexusType;
		func_71848_c(2.0f);
		func_71905_a(0.0f, 0.0f, 0.0f, 1.0f, 0.0625f, 1.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		// Called for each new tile entity; the type fixed at construction decides which class
		// comes back.
		if (nexusType == DARK) return new TileEntityDarkNexus();
		if (nexusType == LIGHT) return new TileEntityLightNexus();
		return new TileEntityEssenceNexus();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		return HandleSenseEnergyScroll(world, player, x, y, z);
	}

	@Override
	public int func_71925_a(Random rand) {
		return 0;
	}
}
