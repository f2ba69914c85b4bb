package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A floating rift into the player's own void storage. Right-click opens the storage (GUI 19) at
 * this rift's level; one hit closes the rift.
 */
public class EntityRiftStorage extends EntityLiving {

	private static final int DW_STORAGE_LEVEL = 20;

	public EntityRiftStorage(World world) {
		super(world);
		this.func_70105_a(1.5f, 1.5f);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_75682_a(DW_STORAGE_LEVEL, Integer.valueOf(0));
	}

	public int getStorageLevel() {
		return this.field_70180_af.func_75679_c(DW_STORAGE_LEVEL);
	}

	public void setStorageLevel(int level) {
		this.field_70180_af.func_75692_b(DW_STORAGE_LEVEL, Integer.valueOf(level));
	}

	@Override
	public int func_70667_aM() {
		return 1;
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		if (!this.field_70170_p.field_72995_K) {
			AMCore.proxy.RiftStorageFor(player).setAccessEntity(this);
			player.openGui(AMCore.instance, 19, this.field_70170_p, (int) this.field_70165_t, (int) this.field_70163_u, (int) this.field_70161_v);
		}
		return true;
	}

	/**
	 * The rift hangs where it was opened: it neither moves, falls nor pushes.
	 */
	@Override
	public void func_70636_d() {
		this.field_70159_w = this.field_70181_x = this.field_70179_y = 0;
	}

	@Override
	public boolean func_70104_M() {
		return false;
	}

	@Override
	protected boolean func_70692_ba() {
		return false;
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("storageLevel", getStorageLevel());
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		setStorageLevel(tag.func_74762_e("storageLevel"));
	}
}
