package welrevio.arsmagica.api.spells;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import welrevio.arsmagica.api.ArsMagicaApi;
import welrevio.arsmagica.api.spells.interfaces.IBeamSpell;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IConjureItem;
import welrevio.arsmagica.api.spells.interfaces.ICreateRune;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IDelayedEffect;
import welrevio.arsmagica.api.spells.interfaces.IHastingEffect;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.INoRecipeGen;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISlowingEffect;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticlesPreCast;
import welrevio.arsmagica.api.spells.interfaces.ISpellBookDisabled;
import welrevio.arsmagica.api.spells.interfaces.ISummonCreature;
import welrevio.arsmagica.api.spells.interfaces.ITargetBlocksDirectly;
import welrevio.arsmagica.api.spells.interfaces.IZoneSpell;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

/**
 * Base of every spell scroll. A scroll supplies its data and effects; right-click, release, use
 * ticks and inventory ticks go to the spell scroll helper handed to ArsMagicaApi. What a scroll is
 * (ranged, channeled, healing, ...) follows from the interfaces it implements. castingMode is 0
 * (diminished), 1 (normal) or 2 (augmented).
 */
public abstract class SpellScrollBase extends Item implements Comparable
	{
		protected Random rand = new Random();

		public SpellScrollBase(int itemId)
			{
				super(itemId);
				// Each scroll is named by its spell, so each gets its own display name; a name a
				// caller sets later still wins.
				func_77655_b(spellScrollName());
			}

		/**
		 * Reagents taken per cast in the casting mode, or null for none.
		 */
		public abstract ItemStack[] requiredReagents(ItemStack stack, int castingMode);

		/**
		 * Icon name (without domain); also called with a null stack.
		 */
		public abstract String spellScrollTexture(ItemStack stack);

		public abstract String spellScrollName();

		/**
		 * Runes of the inscription recipe, one entry per rune.
		 */
		public abstract Item[] requiredRunes();

		/**
		 * Effect on a block (or at the caster when cast at air). side is the block face, -1 on a
		 * release. Returns true when something was done, so mana and reagents are taken.
		 */
		public abstract boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode);

		/**
		 * Effect on an entity hit. Returns true when something was done.
		 */
		public abstract boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode);

		public abstract float spellManaCost(ItemStack stack);

		/**
		 * Diminished cost; half the normal one unless overridden.
		 */
		public float spellManaCostDiminished(ItemStack stack)
			{
				return spellManaCost(stack) * 0.5f;
			}

		/**
		 * Augmented cost; twice the normal one unless overridden.
		 */
		public float spellManaCostAugmented(ItemStack stack)
			{
				return spellManaCost(stack) * 2.0f;
			}

		/**
		 * Cast sound name; also called with a null stack.
		 */
		public abstract String soundFileName(ItemStack stack);

		public abstract String spellDescription();

		/**
		 * Affinities of the spell, never empty; also called with a null stack.
		 */
		public abstract EnumSet getAffinity(ItemStack stack);

		/**
		 * True when non-player casters may use the spell.
		 */
		public abstract boolean NPCCastable();

		/**
		 * False for scrolls that cannot be inscribed or researched.
		 */
		public boolean craftable()
			{
				return true;
			}

		/**
		 * Ticks the scroll can be held in use; it is also the use duration, so channeled spells
		 * count their ticks from it. 0 casts at once. The default matches a bow's 72000, which the
		 * release power is computed from.
		 */
		public int getChargeTime(ItemStack stack)
			{
				return 72000;
			}

		/**
		 * Sounds to register besides the cast and loop sounds, or null.
		 */
		public String[] additionalRequiredSounds()
			{
				return null;
			}

		public boolean isRanged(ItemStack stack)
			{
				return this instanceof IRangedSpell;
			}

		public boolean allowCastAtAir(ItemStack stack)
			{
				return this instanceof ICastAtAir;
			}

		public boolean hasProjectile(ItemStack stack)
			{
				return this instanceof IHaveProjectile;
			}

		public boolean directlyTargetsBlocks(ItemStack stack)
			{
				return this instanceof IBlockTarget || this instanceof ITargetBlocksDirectly;
			}

		/**
		 * True for beams as well, since every beam is channeled.
		 */
		public boolean isChanneled(ItemStack stack)
			{
				return this instanceof IChanneledSpell;
			}

		public boolean isBeamSpell(ItemStack stack)
			{
				return this instanceof IBeamSpell;
			}

		public boolean hasDelayedEffect(ItemStack stack)
			{
				return this instanceof IDelayedEffect;
			}

		public boolean isDamaging(ItemStack stack)
			{
				return this instanceof IDamagingSpell;
			}

		public boolean isHealing(ItemStack stack)
			{
				return this instanceof IHealingSpell;
			}

		public boolean isHasting(ItemStack stack)
			{
				return this instanceof IHastingEffect;
			}

		public boolean isSlowing(ItemStack stack)
			{
				return this instanceof ISlowingEffect;
			}

		public boolean isBuffing(ItemStack stack)
			{
				return this instanceof IBuffingSpell;
			}

		public boolean isDebuffing(ItemStack stack)
			{
				return this instanceof IDebuffingSpell;
			}

		public boolean canCasterCast(ItemStack stack)
			{
				return !(this instanceof ICasterBlockDisabled);
			}

		public boolean canBePlacedIntoSpellBook(ItemStack stack)
			{
				return !(this instanceof ISpellBookDisabled);
			}

		public boolean summonsCreature(ItemStack stack)
			{
				return this instanceof ISummonCreature;
			}

		public boolean isBinding(ItemStack stack)
			{
				return this instanceof IConjureItem;
			}

		public boolean isRune(ItemStack stack)
			{
				return this instanceof ICreateRune;
			}

		public boolean isZone(ItemStack stack)
			{
				return this instanceof IZoneSpell;
			}

		/**
		 * True when the effect sends a particle packet after it succeeded (ISpawnClientParticles).
		 */
		public boolean spawnsClientParticles()
			{
				return this instanceof ISpawnClientParticles;
			}

		/**
		 * True when a particle packet goes out before the effect (ISpawnClientParticlesPreCast).
		 */
		public boolean spawnsClientParticlesPreCast()
			{
				return this instanceof ISpawnClientParticlesPreCast;
			}

		public boolean generateRecipe()
			{
				return !(this instanceof INoRecipeGen);
			}

		/**
		 * Block effect at a point: the coordinates are floored, so -0.5 is block -1.
		 */
		public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, double x, double y, double z, int side, int castingMode)
			{
				return applyEffectEx(stack, caster, world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z), side, castingMode);
			}

		/**
		 * The block the player looks at within reach, or null.
		 */
		public MovingObjectPosition getPlayerMOP(World world, EntityPlayer player)
			{
				return func_77621_a(world, player, true);
			}

		/**
		 * Fatigue one cast adds: a twentieth of the base cost of the casting mode (0 for an
		 * unknown mode).
		 */
		public float spellFatigue(ItemStack stack, EntityLiving caster, int castingMode)
			{
				switch (castingMode)
					{
					case 0:
						return spellManaCostDiminished(stack) / 20f;
					case 1:
						return spellManaCost(stack) / 20f;
					case 2:
						return spellManaCostAugmented(stack) / 20f;
					}
				return 0;
			}

		/**
		 * Attacks through the helper: config damage multiplier, dragon parts, mages spare their
		 * own kind.
		 */
		public void attackTargetSpecial(EntityLiving target, DamageSource source, int damage)
			{
				ArsMagicaApi.instance.SpellScrollHelper().AttackTargetSpecial(target, source, damage);
			}

		@Override
		public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
			{
				return ArsMagicaApi.instance.SpellScrollHelper().HandleScrollRightClick(stack, world, player);
			}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int count)
			{
				ArsMagicaApi.instance.SpellScrollHelper().OnStoppedUsing(stack, world, player, count);
			}

		@Override
		public void onUsingItemTick(ItemStack stack, EntityPlayer player, int count)
			{
				ArsMagicaApi.instance.SpellScrollHelper().TickOnUsingSpellScroll(this, stack, player, count);
			}

		@Override
		public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held)
			{
				ArsMagicaApi.instance.SpellScrollHelper().HandleScrollCooldownTick(stack, entity);
			}

		@Override
		public int func_77626_a(ItemStack stack)
			{
				return getChargeTime(stack);
			}

		/**
		 * Instant scrolls have no use pose; the others are held like a drawn bow.
		 */
		@Override
		public EnumAction func_77661_b(ItemStack stack)
			{
				return func_77626_a(stack) == 0 ? EnumAction.none : EnumAction.bow;
			}

		/**
		 * Description, then the base mana costs per casting mode.
		 */
		@Override
		public void func_77624_a(ItemStack stack, EntityPlayer player, List info, boolean advanced)
			{
				info.add(spellDescription());
				info.add(String.format("Mana Cost: %.2f (D) / %.2f (N) / %.2f (A)", spellManaCostDiminished(stack), spellManaCost(stack), spellManaCostAugmented(stack)));
			}

		@Override
		public void func_94581_a(IconRegister register)
			{
				field_77791_bV = register.func_94245_a("ArsMagica:" + spellScrollTexture(null));
			}

		/**
		 * Scrolls sort by name.
		 */
		@Override
		public int compareTo(Object other)
			{
				return spellScrollName().compareTo(((SpellScrollBase) other).spellScrollName());
			}
	}
