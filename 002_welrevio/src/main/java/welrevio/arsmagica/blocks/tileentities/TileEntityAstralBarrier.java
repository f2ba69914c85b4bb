/*
 * A powered block entity with two single-item slots: slot 0 holds a keystone whose key getKey
 * reads, and slot 1 holds a spell focus whose level sets the barrier radius. Each tick it is
 * active, it drains power in proportion to that radius, and on the client it also spawns coloured
 * particles matching its power type. The inventory is saved to NBT and mirrored to clients through
 * update packets. On its first tick the client asks the server for a full update, which the server
 * builds with GetUpdatePacketForClient and the client reads in HandleUpdatePacket.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.ISpellFocus;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectAstralDistortion;
import welrevio.arsmagica.items.ItemKeystone;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleHoldPosition;
import welrevio.core.particles.ParticleOrbitPoint;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

public class TileEntityAstralBarrier extends TileEntityAMPower implements ISidedInventory, IArsMagicaTileEntity {

	private ItemStack[] inventory;

	private static final int maxRadius = 4 * 5;
	private static final int minRadius = 5;

	/**
	 * Toggled by ToggleAuraDisplay and read only in the client particle branch; it is not saved to
	 * NBT or sent in update packets.
	 */
	private boolean displayAura;

	private Random rand;
	private int particleTickCounter;

	/**
	 * Set on the first tick on both sides, so each instance sends at most one request, and only
	 * from the client.
	 */
	private boolean hasRequestedFullUpdate = false;
	
	/**
	 * Index of the keystone slot; the focus is always read from slot 1.
	 */
	public static int keystoneSlot = 0;

	public TileEntityAstralBarrier() {
		super(5000);
		inventory = new ItemStack[this.func_70302_i_()];
		displayAura = false;
		rand = new Random();
		particleTickCounter = 0;
	}

	public void ToggleAuraDisplay() {
		displayAura = !displayAura;
	}

	/**
	 * Returns the radius of effect for the astral barrier.
	 * @return The radius, in blocks, of effect for the astral barrier
	 */
	public int getRadius() {
		// Radius is five blocks per focus level plus one: level 0 gives 5 and level 3 gives 20. An
		// empty slot or a non-focus item gives 0, which keeps IsActive false.
		if (inventory[1] != null && inventory[1].func_77973_b() instanceof ISpellFocus) {
			ISpellFocus focus = (ISpellFocus) inventory[1].func_77973_b();
			return (focus.getFocusLevel() + 1) * 5;
		}
		return 0;
	}

	@Override
	public int getPowerPerChargeTick() {
		return 50;
	}

	public boolean IsActive() {
		// All three conditions must hold: stored charge, a world check at this block's position,
		// and a focus in slot 1.
		return hasCharge() && field_70331_k.func_72864_z(field_70329_l, field_70330_m, field_70327_n) && getRadius() > 0;
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		// The request is delayed to the first tick rather than made at construction, since the
		// world field is only read here.
		if (!hasRequestedFullUpdate) {
			if (field_70331_k.field_72995_K) {
				RequestFullUpdate();
			}
			hasRequestedFullUpdate = true;
		}
		int radius = getRadius();
		if (IsActive()) {
			// Drain grows with the radius; for example, radius 10 costs 3.5 per active tick.
			consumePower(0.35f * radius);
		}
		if (field_70331_k.field_72995_K && IsActive()) {
			// The aura is a symbol orbiting the block centre at a distance equal to the radius.
			// The red channel varies between 0.8 and 1.0: dark power is tinted red, light power
			// grey-white, and any other type purple.
			if (displayAura) {
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_magicsymbol", this.field_70329_l, this.field_70330_m + 0.5, this.field_70327_n);
				if (effect != null) {
					effect.setIgnoreMaxAge(false);
					effect.setMaxAge(100);
					effect.setParticleScale(0.5f);
					float color = rand.nextFloat() * 0.2f + 0.8f;
					if (getPowerType() == PowerTypes.DARK) {
						effect.setRGBColorF(color, 0.2f, 0.2f);
					} else if (getPowerType() == PowerTypes.LIGHT) {
						effect.setRGBColorF(color, color, color);
					} else {
						effect.setRGBColorF(color, 0.2f, color);
					}
					effect.AddParticleController(new ParticleOrbitPoint(effect, this.field_70329_l + 0.5, this.field_70330_m + 0.5, this.field_70327_n + 0.5, 1, false).SetOrbitSpeed(0.03).SetTargetDistance(radius));
				}
			}
			particleTickCounter++;
			// A flash particle is spawned every 15 active ticks. It is picked at random between
			// two effects, orbits tightly within 0.3 blocks of the centre, holds position for 80
			// ticks, then fades.
			if (particleTickCounter >= 15) {
				particleTickCounter = 0;
				String particleName = "";
				if (rand.nextInt(100) < 50) {
					particleName = "hr_flash_1";
				} else {
					particleName = "hr_flash_2";
				}
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, particleName, this.field_70329_l + 0.5, this.field_70330_m + 0.1 + rand.nextDouble() * 0.5, this.field_70327_n + 0.5);
				if (effect != null) {
					effect.setIgnoreMaxAge(false);
					effect.setMaxAge(100);
					effect.setParticleScale(0.5f);
					float color = rand.nextFloat() * 0.2f + 0.8f;
					if (getPowerType() == PowerTypes.DARK) {
						effect.setRGBColorF(color, 0.2f, 0.2f);
					} else if (getPowerType() == PowerTypes.LIGHT) {
						effect.setRGBColorF(color, color, color);
					} else {
						effect.setRGBColorF(color, 0.2f, color);
					}
					effect.AddParticleController(new ParticleOrbitPoint(effect, this.field_70329_l + 0.5, this.field_70330_m + 0.5, this.field_70327_n + 0.5, 1, false).SetOrbitSpeed(0.005).SetTargetDistance(rand.nextDouble() * 0.6 - 0.3));
					effect.AddParticleController(new ParticleHoldPosition(effect, 4 * 20, 2, true));
					effect.AddParticleController(new ParticleFadeOut(effect, 3, false).setFadeSpeed(0.05f));
				}
			}
		}
	}

	@Override
	protected float getChargeThreshold() {
		return 100;
	}

	/**
	 * Returns the key that is stored in the keystone.
	 * @return The key that is stored in the keystone
	 */
	public long getKey() {
		// With no keystone in slot 0 the key is 0. Otherwise the item is cast to ItemKeystone, so
		// slot 0 must hold one.
		if (inventory == null || inventory.length == 0 || inventory[keystoneSlot] == null) {
			return 0;
		}
		ItemStack stack = inventory[keystoneSlot];
		ItemKeystone stone = (ItemKeystone) stack.func_77973_b();
		return stone.getKey(stack);
	}

	public void onEntityBlocked(EntityLiving entity) {
		// Dark barriers deal 2 damage, server side only. Light barriers apply an astral distortion
		// buff built with 5 * 20 = 100 and 0 on whichever side calls this. Any other type has no
		// effect.
		if (getPowerType() == PowerTypes.DARK) {
			if (!field_70331_k.field_72995_K){
				entity.func_70097_a(DamageSource.field_76377_j, 2);
			}
		} else if (getPowerType() == PowerTypes.LIGHT) {
			entity.func_70690_d(new ArsMagicaBuffEffectAstralDistortion(5 * 20, 0));
		}
	}

	@Override
	public int func_70302_i_() {
		return 2;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		if (slot >= inventory.length) {
			return null;
		}
		return inventory[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		// Removes the whole stack when it holds no more than the requested amount; otherwise it
		// splits off the amount and clears the slot if nothing remains.
		if (this.inventory[slot] != null) {
			ItemStack stack1;
			if (this.inventory[slot].field_77994_a <= amount) {
				stack1 = this.inventory[slot];
				this.inventory[slot] = null;
				return stack1;
			} else {
				stack1 = this.inventory[slot].func_77979_a(amount);

				if (this.inventory[slot].field_77994_a == 0) {
					this.inventory[slot] = null;
				}

				return stack1;
			}
		} else {
			return null;
		}
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		// Empties the slot and hands back whatever it held, or null.
		if (this.inventory[slot] != null) {
			ItemStack stack = this.inventory[slot];
			this.inventory[slot] = null;
			return stack;
		} else {
			return null;
		}
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		this.inventory[slot] = stack;

		// Counts above the limit of 1 are cut down, so each slot holds at most one item.
		if (stack != null && stack.field_77994_a > func_70297_j_()) {
			stack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b() {
		return "Astral Barrier";
	}

	@Override
	public int func_70297_j_() {
		return 1;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Usable only while this instance is still the tile at its position and the player is
		// within a squared distance of 64, that is 8 blocks, of the block centre.
		if (this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this) {
			return false;
		} else {
			return player.func_70092_e((double) this.field_70329_l + 0.5D, (double) this.field_70330_m + 0.5D, (double) this.field_70327_n + 0.5D) <= 64.0D;
		}
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);

		NBTTagList tagList = compound.func_74761_m("AstralBarrierInventory");
		// The array is rebuilt at full size, so slots absent from the list stay empty; entries
		// whose stored index falls outside 0 to 1 are skipped.
		this.inventory = new ItemStack[this.func_70302_i_()];
		for (int i = 0; i < tagList.func_74745_c(); i++) {
			String tag = String.format("ArrayIndex", i);
			NBTTagCompound entryTag = (NBTTagCompound) tagList.func_74743_b(i);
			byte index = entryTag.func_74771_c(tag);
			if (index >= 0 && index < this.inventory.length) {
				inventory[index] = ItemStack.func_77949_a(entryTag);
			}
		}
		// Loading re-registers this position as a keystone portal with the block registry.
		AMCore.proxy.blocks.registerKeystonePortal(field_70329_l, field_70330_m, field_70327_n);
	}

	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);

		NBTTagList tagList = new NBTTagList();
		for (int i = 0; i < this.inventory.length; i++) {
			if (this.inventory[i] != null) {
				// Each entry stores its slot as a byte under the key ArrayIndex, next to the
				// item's own fields.
				String tag = String.format("ArrayIndex", i);
				NBTTagCompound entryTag = new NBTTagCompound();
				entryTag.func_74774_a(tag, (byte) i);
				this.inventory[i].func_77955_b(entryTag);

				tagList.func_74742_a(entryTag);
			}
		}
		compound.func_74782_a("AstralBarrierInventory", tagList);
	}

	@Override
	public boolean canProvidePower() {
		// Reports that this block supplies no power to others.
		return false;
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack) {
		// Returns false for every slot and stack.
		return false;
	}

	@Override
	public void RequestFullUpdate() {
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);		
	}

	@Override
	public void HandleUpdatePacket(byte[] data) {
		ArsMagicaDataReader reader = new ArsMagicaDataReader(data, false);
		// One flag is read per slot, in slot order, matching writeInventory. A slot flagged false
		// is emptied.
		for (int i = 0; i < this.inventory.length; i++){
			if (reader.getBoolean()){
				inventory[i] = reader.getItemStack();
			}else{
				inventory[i] = null;
			}
		}
	}

	@Override
	public byte[] GetUpdatePacketForClient() {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writeInventory(writer);
		return writer.generate();
	}
	
	private void writeInventory(ArsMagicaDataWriter writer){
		// Writes one presence flag per slot in slot order, followed by the item when present;
		// HandleUpdatePacket reads the same layout.
		for (ItemStack stack : inventory){
			if (stack == null){
				writer.add(false);
			}else{
				writer.add(true);
				writer.add(stack);
			}
		}
	}

	public int getStartInventorySide(ForgeDirection side) {
		// Reports zero slots for every side.
		return 0;
	}

	public int getSizeInventorySide(ForgeDirection side) {
		return 0;
	}

	public boolean func_94042_c() {
		return false;
	}
}
