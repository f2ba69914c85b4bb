package welrevio.arsmagica.proxies;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.ArsMagicaTeleporter;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityAstralBarrier;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectRegeneration;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectSlowfall;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectWaterBreathing;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectWaterShield;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.enchantments.AMEnchantments;
import welrevio.arsmagica.items.ArsMagicaItemArmor;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.ItemKeystone;

import net.minecraft.block.Block;
import net.minecraft.block.EnumMobType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Shared helpers. The methods described as client-only return fixed values here: false, null or
 * -1.
 */
public class ArsMagicaUtilsCommon {

	/**
	 * Returns true if the local player is in first person. Only valid on the
	 * client!
	 */
	public boolean localPlayerIsInFirstPerson() {
		return false;
	}
	
	/**
	 * Returns the current player. Only valid on the client! 
	 */
	public EntityPlayer getLocalPlayer() {
		return null;
	}

	public TileEntityAstralBarrier GetBlockingAstralBarrier(World world, int x, int y, int z, ArrayList keys) {
		// Scans a fixed 41 by 41 by 41 cube (68,921 positions) around the point. A barrier more
		// than 20 blocks away on any axis is never found, even if its radius would reach. The
		// first match in scan order is returned, not the nearest.
		for (int i = -20; i <= 20; ++i) {
			for (int j = -20; j <= 20; ++j) {
				for (int k = -20; k <= 20; ++k) {
					if (world.func_72798_a(x + i, y + j, z + k) == ArsMagicaBlocksCommonProxy.blockAstralBarrier.field_71990_ca) {
						TileEntity te = world.func_72796_p(x + i, y + j, z + k);
						if (te != null) {
							if (te instanceof TileEntityAstralBarrier) {
								TileEntityAstralBarrier barrier = (TileEntityAstralBarrier) te;
								long barrierKey = barrier.getKey();
								// Keys are compared with equals, so the list must hold Long
								// values. An Integer with the same number never matches. A barrier
								// whose key is 0 is never bypassed, even if 0 is in the list.
								if (barrierKey != 0L && keys.contains(barrierKey))
									continue;

								if (barrier.IsActive()) {
									int dx = (x - barrier.field_70329_l);
									int dy = (y - barrier.field_70330_m);
									int dz = (z - barrier.field_70327_n);
									int sqDist = (dx * dx + dy * dy + dz * dz);
									// The comparison is strict. With radius 5, a point at squared
									// distance 25 (exactly 5 blocks) is outside and 24 is inside.
									// Distance runs from the queried point to the barrier's own
									// position.
									if (sqDist < (barrier.getRadius() * barrier.getRadius())) {
										return barrier;
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the infusion cost of an Ars Magica armor piece, or 0 if there
	 * isn't one.
	 * 
	 * @param player
	 * @param armorSlot
	 *            The armor slot to check. Goes from 0 to 3, from boots to head.
	 * @return
	 */
	public float GetArsMagicaArmorInfusionCostFromSlot(EntityPlayer player, int armorSlot) {
		if (!AMCore.proxy.utils.PlayerHasArsInfusableInSlot(player, armorSlot))
			return 0F;

		// func_77951_h gates both cost and repair, so a piece where it is false costs nothing and
		// banks nothing. The cast holds because the check above confirmed ArsMagicaItemArmor.
		if (player.field_71071_by.field_70460_b[armorSlot].func_77951_h()) {
			ArsMagicaItemArmor armor = (ArsMagicaItemArmor) player.field_71071_by.field_70460_b[armorSlot].func_77973_b();
			return armor.GetInfusionCost();
		}
		return 0F;
	}

	/**
	 * Returns the amount of damage an Ars Magica armor piece would repair, or
	 * 0 if there isn't one
	 * 
	 * @param player
	 * @param armorSlot
	 */
	public float GetArsMagicaArmorRepairAmountFromSlot(EntityPlayer player, int armorSlot) {
		if (!AMCore.proxy.utils.PlayerHasArsInfusableInSlot(player, armorSlot))
			return 0F;

		if (player.field_71071_by.field_70460_b[armorSlot].func_77951_h()) {
			ArsMagicaItemArmor armor = (ArsMagicaItemArmor) player.field_71071_by.field_70460_b[armorSlot].func_77973_b();
			return armor.GetInfusionRepair();
		}
		return 0F;

	}

	/**
	 * True only when all four slots hold ArsMagicaItemArmor with the same getMaterialID. One empty
	 * or foreign slot ends it.
	 */
	private boolean PlayerIsWearingFullArsMagicaArmorSet(EntityPlayer player) {
		int slotID = -1;
		for (int i = 0; i < 4; ++i) {
			if (!AMCore.proxy.utils.PlayerHasArsInfusableInSlot(player, i))
				return false;

			ArsMagicaItemArmor armor = (ArsMagicaItemArmor) player.field_71071_by.field_70460_b[i].func_77973_b();
			if (slotID == -1) {
				slotID = armor.getMaterialID();
			} else if (slotID != armor.getMaterialID()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Handles infusing armor with mana from the player.
	 * 
	 * @param player
	 */
	public void HandleArmorInfusion(EntityPlayer player) {
		AMExtendedProperties extendedProperties = AMCore.proxy.ExtendedPropertiesFor(player);
		float infusionCost = 0.0f;
		boolean bFullSet = PlayerIsWearingFullArsMagicaArmorSet(player);
		for (int i = 0; i < 4; ++i) {
			infusionCost += GetArsMagicaArmorInfusionCostFromSlot(player, i);
		}
		// A matched full set costs 25 percent less: four pieces at 2 each cost 8 separately, or 6
		// as a set.
		if (bFullSet)
			infusionCost *= 0.75f;

		// Mana must be strictly above the cost, so mana exactly equal pays nothing and banks
		// nothing. A cost of 0 does nothing.
		if (infusionCost > 0 && extendedProperties.getCurrentMana() > infusionCost) {
			extendedProperties.setCurrentMana(extendedProperties.getCurrentMana() - infusionCost);
			// Repair accumulates fractionally across calls, and only the whole part is applied
			// below. Slot 3 is the head and slot 0 the boots.
			extendedProperties.bankedInfusionHelm += GetArsMagicaArmorRepairAmountFromSlot(player, 3);
			extendedProperties.bankedInfusionChest += GetArsMagicaArmorRepairAmountFromSlot(player, 2);
			extendedProperties.bankedInfusionLegs += GetArsMagicaArmorRepairAmountFromSlot(player, 1);
			extendedProperties.bankedInfusionBoots += GetArsMagicaArmorRepairAmountFromSlot(player, 0);

			// The bank needs strictly more than 1. At 0.4 per call it reaches 1.2 on the third
			// call; 1 point is repaired and 0.2 carries over. A bank of exactly 1.0 waits.
			if (extendedProperties.bankedInfusionHelm > 1) {
				int repairAmount = (int) Math.floor(extendedProperties.bankedInfusionHelm);
				RepairEquippedArsMagicaArmorItem(player, repairAmount, 3);
				extendedProperties.bankedInfusionHelm -= repairAmount;
			}

			if (extendedProperties.bankedInfusionChest > 1) {
				int repairAmount = (int) Math.floor(extendedProperties.bankedInfusionChest);
				RepairEquippedArsMagicaArmorItem(player, repairAmount, 2);
				extendedProperties.bankedInfusionChest -= repairAmount;
			}

			if (extendedProperties.bankedInfusionLegs > 1) {
				int repairAmount = (int) Math.floor(extendedProperties.bankedInfusionLegs);
				RepairEquippedArsMagicaArmorItem(player, repairAmount, 1);
				extendedProperties.bankedInfusionLegs -= repairAmount;
			}

			if (extendedProperties.bankedInfusionBoots > 1) {
				int repairAmount = (int) Math.floor(extendedProperties.bankedInfusionBoots);
				RepairEquippedArsMagicaArmorItem(player, repairAmount, 0);
				extendedProperties.bankedInfusionBoots -= repairAmount;
			}

		}
	}

	/**
	 * Uses the broader PlayerHasArsMagicaArmorInSlot, which also accepts items carrying
	 * imbuedArmor. The banks only grow for ArsMagicaItemArmor pieces, though. damageAmountRepaired
	 * is passed to func_77972_a negated.
	 */
	private void RepairEquippedArsMagicaArmorItem(EntityPlayer player, int damageAmountRepaired, int slot) {
		if (!AMCore.proxy.utils.PlayerHasArsMagicaArmorInSlot(player, slot))
			return;

		ItemStack armor = player.field_71071_by.field_70460_b[slot];
		if (armor.func_77951_h()) {
			armor.func_77972_a(-damageAmountRepaired, player);
		}

	}

	/**
	 * Return the itemStack of the protective AM armor the player is wearing in
	 * the specified slot. Returns null if that slot doesn't have protective
	 * armor, or if the slot is empty.
	 * 
	 * @param player
	 * @param armorSlot
	 *            The armor slot to check. Goes from 0 to 3, from boots to head.
	 * @return
	 */
	public ItemStack GetAMProtectiveArmorInSlot(EntityPlayer player, int armorSlot) {
		ItemStack[] armor = player.field_71071_by.field_70460_b;
		if (armor[armorSlot] != null) {
			for (Item i : ArsMagicaItemsCommonProxy.protectiveArmors) {
				if (armor[armorSlot].func_77973_b() == i)
					return armor[armorSlot];
			}
		}
		return null;
	}

	/**
	 * Checks the four block columns around the entity, using floor and ceil of x and z, from the
	 * entity's y downward. Any non-zero block ID counts as ground. Returns the number of empty
	 * layers above it, or 20 when none is found within 20.
	 */
	private int getDistanceToGround(EntityLiving ent, World world) {
		int yCoord = (int) ent.field_70163_u;
		int distance = 0;
		while (distance < 20) {
			int blockID = world.func_72798_a((int) Math.floor(ent.field_70165_t), yCoord, (int) Math.floor(ent.field_70161_v));
			if (blockID != 0)
				break;

			blockID = world.func_72798_a((int) Math.ceil(ent.field_70165_t), yCoord, (int) Math.floor(ent.field_70161_v));
			if (blockID != 0)
				break;

			blockID = world.func_72798_a((int) Math.floor(ent.field_70165_t), yCoord, (int) Math.ceil(ent.field_70161_v));
			if (blockID != 0)
				break;

			blockID = world.func_72798_a((int) Math.ceil(ent.field_70165_t), yCoord, (int) Math.ceil(ent.field_70161_v));
			if (blockID != 0)
				break;
			++distance;
			--yCoord;
		}
		return distance;
	}

	/**
	 * Handles things like fall protection and effects of the armor on the
	 * wearer.
	 * 
	 * @param player
	 * @param world
	 */
	public void HandleArmorEffects(EntityPlayer player, World world) {
		// Returns early where field_72995_K is set, so cooldowns, buffs and item damage change
		// only on the other side.
		if (world.field_72995_K)
			return;
		AMExtendedProperties extendedProperties = AMCore.proxy.ExtendedPropertiesFor(player);
		ItemStack itemHelmet, itemArmor, itemLeggings, itemBoots;
		// Cooldowns count down once per call, and a piece can only trigger at exactly 0. A
		// cooldown of N holds a piece back for N calls.
		if (extendedProperties.armorProcCooldown_Boots > 0) {
			extendedProperties.armorProcCooldown_Boots--;
		}
		if (extendedProperties.armorProcCooldown_Chest > 0) {
			extendedProperties.armorProcCooldown_Chest--;
		}
		if (extendedProperties.armorProcCooldown_Legs > 0) {
			extendedProperties.armorProcCooldown_Legs--;
		}
		if (extendedProperties.armorProcCooldown_Helm > 0) {
			extendedProperties.armorProcCooldown_Helm--;
		}

		// The casts below to ArsMagicaItemArmor rely on every entry in protectiveArmors being an
		// ArsMagicaItemArmor. Any other item there would throw ClassCastException.
		itemHelmet = GetAMProtectiveArmorInSlot(player, 3);
		itemArmor = GetAMProtectiveArmorInSlot(player, 2);
		itemLeggings = GetAMProtectiveArmorInSlot(player, 1);
		itemBoots = GetAMProtectiveArmorInSlot(player, 0);

		// check fall protection
		if (itemBoots != null && !player.field_70122_E && !extendedProperties.isMeteorJumping()) {
			int distanceToGround = getDistanceToGround(player, world);

			// field_70181_x must be negative for this to hold, since distanceToGround is never
			// negative. With field_70181_x at -0.5 the ground must be under 4 blocks away.
			// getDistanceToGround returns 20 when nothing is found, which would need field_70181_x
			// below -2.5.
			if (player.field_70143_R >= extendedProperties.getFallProtection() + 4 && extendedProperties.armorProcCooldown_Boots == 0 && distanceToGround < (-8 * player.field_70181_x)
					&& !AMCore.proxy.utils.arsMagicaBuffIsActive(player, ArsMagicaBuffs.slowfall.field_76415_H)) {
				// should we slow fall?
				int cooldown = ((ArsMagicaItemArmor) itemBoots.func_77973_b()).getProtectionCooldown(0);
				int magnitude = ((ArsMagicaItemArmor) itemBoots.func_77973_b()).getProtectionMagnitude(0);
				// Three ticks per block left to fall, so 6 blocks gives 18.
				int duration = distanceToGround * 3;
				ArsMagicaBuffEffectSlowfall sf = new ArsMagicaBuffEffectSlowfall(duration, magnitude);
				player.func_70690_d(sf);
				extendedProperties.armorProcCooldown_Boots = cooldown;
				// damage the boots
				itemBoots.func_77972_a((int) (player.field_70143_R * 6F), player);
				// reset fall damage.
				player.field_70143_R = 0.0f;

				// blackoutArmorPiece counts the other way from armor slots: boots are 3, leggings
				// 2, chestplate 1 and helmet 0, i.e. 3 minus the armor slot.
				AMCore.proxy.blackoutArmorPiece(player, 3, cooldown);
			}
		}
		if (itemLeggings != null && extendedProperties.armorProcCooldown_Legs == 0) {
			int cooldown = ((ArsMagicaItemArmor) itemLeggings.func_77973_b()).getProtectionCooldown(1);
			int magnitude = ((ArsMagicaItemArmor) itemLeggings.func_77973_b()).getProtectionMagnitude(1);
			ArsMagicaBuffEffectWaterShield shield = null;
			// check if the player is in water or lava
			int damage = 25;
			// The branches are exclusive and the Material.field_76256_h check wins. At most one
			// shield starts per call, and none while one is already running.
			if (!AMCore.proxy.utils.arsMagicaBuffIsActive(player, ArsMagicaBuffs.waterShield.field_76415_H)) {
				if (player.func_70055_a(Material.field_76256_h)) {
					int duration = 300;
					shield = new ArsMagicaBuffEffectWaterShield(duration, magnitude);
				} else if (player.func_70027_ad()) {
					int duration = 20;
					shield = new ArsMagicaBuffEffectWaterShield(duration, magnitude);
					damage = 50;
					// Integer division: a cooldown of 250 becomes 25, and anything under 10
					// becomes 0.
					cooldown /= 10; // less cooldown in lava
				}

				if (shield != null) {
					player.func_70690_d(shield);
					extendedProperties.armorProcCooldown_Legs = cooldown;
					itemLeggings.func_77972_a(damage, player);

					AMCore.proxy.blackoutArmorPiece(player, 2, cooldown);
				}
			}
		}
		if (itemArmor != null && player.func_70630_aN() < 5 && extendedProperties.armorProcCooldown_Chest == 0 && !AMCore.proxy.utils.arsMagicaBuffIsActive(player, ArsMagicaBuffs.regeneration.field_76415_H)) {
			// restore some health to the player
			int cooldown = ((ArsMagicaItemArmor) itemArmor.func_77973_b()).getProtectionCooldown(2);
			int magnitude = ((ArsMagicaItemArmor) itemArmor.func_77973_b()).getProtectionMagnitude(2);

			int duration = 240;
			ArsMagicaBuffEffectRegeneration regen = new ArsMagicaBuffEffectRegeneration(duration, magnitude);
			player.func_70690_d(regen);
			extendedProperties.armorProcCooldown_Chest = cooldown;
			itemArmor.func_77972_a(175, player);

			AMCore.proxy.blackoutArmorPiece(player, 1, cooldown);
		}
		if (itemHelmet != null && player.func_70086_ai() < 10 && extendedProperties.armorProcCooldown_Helm == 0 && !AMCore.proxy.utils.arsMagicaBuffIsActive(player, ArsMagicaBuffs.waterBreathing.field_76415_H)) {
			// restore some air
			int cooldown = ((ArsMagicaItemArmor) itemHelmet.func_77973_b()).getProtectionCooldown(3);
			int magnitude = ((ArsMagicaItemArmor) itemHelmet.func_77973_b()).getProtectionMagnitude(3);
			int duration = 200;
			ArsMagicaBuffEffectWaterBreathing wb = new ArsMagicaBuffEffectWaterBreathing(duration, magnitude);
			player.func_70690_d(wb);
			extendedProperties.armorProcCooldown_Helm = cooldown;
			itemHelmet.func_77972_a(100, player);
			AMCore.proxy.blackoutArmorPiece(player, 0, cooldown);
		}

	}

	// ==============================================
	// meteor jump

	private void blastCircle(World world, int x0, int y, int z0, int radius)

	{
		// Traces the outline of a diamond, the cells where |dx| + |dz| equals radius. The first
		// loop walks from (0, radius) to (radius - 1, 1) and the second from (radius, 0) to (0,
		// -radius), each mirrored in x. Radius 0 hits only the centre.
		int offset = radius;

		for (int i = 0; i < radius; ++i) {
			DestroyBlock(world, x0 + i, y, z0 + offset);
			DestroyBlock(world, x0 - i, y, z0 + offset);
			--offset;
		}
		for (int i = radius; i >= 0; --i) {
			DestroyBlock(world, x0 + i, y, z0 + offset);
			DestroyBlock(world, x0 - i, y, z0 + offset);
			--offset;
		}
	}

	private void DestroyBlock(World world, int x, int y, int z) {
		int blockID = world.func_72798_a(x, y, z);
		// Blocks with ID 0 and Block.field_71986_z are left in place.
		if (blockID != 0 && blockID != Block.field_71986_z.field_71990_ca) {
			int meta = world.func_72805_g(x, y, z);
			world.func_94575_c(x, y, z, 0);
			// blockID and meta were read before the block was set to 0, so the Block lookups still
			// reach the removed block's handlers.
			Block.field_71973_m[blockID].func_71852_a(world, x, y, z, 0, meta);
			Block.field_71973_m[blockID].func_71914_a(world, x, y, z, meta, 0.5F, 0);
		}
	}

	public void meteorJumpLand(EntityLiving ent, World world) {
		if (world.field_72995_K)
			return;
		AMCore.proxy.ExtendedPropertiesFor(ent).SetMeteorJumping(false);
		// set off an explosion.
		int radius = (int) (ent.field_70143_R / 4) + 1;
		if (radius > 5)
			radius = 5;
		world.func_72869_a("largeexplode", ent.field_70165_t, ent.field_70163_u, ent.field_70161_v, 0.0D, 0.0D, 0.0D);
		world.func_72908_a(ent.field_70165_t, ent.field_70163_u, ent.field_70161_v, "random.explode", 4.0F, (1.0F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
		int innerRadius = 0;
		// && binds tighter than ||, so this reads as (player and player setting) or (non-player
		// and NPC setting).
		if ((ent instanceof EntityPlayer) && AMCore.config.PlayerSpellsDamageTerrain() || !(ent instanceof EntityPlayer) && AMCore.config.NPCSpellsDamageTerrain()) {
			// Layers below the landing spot widen toward the surface. With radius 3, y-3 loses one
			// block, y-2 a diamond of radius 1 and y-1 one of radius 2. Calling blastCircle for
			// every radius down to 0 fills each diamond.
			for (int j = -radius; j < 0; ++j) {
				for (int i = innerRadius; i >= 0; --i) {
					blastCircle(world, (int) Math.floor(ent.field_70165_t), (int) Math.floor(ent.field_70163_u) + j, (int) Math.floor(ent.field_70161_v), i);
				}
				++innerRadius;
			}
		}
		List entities = world.func_72872_a(EntityLiving.class, ent.field_70121_D.func_72314_b(radius, radius, radius));
		for (Entity e : (List<Entity>) entities) {
			if (e == ent)
				continue;
			double distance = ent.func_70032_d(e);
			// Every nearby EntityLiving other than the lander takes radius squared, regardless of
			// distance. Radius 3 deals 9.
			int damage = radius * radius;
			e.func_70097_a(DamageSource.func_76354_b(ent, ent), damage);
		}

		PacketDispatcher.sendPacketToAllAround(ent.field_70165_t, ent.field_70163_u, ent.field_70161_v, 50, ent.field_71093_bK, AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 6,
				new ArsMagicaDataWriter().add(ent.field_70157_k).add(ent.field_70165_t).add(ent.field_70163_u).add(ent.field_70161_v).generate()));
	}

	public int getQuantityOfItemInInventory(int itemID, int meta, IInventory inventory) {
		int count = 0;
		for (int i = 0; i < inventory.func_70302_i_(); ++i) {
			ItemStack stack = inventory.func_70301_a(i);
			if (stack != null) {
				// A meta of -1 matches any func_77960_j value; the same holds in
				// takeQuantityOfItemFromInventory. Items are counted, not stacks.
				if (stack.field_77993_c == itemID && (stack.func_77960_j() == meta || meta == -1)) {
					count += stack.field_77994_a;
				}
			}
		}
		return count;
	}

	/**
	 * Takes the specified item from the inventory. Returns the total quantity
	 * taken.
	 * 
	 * @param itemID
	 * @param meta
	 * @param quantity
	 * @param inventory
	 * @return
	 */
	public int takeQuantityOfItemFromInventory(int itemID, int meta, int quantity, IInventory inventory) {
		int count = 0;
		for (int i = 0; i < inventory.func_70302_i_(); ++i) {
			ItemStack stack = inventory.func_70301_a(i);
			if (stack != null) {
				if (stack.field_77993_c == itemID && (stack.func_77960_j() == meta || meta == -1)) {
					// Quantity 10 across stacks of 4 and 8: the 4 stack is removed (count 4), then
					// 6 come off the 8, leaving 2, and 10 is returned. When the inventory runs
					// out, less than quantity is returned and what was taken stays taken.
					int quantityToTake = quantity - count;
					if (stack.field_77994_a > quantityToTake) {
						stack.field_77994_a -= quantityToTake;
						count += quantityToTake;
					} else if (stack.field_77994_a == quantityToTake) {
						inventory.func_70299_a(i, null); // remove it and return
															// the quantity we
															// need to take
						count += quantityToTake;
					} else {
						// the stack size is smaller than the amount we need to
						// take
						count += stack.field_77994_a;
						inventory.func_70299_a(i, null);
					}

				}
				if (count == quantity)
					return count;
			}
		}
		return count;
	}

	/**
	 * Returns a list of x,y, and z blocks in front of the specified entity. The
	 * entity's y coordinate will be fixed so that it will always be the same
	 * y.
	 * 
	 * @param entity
	 * @param numBlocks
	 *            - how many to return
	 * @param x
	 *            - start
	 * @param y
	 *            - start
	 * @param z
	 *            - start
	 * @return
	 */
	public AMVector3[] GetHorizontalBlocksInFrontOfCharacter(EntityLiving entity, int numBlocks, int x, int y, int z) {
		float speed = 0.1f;
		float factor = 0.017453292F; // PI/180 - degrees to radians
		float sinYawRadians = MathHelper.func_76126_a(entity.field_70177_z * factor);
		float cosYawRadians = MathHelper.func_76134_b(entity.field_70177_z * factor);
		float cosPitchRadians = MathHelper.func_76134_b(entity.field_70125_A * factor);

		// Only yaw is used here, so one of the two components is at least 0.1/√2, about 0.071, and
		// survives the cutoff. curY never changes, keeping every cell at the start y.
		double motionZ = speed * cosYawRadians;
		double motionX = speed * -sinYawRadians;

		double curX = x, curY = y, curZ = z;
		float minimum = 0.01f; // the minimum value for each direction. If it's
								// below this value, set it to 0.
		if (Math.abs(motionX) < minimum)
			motionX = 0f;
		if (Math.abs(motionZ) < minimum)
			motionZ = 0f;

		int lastX = x, lastY = y, lastZ = z;

		// numBlocks must be at least 1, since the start cell is written to index 0.
		AMVector3[] list = new AMVector3[numBlocks];
		list[0] = new AMVector3(x, y, z);
		int count = 1;
		while (count < numBlocks) {
			curX += motionX;
			curZ += motionZ;

			// see if the block being checked is the same as the last block. If
			// it is, skip to the
			// beginning. This allows us to increase the speed of the arc with
			// the caveat of possibly leaving
			// gaps.

			if ((int) Math.round(curX) == lastX && (int) Math.round(curY) == lastY && (int) Math.round(curZ) == lastZ) {
				continue;
			}
			lastX = (int) Math.round(curX);
			lastY = (int) Math.round(curY);
			lastZ = (int) Math.round(curZ);

			list[count++] = new AMVector3(lastX, lastY, lastZ);

		}
		return list;

	}

	/**
	 * Returns a list of x,y, and z blocks in front of the specified entity.
	 * 
	 * @param entity
	 * @param numBlocks
	 *            - how many to return
	 * @param x
	 *            - start
	 * @param y
	 *            - start
	 * @param z
	 *            - start
	 * @return
	 */
	public AMVector3[] GetBlocksInFrontOfCharacter(EntityLiving entity, int numBlocks, int x, int y, int z) {
		float speed = 0.1f;
		float factor = 0.017453292F; // PI/180 - degrees to radians
		float sinYawRadians = MathHelper.func_76126_a(entity.field_70177_z * factor);
		float cosYawRadians = MathHelper.func_76134_b(entity.field_70177_z * factor);
		float sinPitchRadians = MathHelper.func_76126_a(entity.field_70125_A * factor);
		float cosPitchRadians = MathHelper.func_76134_b(entity.field_70125_A * factor);

		// The step vector has length 0.1, so at least one component is at least 0.1/√3, about
		// 0.058, and survives the 0.01 cutoff. The loop below therefore always makes progress.
		double motionZ = speed * cosYawRadians * cosPitchRadians;
		double motionX = speed * -sinYawRadians * cosPitchRadians;
		double motionY = speed * -sinPitchRadians;

		double curX = x, curY = y, curZ = z;
		float minimum = 0.01f; // the minimum value for each direction. If it's
								// below this value, set it to 0.
		if (Math.abs(motionX) < minimum)
			motionX = 0f;
		if (Math.abs(motionY) < minimum)
			motionY = 0f;
		if (Math.abs(motionZ) < minimum)
			motionZ = 0f;

		int lastX = x, lastY = y, lastZ = z;

		// numBlocks must be at least 1, since the start cell is written to index 0; 0 throws. Each
		// later entry is a new rounded cell, possibly differing from the previous one on two or
		// three axes at once.
		AMVector3[] list = new AMVector3[numBlocks];
		list[0] = new AMVector3(x, y, z);
		int count = 1;
		while (count < numBlocks) {
			curX += motionX;
			curY += motionY;
			curZ += motionZ;

			// see if the block being checked is the same as the last block. If
			// it is, skip to the
			// beginning. This allows us to increase the speed of the arc with
			// the caveat of possibly leaving
			// gaps.

			if ((int) Math.round(curX) == lastX && (int) Math.round(curY) == lastY && (int) Math.round(curZ) == lastZ) {
				continue;
			}
			lastX = (int) Math.round(curX);
			lastY = (int) Math.round(curY);
			lastZ = (int) Math.round(curZ);

			list[count++] = new AMVector3(lastX, lastY, lastZ);

		}
		return list;

	}

	/**
	 * Gets all the entities within the specified radius around the source
	 * entity that are within the source's field of vision, filtered by mob
	 * type.
	 * 
	 * @param source
	 * @param degrees
	 *            - in degrees, valid values are from 0 to 360
	 * @param radius
	 *            - in blocks
	 * @param mobTypes
	 *            - which kind of entities to look for
	 * @return
	 */
	public Entity[] GetEntitiesInAngleNearEntity(World world, EntityLiving source, int degrees, int radius, EnumMobType mobTypes) {
		Class filterClass;
		if (mobTypes == EnumMobType.everything) {
			filterClass = Entity.class;
		} else if (mobTypes == EnumMobType.players) {
			filterClass = EntityPlayer.class;
		} else if (mobTypes == EnumMobType.mobs) {
			filterClass = EntityLiving.class;
		} else {
			// Mob types other than the three handled give an empty array.
			return new Entity[0];
		}

		return GetEntitiesInAngleNearEntity(world, source, degrees, radius, filterClass, false);

	}

	/**
	 * Returns the normalized vector between the positions of two entities.
	 * 
	 * @param from
	 * @param to
	 * @return
	 */
	public AMVector3 GetMovementVectorBetweenEntities(Entity from, Entity to) {
		AMVector3 fromPosition = new AMVector3(from.field_70165_t, from.field_70163_u, from.field_70161_v);
		AMVector3 toPosition = new AMVector3(to.field_70165_t, to.field_70163_u, to.field_70161_v);

		// from minus to, so the result points from `to` back toward `from`.
		AMVector3 delta = fromPosition.sub(toPosition);
		delta.normalize();
		return delta;
	}

	/**
	 * Returns true if the Ars Magica buff (such as water breathing) is
	 * currently active on the target.
	 * 
	 * @param entity
	 * @param buffID
	 * @return
	 */
	public boolean arsMagicaBuffIsActive(EntityLiving entity, int buffID) {
		// A null entity gives false rather than throwing.
		return entity != null ? entity.func_82165_m(buffID) : false;
	}

	/**
	 * Returns the PotionEffect that represents the specified buff currently
	 * active. Returns null if it isn't. This should not be used on the client.
	 * 
	 * @param entity
	 * @param buffID
	 * @return
	 */
	public PotionEffect GetActiveArsMagicaBuff(EntityLiving entity, int buffID) {
		// buffID indexes Potion.field_76425_a directly; an ID outside the array throws
		// ArrayIndexOutOfBoundsException.
		PotionEffect pe = entity.func_70660_b(Potion.field_76425_a[buffID]);
		return pe;
	}

	/**
	 * Caps a value to a maximum amount.
	 * 
	 * @param in
	 * @param max
	 * @return
	 */
	public double cap(double in, double max) {
		// Only an upper bound. A NaN input comes back unchanged, since comparisons with NaN are
		// false.
		if (in > max)
			return max;
		return in;
	}

	/**
	 * Returns a bezier curve point. The control points and t determine what the
	 * answer is. The following formula is used:<br/> <br/>
	 * 
	 * B(t) = ((1-t)^3 * start) + 3*((1-t)^2) * t * control1) + 3*(1-t)*t^2 *
	 * control2 + t^3 * end<br/>
	 * <br/>
	 * 
	 * where 0 <= t <= 1
	 * 
	 * @param s
	 *            start
	 * @param c1
	 *            control1
	 * @param c2
	 *            control2
	 * @param e
	 *            end
	 * @param t
	 *            Must be between 0.0 and 1.0, inclusive.
	 * @return
	 */
	public AMVector3 bezier(AMVector3 s, AMVector3 c1, AMVector3 c2, AMVector3 e, float t) {
		// An out-of-range t throws instead of extrapolating. At t = 0.5 the weights are 0.125,
		// 0.375, 0.375 and 0.125, summing to 1.
		if (t < 0 || t > 1)
			throw new InvalidParameterException("t is out of range, with a value of :" + t);
		float one_minus_t = 1 - t;
		AMVector3 retValue = new AMVector3(0, 0, 0);
		AMVector3[] terms = new AMVector3[4];
		terms[0] = calcNewVector(one_minus_t * one_minus_t * one_minus_t, s);
		terms[1] = calcNewVector(3.0f * one_minus_t * one_minus_t * t, c1);
		terms[2] = calcNewVector(3.0f * one_minus_t * t * t, c2);
		terms[3] = calcNewVector(t * t * t, e);

		// return all the summed up lengths
		for (int i = 0; i < 4; ++i) {
			retValue.add(terms[i]);
		}
		return retValue;

	}

	/**
	 * Scales a new vector based on the float.
	 * 
	 * @param scaler
	 * @param base
	 * @return
	 */
	private AMVector3 calcNewVector(float scaler, AMVector3 base) {
		// Scales a copy, so the points passed to bezier are left as they were.
		AMVector3 retValue = new AMVector3(base.x, base.y, base.z);
		retValue.scale(scaler);
		return retValue;
	}

	/**
	 * Gets all the entities within the specified radius around the source
	 * entity that are within the source's field of vision. Note that if this
	 * is run on the client, the world may not have the complete list of
	 * entities, so if this is necessary it must be run on the server. If the
	 * server checks include players, those checks will only succeed if the
	 * server-side representation of the player matches the player's local
	 * rotation.
	 * 
	 * @param source
	 * @param degrees
	 *            - in degrees, valid values are from 0 to 360
	 * @param radius
	 *            - in blocks
	 * @param includeSource
	 *            - should the source entity be looked for as well?
	 * @return
	 */
	public Entity[] GetEntitiesInAngleNearEntity(World world, EntityLiving source, int degrees, int radius, Class filterClass, boolean includeSource) {
		// degrees below 5 gives an empty array, and anything above 360 is clamped.
		if (degrees > 360)
			degrees = 360;
		if (degrees < 5)
			return new Entity[0];

		List distanceFilter = world.func_72872_a(filterClass, AxisAlignedBB.func_72330_a((float) source.field_70165_t - radius, source.field_70163_u - radius, (float) source.field_70161_v - radius, source.field_70165_t + radius, source.field_70163_u + radius, source.field_70161_v + radius));
		// now we have all the entities in a box. Now we'll filter out things
		// in the specified
		// angles
		// first, remove the source if needed
		if (!includeSource) {
			for (int x = 0; x < distanceFilter.size(); ++x) {
				if (distanceFilter.get(x) == source) {
					// source entity found!
					distanceFilter.remove(x);
					// Steps back after a removal so the element shifted into this index is still
					// checked.
					--x;
				}
			}
		}
		ArrayList angleFilter = new ArrayList();
		NormalizeRotation(source.field_70177_z);
		float maxAngle = (float) degrees;
		for (int i = 0; i < distanceFilter.size(); ++i) {
			Entity curEntity = (Entity) distanceFilter.get(i);
			// maxAngle is used as the spread on each side, so degrees 90 accepts a window 180
			// wide.
			if (isInFieldOfVision(curEntity, source, maxAngle, maxAngle) && source.func_70685_l(curEntity)) {
				angleFilter.add(curEntity);
			}
		}
		// now we should have all entities that match the criteria

		Entity[] array = new Entity[angleFilter.size()];
		for (int t = 0; t < angleFilter.size(); ++t) {
			array[t] = (Entity) angleFilter.get(t);
		}
		return array;
	}

	public boolean isInFieldOfVision(Entity target, EntityLiving viewer, float angleX, float angleY) {
		float rotationYawPrime = viewer.field_70177_z;
		float rotationPitchPrime = viewer.field_70125_A;
		// Only field_70177_z and field_70125_A are saved and restored around func_70625_a. The
		// values it produced must be read before the restore, which is why targetYaw and
		// targetPitch are taken first.
		viewer.func_70625_a(target, 360, 360); // change our values, make our
												// values look at the target
		float targetYaw = viewer.field_70177_z;
		float targetPitch = viewer.field_70125_A;
		viewer.field_70177_z = rotationYawPrime; // reset our values back
		viewer.field_70125_A = rotationPitchPrime;
		rotationYawPrime = targetYaw; // set our prime values to the face
										// values.
		rotationPitchPrime = targetPitch;

		float spreadX = angleX;
		float spreadY = angleY;
		float yawFOVMin = viewer.field_70177_z - spreadX;
		float yawFOVMax = viewer.field_70177_z + spreadX;
		float pitchFOVMin = viewer.field_70125_A - spreadY;
		float pitchFOVMax = viewer.field_70125_A + spreadY;

		// The window may cross 0/360. Viewer yaw 10 with spread 30 gives -20 to 40, so a target at
		// 350 or 25 passes and one at 180 fails.
		boolean yawInRange = (yawFOVMin < 0 && (rotationYawPrime >= yawFOVMin + 360 || rotationYawPrime <= yawFOVMax)) || (yawFOVMax >= 360 && (rotationYawPrime <= yawFOVMax - 360 || rotationYawPrime >= yawFOVMin))
				|| (yawFOVMax < 360 && yawFOVMin >= 0 && (rotationYawPrime <= yawFOVMax && rotationYawPrime >= yawFOVMin));

		// Pitch wraps at -180/180 the same way.
		boolean pitchInRange = (pitchFOVMin <= -180 && (rotationPitchPrime >= pitchFOVMin + 360 || rotationPitchPrime <= pitchFOVMax))
				|| (pitchFOVMax > 180 && (rotationPitchPrime <= pitchFOVMax - 360 || rotationPitchPrime >= pitchFOVMin))
				|| (pitchFOVMax < 180 && pitchFOVMin >= -180 && (rotationPitchPrime <= pitchFOVMax && rotationPitchPrime >= pitchFOVMin));

		if (yawInRange && pitchInRange && viewer.func_70685_l(target)) {
			return true;
		}
		return false;
	}

	/**
	 * if value is 370 -> 10; if -180 -> 180; etc.
	 * 
	 * @param yawValue
	 * @return
	 */
	public double NormalizeRotation(double yawValue) {
		if (yawValue < 0) {
			while (yawValue < 0) {
				yawValue = yawValue + 360;
			}
		} else if (yawValue > 359) {
			while (yawValue > 359) {
				yawValue = yawValue - 360;
			}
		}
		return yawValue;
	}

	/**
	 * Deals with an issue with arctan where it doesn't provide 0-360 values; it
	 * only provides 0 to 90, and 0 to -90 for these angles. X could be between
	 * them, Z etc. so this method takes all that into account.
	 * 
	 * @param entity
	 * @param angle
	 * @return
	 */
	public double NormalizeAngleForQuadrant(Entity entity, double angle) {
		if (entity.field_70165_t >= 0 && entity.field_70161_v >= 0) {
			return angle;
		} else if (entity.field_70165_t < 0 && entity.field_70161_v >= 0) {
			return angle + 270;
		} else if (entity.field_70165_t < 0 && entity.field_70161_v < 0) {
			return angle + 180;
		} else if (entity.field_70165_t >= 0 && entity.field_70161_v < 0) {
			return angle + 90;
		}
		return angle;
	}

	/**
	 * Finds what entity is being pointed at within the given range.
	 * 
	 * @param entityplayer
	 * @return The entity being pointed to, or null for none.
	 */
	public Entity getPointedEntity(World world, EntityLiving entityplayer, double range) {
		AMVector3 look = new AMVector3(entityplayer.func_70676_i(1.0f));
		return getPointedEntity(world, entityplayer, look.x, look.y, look.z, range);
	}
	
	/**
	 * Extrapolates the entity's line-of-sight directly.
	 * @param world
	 * @param entity
	 * @param range
	 * @return
	 */
	public Vec3 extrapolateEntityLook(World world, EntityLiving entity, double range) {
		// A partialTicks of 1 collapses each interpolation to the current rotation and position
		// values.
		float partialTicks = 1.0F;
		float pitch = entity.field_70127_C + (entity.field_70125_A-entity.field_70127_C)*partialTicks;
		float yaw = entity.field_70126_B + (entity.field_70177_z-entity.field_70126_B)*partialTicks;
		double x = entity.field_70169_q + (entity.field_70165_t-entity.field_70169_q)*partialTicks;
		double y = entity.field_70167_r + (entity.field_70163_u-entity.field_70167_r)*partialTicks + 1.6 - entity.field_70129_M;
		double z = entity.field_70166_s + (entity.field_70161_v-entity.field_70166_s)*partialTicks;
		Vec3 start = world.func_82732_R().func_72345_a(x,y,z);
		
		float cosYaw = MathHelper.func_76134_b(-yaw * 0.017453292F - (float)Math.PI);
		float sinYaw = MathHelper.func_76126_a(-yaw * 0.017453292F - (float)Math.PI);
		float negCosPitch = -MathHelper.func_76134_b(-pitch * 0.017453292F);
		float sinPitch = MathHelper.func_76126_a(-pitch * 0.017453292F);
		// (dx, sinPitch, dz) has length 1, so the end point lies exactly range blocks from the
		// start.
		float dx = sinYaw * negCosPitch;
		float dz = cosYaw * negCosPitch;
		double length = range;
		Vec3 result = start.func_72441_c(dx*length,sinPitch*length,dz*length);
		return result;
	}
	
	/**
	 * Finds what block is directly in the player's line-of-sight.
	 * @param world
	 * @param entity
	 * @param stopOnLiquid
	 * @param range
	 * @return
	 */
	public MovingObjectPosition getMovingObjectPosition(World world, EntityLiving entity, boolean stopOnLiquid, double range) {
		float partialTicks = 1.0F;
		float pitch = entity.field_70127_C + (entity.field_70125_A-entity.field_70127_C)*partialTicks;
		float yaw = entity.field_70126_B + (entity.field_70177_z-entity.field_70126_B)*partialTicks;
		double x = entity.field_70169_q + (entity.field_70165_t-entity.field_70169_q)*partialTicks;
		double y = entity.field_70167_r + (entity.field_70163_u-entity.field_70167_r)*partialTicks + 1.6 - entity.field_70129_M;
		double z = entity.field_70166_s + (entity.field_70161_v-entity.field_70166_s)*partialTicks;
		Vec3 start = world.func_82732_R().func_72345_a(x,y,z);
		Vec3 end = extrapolateEntityLook(world, entity, range);
		// The last argument is always the opposite of stopOnLiquid.
		return world.func_72831_a(start, end, stopOnLiquid, !stopOnLiquid);
	}

	/**
	 * Finds what entity is being pointed at within the given range.
	 * 
	 * @param entityplayer
	 * @param lookX
	 *            x component of look vector
	 * @param lookY
	 *            y component of look vector
	 * @param lookZ
	 *            z component of look vector
	 * @return The entity being pointed to, or null for none.
	 */
	public Entity getPointedEntity(World world, EntityLiving entityplayer, float lookX, float lookY, float lookZ, double range) {
		float xx = 0;
		float yy = 0;
		float zz = 0;
		Entity pointedEntity = null;
		double reach = range;
		Vec3 eyePos = Vec3.func_72443_a(entityplayer.field_70165_t, entityplayer.field_70163_u + entityplayer.func_70047_e(), entityplayer.field_70161_v);
		Vec3 lookVec = Vec3.func_72443_a((double) lookX, (double) lookY, (double) lookZ);
		Vec3 endPos = eyePos.func_72441_c(lookVec.field_72450_a * reach, lookVec.field_72448_b * reach, lookVec.field_72449_c * reach);
		float expand = 3F;
		// The search box is the entity's box stretched along the look vector times reach and grown
		// by 3 on each side. reach only means blocks when the look vector has length 1.
		List list = world.func_72839_b(entityplayer,
				entityplayer.field_70121_D.func_72321_a(lookVec.field_72450_a * reach, lookVec.field_72448_b * reach, lookVec.field_72449_c * reach).func_72314_b(expand, expand, expand));
		double closestDistance = 0.0D;
		for (int i = 0; i < list.size(); i++) {
			Entity entity = (Entity) list.get(i);
			if (entity.func_70067_L()) {
				float borderSize = entity.func_70111_Y();
				// Each target's box grows by its func_70111_Y border plus its absolute motion on
				// each axis, so moving targets present a larger box.
				AxisAlignedBB box = entity.field_70121_D.func_72314_b((double) borderSize + Math.abs(entity.field_70159_w), (double) borderSize + Math.abs(entity.field_70181_x), (double) borderSize + Math.abs(entity.field_70179_y));
				MovingObjectPosition hit = box.func_72327_a(eyePos, endPos);
				if (box.func_72318_a(eyePos)) {
					if (0.0D < closestDistance || closestDistance == 0.0D) {
						pointedEntity = entity;
						closestDistance = 0.0D;
					}
				} else if (hit != null) {
					double distance = eyePos.func_72438_d(hit.field_72307_f);
					if (distance < closestDistance || closestDistance == 0.0D) {
						pointedEntity = entity;
						closestDistance = distance;
					}
				}
			}
		}
		// A candidate is dropped when the block hit along the line lies more than 0.01 closer than
		// the entity.
		MovingObjectPosition mop = getMovingObjectPosition(world, entityplayer, true, range);
		if (mop != null && pointedEntity != null) {
			double dTarget = entityplayer.func_70032_d(pointedEntity);
			double dMop = mop.field_72307_f.func_72438_d(eyePos);
			double delta = (dMop - dTarget);
			if (delta < -0.01) {
				pointedEntity = null;
			}
		}
		return pointedEntity;
	}

	// ==============================================
	// Spell animation particle packet stuff

	public static final byte PKT_BOLT_ENT_ENT = 64;
	/**
	 * These subtypes are written as the first value of packet 5. The matching reader expects them
	 * ahead of the remaining fields, in the same order they are added.
	 */
	public static final byte PKT_BOLT_PT_PT = 63;
	public static final byte PKT_BEAM_ENT_ENT = 62;
	public static final byte PKT_BEAM_PT_PT = 61;

	/**
	 * Sends a packet to clients near the caster to animate a bolt from the
	 * source entity to the target entity.
	 * 
	 * @param world
	 * @param caster
	 * @param source
	 * @param target
	 * @param damage
	 * @param type
	 */
	public void BoltFromEntityToEntity(World world, Entity caster, Entity source, Entity target, int damage, int type) {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(PKT_BOLT_ENT_ENT);
		writer.add(caster.field_70157_k);
		writer.add(source.field_70157_k);
		writer.add(target.field_70157_k);
		writer.add(damage);
		writer.add(type);
		// Entity-to-entity effects only go to players within 50 blocks in the caster's dimension;
		// point-to-point ones go to every player.
		PacketDispatcher.sendPacketToAllAround(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, 50, caster.field_71093_bK, AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 5,
				writer.generate()));
	}

	/**
	 * Animates a bolt between two points, using type 1.
	 * 
	 * @param world
	 */
	public void BoltFromPointToPoint(World world, double startX, double startY, double startZ, double endX, double endY, double endZ) {
		BoltFromPointToPoint(world, startX, startY, startZ, endX, endY, endZ, 1);
	}

	/**
	 * Animates a bolt from the entity's position to the specified point.
	 * 
	 * @param world
	 * @param source
	 */
	public void BoltFromEntityToPoint(World world, Entity source, double endX, double endY, double endZ) {
		BoltFromEntityToPoint(world, source, endX, endY, endZ, 0);
	}

	public void BoltFromEntityToPoint(World world, Entity source, double endX, double endY, double endZ, int type) {
		BoltFromPointToPoint(world, source.field_70165_t, source.field_70163_u, source.field_70161_v, endX, endY, endZ, type);
	}

	public void BoltFromEntityToEntity(World world, Entity caster, Entity source, Entity target, int damage) {
		BoltFromEntityToEntity(world, caster, source, target, damage, 1);
	}

	/**
	 * Sends a packet to all players to animate a bolt between two points.
	 * 
	 * @param world
	 * @param type
	 */
	public void BoltFromPointToPoint(World world, double startX, double startY, double startZ, double endX, double endY, double endZ, int type) {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(PKT_BOLT_PT_PT);
		writer.add(startX);
		writer.add(startY);
		writer.add(startZ);
		writer.add(endX);
		writer.add(endY);
		writer.add(endZ);
		writer.add(type);
		PacketDispatcher.sendPacketToAllPlayers(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 5, writer.generate()));
	}

	/**
	 * Sends a packet to clients near the caster to animate a beam from the
	 * source entity to the target entity.
	 * 
	 * @param world
	 * @param caster
	 * @param source
	 * @param target
	 * @param damage
	 * @param type
	 * @return always null
	 */
	public Object BeamFromEntityToEntity(World world, Entity caster, Entity source, Entity target, int damage, int type) {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(PKT_BEAM_ENT_ENT);
		writer.add(caster.field_70157_k);
		writer.add(source.field_70157_k);
		writer.add(target.field_70157_k);
		writer.add(damage);
		writer.add(type);
		PacketDispatcher.sendPacketToAllAround(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, 50, caster.field_71093_bK, AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 5,
				writer.generate()));
		return null;
	}

	/**
	 * Sends a packet to all players to animate a beam between two points.
	 * 
	 * @param world
	 * @param type
	 * @return always null
	 */
	public Object BeamFromPointToPoint(World world, double startX, double startY, double startZ, double endX, double endY, double endZ, int type) {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(PKT_BEAM_PT_PT);
		writer.add(startX);
		writer.add(startY);
		writer.add(startZ);
		writer.add(endX);
		writer.add(endY);
		writer.add(endZ);
		writer.add(type);
		PacketDispatcher.sendPacketToAllPlayers(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 5, writer.generate()));
		return null;
	}

	public Object BeamFromPointToPoint(World world, double startX, double startY, double startZ, double endX, double endY, double endZ) {
		return BeamFromPointToPoint(world, startX, startY, startZ, endX, endY, endZ, 1);
	}

	/**
	 * Animates a beam from the entity's position to the specified point.
	 * 
	 * @param world
	 * @param source
	 * @return always null
	 */
	public Object BeamFromEntityToPoint(World world, Entity source, double endX, double endY, double endZ) {
		return BeamFromEntityToPoint(world, source, endX, endY, endZ, 0);
	}

	public Object BeamFromEntityToPoint(World world, Entity source, double endX, double endY, double endZ, int type) {
		// Since getLocalPlayer returns null here, every player source takes the eye-height start.
		// Other sources start at their position.
		if (source instanceof EntityPlayer && source != AMCore.proxy.getLocalPlayer()) {
			// other players start the beam near eye height
			return BeamFromPointToPoint(world, source.field_70165_t, source.field_70163_u + source.func_70047_e() - 0.2F, source.field_70161_v, endX, endY, endZ, type);
		}
		return BeamFromPointToPoint(world, source.field_70165_t, source.field_70163_u, source.field_70161_v, endX, endY, endZ, type);
	}

	public Object BeamFromEntityToEntity(World world, Entity caster, Entity source, Entity target, int damage) {
		return BeamFromEntityToEntity(world, caster, source, target, damage, 1);
	}

	public void handleClientPacketData(World world, byte[] data) {
	}

	protected EntityLiving getEntityByID(World world, int entityID) {
		Entity ent = null;
		// A linear scan over field_72996_f; only EntityLiving instances can match.
		for (Object o : world.field_72996_f) {
			if (o instanceof EntityLiving) {
				ent = (EntityLiving) o;
				if (ent.field_70157_k == entityID) {
					return (EntityLiving) ent;
				}
			}
		}
		return null;
	}

	protected AMVector3 getLook(Entity entity, float partialTicks) {
		// At partialTicks 1 the current rotation is used as is. Any other value interpolates from
		// field_70127_C and field_70126_B. The result has length 1.
		if (partialTicks == 1.0F) {
			float cosYaw = MathHelper.func_76134_b(-entity.field_70177_z * 0.017453292F - (float)Math.PI);
			float sinYaw = MathHelper.func_76126_a(-entity.field_70177_z * 0.017453292F - (float)Math.PI);
			float negCosPitch = -MathHelper.func_76134_b(-entity.field_70125_A * 0.017453292F);
			float sinPitch = MathHelper.func_76126_a(-entity.field_70125_A * 0.017453292F);
			return new AMVector3(sinYaw * negCosPitch, sinPitch, cosYaw * negCosPitch);
		} else {
			float pitch = entity.field_70127_C + (entity.field_70125_A-entity.field_70127_C)*partialTicks;
			float yaw = entity.field_70126_B + (entity.field_70177_z-entity.field_70126_B)*partialTicks;
			float cosYaw = MathHelper.func_76134_b(-yaw * 0.017453292F - (float)Math.PI);
			float sinYaw = MathHelper.func_76126_a(-yaw * 0.017453292F - (float)Math.PI);
			float negCosPitch = -MathHelper.func_76134_b(-pitch * 0.017453292F);
			float sinPitch = MathHelper.func_76126_a(-pitch * 0.017453292F);
			return new AMVector3(sinYaw * negCosPitch, sinPitch, cosYaw * negCosPitch);
		}
	}

	public void doDimensionTransfer(EntityLiving entity, int dimension) {
		if (entity instanceof EntityPlayerMP) {
			EntityPlayerMP player = (EntityPlayerMP) entity;
			player.field_71133_b.func_71203_ab().transferPlayerToDimension(player, dimension, new ArsMagicaTeleporter((WorldServer) player.field_70170_p));
		} else {
			MinecraftServer server = MinecraftServer.func_71276_C();
			int oldDimension = entity.field_71093_bK;
			WorldServer oldWorld = server.func_71218_a(oldDimension);
			WorldServer newWorld = server.func_71218_a(dimension);
			// Order matters here. The new dimension is set and the entity removed from its old
			// world before transferEntityToWorld. field_70128_L is false during the transfer and
			// is set only after newEntity has copied state through func_82141_a.
			entity.field_71093_bK = dimension;
			entity.field_70170_p.func_72900_e(entity);
			entity.field_70128_L = false;
			server.func_71203_ab().transferEntityToWorld(entity, oldDimension, oldWorld, newWorld, new ArsMagicaTeleporter(newWorld));
			Entity newEntity = EntityList.func_75620_a(EntityList.func_75621_b(entity), newWorld);
			// If EntityList creates nothing, nothing is added to the new world, and the old
			// instance is still marked with field_70128_L.
			if (newEntity != null) {
				newEntity.func_82141_a(entity, true);
				newWorld.func_72838_d(newEntity);
			}
			entity.field_70128_L = true;
			oldWorld.func_82742_i();
			newWorld.func_82742_i();
		}
	}

	public void clearEntityAITasks(EntityLiving entity) {
		List tasks = entity.field_70714_bg.field_75782_a;
		tasks.clear();
		List targetTaskList = entity.field_70715_bh.field_75782_a;
		targetTaskList.clear();
	}

	/**
	 * Returns true if the specified player has an Ars Magica piece of armor in
	 * the specified slot.
	 */
	public boolean PlayerHasArsMagicaArmorInSlot(EntityPlayer player, int armorSlot) {
		ItemStack[] armor = player.field_71071_by.field_70460_b;
		// Accepts either an ArsMagicaItemArmor or any item with imbuedArmor above 0.
		// PlayerHasArsInfusableInSlot below accepts only the former.
		return (armor[armorSlot] != null && ((armor[armorSlot].func_77973_b() instanceof ArsMagicaItemArmor) || AMEnchantments.GetEnchantmentLevelSpecial(AMEnchantments.imbuedArmor.field_77352_x, armor[armorSlot]) > 0) ? true
				: false);
	}

	/**
	 * Returns true if the specified player has an Ars Magica-infusable piece of
	 * armor in the specified slot.
	 */
	public boolean PlayerHasArsInfusableInSlot(EntityPlayer player, int armorSlot) {
		ItemStack[] armor = player.field_71071_by.field_70460_b;
		return (armor[armorSlot] != null && (armor[armorSlot].func_77973_b() instanceof ArsMagicaItemArmor) ? true : false);
	}

	/**
	 * Returns the closest entity to a given source. Null is valid output, and
	 * will be returned for no entities in range. Optionally checks against a
	 * given line of sight check and can be filtered to the given types.
	 */
	public Entity GetClosestEntityToEntity(World world, Entity source, double range, boolean requiresLOS, List excludeEntities, Class... types) {
		List entities = world.func_72839_b(source, source.field_70121_D.func_72314_b(range, range, range));
		// Values from func_70068_e of 250 or more are never chosen, whatever range is.
		// excludeEntities must not be null.
		double lastDistance = 250;
		Entity closest = null;
		for (Entity e : (List<Entity>) entities) {
			if (excludeEntities.contains(e))
				continue;

			// An empty types list accepts every class. Otherwise subclasses of any listed class
			// match too.
			if (types.length > 0) {
				boolean typeFound = false;
				for (Class c : types) {
					if (c.isAssignableFrom(e.getClass())) {
						typeFound = true;
						break;
					}
				}
				if (!typeFound) {
					continue;
				}
			}

			// check LOS
			if (requiresLOS && source instanceof EntityLiving && !((EntityLiving) source).func_70635_at().func_75522_a(e))
				continue;

			double distance = source.func_70068_e(e);
			if (distance < lastDistance) {
				closest = e;
				lastDistance = distance;
			}
		}
		return closest;
	}

	public EntityLiving getEntityByID(int entityID) {
		Entity ent = null;
		for (WorldServer ws : AMCore.proxy.getWorldServers()) {
			// The first world that knows the ID decides: a match that is not an EntityLiving
			// returns null without checking the remaining worlds. No match in any world also gives
			// null.
			ent = ws.func_73045_a(entityID);
			if (ent != null) {
				if (ent instanceof EntityLiving) {
					break;
				} else {
					return null;
				}
			}
		}
		return (EntityLiving) ent;
	}

	public EntityLiving getPlayerByName(String name) {
		Entity ent = null;
		for (WorldServer ws : AMCore.proxy.getWorldServers()) {
			// The first world that knows the name decides, as in getEntityByID.
			ent = ws.func_72924_a(name);
			if (ent != null) {
				if (ent instanceof EntityPlayer) {
					break;
				} else {
					return null;
				}
			}
		}
		return (EntityLiving) ent;
	}

	/**
	 * Returns the distance squared to the local player, if they're on the same
	 * world. If they're not on the client, return -1.
	 * 
	 * @param source
	 * @return
	 */
	public double getDistanceSqToLocalPlayer(EntityLiving source) {
		return -1;
	}

	/**
	 * Returns true if the local player can see the specified entity. Only
	 * valid on the client.
	 * 
	 * @param source
	 * @return
	 */
	public boolean localPlayerCanSee(EntityLiving source) {
		return false;
	}

	/**
	 * Sends the local beta channel particles to the server.
	 */
	public void sendLocalBetaParticlesToServer() {

	}

	/**
	 * Obtains a list of all unique keystone keys the entity has in their
	 * inventory.
	 * 
	 * @param ent
	 * @return
	 */
	public ArrayList GetKeysInInvenory(EntityLiving ent) {
		if (ent instanceof EntityPlayer) {
			ArrayList toReturn = new ArrayList();
			EntityPlayer p = (EntityPlayer) ent;
			// Only field_70462_a is scanned. Duplicates are dropped, and keys are stored boxed as
			// Long, matching the lookups in GetBlockingAstralBarrier. Non-players get an empty
			// list.
			for (ItemStack is : p.field_71071_by.field_70462_a) {
				if (is != null && (is.func_77973_b() instanceof ItemKeystone)) {
					ItemKeystone keystone = (ItemKeystone) is.func_77973_b();
					long key = keystone.getKey(is);
					if (!toReturn.contains(key)) {
						toReturn.add(key);
					}
				}
			}
			return toReturn;
		}
		return new ArrayList();
	}

	public boolean HandleKeystoneRecovery(EntityPlayer player, ItemStack keystoneStack) {
		AMExtendedProperties extendedProperties = AMCore.proxy.ExtendedPropertiesFor(player);
		// One-shot: the flag is cleared whether or not a keystone was passed, and true is returned
		// only when it was set.
		if (extendedProperties.isRecoveringKeystone) {
			if (keystoneStack != null && keystoneStack.func_77973_b() instanceof ItemKeystone) {
				ItemKeystone stone = (ItemKeystone) keystoneStack.func_77973_b();
				String s = stone.getRecipeAsString(keystoneStack);
				player.func_71035_c(s);
			} else {
				player.func_71035_c("No Key Present.");
			}
			extendedProperties = AMCore.proxy.ExtendedPropertiesFor(player);
			extendedProperties.isRecoveringKeystone = false;
			return true;
		}
		return false;
	}

}
