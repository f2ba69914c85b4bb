/*
 * Implements a custom spell scroll whose behaviour is assembled from other spells looked up in
 * SpellList.allSpells. The stack's NBT holds two parallel int arrays, one of spell IDs and one of
 * slot levels, where level 0 marks a form entry, 1 an effect and 2 an auxiliary. It also holds a
 * type that is chosen as entries are added. getAddedEffects parses those arrays on each call, and
 * most other methods filter that list by level and then combine, sum or delegate to the matching
 * spells. Casting runs through applyEffectEx, applyEffectToEntityEx or ApplyChanneledEffect, which
 * apply combined damage and healing and then run each effect spell in turn; the client particle
 * methods rebuild the stack from a serialized tag.
 */
package welrevio.arsmagica.spells;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.CompoundKey;
import welrevio.arsmagica.api.particles.IBeamParticle;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBeamSpell;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IConjureItem;
import welrevio.arsmagica.api.spells.interfaces.ICreateRune;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHastingEffect;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISlowingEffect;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialCasterLogic;
import welrevio.arsmagica.api.spells.interfaces.ISummonCreature;
import welrevio.arsmagica.api.spells.interfaces.ITargetBlocksDirectly;
import welrevio.arsmagica.api.spells.interfaces.IZoneSpell;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.entities.EntityDummyCaster;
import welrevio.arsmagica.entities.EntityZoneSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.custom.CustomSpellType;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleMoveOnHeading;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Implements many capability interfaces at once, and most of them are answered by delegating to
 * the effect spells stored on the stack, so each answer depends on the stack passed in rather than
 * on this item.
 */
public class ItemSpellScrollCustomSpell extends SpellScrollBase implements
		IHaveProjectile, ISpawnClientParticles, IChanneledSpell, IBeamSpell,
		IDamagingSpell, IHastingEffect, ISlowingEffect, ISummonCreature,
		IBuffingSpell, IDebuffingSpell {
	/**
	 * Shared random source for particle placement, particle lifetimes and lightning bolt offsets,
	 * used by both the static particle helper and the instance methods.
	 */
	private static Random rand = new Random();

	/**
	 * Scrolls get a durability ceiling of 255 and a stack size of one, so each stack carries its
	 * own component list in NBT.
	 */
	public ItemSpellScrollCustomSpell(int itemID) {
		super(itemID);
		this.func_77656_e(255);
		this.func_77625_d(1);
	}

	/**
	 * A zero use duration gives no hold animation; any other duration shows the bow-drawing pose
	 * while the scroll is held.
	 */
	@Override
	public EnumAction func_77661_b(ItemStack itemstack) {
		if (this.func_77626_a(itemstack) == 0)
			return EnumAction.none;
		else
			return EnumAction.bow;
	}

	/**
	 * Turns a stored slot level into the suffix shown after each component in the tooltip: 0, 1
	 * and 2 map to their letters and any other value maps to (U).
	 */
	private String CastingModeToString(int mode) {
		if (mode == 0)
			return "(D)";
		if (mode == 1)
			return "(N)";
		if (mode == 2)
			return "(A)";
		return "(U)";
	}

	// add the tooltip data
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack info, EntityPlayer player, List list,
			boolean par4) {
		// Builds the tooltip from the parsed component list: one line per entry in stored order
		// with its level suffix, a placeholder when the list is empty, the merged affinity set,
		// and the mana cost as modified for the viewing player. Entries with invalid IDs were
		// already dropped by getAddedEffects, so the SpellList lookup here stays in range and
		// non-null.
		ArrayList pairs = getAddedEffects(info);

		CustomSpellType spellType = GetSpellType(info);
		list.add("Custom " + spellType.toString() + " Spell Combining:");
		for (CompoundKey pair : (ArrayList<CompoundKey>) pairs) {
			SpellScrollBase spell = SpellList.allSpells[pair.itemID];
			list.add(spell.spellScrollName() + " " + CastingModeToString(pair.meta));
		}
		if (pairs.size() == 0)
			list.add("No Effects");
		String affinities = "";
		// Only effect entries feed the affinity line, so a scroll holding just form and auxiliary
		// entries shows NONE.
		for (ArsMagicaSpellAffinity aff : (Iterable<ArsMagicaSpellAffinity>) this.allAffinities(pairs))
			affinities += aff.toString() + " ";
		list.add("Affinity: " + affinities);

		list.add(String.format("Mana Cost: %.2f", AMCore.spellHelper.GetModifiedSpellManaCost(this, info, player)));

	}

	/**
	 * Merges the affinities of effect-level entries (level 1) and ignores form and auxiliary
	 * entries. The first effect's set becomes the accumulator and later sets are added into it;
	 * with no effect entries the result is a set holding only NONE. Because EnumSet iterates in
	 * enum declaration order, callers taking iterator().next() get the earliest-declared affinity
	 * present, not the affinity of the first effect added.
	 */
	private EnumSet allAffinities(final ArrayList spellEffects) {
		EnumSet affinities = null;
		for (CompoundKey pair : (ArrayList<CompoundKey>) spellEffects) {
			if (pair.meta != 1)
				continue; // only spell effects are counted
			SpellScrollBase spell = SpellList.allSpells[pair.itemID];
			if (affinities == null) {
				affinities = spell.getAffinity(null);
			} else {
				affinities.addAll(spell.getAffinity(null));
			}
		}
		if (affinities == null) {
			affinities = EnumSet.of(ArsMagicaSpellAffinity.NONE);
		}
		return affinities;
	}

	public boolean func_77651_p() {
		return true;
	}

	/*
	 * Read the spell IDs and effect levels stored in the stack's NBT
	 */
	private ArrayList getAddedEffects(ItemStack spellStack) {
		// Parses the two parallel NBT arrays into CompoundKey pairs (itemID is the spell ID, meta
		// the slot level), keeping stored order and duplicates. A stack without a tag, or arrays
		// of unequal length, yields an empty list; entries whose ID is negative, past the end of
		// SpellList.allSpells or pointing at an empty slot are skipped, which is what lets callers
		// index allSpells with the result unchecked. Example: IDs {5, 999, 12} with levels {0, 1,
		// 1}, where 999 is out of range, give [(5,0), (12,1)].
		ArrayList map = new ArrayList();

		NBTTagCompound tag;

		if (spellStack.func_77978_p() == null) {
			return map;
		}

		tag = spellStack.func_77978_p();

		int[] spell_ids = tag.func_74759_k("spell_IDs");
		int[] spell_lvls = tag.func_74759_k("spell_effect_lvls");
		if (spell_ids.length != spell_lvls.length) {
			return map; // error
		}
		for (int i = 0; i < spell_ids.length; ++i) {
			if (spell_ids[i] < 0 || spell_ids[i] >= SpellList.allSpells.length
					|| SpellList.allSpells[spell_ids[i]] == null)
				continue;
			map.add(new CompoundKey(spell_ids[i], spell_lvls[i]));
		}

		return map;
	}

	/**
	 * Collects the distinct form-level (0) spells in first-seen order; a spell added twice appears
	 * once.
	 */
	private SpellScrollBase[] getSpellTypeModifiers(ItemStack spellStack) {
		ArrayList effects = getAddedEffects(spellStack);
		List specialEffects = new ArrayList();
		for (CompoundKey effect : (ArrayList<CompoundKey>) effects) {
			SpellScrollBase spell = SpellList.allSpells[effect.itemID];
			if (effect.meta == 0
					&& specialEffects.contains(spell) == false) {
				specialEffects.add(spell);
			}
		}
		return (SpellScrollBase[]) specialEffects
				.toArray(new SpellScrollBase[specialEffects.size()]);
	}

	/**
	 * Collects the distinct effect-level (1) spells in first-seen order. Most capability queries
	 * and cast paths iterate this array, so its order decides which effect answers when several
	 * could.
	 */
	private SpellScrollBase[] getSpellEffectModifiers(ItemStack spellStack) {
		ArrayList effects = getAddedEffects(spellStack);
		List specialEffects = new ArrayList();
		for (CompoundKey effect : (ArrayList<CompoundKey>) effects) {
			SpellScrollBase spell = SpellList.allSpells[effect.itemID];
			if (effect.meta == 1 && specialEffects.contains(spell) == false) {
				specialEffects.add(spell);
			}
		}
		return (SpellScrollBase[]) specialEffects
				.toArray(new SpellScrollBase[specialEffects.size()]);
	}

	/**
	 * Collects the distinct auxiliary (level 2) spells in first-seen order. In this class they are
	 * never applied to targets; they only scale projectile speed, damage, healing, beam range,
	 * rune uses, gravity and bounces.
	 */
	private SpellScrollBase[] getSpellEffectAuxEffects(ItemStack spellStack) {
		ArrayList effects = getAddedEffects(spellStack);
		List auxEffects = new ArrayList();
		for (CompoundKey effect : (ArrayList<CompoundKey>) effects) {
			SpellScrollBase spell = SpellList.allSpells[effect.itemID];
			if (effect.meta == 2 && auxEffects.contains(spell) == false) {
				auxEffects.add(spell);
			}
		}
		return (SpellScrollBase[]) auxEffects
				.toArray(new SpellScrollBase[auxEffects.size()]);
	}

	/**
	 * Resolves the scroll type. The binding, rune and zone flags are checked first and in that
	 * order, so they take precedence over the stored spell_type ordinal. A missing tag, a missing
	 * ordinal or an ordinal outside CustomSpellType.values() gives UNKNOWN. The flags are tested
	 * by key presence here, so a flag written as false still counts.
	 */
	private CustomSpellType GetSpellType(ItemStack spellStack) {
		if (spellStack.func_77978_p() == null)
			return CustomSpellType.UNKNOWN;
		NBTTagCompound tag = spellStack.field_77990_d;
		if (tag.func_74764_b("binding"))
			return CustomSpellType.BINDING;
		if (tag.func_74764_b("rune"))
			return CustomSpellType.RUNE;
		if (tag.func_74764_b("zone"))
			return CustomSpellType.ZONE;
		if (tag.func_74764_b("spell_type") == false)
			return CustomSpellType.UNKNOWN;

		int index = tag.func_74762_e("spell_type");
		CustomSpellType[] types = CustomSpellType.values();
		if (index < 0 || index >= types.length)
			return CustomSpellType.UNKNOWN;
		return types[index];
	}

	/**
	 * Appends one component to the end of both NBT arrays, creating the tag first if needed, which
	 * keeps the arrays the same length that getAddedEffects requires. The type is decided only
	 * when the new entry is a form (level 0) or no spell_type is stored yet, so a later form can
	 * replace an earlier type while later effects and auxiliaries cannot. When the type is
	 * decided, spellID indexes SpellList.allSpells without a bounds check; a null slot just leaves
	 * the type UNKNOWN.
	 */
	public void AddSpellEffect(ItemStack spellStack, int spellID, int lvl) {
		NBTTagCompound tag;
		if (spellStack.func_77978_p() == null) {
			spellStack.func_77982_d(new NBTTagCompound());
		}
		tag = spellStack.field_77990_d;

		// add key at end
		int[] spell_ids = tag.func_74759_k("spell_IDs");
		// Each array is rebuilt one slot longer with the old contents copied in, since the stored
		// int arrays are replaced whole rather than appended to.
		int[] spell_lvls = tag.func_74759_k("spell_effect_lvls");
		int[] IDs = new int[spell_ids.length + 1];
		int[] lvls = new int[spell_lvls.length + 1];
		System.arraycopy(spell_ids, 0, IDs, 0, spell_ids.length);
		System.arraycopy(spell_lvls, 0, lvls, 0, spell_lvls.length);
		IDs[IDs.length - 1] = spellID;
		lvls[lvls.length - 1] = lvl;

		tag.func_74783_a("spell_IDs", IDs);
		tag.func_74783_a("spell_effect_lvls", lvls);
		// Branches are tested in this order, so a spell implementing several interfaces takes the
		// first match: conjure, then rune, zone, projectile, block target, channel, self cast and
		// summon. Binding, rune and zone also set a flag that GetSpellType reads ahead of the
		// ordinal, and nothing here removes those flags. For projectile, channel and self-cast
		// spells, healing or friendly-target wins over damaging, and a spell that is neither stays
		// UNKNOWN; a projectile spell that both heals and damages becomes RANGED_BUFF.
		if (lvl == 0 || tag.func_74764_b("spell_type") == false) {
			SpellScrollBase spell = SpellList.allSpells[spellID];
			CustomSpellType type = CustomSpellType.UNKNOWN;
			if (spell instanceof IConjureItem) {
				tag.func_74757_a("binding", true);
				type = CustomSpellType.BINDING;
			} else if (spell instanceof ICreateRune) {
				tag.func_74757_a("rune", true);
				type = CustomSpellType.RUNE;
			} else if (spell instanceof IZoneSpell) {
				tag.func_74757_a("zone", true);
				type = CustomSpellType.ZONE;
			} else if (spell instanceof IHaveProjectile) {
				if (spell instanceof IHealingSpell || spell instanceof IFriendlyTarget) {
					type = CustomSpellType.RANGED_BUFF;
				} else if (spell instanceof IDamagingSpell) {
					type = CustomSpellType.RANGED_OFFENSIVE;
				}

			} else if (spell instanceof IBlockTarget
					|| spell instanceof ITargetBlocksDirectly) {
				type = CustomSpellType.BLOCKTARGET;
			} else if (spell instanceof IChanneledSpell) {
				if (spell instanceof IBeamSpell) {
					if (spell instanceof IHealingSpell || spell instanceof IFriendlyTarget) {
						type = CustomSpellType.BEAM_BUFF;
					} else if (spell instanceof IDamagingSpell) {
						type = CustomSpellType.BEAM_OFFENSIVE;
					}
				} else {
					if(spell instanceof IHealingSpell || spell instanceof IFriendlyTarget) {
						type = CustomSpellType.CHANNELED_BUFF;
					} else if (spell instanceof IDamagingSpell) {
						type = CustomSpellType.CHANNELED_OFFENSIVE;
					}
				}
			} else if(spell instanceof ISelfCast) {
				if(spell instanceof IHealingSpell || spell instanceof IFriendlyTarget) {
					type = CustomSpellType.SELF_BUFF;
				} else if (spell instanceof IDamagingSpell) {
					type = CustomSpellType.SELF_OFFENSIVE;
				}
			} else if(spell instanceof ItemSpellScrollSummon) {
				type = CustomSpellType.SUMMON;
			}
			
			// UNKNOWN is not stored, which leaves the key absent so a later addition can still
			// choose the type.
			if(type != CustomSpellType.UNKNOWN)
				tag.func_74768_a("spell_type", type.ordinal());
		}

	}

	public boolean onItemUseFirst(final ItemStack stack, EntityPlayer player,
			World world, int x, int y, int z, int side, float hitX, float hitY,
			float hitZ) {
		return false;
	}

	/**
	 * Starts at 1.0 and multiplies once per distinct auxiliary spell: by 1.75 for a hasting one or
	 * by 0.65 for a slowing one, with hasting checked first when a spell is both. Example: one
	 * hasting and one slowing auxiliary give 1.0 × 1.75 × 0.65 = 1.1375, and a second copy of the
	 * same auxiliary changes nothing because the list is deduplicated.
	 */
	@Override
	public float ProjectileSpeed(ItemStack spellstack) {
		SpellScrollBase[] auxEffects = getSpellEffectAuxEffects(spellstack);
		float speed = 1.0f;
		for (SpellScrollBase effect : auxEffects) {
			if (effect instanceof IHastingEffect) {
				speed *= 1.75;
			} else if (effect instanceof ISlowingEffect) {
				speed *= 0.65;
			}
		}
		return speed;
	}

	/**
	 * Picks the projectile look from the first stored component of any level, using the first
	 * affinity of that spell's set in enum order. NONE maps to the default projectile and an
	 * affinity without a case returns null. The list is read at index 0, so a scroll with at least
	 * one component is expected.
	 */
	@Override
	public ProjectileInformation ProjectileTexture(ItemStack itemstack) {
		ArrayList fxList = this.getAddedEffects(itemstack);
		ArsMagicaSpellAffinity primaryAffinity = (ArsMagicaSpellAffinity) SpellList.allSpells[((CompoundKey) fxList
				.get(0)).itemID].getAffinity(itemstack).iterator().next();

		switch (primaryAffinity) {
		case AIR:
			return AMCore.proxy.spellProjectileWind;
		case ARCANE:
			return AMCore.proxy.spellProjectileArcane;
		case EARTH:
			return AMCore.proxy.spellProjectileEarth;
		case ENDER:
			return AMCore.proxy.spellProjectileEnder;
		case FIRE:
			return AMCore.proxy.spellProjectileFire;
		case ICE:
			return AMCore.proxy.spellProjectileFrost;
		case LIFE:
			return AMCore.proxy.spellProjectileLife;
		case LIGHTNING:
			return AMCore.proxy.spellProjectileLightning;
		case MAGMA:
			return AMCore.proxy.spellProjectileMagma;
		case NONE:
			return AMCore.proxy.spellProjectileDefault;
		case PLANT:
			return AMCore.proxy.spellProjectileLeaf;
		case WATER:
			return AMCore.proxy.spellProjectileWater;
		}
		return null;
	}

	@Override
	public void spawnProjectileTrail(ItemStack spellStack, World world,
			double posX, double posY, double posZ) {
		// Trail particles are client-side only; on the server this returns before the affinities
		// are read.
		if (world.field_72995_K == false)
			return;

		// One particle per affinity in the merged effect set, so a scroll with fire and ice
		// effects spawns two particles at each trail point.
		EnumSet affinities = getAffinity(spellStack);
		Iterator i = affinities.iterator();
		while (i.hasNext()) {
			ArsMagicaSpellAffinity affinity = (ArsMagicaSpellAffinity) i.next();
			spawnParticleForAffinity(affinity, world, posX, posY, posZ);
		}
	}

	/**
	 * Spawns one styled particle for an affinity at the given point and returns it so callers can
	 * attach further controllers. LIGHTNING instead draws a short bolt toward a random point up to
	 * half a block away on each axis and returns null, so the shared lifetime and fade setup at
	 * the end is skipped for it. A null from the proxy is tolerated at every step.
	 */
	public static ArsMagicaParticle spawnParticleForAffinity(
			ArsMagicaSpellAffinity affinity, World worldObj, double posX,
			double posY, double posZ) {
		ArsMagicaParticle particle = null;
		if (affinity == ArsMagicaSpellAffinity.AIR) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_wind",
					posX, posY, posZ);
			if (particle != null)
				particle.setRGBColorF(0.9f, 0.9f, 0.9f);
		} else if (affinity == ArsMagicaSpellAffinity.ARCANE) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj,
					"hr_sparkles_1", posX, posY, posZ);
		} else if (affinity == ArsMagicaSpellAffinity.EARTH) {
			particle = AMCore.proxy
					.spawnParticleEffect(worldObj, "redstone", posX, posY, posZ); // brown
																					// dust
			if (particle != null)
				particle.setRGBColorF(0.57f, 0.31f, 0.17f);
		} else if (affinity == ArsMagicaSpellAffinity.ENDER) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_pulse",
					posX, posY, posZ);
			if (particle != null) {
				particle.setRGBColorF(1, 0, 1);
				particle.disablePlayOnce();
			}
		} else if (affinity == ArsMagicaSpellAffinity.FIRE) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj,
					"hr_explosion_2", posX, posY, posZ);
		} else if (affinity == ArsMagicaSpellAffinity.ICE) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj,
					"hr_snowflake", posX, posY, posZ);
		} else if (affinity == ArsMagicaSpellAffinity.LIFE) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj,
					"hr_rotating_rings", posX, posY, posZ);
			if (particle != null) {
				particle.setRGBColorF(0, 1, 0);
			}
		} else if (affinity == ArsMagicaSpellAffinity.LIGHTNING) {
			AMCore.proxy.utils.BoltFromPointToPoint(worldObj, posX, posY, posZ,
					posX + ((rand.nextDouble() * 1.0d) - 0.5d),
					posY + ((rand.nextDouble() * 1.0d) - 0.5d),
					posZ + ((rand.nextDouble() * 1.0d) - 0.5d), 1);
		} else if (affinity == ArsMagicaSpellAffinity.MAGMA) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj,
					"hr_explosion_4", posX, posY, posZ);
			if (particle != null)
				particle.disablePlayOnce();
		} else if (affinity == ArsMagicaSpellAffinity.NONE) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_ember",
					posX, posY, posZ);
		} else if (affinity == ArsMagicaSpellAffinity.PLANT) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_leaves",
					posX, posY, posZ);
		} else if (affinity == ArsMagicaSpellAffinity.WATER) {
			particle = AMCore.proxy.spawnParticleEffect(worldObj,
					"hr_sparkles_1", posX, posY, posZ);
			if (particle != null) {
				particle.setRGBColorF(0, 0.4f, 1);
				particle.setParticleScale(1f);
			}
		}

		// Common finish for every non-null particle: an enforced lifetime of 10 to 19 ticks (10
		// plus nextInt(10)) and a fade-out controller, so trail particles do not linger.
		if (particle != null) {
			particle.setMaxAge(10 + rand.nextInt(10));
			particle.setIgnoreMaxAge(false);
			particle.AddParticleController(new ParticleFadeOut(particle, 1,
					false).setFadeSpeed(.03f));
		}
		return particle;
	}

	/**
	 * Merges the reagents of every stored component, of any level and counting duplicates, into
	 * one stack per item ID by summing counts; components returning null are skipped. Example: two
	 * components each needing 2 of one item and one needing 1 of another give stacks of 4 and 1.
	 * The results carry damage value -1, and their order follows the HashMap's key order rather
	 * than component order.
	 */
	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int meta) {
		HashMap reagentMap = new HashMap();

		ArrayList fxList = this.getAddedEffects(spellStack);

		for (CompoundKey comp : (ArrayList<CompoundKey>) fxList) {
			ItemStack[] reagentItemStacks = SpellList.allSpells[comp.itemID]
					.requiredReagents(spellStack, meta);
			if (reagentItemStacks == null)
				continue;
			for (ItemStack stack : reagentItemStacks) {
				if (!reagentMap.containsKey(stack.func_77973_b().field_77779_bT))
					reagentMap.put(stack.func_77973_b().field_77779_bT, 0);

				int rCount = (Integer) reagentMap.get(stack.func_77973_b().field_77779_bT);
				rCount += stack.field_77994_a;
				reagentMap.put(stack.func_77973_b().field_77779_bT, rCount);
			}
		}

		ItemStack[] reagents = new ItemStack[reagentMap.keySet().size()];
		int index = 0;
		for (int id : (Set<Integer>) reagentMap.keySet()) {
			reagents[index++] = new ItemStack(id, (Integer) reagentMap.get(id),
					-1);
		}
		return reagents;
	}

	@Override
	public String spellScrollTexture(final ItemStack spellStack) {
		return "spell_parchment";
	}

	@Override
	public String spellScrollName() {
		return "Sancate Theoria";
	}

	@Override
	public Item[] requiredRunes() {
		Item[] item = { ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune };
		return item;
	}

	@Override
	public boolean craftable() {
		return false;
	}

	/**
	 * These three flag checks require a SpellScrollBase item with a tag and read the flag's
	 * boolean value, so unlike GetSpellType a flag stored as false reads as off.
	 */
	@Override
	public boolean isBinding(ItemStack spellStack) {
		return spellStack.func_77973_b() instanceof SpellScrollBase
				&& spellStack.func_77942_o()
				&& spellStack.field_77990_d.func_74767_n("binding");
	}

	@Override
	public boolean isRune(ItemStack spellStack) {
		return spellStack.func_77973_b() instanceof SpellScrollBase
				&& spellStack.func_77942_o()
				&& spellStack.field_77990_d.func_74767_n("rune");
	}

	@Override
	public boolean isZone(ItemStack spellStack) {
		return spellStack.func_77973_b() instanceof SpellScrollBase
				&& spellStack.func_77942_o()
				&& spellStack.field_77990_d.func_74767_n("zone");
	}

	/**
	 * Server-side cast at a block position. A binding scroll cast by a player triggers the first
	 * conjuring effect and reports success even if none is found. A rune scroll places a rune one
	 * block above the target, and a zone scroll spawns a zone entity. Any other scroll runs each
	 * effect in turn and reports whether any succeeded. Beam scrolls return false here, and client
	 * calls and a missing tag or caster also return false.
	 */
	@Override
	public boolean applyEffectEx(final ItemStack spellStack,
			EntityLiving entityLiving, World world, int x, int y, int z,
			int side, int castingLevel) {
		if (world.field_72995_K || spellStack.func_77942_o() == false
				|| entityLiving == null)
			return false;
		if (spellStack == null)
			return false;

		if (isBeamSpell(spellStack))
			return false;
		// Effect-level spells only; form and auxiliary entries are never applied directly.
		SpellScrollBase[] spellMods = getSpellEffectModifiers(spellStack);
		if (isBinding(spellStack) && entityLiving instanceof EntityPlayer) {
			// conjure ze item
			for (SpellScrollBase spell : spellMods) {
				if (spell instanceof IConjureItem) {
					spell
							.func_77615_a(spellStack, world,
									(EntityPlayer) entityLiving, 0);
					break;
				}
			}
			return true;
		} else if (isRune(spellStack)) {
			// create ze rune
			ArrayList fxList = this.getAddedEffects(spellStack);
			// The rune only goes into an empty cell (block ID 0) above the target, with the
			// ordinal of the first merged affinity in enum order as its placement value. A failed
			// placement returns false before any tile entity is set. The effect list, caster and
			// use count are written after placement, and the metadata passed to setNumTriggers is
			// read back from the placed block.
			if (world.func_72798_a(x, y + 1, z) == 0) {
				if (ArsMagicaBlocksCommonProxy.blockCustomSpellRune.placeAt(
						world, x, y + 1, z, ((ArsMagicaSpellAffinity) getAffinity(spellStack)
								.iterator().next()).ordinal()) == false)
					return false;
				world.func_72837_a(x, y + 1, z,
						ArsMagicaBlocksCommonProxy.blockCustomSpellRune
								.createTileEntity(world, 0));
				ArsMagicaBlocksCommonProxy.blockCustomSpellRune
						.SetCustomEffects(world, x, y + 1, z, fxList,
								castingLevel);
				ArsMagicaBlocksCommonProxy.blockCustomSpellRune.setPlacedBy(
						world, x, y + 1, z, entityLiving);
				int meta = world.func_72805_g(x, y + 1, z);
				ArsMagicaBlocksCommonProxy.blockCustomSpellRune
						.setNumTriggers(world, x, y + 1, z, meta,
								this.getNumRuneUses(spellStack));
				return true;
			}
			return false;
		} else if (isZone(spellStack)) {
			// Only one zone per neighbourhood: if any zone entity lies in the box reaching 5
			// blocks each way from the target, the cast fails.
			if (world
					.func_72872_a(
							EntityZoneSpell.class,
							AxisAlignedBB.func_72330_a(x - 5, y - 5, z - 5,
									x + 5, y + 5, z + 5)).size() == 0) {
				// The zone receives a copy with the zone flag set to false, so the original scroll
				// keeps its flag and isZone on the copy reads false.
				ItemStack copyStack = spellStack.func_77946_l();
				copyStack.field_77990_d.func_74757_a("zone", false);
				EntityZoneSpell zone = new EntityZoneSpell(world);
				zone.SetCasterAndStack(entityLiving, copyStack);
				zone.setCastingMode(castingLevel);
				zone.func_70107_b(x, y, z);
				// Lifetime grows with the cube of the casting level plus one: level 0 lasts 100
				// ticks, level 1 lasts 800 and level 2 lasts 2700.
				zone.setTicksToExist((int) (100 * Math.pow(castingLevel + 1, 3)));
				world.func_72838_d(zone);
				return true;
			} else
				return false;
		}
		// Results are OR-ed, so one succeeding effect makes the whole cast succeed; conjure and
		// zone effects are skipped because the branches above cover those scroll types.
		boolean anySuccess = false;
		for (SpellScrollBase spell : spellMods) {
			if (spell instanceof IConjureItem)
				continue; // never run special runtime features
			else if (spell instanceof IZoneSpell)
				continue;

			// Block-targeting effects on a projectile are shifted from the cell before the hit
			// face back onto the block hit. They use the caster's current casting mode instead of
			// castingLevel.
			if (spell.directlyTargetsBlocks(spellStack) && hasProjectile(spellStack) == true) { // special
																	// case -
																	// offset
																	// the x/y/z
																	// position
																	// based on
																	// side

				switch (side) {
				// Sides 0 to 5 step back along y, z and x in pairs; a side value outside 0 to 5
				// applies nothing for this effect and leaves the result unchanged.
				case 0: // bottom
					anySuccess |= spell.applyEffectEx(spellStack, entityLiving,
							world, x, y + 1, z, side, AMCore.proxy
									.ExtendedPropertiesFor(entityLiving)
									.getCastingMode());
					break;
				// Example: a hit on the top face of the block at y = 64 arrives with y = 65 and is
				// moved down to 64.
				case 1: // top
					anySuccess |= spell.applyEffectEx(spellStack, entityLiving,
							world, x, y - 1, z, side, AMCore.proxy
									.ExtendedPropertiesFor(entityLiving)
									.getCastingMode());
					break;
				case 2:
					anySuccess |= spell.applyEffectEx(spellStack, entityLiving,
							world, x, y, z + 1, side, AMCore.proxy
									.ExtendedPropertiesFor(entityLiving)
									.getCastingMode());
					break;
				case 3:
					anySuccess |= spell.applyEffectEx(spellStack, entityLiving,
							world, x, y, z - 1, side, AMCore.proxy
									.ExtendedPropertiesFor(entityLiving)
									.getCastingMode());
					break;
				case 4:
					anySuccess |= spell.applyEffectEx(spellStack, entityLiving,
							world, x + 1, y, z, side, AMCore.proxy
									.ExtendedPropertiesFor(entityLiving)
									.getCastingMode());
					break;
				case 5:
					anySuccess |= spell.applyEffectEx(spellStack, entityLiving,
							world, x - 1, y, z, side, AMCore.proxy
									.ExtendedPropertiesFor(entityLiving)
									.getCastingMode());
					break;
				}
			} else
				anySuccess |= spell.applyEffectEx(spellStack, entityLiving,
						world, x, y, z, side, castingLevel);
		}

		return anySuccess;
	}

	/**
	 * Entity cast: totals the damage and healing of all effects once, applies them, then calls
	 * each effect's own entity hook. Undead targets take half the sum of healing and damage as
	 * damage instead of being healed; with healing 10 and damage 5 they take (10 + 5) / 2 = 7 by
	 * integer division. Other targets are healed first, then damaged. Health changes happen only
	 * on the server, while the per-effect hooks run on either side.
	 */
	@Override
	public boolean applyEffectToEntityEx(final ItemStack spellStack,
			EntityLiving caster, World world, EntityLiving target,
			int castingLevel) {
		if (spellStack == null)
			return false;

		SpellScrollBase[] spellMods = getSpellEffectModifiers(spellStack);

		int damage = getTotalDamage(spellStack, caster, world, castingLevel);
		int healing = getTotalHealing(spellStack, castingLevel);

		if (target.func_70668_bt() == EnumCreatureAttribute.UNDEAD) {
			if (world.field_72995_K == false && (healing + damage) / 2 > 0) {
				target.func_70097_a(
						DamageSource.func_76354_b(caster, caster),
						(healing + damage) / 2);
			}
		} else {
			if (world.field_72995_K == false) {
				if (healing > 0)
					target.func_70691_i(healing);
				if (damage > 0)
					target.func_70097_a(DamageSource
							.func_76354_b(caster, caster), damage);
			}
		}

		// Results are AND-ed starting from true, so a scroll with no effects succeeds and one
		// failing effect makes the whole result false.
		boolean anySuccess = true;
		for (SpellScrollBase spell : spellMods) {
			if (spell instanceof IConjureItem)
				continue; // never run special runtime features
			anySuccess &= spell.applyEffectToEntityEx(spellStack, caster,
					world, target, castingLevel);
		}
		return anySuccess;

	}

	/**
	 * Only the first damaging effect contributes its damage; each distinct damaging auxiliary then
	 * multiplies the total by 1.35 before it is floored. Example: a first effect dealing 10 with
	 * two damaging auxiliaries gives 10 × 1.35 × 1.35 = 18.225, returned as 18.
	 */
	private int getTotalDamage(final ItemStack spellStack,
			EntityLiving caster, World world, int castingLevel) {
		SpellScrollBase[] spellMods = getSpellEffectModifiers(spellStack);
		SpellScrollBase[] auxSpellMods = getSpellEffectAuxEffects(spellStack);

		double damage = 0;
		for (SpellScrollBase spell : spellMods) {
			if (spell instanceof IDamagingSpell) {
				damage += ((IDamagingSpell) spell).GetDamage(spellStack, world,
						caster, castingLevel);
				break;
			}
		}
		for (SpellScrollBase spell : auxSpellMods) {
			if (spell instanceof IDamagingSpell) {
				damage *= 1.35;
			}
		}

		return (int) Math.floor(damage);
	}

	/**
	 * Unlike damage, every healing effect is summed; each distinct healing auxiliary then
	 * multiplies by 1.5 before flooring. Example: effects healing 4 and 6 with one healing
	 * auxiliary give (4 + 6) × 1.5 = 15.
	 */
	private int getTotalHealing(final ItemStack spellStack, int castingLevel) {
		SpellScrollBase[] spellMods = getSpellEffectModifiers(spellStack);
		SpellScrollBase[] auxSpellMods = getSpellEffectAuxEffects(spellStack);

		double healing = 0;
		for (SpellScrollBase spell : spellMods) {
			if (spell instanceof IHealingSpell) {
				healing += ((IHealingSpell) spell).GetHealing(castingLevel);
			}
		}
		for (SpellScrollBase spell : auxSpellMods) {
			if (spell instanceof IHealingSpell) {
				healing *= 1.50;
			}
		}

		return (int) Math.floor(healing);
	}

	/**
	 * Weights each stored component's own base cost by its level, counting duplicates: form ×0.10,
	 * effect ×1.10, and ×0.75 for an auxiliary or any other level. Example: a form costing 100, an
	 * effect costing 50 and an auxiliary costing 20 give 10 + 55 + 15 = 80. For beam or channeled
	 * scrolls, a block-targeting component adds its diminished cost without weighting instead.
	 */
	@Override
	public float spellManaCost(final ItemStack stack) {
		ArrayList fxList = this.getAddedEffects(stack);

		float baseCost = 0;

		for (CompoundKey comp : (ArrayList<CompoundKey>) fxList) {
			if (isBeamSpell(stack) || isChanneled(stack)) {
				if (SpellList.allSpells[comp.itemID]
						.directlyTargetsBlocks(stack))
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostDiminished(stack);
				else {
					if (comp.meta == 0) { // form spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCost(stack) * 0.1;
					} else if (comp.meta == 1) { // effect spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCost(stack) * 1.10;
					} else { // aux spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCost(stack) * 0.75;
					}
				}
			} else {
				if (comp.meta == 0) { // form spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCost(stack) * 0.10;
				} else if (comp.meta == 1) { // effect spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCost(stack) * 1.10;
				}else { // aux spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCost(stack) * 0.75;
				}
			}
		}

		return baseCost;
	}

	/**
	 * Uses the same weighting as spellManaCost but over each component's augmented cost;
	 * block-targeting components of beam or channeled scrolls still add their diminished cost
	 * unweighted.
	 */
	@Override
	public float spellManaCostAugmented(final ItemStack stack) {
		ArrayList fxList = this.getAddedEffects(stack);

		float baseCost = 0;

		for (CompoundKey comp : (ArrayList<CompoundKey>) fxList) {
			if (isBeamSpell(stack) || isChanneled(stack)) {
				if (SpellList.allSpells[comp.itemID]
						.directlyTargetsBlocks(stack))
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostDiminished(stack);
				else {
					if (comp.meta == 0) { // form spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCostAugmented(stack) * 0.10;
					} else if (comp.meta == 1) { // effect spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCostAugmented(stack) * 1.10;
					} else { // aux spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCostAugmented(stack) * 0.75;
					}
				}
			} else {
				if (comp.meta == 0) { // form spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostAugmented(stack) * 0.10;
				} else if (comp.meta == 1) { // effect spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostAugmented(stack) * 1.10;
				} else { // aux spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostAugmented(stack) * 0.75;
				}
			}
		}

		return baseCost;
	}

	/**
	 * Uses the same weighting over each component's diminished cost; the block-targeting case for
	 * beam or channeled scrolls adds that diminished cost unweighted rather than scaled by 0.10,
	 * 1.10 or 0.75.
	 */
	@Override
	public float spellManaCostDiminished(final ItemStack stack) {
		ArrayList fxList = this.getAddedEffects(stack);

		float baseCost = 0;

		for (CompoundKey comp : (ArrayList<CompoundKey>) fxList) {
			if (isBeamSpell(stack) || isChanneled(stack)) {
				if (SpellList.allSpells[comp.itemID]
						.directlyTargetsBlocks(stack))
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostDiminished(stack);
				else {
					if (comp.meta == 0) { // form spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCostDiminished(stack) * 0.10;
					} else if (comp.meta == 1) { // effect spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCostDiminished(stack) * 1.10;
					} else { // aux spell
						baseCost += SpellList.allSpells[comp.itemID]
								.spellManaCostDiminished(stack) * 0.75;
					}
				}
			} else {
				if (comp.meta == 0) { // form spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostDiminished(stack) * 0.10;
				} else if (comp.meta == 1) { // effect spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostDiminished(stack) * 1.10;
				} else { // aux spell
					baseCost += SpellList.allSpells[comp.itemID]
							.spellManaCostDiminished(stack) * 0.75;
				}
			}
		}

		return baseCost;
	}

	@Override
	public String soundFileName(final ItemStack stack) {
		return "spellArcaneBolt";
	}

	@Override
	public String spellDescription() {
		return "";
	}

	/**
	 * Merged affinities of the effect entries only, or just NONE when there are none.
	 */
	@Override
	public EnumSet getAffinity(final ItemStack stack) {
		ArrayList effects = getAddedEffects(stack);

		return allAffinities(effects);
	}

	/**
	 * UNKNOWN, BINDING and ZONE scrolls fall on the ranged side of this rule as well.
	 */
	@Override
	public boolean isRanged(final ItemStack stack) {
		CustomSpellType spellType = GetSpellType(stack);
		// everything but block target, summon and rune spells are ranged
		return (spellType != CustomSpellType.BLOCKTARGET) && spellType != CustomSpellType.SUMMON && spellType != CustomSpellType.RUNE;
	}

	/**
	 * Uses the same rule as isRanged: casting at air is refused only for BLOCKTARGET, SUMMON and
	 * RUNE scrolls.
	 */
	@Override
	public boolean allowCastAtAir(final ItemStack stack) {
		CustomSpellType spellType = GetSpellType(stack);
		return (spellType != CustomSpellType.BLOCKTARGET) && spellType != CustomSpellType.SUMMON && spellType != CustomSpellType.RUNE;
	}

	/**
	 * Only the two ranged types launch a projectile; those types are stored when a projectile
	 * spell decided the type in AddSpellEffect.
	 */
	@Override
	public boolean hasProjectile(ItemStack stack) {
		CustomSpellType spellType = GetSpellType(stack);
		return spellType == CustomSpellType.RANGED_BUFF
				|| spellType == CustomSpellType.RANGED_OFFENSIVE;
	}

	/**
	 * This and the capability queries that follow answer true as soon as any effect-level spell
	 * does; form and auxiliary entries are not consulted, and an empty effect list answers false.
	 */
	@Override
	public boolean isChanneled(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.isChanneled(stack))
				return true;
		}
		return false;
	}

	@Override
	public boolean isDamaging(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.isDamaging(stack))
				return true;
		}
		return false;

	}

	@Override
	public boolean isHealing(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.isHealing(stack))
				return true;
		}
		return false;

	}

	@Override
	public boolean isHasting(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.isHasting(stack))
				return true;
		}
		return false;

	}

	@Override
	public boolean isSlowing(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.isSlowing(stack))
				return true;
		}
		return false;

	}

	@Override
	public boolean isBuffing(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.isBuffing(stack))
				return true;
		}
		return false;

	}

	@Override
	public boolean isDebuffing(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.isDebuffing(stack))
				return true;
		}
		return false;

	}
	
	/**
	 * Casting and spell-book placement are allowed only if every effect-level spell allows them,
	 * so with no effects both answer true.
	 */
	@Override
	public boolean canCasterCast(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.canCasterCast(stack) == false)
				return false;
		}
		return true;
	}
	
	@Override
	public boolean canBePlacedIntoSpellBook(ItemStack stack) {
		for (SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if (modifier.canBePlacedIntoSpellBook(stack) == false)
				return false;
		}
		return true;
	}

	/**
	 * Block-target, summon and rune scrolls target blocks; a zone scroll does so only when one of
	 * its effects does, and every other type does not.
	 */
	@Override
	public boolean directlyTargetsBlocks(ItemStack stack) {
		CustomSpellType type = GetSpellType(stack);
		
		if(type == CustomSpellType.ZONE) {
			// check if any of the spell mods are block targeting ones: if so, then the zone spell targets blocks as well
			for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
				if(modifier.directlyTargetsBlocks(stack))
					return true;
			}
		}
		
		return (type == CustomSpellType.BLOCKTARGET)
				|| (type == CustomSpellType.SUMMON)
				|| (type == CustomSpellType.RUNE);
	}

	/**
	 * Client counterpart of CreateSpawnClientParticlePacketData: the byte array carries the whole
	 * scroll tag, which is placed on a fresh stack of this item so the usual parsing works. Each
	 * component that reports spawning client particles builds and immediately consumes its own
	 * packet data locally, in stored order with duplicates. A healing component aimed at an undead
	 * target adds one reddish symbol particle near that target.
	 */
	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z, byte[] data) {
		// rebuild the custom scroll stack
		ItemStack fakeStack = new ItemStack(this);
		ArsMagicaDataReader reader = new ArsMagicaDataReader(data, false);
		NBTTagCompound tag = reader.getNBTTagCompound();
		// A null tag from the reader ends here without spawning anything.
		if(tag == null)
			return;
		
		fakeStack.field_77990_d = tag;
		
		ArrayList fxList = this.getAddedEffects(fakeStack);
		boolean isHealingUndead = false;
		for (CompoundKey comp : (ArrayList<CompoundKey>) fxList) {
			SpellScrollBase spell = SpellList.allSpells[comp.itemID];
			if(spell.spawnsClientParticles()) {
				ISpawnClientParticles spawner = (ISpawnClientParticles)spell;
				byte[] genData = spawner.CreateSpawnClientParticlePacketData(fakeStack, caster, target, world, x, y, z);
				spawner.SpawnClientParticles(caster, target, world, x, y, z, genData);
			}
			if(spell instanceof IHealingSpell && target != null && target.func_70668_bt() == EnumCreatureAttribute.UNDEAD)
				// spawn extra fx for undead healing
				isHealingUndead = true;
		}
		
		if(isHealingUndead) {
			String particleName = "hr_magicsymbol";
			// The position is jittered up to one block on x and z and anywhere up to eye height on
			// y; the particle lives 15 to 24 ticks and fades out.
			ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world,
					particleName, target.field_70165_t + rand.nextDouble(), target.field_70163_u
							+ (rand.nextDouble() * target.func_70047_e()),
					target.field_70161_v + rand.nextDouble());
			if (particle != null) {
				particle.setMaxAge(15 + rand.nextInt(10));
				particle.setIgnoreMaxAge(false);
				particle.AddParticleController(new ParticleFadeOut(particle, 1,
						true).setFadeSpeed(.02f));
				particle.setRGBColorF(0.3f, 0.05f, 0.05f);
			}
		}
	}

	/**
	 * Only the two beam types count; beam spells among the effects do not make this scroll a beam
	 * unless the stored type says so.
	 */
	@Override
	public boolean isBeamSpell(ItemStack stack) {
		CustomSpellType type = GetSpellType(stack);
		return type == CustomSpellType.BEAM_BUFF
				|| type == CustomSpellType.BEAM_OFFENSIVE;
	}

	/**
	 * Called for each tick of channeling and returns the mana to charge for that tick, with
	 * nothing done during the first 20 ticks. Channeled types, and binding scrolls whose stack
	 * item ID is not this item's ID, trace along the beam range and run each effect. Beam types
	 * draw the beam on the client, pick an entity or else a block, apply beam effects every tick
	 * and the rest on an interval. Every other type returns 0.
	 */
	@Override
	public float ApplyChanneledEffect(ItemStack stack,
			EntityLiving entityLiving, World world, int ticksInUse) {
		if (stack == null || entityLiving == null || world == null)
			return 0f;
		if (ticksInUse < 20)
			return 0f; // grace period
		CustomSpellType type = GetSpellType(stack);
		SpellScrollBase[] effects = getSpellEffectModifiers(stack);
		float manaCost = 0f;
		if (type == CustomSpellType.CHANNELED_BUFF || type == CustomSpellType.CHANNELED_OFFENSIVE || (type == CustomSpellType.BINDING && stack.field_77993_c != field_77779_bT)) {
			// raytrace to see if something is here
			MovingObjectPosition hitResult = AMCore.proxy.utils
					.getMovingObjectPosition(world, entityLiving, false,
							GetBeamRange(entityLiving, stack));
			// The periodic interval is 20 − 9 × casting mode ticks: mode 0 fires every 20 ticks,
			// mode 1 every 11 and mode 2 every 2.
			int castingLevel = AMCore.proxy.ExtendedPropertiesFor(entityLiving)
					.getCastingMode();
			// Per effect: a special-logic effect on a dummy caster, or a channeled effect, runs
			// every tick and charges what it returns. Any other effect runs only on the interval
			// and only when the trace hit something, targeting the living entity hit or else the
			// hit point, and it is charged its modified mana cost whether or not it succeeded.
			for (SpellScrollBase spell : effects) {
				if (entityLiving instanceof EntityDummyCaster && spell instanceof ISpecialCasterLogic)
					manaCost += ((ISpecialCasterLogic)spell).CasterApplyChanneledEffect(stack, entityLiving, world, ticksInUse);
				else if (spell.isChanneled(stack) == true)
					manaCost += ((IChanneledSpell) spell)
							.ApplyChanneledEffect(stack, entityLiving, world,
									ticksInUse);
				else if (hitResult != null
						&& ticksInUse % (20 - 9 * castingLevel) == 0) {
					if (hitResult.field_72308_g != null
							&& hitResult.field_72308_g instanceof EntityLiving) {
						spell.applyEffectToEntityEx(stack, entityLiving, world,
								(EntityLiving) hitResult.field_72308_g,
								castingLevel);
					} else {
						// Block-targeting effects are applied with casting level 0, all others
						// with the caster's current mode.
						if (spell.directlyTargetsBlocks(stack)) {
							double x = hitResult.field_72307_f.field_72450_a;
							double y = hitResult.field_72307_f.field_72448_b;
							double z = hitResult.field_72307_f.field_72449_c;
							int side = hitResult.field_72310_e;
							spell.applyEffectEx(stack, entityLiving, world,
									x, y, z, side, 0);
						} else {
							spell.applyEffectEx(
									stack,
									entityLiving,
									world,
									hitResult.field_72307_f.field_72450_a,
									hitResult.field_72307_f.field_72448_b,
									hitResult.field_72307_f.field_72449_c,
									hitResult.field_72310_e,
									castingLevel);
						}
					}
					manaCost += AMCore.spellHelper.GetModifiedSpellManaCost(spell, stack, entityLiving);
				}
			}
		} else if (type == CustomSpellType.BEAM_BUFF
				|| type == CustomSpellType.BEAM_OFFENSIVE) {
			// Visuals run only on the client: the beam ends at the traced hit or, with nothing
			// hit, at full range along the caster's look, and between 0 and 5 × GFX level
			// particles burst from that end point.
			if (world.field_72995_K == true) {
				MovingObjectPosition hitResult = AMCore.proxy.utils
						.getMovingObjectPosition(world, entityLiving, false,
								GetBeamRange(entityLiving, stack));
				Vec3 beamEndPoint = null;
				if (hitResult == null)
					beamEndPoint = AMCore.proxy.utils.extrapolateEntityLook(
							entityLiving.field_70170_p, entityLiving,
							GetBeamRange(entityLiving, stack));
				else
					beamEndPoint = hitResult.field_72307_f;
				AMCore.spellHelper.SpawnBeam(this, stack, entityLiving, world,
						beamEndPoint.field_72450_a, beamEndPoint.field_72448_b,
						beamEndPoint.field_72449_c);

				int particleIterations = rand.nextInt(5 * AMCore.config
						.getGFXLevel() + 1);
				for (int i = 0; i < particleIterations; ++i) {
					ArsMagicaParticle particle = spawnParticleForAffinity(
							(ArsMagicaSpellAffinity) getAffinity(stack)
									.iterator().next(), world,
							beamEndPoint.field_72450_a, beamEndPoint.field_72448_b,
							beamEndPoint.field_72449_c);
					if (particle != null) {
						// Each burst particle drifts on a random heading, in whole degrees from 0
						// to 359 for both angles, at a speed between 0.01 and 0.03, shrunk to
						// scale 0.05 and living 10 to 29 ticks.
						double moveToY = rand.nextInt(360);
						double moveToXZ = rand.nextInt(360);
						particle.AddParticleController(new ParticleMoveOnHeading(
								particle, moveToXZ, moveToY, (rand
										.nextDouble() * .02d) + .01d, 1, true));
						particle.setMaxAge(10 + rand.nextInt(20));
						particle.setIgnoreMaxAge(false);
						particle.setParticleScale(.05f);

					}
				}
			}
			// Targeting runs on both sides: an entity under the beam wins, and the block trace is
			// made only when no entity is pointed at. Inside the block below, a non-null hitResult
			// is therefore always living, which makes the casts to EntityLiving hold.
			Entity hitResult = AMCore.proxy.utils.getPointedEntity(world,
					entityLiving, GetBeamRange(entityLiving, stack));
			MovingObjectPosition targetResult = null;
			if (hitResult == null)
				targetResult = AMCore.proxy.utils.getMovingObjectPosition(
						world, entityLiving, false,
						GetBeamRange(entityLiving, stack));
			int castingLevel = AMCore.proxy.ExtendedPropertiesFor(entityLiving)
					.getCastingMode();
			if (targetResult != null
					|| (hitResult != null && hitResult instanceof EntityLiving)) {
				// Every tick, non-beam effects run only if they are channeled, while the others
				// wait for the interval; beam effects are charged their modified cost and applied
				// to the entity, or through spellHelper.ApplyEffect to the block, at the caster's
				// mode.
				for (SpellScrollBase spell : effects) {
					if (!spell.isBeamSpell(stack)) {
						if (spell.isChanneled(stack)) {
							if (entityLiving instanceof EntityDummyCaster && spell instanceof ISpecialCasterLogic)
								manaCost += ((ISpecialCasterLogic)spell).CasterApplyChanneledEffect(stack, entityLiving, world, ticksInUse);
							else
								manaCost += ((IChanneledSpell) spell)
									.ApplyChanneledEffect(stack, entityLiving,
											world, ticksInUse);
						}
						continue;
					}
					manaCost += AMCore.spellHelper.GetModifiedSpellManaCost(spell, stack, entityLiving);
					if (hitResult != null) {
						if (entityLiving instanceof EntityDummyCaster && spell instanceof ISpecialCasterLogic)
							((ISpecialCasterLogic)spell).CasterApplyEffectToEntity(stack, entityLiving, world, (EntityLiving) hitResult, castingLevel);
						else
							spell.applyEffectToEntityEx(stack, entityLiving,
									world, (EntityLiving) hitResult,
									castingLevel);
					} else {
						if (entityLiving instanceof EntityDummyCaster && spell instanceof ISpecialCasterLogic)
							((ISpecialCasterLogic)spell).CasterApplyEffect(stack, entityLiving, world, targetResult.field_72311_b,
									targetResult.field_72312_c,
									targetResult.field_72309_d,
									targetResult.field_72310_e, castingLevel);
						else
							AMCore.spellHelper.ApplyEffect(spell,
									stack, entityLiving, world,
									targetResult.field_72311_b,
									targetResult.field_72312_c,
									targetResult.field_72309_d,
									targetResult.field_72310_e, castingLevel);
					}
				}

				// On the 20 − 9 × mode interval, the combined damage and healing reach an entity
				// target with the same undead rule as applyEffectToEntityEx, and non-beam,
				// non-channeled effects run at casting level 0 and are charged only when they
				// succeed.
				if (ticksInUse % (20 - 9 * castingLevel) == 0) {
					// apply special once/delay effect
					if (hitResult != null) {
						int damage = getTotalDamage(stack, entityLiving, world,
								castingLevel);
						int healing = getTotalHealing(stack, castingLevel);

						if (((EntityLiving) hitResult).func_70668_bt() == EnumCreatureAttribute.UNDEAD) {
							if (world.field_72995_K == false) {
								attackTargetSpecial((EntityLiving) hitResult,
										DamageSource.func_76354_b(
												entityLiving, entityLiving),
										(healing + damage) / 2);
							}
						} else {
							if (world.field_72995_K == false) {
								((EntityLiving) hitResult).func_70691_i(healing);
								attackTargetSpecial((EntityLiving) hitResult,
										DamageSource.func_76354_b(
												entityLiving, entityLiving),
										damage);
							}
						}
					}
					for (SpellScrollBase spell : effects) {
						if (spell.isBeamSpell(stack) || spell.isChanneled(stack))
							continue;

						if (hitResult != null) {
							boolean success = false;
							if (entityLiving instanceof EntityDummyCaster && spell instanceof ISpecialCasterLogic)
								success = ((ISpecialCasterLogic)spell).CasterApplyEffectToEntity(stack, entityLiving, world, (EntityLiving) hitResult,0);
							else 
								success = spell.applyEffectToEntityEx(stack, entityLiving, world, (EntityLiving) hitResult, 0);
							if(success)
								manaCost += AMCore.spellHelper.GetModifiedSpellManaCost(spell, stack, entityLiving);
						} else {
							boolean success = false;
							if (entityLiving instanceof EntityDummyCaster && spell instanceof ISpecialCasterLogic)
								success = ((ISpecialCasterLogic)spell).CasterApplyEffect(stack, entityLiving, world, targetResult.field_72311_b,
										targetResult.field_72312_c,
										targetResult.field_72309_d,
										targetResult.field_72310_e, 0);
							else 
								success = spell.applyEffectEx(stack, entityLiving,
										world, targetResult.field_72311_b,
										targetResult.field_72312_c,
										targetResult.field_72309_d,
										targetResult.field_72310_e, 0);
							if(success)
								manaCost += AMCore.spellHelper.GetModifiedSpellManaCost(spell, stack, entityLiving);
						}
					}
				}
			}
		}
		return manaCost;
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack,
			EntityLiving caster, EntityLiving target, World world, int x,
			int y, int z) {
		// Serializes the whole stack tag so the client can rebuild the scroll in
		// SpawnClientParticles; a stack without a tag yields null.
		if(stack.field_77990_d != null) {
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(stack.field_77990_d);
			return writer.generate();
		}
		return null;
	}

	@Override
	public String ChanneledLoopSound() {
		return null;
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving player,
			World world, int ticksInUse) {
		return false;
	}

	/**
	 * Range starts from the first beam effect's range, then each distinct beam auxiliary adds half
	 * of its own range, and a total of 0 falls back to 6. Example: a beam effect of 10 with one
	 * beam auxiliary of 10 gives 10 + 5 = 15, while a scroll with no beam parts gets 6.
	 */
	@Override
	public double GetBeamRange(EntityLiving entityLiving, ItemStack stack) {
		
		int numBeamAux = 0;
		SpellScrollBase[] auxModifiers = getSpellEffectAuxEffects(stack);
		SpellScrollBase[] modifiers = getSpellEffectModifiers(stack);
		double range = 0;
		for(SpellScrollBase modifier : modifiers) {
			if(modifier.isBeamSpell(stack)) {
				range = ((IBeamSpell)modifier).GetBeamRange(entityLiving, stack);
				break;
			}
		}
		for(SpellScrollBase modifier : auxModifiers) {
			if(modifier.isBeamSpell(stack)) {
				range += ((IBeamSpell)modifier).GetBeamRange(entityLiving, stack) / 2;
				numBeamAux++;
			}
		}
		if(numBeamAux == 0) numBeamAux = 1;
		double rangeOrDefault = range;
		if(rangeOrDefault == 0)
			rangeOrDefault = 6;
		return rangeOrDefault ;
	}

	/**
	 * Offensive beams use particle type 1 and buff beams type 0, and other scroll types leave the
	 * type unchanged. The colour comes from the first merged affinity in enum order, and the local
	 * player casting in first person gets the first-person flag.
	 */
	@Override
	public void SetBeamProperties(IBeamParticle particle,
			EntityLiving entityLiving, World world, ItemStack stack) {
		if (GetSpellType(stack) == CustomSpellType.BEAM_OFFENSIVE)
			particle.setType(1);
		else if (GetSpellType(stack) == CustomSpellType.BEAM_BUFF)
			particle.setType(0);

		ArsMagicaSpellAffinity affinity = (ArsMagicaSpellAffinity) getAffinity(stack)
				.iterator().next();

		switch (affinity) {
		case AIR:
			particle.setRGBColorF(0.9f, 0.9f, 0.8f);
			break;
		case ARCANE:
			particle.setRGBColorF(0.75f, 0.125f, 0.75f);
			break;
		case EARTH:
			particle.setRGBColorF(0.57f, 0.31f, 0.17f);
			break;
		case ENDER:
			particle.setRGBColorF(1f, 0.3f, 1f);
			break;
		case FIRE:
			particle.setRGBColorF(0.9f, 0.4f, 0.1f);
			break;
		case ICE:
			particle.setRGBColorF(0.0f, 0.4f, 1.0f);
			break;
		case LIFE:
			particle.setRGBColorF(0f, 1f, 0.5f);
			break;
		case LIGHTNING:
			particle.setRGBColorF(0.2f, 0.6f, 1.0f);
			break;
		case MAGMA:
			particle.setRGBColorF(1.0f, 0.2f, 0.2f);
			break;
		case NONE:
			particle.setRGBColorF(0f, 0f, 0f);
			break;
		case PLANT:
			particle.setRGBColorF(0f, 1f, 0.2f);
			break;
		case WATER:
			particle.setRGBColorF(0f, 0.05f, 1f);
			break;
		default:
			particle.setRGBColorF(1f, 1f, 1f);
			break;
		}

		// first person local player casting
		if (entityLiving == AMCore.proxy.utils.getLocalPlayer()
				&& AMCore.proxy.utils.localPlayerIsInFirstPerson())
			particle.setFirstPersonPlayerCast();
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	/**
	 * Non-rune scrolls have no uses. A rune starts with one use and each distinct rune-creating
	 * auxiliary adds three, so two such auxiliaries give 1 + 3 + 3 = 7.
	 */
	public int getNumRuneUses(ItemStack spellStack) {
		if (isRune(spellStack) == false)
			return 0;
		int numUses = 1;
		SpellScrollBase[] auxFX = getSpellEffectAuxEffects(spellStack);
		for (SpellScrollBase fx : auxFX) {
			if (fx instanceof ICreateRune)
				numUses += 3;
		}

		return numUses;
	}

	/**
	 * Sums gravity over the distinct auxiliary spells that report a projectile; form and effect
	 * entries are not counted, so a scroll with no projectile auxiliaries has gravity 0.
	 */
	@Override
	public int ProjectileGravity(ItemStack stack) {
		SpellScrollBase[] auxFX = getSpellEffectAuxEffects(stack);

		int gravity = 0;
		for (SpellScrollBase fx : auxFX) {
			if (fx.hasProjectile(stack) == false)
				continue;

			IHaveProjectile partEffect = (IHaveProjectile) fx;
			gravity += partEffect.ProjectileGravity(stack);
		}

		return gravity;
	}

	/**
	 * Bounces add up the same way, over projectile auxiliaries only.
	 */
	@Override
	public int NumBounces(ItemStack stack) {
		SpellScrollBase[] auxFX = getSpellEffectAuxEffects(stack);

		int numBounces = 0;
		for (SpellScrollBase fx : auxFX) {
			if (fx.hasProjectile(stack) == false)
				continue;

			IHaveProjectile partEffect = (IHaveProjectile) fx;
			numBounces += partEffect.NumBounces(stack);
		}

		return numBounces;
	}

	/**
	 * Takes the shortest non-negative lifetime among all stored components with projectiles, at
	 * any level and with duplicates included; -1 means none reported a limit. Example: lifetimes
	 * 40, -1 and 20 give 20.
	 */
	@Override
	public int ProjectileLife(ItemStack stack) {
		int minProjectileLife = -1;
		ArrayList auxFX = getAddedEffects(stack);

		for (CompoundKey ck : (ArrayList<CompoundKey>) auxFX) {
			SpellScrollBase spell = SpellList.allSpells[ck.itemID];
			if (spell.hasProjectile(stack) == false)
				continue;
			IHaveProjectile partEffect = (IHaveProjectile) spell;
			int life = partEffect.ProjectileLife(stack);
			if (life > -1 && (life < minProjectileLife || minProjectileLife == -1))
				minProjectileLife = life;
		}

		return minProjectileLife;
	}

	/**
	 * Returns the same total that entity casts use: the first damaging effect scaled by each
	 * damaging auxiliary.
	 */
	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster,
			int castingLevel) {
		return getTotalDamage(stack, caster, world, castingLevel);
	}

	/**
	 * The first summoning effect in effect order answers each of the summon queries; with none,
	 * the class and name are null and the duration is 0.
	 */
	@Override
	public boolean summonsCreature(ItemStack stack) {
		for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if(modifier.summonsCreature(stack))
				return true;
		}
		return false;
	}

	@Override
	public Class getCreatureClass(ItemStack stack) {
		for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if(modifier.summonsCreature(stack))
				return ((ISummonCreature)modifier).getCreatureClass(stack);
		}
		return null;
	}

	@Override
	public String getCreatureName(ItemStack stack) {
		for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if(modifier.summonsCreature(stack))
				return ((ISummonCreature)modifier).getCreatureName(stack);
		}
		return null;
	}

	@Override
	public int GetSummonDuration(ItemStack stack, int castingLevel) {
		for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if(modifier.summonsCreature(stack))
				return ((ISummonCreature)modifier).GetSummonDuration(stack, castingLevel);
		}
		return 0;
	}

	/**
	 * Concatenates the buff IDs of every buffing effect in effect order, keeping repeats, then
	 * unboxes them into an int array.
	 */
	@Override
	public int[] getBuffIDs(ItemStack stack) {
		ArrayList buffs = new ArrayList();
		for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if(modifier.isBuffing(stack)) {
				for(int i : ((IBuffingSpell)modifier).getBuffIDs(stack))
					buffs.add(i);
			}
		}
		int[] array = new int[buffs.size()];
		for(int i = 0; i < buffs.size(); ++i)
			array[i] = (Integer)buffs.get(i);
		
		return array;
	}

	/**
	 * Collects debuff IDs the same way, from debuffing effects in effect order.
	 */
	@Override
	public int[] getDebuffIDs(ItemStack stack) {
		ArrayList buffs = new ArrayList();
		for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if(modifier.isDebuffing(stack)) {
				for(int i : ((IDebuffingSpell)modifier).getDebuffIDs(stack))
					buffs.add(i);
			}
		}
		int[] array = new int[buffs.size()];
		for(int i = 0; i < buffs.size(); ++i)
			array[i] = (Integer)buffs.get(i);
		
		return array;
	}

	/**
	 * The duration comes from the first effect, in effect order, that lists the ID; within one
	 * effect its debuff list is checked before its buff list. An ID that no effect lists gives 0.
	 */
	@Override
	public int getDuration(ItemStack stack, int buffID, int castingLevel) {
		for(SpellScrollBase modifier : getSpellEffectModifiers(stack)) {
			if(modifier.isDebuffing(stack)) {
				for(int i : ((IDebuffingSpell)modifier).getDebuffIDs(stack)) {
					if(i == buffID)
						return ((IDebuffingSpell)modifier).getDuration(stack, buffID, castingLevel);
				}
			} 
			if(modifier.isBuffing(stack)) {
				for(int i : ((IBuffingSpell)modifier).getBuffIDs(stack)) {
					if(i == buffID)
						return ((IBuffingSpell)modifier).getDuration(stack, buffID, castingLevel);
				}
			}
		}
		return 0;
	}
}
