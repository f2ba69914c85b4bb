/*
 * Runs the whole life of a spell scroll use. A right click or a release picks a target and calls
 * CastSpell, which posts a SpellCastEvent, checks mana and reagents, and then casts through
 * CastSpellNoChecks; mana, fatigue and reagents are charged only after that cast succeeds.
 * CastSpellNoChecks either spawns an EntitySpellProjectile or goes through ApplyEffect, which
 * wraps the scroll's own effect with particle packets sent to players within a radius of 50. Mana
 * cost is the casting mode's base cost scaled by fatigue and then by affinity, and reagent counts
 * follow the same affinity rules. Held channeled or beam scrolls are ticked through
 * TickOnUsingSpellScroll, and beam particles are cached per caster in the shared beams map.
 */
package welrevio.arsmagica.spells;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.ISpellScrollHelper;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBeamSpell;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IDelayedEffect;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.entities.EntityDarkMage;
import welrevio.arsmagica.entities.EntityLightMage;
import welrevio.arsmagica.entities.EntitySpellProjectile;
import welrevio.arsmagica.events.SpellCastEvent;
import welrevio.arsmagica.events.SpellChanneledEvent;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.InventoryEssenceBag;
import welrevio.arsmagica.items.ItemEssenceBag;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.proxies.ClientTickHandler;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaBeam;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumMovingObjectType;
import net.minecraft.util.Icon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

/**
 * CastSpell, CastSpellNoChecks, GetRequiredRunes, ApplyAffinityManaModifier and
 * AttackTargetSpecial are final, so subclasses can change the checks, costs, effects and beams
 * only through the other methods.
 */
public class SpellScrollHelper implements ISpellScrollHelper {

	/**
	 * Casting mode ids, as read from getCastingMode on the caster's extended properties.
	 * GetModifiedSpellManaCost returns -1 for any other value.
	 */
	public final static int castingModeDiminished = 0;
	public final static int castingModeNormal = 1;
	public final static int castingModeAugmented = 2;
	protected java.util.Random rand = new java.util.Random();
	private Icon icon;

	/**
	 * Beam particle per caster, keyed by the caster's field_70157_k boxed as an Integer. The map
	 * is raw, so GetBeam casts each value back to ArsMagicaBeam. Entries are added in SetBeam.
	 * They are removed when a cached beam's field_70128_L is set, or when a beam scroll stops
	 * being used while field_72995_K is set.
	 */
	protected HashMap beams = new HashMap();
	
	public SpellScrollHelper(){
		
	}
	
	/**
	 * Has no body here, so a subclass may override it to prepare a scroll.
	 */
	public void SetupSpellScroll(SpellScrollBase scroll){
		
	}
	
	/**
	 * Decides between casting at once and starting item use. The stack is always returned
	 * unchanged. A block hit by a scroll that neither targets blocks directly nor allows air
	 * casting does nothing at all.
	 */
	@Override
	public ItemStack HandleScrollRightClick(ItemStack itemstack,
			World world, EntityPlayer entityplayer) {
		// Other items are returned untouched before the cast to SpellScrollBase on the next line.
		if (!(itemstack.func_77973_b() instanceof SpellScrollBase))
			return itemstack;
		SpellScrollBase scroll = (SpellScrollBase)itemstack.func_77973_b();
        float partialTicks = 1.0F;
        double eyeX = entityplayer.field_70169_q + (entityplayer.field_70165_t - entityplayer.field_70169_q) * (double)partialTicks;
        double eyeY = (entityplayer.field_70167_r + (entityplayer.field_70163_u - entityplayer.field_70167_r) * (double)partialTicks + 1.62D) - (double)entityplayer.field_70129_M;
        double eyeZ = entityplayer.field_70166_s + (entityplayer.field_70161_v - entityplayer.field_70166_s) * (double)partialTicks;
    	// The scroll's own ray trace from the player picks the target; null means nothing was hit.
    	MovingObjectPosition mop = scroll.getPlayerMOP(world, entityplayer);
        if (mop == null || mop.field_72313_a == EnumMovingObjectType.ENTITY)
        {
            // With no hit or an entity hit, the spell is cast at once only when func_77626_a is 0
            // and air casting is allowed. Every other scroll, including one that cannot target
            // air, starts item use instead, so the cast can come later from OnStoppedUsing.
            if (scroll.func_77626_a(itemstack) == 0 && scroll.allowCastAtAir(itemstack))
            {
                if(CastSpell(scroll, itemstack, entityplayer, world, (int) Math.floor(entityplayer.field_70165_t), (int) Math.floor(entityplayer.field_70163_u), (int) Math.floor(entityplayer.field_70161_v), 0, AMCore.proxy.ExtendedPropertiesFor(entityplayer).getCastingMode()))
                {
                }
            }
            else
            {
                entityplayer.func_71008_a(itemstack, scroll.func_77626_a(itemstack));
            }
        }
        else if (scroll.directlyTargetsBlocks(itemstack))
        {
            // Casts at the hit block, passing its field_72310_e as the level argument rather than
            // the 0 used for casts at the player's position.
            if(CastSpell(scroll, itemstack, entityplayer, world, mop.field_72311_b, mop.field_72312_c, mop.field_72309_d, mop.field_72310_e, AMCore.proxy.ExtendedPropertiesFor(entityplayer).getCastingMode()))
            {
            }
        }
        else if (scroll.allowCastAtAir(itemstack))
        {
            if (scroll.func_77626_a(itemstack) == 0)
            {
                if(CastSpell(scroll, itemstack, entityplayer, world, (int) Math.floor(entityplayer.field_70165_t), (int) Math.floor(entityplayer.field_70163_u), (int) Math.floor(entityplayer.field_70161_v), 0, AMCore.proxy.ExtendedPropertiesFor(entityplayer).getCastingMode()))
                {
                }
            }
            else
            {
                entityplayer.func_71008_a(itemstack, scroll.func_77626_a(itemstack));
            }
        }
		return itemstack;
	}
	/**
	 * Turns how long the scroll was held into a power value and casts with level -1 only when that
	 * power qualifies. useDuration is 72000 minus count, p is useDuration / 20, and power is (p*p
	 * + 2p) / 3. Held for 10 ticks, p = 0.5 and power = (0.25 + 1) / 3 ≈ 0.417. Held for 20 ticks,
	 * power is exactly 1. The method returns true only when CastSpell succeeded.
	 */
	@Override
	public boolean OnStoppedUsing(ItemStack itemstack, World world,
			EntityPlayer entityplayer, int count) {
		if (!(itemstack.func_77973_b() instanceof SpellScrollBase))
			return false;
		SpellScrollBase scroll = (SpellScrollBase)itemstack.func_77973_b();
		// Drops this caster's cached beam on release, so the next SpawnBeam call builds a new one
		// instead of reusing a stale one.
		if (scroll.isBeamSpell(itemstack) && world.field_72995_K)
			beams.remove(Integer.valueOf(entityplayer.field_70157_k));
        int useDuration = (72000 - count);
        float power = useDuration / 20F;
        power = (power * power + power * 2.0F) / 3F;
        // A charged scroll released below 0.1 power casts nothing. Two ticks give p = 0.1 and
        // power 0.07, which fails; three ticks give p = 0.15 and power ≈ 0.1075, which passes.
        // Power above 1 is clamped to 1, and scrolls with no charge time always get full power.
        if(scroll.getChargeTime(itemstack) > 0)
        {
            if((double)power < 0.10000000000000001D)
            {
                return false;
            }
            if(power > 1.0F)
            {
                power = 1.0F;
            }
        } else
        {
            power = 1.0F;
        }
        // A ranged scroll fires only at exactly 1.0, so a charged one must be held at least 20
        // ticks. A non-ranged scroll fires at any power that passed the check above, but only if
        // it allows air casting.
        if (scroll.isRanged(itemstack) && power == 1.0F)
        {
            if(CastSpell(scroll, itemstack, entityplayer, world, (int) Math.floor(entityplayer.field_70165_t), (int) Math.floor(entityplayer.field_70163_u), (int) Math.floor(entityplayer.field_70161_v), -1, AMCore.proxy.ExtendedPropertiesFor(entityplayer).getCastingMode()))
            {
                return true;
            }
        } else if(!scroll.isRanged(itemstack) && scroll.allowCastAtAir(itemstack))
        {
            if(CastSpell(scroll, itemstack, entityplayer, world, (int) Math.floor(entityplayer.field_70165_t), (int) Math.floor(entityplayer.field_70163_u), (int) Math.floor(entityplayer.field_70161_v), -1, AMCore.proxy.ExtendedPropertiesFor(entityplayer).getCastingMode()))
            {
                return true;
            }
        }
		return false;
	}

	/**
	 * Calls func_77972_a with -1 only for living holders, and only while func_77960_j is above
	 * zero, so stacks already at zero are left alone.
	 */
	@Override
	public void HandleScrollCooldownTick(ItemStack stack, Entity entity){
		if (entity instanceof EntityLiving && stack.func_77960_j() > 0){
			stack.func_77972_a(-1, (EntityLiving)entity);
		}
	}
	
	/**
	 * Returns the scroll's fixed rune list unless randomized recipes are on and a player is given.
	 * The random list has the same length, and each slot is drawn on its own from all runes, so a
	 * rune can repeat. The seed is spellRandomKey plus the scroll's field_77779_bT: key 5 with id
	 * 300 seeds 305, and so does key 6 with id 299.
	 */
	@Override
	public final Item[] GetRequiredRunes(EntityPlayer player, SpellScrollBase scroll, int spellRandomKey)
	{
		// seeded per spell so the randomized recipe stays the same for a given key
		if (!AMCore.config.spellRecipesRandomized()) return scroll.requiredRunes();
		if (player == null) return scroll.requiredRunes();
		    int length = scroll.requiredRunes().length;
		    // This must be above zero, or rand.nextInt throws IllegalArgumentException.
		    int numRunes = ArsMagicaItemsCommonProxy.AllRunes().length;
		    Random rand = new Random(spellRandomKey+scroll.field_77779_bT);
		    Item[] recipe = new Item[length];
		    for (int i = 0; i < length; ++i)
		    {
		    	recipe[i] = ArsMagicaItemsCommonProxy.AllRunes()[rand.nextInt(numRunes)];
		    }
		    return recipe;
	}
	
	/**
	 * Casts without the event, mana or reagent checks and returns whether anything took effect.
	 * CastSpell calls it after those checks and charges costs only when it returns true.
	 */
	@Override
	public final boolean CastSpellNoChecks(SpellScrollBase scroll, ItemStack stack, EntityLiving entity, World world, int x, int y, int z, int level, int castingMode){
		boolean applied = false;
		// A silenced caster fails before any work is done, so CastSpell charges nothing.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(entity, ArsMagicaBuffs.silence.field_76415_H)) return false;
    	MovingObjectPosition mop = null;
		if (entity instanceof EntityPlayer){
            float partialTicks = 1.0F;
	        double eyeX = entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * (double)partialTicks;
	        double eyeY = (entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * (double)partialTicks + 1.62D) - (double)entity.field_70129_M;
	        double eyeZ = entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * (double)partialTicks;
        	// Only players get a ray trace. For other casters mop stays null, so block-targeting
        	// projectile scrolls always launch a projectile.
        	mop = scroll.getPlayerMOP(world, (EntityPlayer)entity);
		}
		// The casts to IHaveProjectile below require every scroll that reaches this branch to
		// implement that interface.
		if (scroll.isRanged(stack) && scroll.hasProjectile(stack)){
			if (!world.field_72995_K){
				// A block hit lets a block-targeting scroll apply its effect straight to that
				// block instead of launching a projectile.
				if (scroll.directlyTargetsBlocks(stack) && mop != null && mop.field_72313_a == EnumMovingObjectType.TILE){
					applied = ApplyEffect(scroll, stack, entity, world, mop.field_72311_b, mop.field_72312_c, mop.field_72309_d, mop.field_72310_e, castingMode);
				}else{
					
					Vec3 vector = entity.func_70676_i(10);
					double dx = vector.field_72450_a - entity.field_70165_t;
					double dy = vector.field_72448_b - entity.field_70163_u;
					double dz = vector.field_72449_c - entity.field_70161_v;
					// The projectile carries the stack and the casting mode, and takes its speed,
					// gravity, bounces, lifetime and texture from the scroll.
					EntitySpellProjectile entityProjectile = 
							new EntitySpellProjectile(world, entity, 
									((IHaveProjectile)scroll).ProjectileSpeed(stack))
									.SetCastingMode(castingMode)
									.SetSpellEffect(stack)
									.SetGravity(((IHaveProjectile)scroll).ProjectileGravity(stack))
									.SetBounces(((IHaveProjectile)scroll).NumBounces(stack))
									.setMaxAge(((IHaveProjectile)scroll).ProjectileLife(stack))
									.SetProjectileTexture(((IHaveProjectile)scroll).ProjectileTexture(stack))
									.SetScale(1.5f);
					  
					// Places the projectile at the caster's position plus the vector from
					// func_70676_i(1), with 1.5 added to the field_70163_u coordinate.
					Vec3 vec3d = entity.func_70676_i(1);
					entityProjectile.field_70165_t = entity.field_70165_t + vec3d.field_72450_a;
					entityProjectile.field_70163_u = entity.field_70163_u + 1.5 + vec3d.field_72448_b;
					entityProjectile.field_70161_v = entity.field_70161_v + vec3d.field_72449_c;
					// The cast counts as applied once the projectile is spawned, whether or not it
					// later hits anything.
					world.func_72838_d(entityProjectile);
					applied = true;
				}
			}else{				
				applied = true; // assume it works on client side. 
			}
		}else {
			// Every other scroll goes through ApplyEffect with the given coordinates and level.
			applied = ApplyEffect(scroll, stack, entity, world, x, y, z, level, castingMode);
		}
		// The scroll's sound plays only for a successful cast while field_72995_K is set.
		if (applied && world.field_72995_K){
            AMCore.proxy.PlaySoundAtEntity(entity, world, scroll.soundFileName(stack));
		}
		return applied;
	}
	
	/**
	 * Runs the full cast. A cancelled SpellCastEvent, too little mana, or a missing reagent each
	 * return false with nothing spent.
	 */
	@Override
	public final boolean CastSpell(SpellScrollBase scroll, ItemStack stack, EntityLiving entity, World world, int x, int y, int z, int level, int castingMode) {

    	// Forge's post returns true when a listener cancels the event, and that aborts the cast.
    	if (MinecraftForge.EVENT_BUS.post(new SpellCastEvent(entity, scroll, false))) return false;
		
		if (!EntityHasEnoughManaForSpell(scroll, stack, entity)){
			String spellCastingLevel = "";
			switch(castingMode){
			case SpellScrollHelper.castingModeDiminished:
				spellCastingLevel = "D";
				break;
			case SpellScrollHelper.castingModeNormal:
				spellCastingLevel = "N";
				break;
			case SpellScrollHelper.castingModeAugmented:
				spellCastingLevel = "A";
				break;
			}
			// On a mana failure, players get a mana bar flash while field_72995_K is set. This
			// relies on CommonProxy.tickHandler being a ClientTickHandler there.
			if (entity instanceof EntityPlayer && world.field_72995_K)
				((ClientTickHandler)CommonProxy.tickHandler).flashManaBar();
			return false;
		}
		
		if (!CheckForReagents(scroll, stack, entity, world, castingMode)){
			return false;
		}
		
		boolean b = CastSpellNoChecks(scroll, stack, entity, world, x, y, z, level, castingMode);
		if (b){
			// ConsumeManaAndReagents reads the casting mode from the caster's properties rather
			// than the castingMode passed in here.
			ConsumeManaAndReagents(scroll, stack, entity);

			// A delayed effect is registered with the same coordinates, level and mode, but only
			// after a successful cast and only when the scroll asks for auto registration.
			if (scroll.hasDelayedEffect(stack) && ((IDelayedEffect)scroll).AutoRegister()) {
				AMCore.proxy.RegisterDelayedEffect(entity, world, x, y, z, level, castingMode, (IDelayedEffect)scroll);
			}
		}
		
		return b;
	}
	
	/**
	 * Only players are checked, so every other caster passes, and a null reagent list also passes.
	 * Each required stack is checked on its own by item id and stack size, and the first one
	 * missing ends the check.
	 */
	@Override
	public boolean CheckForReagents(SpellScrollBase scroll, ItemStack stack, EntityLiving entity, World world, int castingMode) {
		//check for reagents
		if (entity instanceof EntityPlayer){			
			
			ItemStack[] reagents = scroll.requiredReagents(stack, castingMode);
			if (reagents == null) return true;
			//Check to see that the player has the reagents
			for (int i=0; i<reagents.length; ++i){
				ItemStack reagent = reagents[i];
				if (!PlayerHasReagentInInventory(scroll, stack, (EntityPlayer)entity, castingMode, reagent.field_77993_c, reagent.field_77994_a)){
					// The missing item's name is sent to the player only while field_72995_K is
					// set.
					if (world.field_72995_K)
						((EntityPlayer)entity).func_71035_c("Missing reagent: " + reagent.func_77973_b().func_77628_j(reagent));
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Mana is taken before fatigue grows. That way the fatigue factor in GetModifiedSpellManaCost
	 * uses the same pre-cast fatigue that EntityHasEnoughManaForSpell just checked against.
	 */
	@Override
	public void ConsumeManaAndReagents(SpellScrollBase scroll, ItemStack stack, EntityLiving entity){
		ConsumeMana(scroll, stack, entity);
		AddFatigue(scroll, stack, entity);
		ConsumeReagents(scroll, stack, entity, AMCore.proxy.ExtendedPropertiesFor(entity).getCastingMode());
	}
	
	/**
	 * Adds the scroll's spellFatigue for the caster's current mode onto current fatigue, with no
	 * clamp applied here. It is called once per cast and again on every channeled tick.
	 */
	public void AddFatigue(SpellScrollBase scroll, ItemStack stack, EntityLiving caster){
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(caster);
		float newFatigue = props.getCurrentFatigue() + scroll.spellFatigue(stack, caster, props.getCastingMode());
		props.setCurrentFatigue(newFatigue);
	}
	
	/**
	 * Mirrors CheckForReagents: only players pay, a null list costs nothing, and each required
	 * stack is taken by id and count through ConsumeReagent.
	 */
	@Override
	public void ConsumeReagents(SpellScrollBase scroll, ItemStack stack, EntityLiving entity, int castingMode) {
		if (entity instanceof EntityPlayer){			
			ItemStack[] reagents = scroll.requiredReagents(stack, castingMode);
			if (reagents == null) return;
			//Take each required reagent from the player
			for (int i=0; i<reagents.length; ++i){
				ItemStack reagent = reagents[i];
				ConsumeReagent(scroll, stack, (EntityPlayer)entity, castingMode, reagent.field_77993_c, reagent.field_77994_a);
			}
		}
	}

	/**
	 * Subtracts the same figure EntityHasEnoughManaForSpell compares against: the mode cost times
	 * the fatigue factor, then adjusted by affinity. Creative players skip the mana check but
	 * still reach this subtraction, and nothing here keeps the result at or above zero.
	 */
	@Override
	public void ConsumeMana(SpellScrollBase scroll, ItemStack stack, EntityLiving entity) {
		AMCore.proxy.ExtendedPropertiesFor(entity).setCurrentMana((float) (AMCore.proxy.ExtendedPropertiesFor(entity).getCurrentMana() -
				ApplyAffinityManaModifier(scroll, stack, entity, (float) GetModifiedSpellManaCost(scroll, stack, entity))));
	}

	/**
	 * Returns true without any cost check in two cases: for entities other than the local player
	 * while field_72995_K is set, and for creative players. Otherwise current mana must cover the
	 * full cost. Example: a base cost of 100 at 20 of 100 fatigue gives 160, or 120 with a
	 * matching affinity.
	 */
	@Override
	public boolean EntityHasEnoughManaForSpell(SpellScrollBase scroll, ItemStack stack, EntityLiving entity) {
		World world = entity.field_70170_p;
		if (world.field_72995_K && entity != AMCore.proxy.getLocalPlayer()) return true; //Assume other players on the client will have mana.
		double manaCost = ApplyAffinityManaModifier(scroll, stack, entity, (float) GetModifiedSpellManaCost(scroll, stack, entity));
		//if player is in creative mode, don't worry about mana. 
		if (entity instanceof EntityPlayer && ((EntityPlayer)entity).field_71075_bZ.field_75098_d) return true;
		// -1 comes from GetModifiedSpellManaCost for an unknown casting mode. It still equals -1
		// here only when the affinity modifier leaves it unchanged.
		if (manaCost == -1) return false; //error has occured. Do not cast.
		return AMCore.proxy.ExtendedPropertiesFor(entity).getCurrentMana() >= manaCost;
	}

	/**
	 * Counts the reagent id at any metadata (-1) across essence bags and the main inventory.
	 * Creative players always pass. The affinity rules then adjust how much is needed.
	 */
	@Override
	public boolean PlayerHasReagentInInventory(SpellScrollBase scroll, ItemStack stack, EntityPlayer player, int castingMode, int reagent, int quantity){
	    int slotIndex = -1;
	    
		if (player.field_71075_bZ.field_75098_d) return true;

		
	    //check for affinity. No reagents are needed if the spell scroll has the player's affinity. 
	    //Double total if the spell scroll has the opposing affinity.
	    if (scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity()) &&
	    	!scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity().getOpposingAffinity())) return true;
	    	
	    // A scroll with the opposing affinity but not the player's doubles the need, so 3 becomes
	    // 6. A scroll holding both affinities keeps the normal amount.
	    if (!scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity()) &&
	    	 scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity().getOpposingAffinity())) quantity *= 2;

	    
	    int quantityFound = 0;
	    // Every essence bag in the main inventory array adds its contents to the count; the bags
	    // are only read here.
	    for(int i=0;i<player.field_71071_by.field_70462_a.length; ++i)
	    {
			if (player.field_71071_by.field_70462_a[i] != null &&
					player.field_71071_by.field_70462_a[i].field_77993_c == ArsMagicaItemsCommonProxy.essenceBag.field_77779_bT){
				ItemStack bagStack = player.field_71071_by.field_70462_a[i];
				ItemEssenceBag bag = (ItemEssenceBag)bagStack.func_77973_b();
				IInventory bagInventory = bag.ConvertToInventory(bagStack);
	            quantityFound += AMCore.proxy.utils.getQuantityOfItemInInventory(reagent, -1, bagInventory);
			}
	    }

        // Bag and loose counts add up, so 2 in a bag and 1 loose meet a need of 3.
        quantityFound += AMCore.proxy.utils.getQuantityOfItemInInventory(reagent, -1, player.field_71071_by);

        if (quantityFound < quantity) return false;
        
        return true;
	}

	/**
	 * Takes from essence bags first, in slot order, and then from the main inventory for whatever
	 * remains. The creative and affinity rules match PlayerHasReagentInInventory, so the amount
	 * taken equals the amount checked.
	 */
	@Override
	public void ConsumeReagent(SpellScrollBase scroll, ItemStack stack, EntityPlayer player, int castingMode, int reagent, int quantity){
		if (player.field_71075_bZ.field_75098_d) return;
		
	    //check for affinity. Nothing is consumed if the spell scroll has the player's affinity. 
	    //Double total if the spell scroll has the opposing affinity.
	    if (scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity()) &&
	    	!scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity().getOpposingAffinity())) return;
	    	
	    if (!scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity()) &&
	    	 scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(player).getAffinity().getOpposingAffinity())) quantity *= 2;

	    int quantityLeftToConsume = quantity;
	    int quantityFound = 0;
	    for(int i=0;i<player.field_71071_by.field_70462_a.length; ++i)
	    {
			if (player.field_71071_by.field_70462_a[i] != null &&
					player.field_71071_by.field_70462_a[i].field_77993_c == ArsMagicaItemsCommonProxy.essenceBag.field_77779_bT){
				ItemStack bagStack = player.field_71071_by.field_70462_a[i];
				ItemEssenceBag bag = (ItemEssenceBag)bagStack.func_77973_b();
				InventoryEssenceBag bagInventory = bag.ConvertToInventory(bagStack);
	            quantityLeftToConsume -= AMCore.proxy.utils.takeQuantityOfItemFromInventory(reagent, -1, quantityLeftToConsume, bagInventory);
	            // Each bag's changed inventory is written back through UpdateStackTagCompound
	            // before the scan moves on to the next slot.
	            bag.UpdateStackTagCompound(bagStack, bagInventory);
			}
			// Scanning stops once the bags cover the need, so bags in later slots are not opened.
			if (quantityLeftToConsume <= 0) break;
	    }
	    if (quantityLeftToConsume > 0)
	    	quantityLeftToConsume -= AMCore.proxy.utils.takeQuantityOfItemFromInventory(reagent, -1, quantityLeftToConsume, player.field_71071_by);
	}

	/**
	 * Floors the double coordinates and truncates the level before calling the int overload.
	 * Coordinates 2.7 and -0.5 become 2 and -1, and a level of 1.9 becomes 1.
	 */
	@Override
	public boolean ApplyEffect(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, double x, double y, double z, float level, int castingMode) {
		return ApplyEffect(scroll, stack, caster, world, (int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z), (int)level, castingMode);
	}
	
	/**
	 * Runs the scroll's applyEffectEx and returns its result. While field_72995_K is false, the
	 * call is wrapped in particle packets. A null caster fails at once. The extra particle data is
	 * built once and reused for both packets.
	 */
	@Override
	public boolean ApplyEffect(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int level, int castingMode) {
		if (caster == null) return false;
		byte[] buffer = null;
		// Extra data is built only when spawnsClientParticles holds, and the cast requires the
		// scroll to implement ISpawnClientParticles.
		if (!world.field_72995_K && scroll.spawnsClientParticles()) buffer = ((ISpawnClientParticles)scroll).CreateSpawnClientParticlePacketData(stack, caster, caster, world,	x, y, z);
		
		if (scroll.spawnsClientParticlesPreCast() && !world.field_72995_K){
			// Packet type 2 is laid out as: scroll field_77779_bT, the caster's field_70157_k
			// written twice to fill both the source and target slots used by ApplyEffectToEntity,
			// then x, y, z as doubles, and finally the optional data.
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(scroll.field_77779_bT);
			writer.add(caster.field_70157_k);
			writer.add(caster.field_70157_k);
			writer.add((double)x);
			writer.add((double)y);
			writer.add((double)z);
			if (buffer != null)
				writer.add(buffer);
			Packet pkt = AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)2, writer.generate());
			// Sent to players within radius 50 of the caster, with field_71093_bK passed as the
			// dimension argument.
			PacketDispatcher.sendPacketToAllAround(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, 50, caster.field_71093_bK, pkt);
		}
		boolean success = scroll.applyEffectEx(stack, caster, world, x, y, z, level, castingMode);
		// This post-cast packet goes out even when a pre-cast packet was already sent;
		// ApplyEffectToEntity skips it in that case.
		if (success && scroll.spawnsClientParticles() && !world.field_72995_K){
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(scroll.field_77779_bT);
			writer.add(caster.field_70157_k);
			writer.add(caster.field_70157_k);
			writer.add((double)x);
			writer.add((double)y);
			writer.add((double)z);
			if (buffer != null)
				writer.add(buffer);
			Packet pkt = AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)2, writer.generate());
			PacketDispatcher.sendPacketToAllAround(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, 50, caster.field_71093_bK, pkt);
		}
		return success;
	}

	/**
	 * Works like ApplyEffect but aims at a living target. The packet carries the target's id and
	 * exact coordinates. The particle data gets the target coordinates cut with (int), which
	 * truncates toward zero, so -2.3 becomes -2 where Math.floor would give -3.
	 */
	@Override
	public boolean ApplyEffectToEntity(SpellScrollBase scroll,	ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		if (caster == null) return false;
		if (target == null) return false;
		byte[] buffer = null;
		if (!world.field_72995_K && scroll.spawnsClientParticles()) buffer = ((ISpawnClientParticles)scroll).CreateSpawnClientParticlePacketData(stack, caster, caster, world,	(int)target.field_70165_t, (int)target.field_70163_u, (int)target.field_70161_v);
		
		if (scroll.spawnsClientParticlesPreCast() && !world.field_72995_K){
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(scroll.field_77779_bT);
			writer.add(caster.field_70157_k);
			writer.add(target.field_70157_k);
			writer.add(target.field_70165_t);
			writer.add(target.field_70163_u);
			writer.add(target.field_70161_v);
			if (buffer != null)
				writer.add(buffer);
			Packet pkt = AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)2, writer.generate());
			PacketDispatcher.sendPacketToAllAround(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, 50, caster.field_71093_bK, pkt);
		}
		boolean success = scroll.applyEffectToEntityEx(stack, caster, world, target, castingMode);
		// Skipped when a pre-cast packet was sent, so a target cast sends at most one particle
		// packet.
		if (success && scroll.spawnsClientParticles() && !scroll.spawnsClientParticlesPreCast() && !world.field_72995_K){
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(scroll.field_77779_bT);
			writer.add(caster.field_70157_k);
			writer.add(target.field_70157_k);
			writer.add(target.field_70165_t);
			writer.add(target.field_70163_u);
			writer.add(target.field_70161_v);
			if (buffer != null)
				writer.add(buffer);
			Packet pkt = AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)2, writer.generate());
			PacketDispatcher.sendPacketToAllAround(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, 50, caster.field_71093_bK, pkt);
		}
		return success;
	}

	/**
	 * Picks the base cost for the caster's current casting mode, not a passed mode, and multiplies
	 * it by 1 + 3 × current/max fatigue, so full fatigue quadruples the cost. Example: a normal
	 * cost of 40 at 50 of 200 fatigue gives 40 × 1.75 = 70. A max fatigue of zero makes the float
	 * ratio infinite or NaN.
	 */
	@Override
	public double GetModifiedSpellManaCost(SpellScrollBase scroll, ItemStack stack, EntityLiving entity) {
		float manaCost = 0;
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(entity);
		switch(props.getCastingMode()){
		case SpellScrollHelper.castingModeAugmented:
			manaCost = scroll.spellManaCostAugmented(stack);
			break;
		case SpellScrollHelper.castingModeNormal:
			manaCost = scroll.spellManaCost(stack);
			break;
		case SpellScrollHelper.castingModeDiminished:
			manaCost = scroll.spellManaCostDiminished(stack);
			break;
		default:
			return -1;
		}
		float factor = 1 + (props.getCurrentFatigue() / props.getMaxFatigue()) * 3.0f;
		return manaCost * factor;
	}

	/**
	 * Casters with no affinity pay the base cost. A scroll with the caster's affinity and not its
	 * opposite costs 75%, one with the opposite but not the caster's costs 125%, and one with both
	 * or neither costs the base. Example: 160 becomes 120 or 200.
	 */
	@Override
	public final double ApplyAffinityManaModifier(SpellScrollBase scroll, ItemStack stack,	EntityLiving entity, float manaCost) {
		if (AMCore.proxy.ExtendedPropertiesFor(entity).getAffinity() == ArsMagicaSpellAffinity.NONE) return manaCost;
        if (scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(entity).getAffinity()) &&
            	!scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(entity).getAffinity().getOpposingAffinity())) return manaCost * 0.75;
        if (!scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(entity).getAffinity()) &&
        		scroll.getAffinity(stack).contains(AMCore.proxy.ExtendedPropertiesFor(entity).getAffinity().getOpposingAffinity())) return manaCost * 1.25;
        return manaCost;
	}

	@Override
	public void TickOnUsingSpellScroll(SpellScrollBase scroll, ItemStack stack, EntityPlayer player, int count) {
		if (!scroll.isChanneled(stack) && !scroll.isBeamSpell(stack)) return; //ignore this if the item isn't a channeled or beam spell. 
		
    	// A cancelled SpellChanneledEvent skips this tick entirely: no mana check, no effect, no
    	// fatigue.
    	if (MinecraftForge.EVENT_BUS.post(new SpellChanneledEvent(player, scroll, count, false))) return;
		
		World world = player.field_70170_p;

		// Beam scrolls are cast to IChanneledSpell here too, so they must implement it to get past
		// this line.
		String channellingSound = ((IChanneledSpell)scroll).ChanneledLoopSound();
        if(!EntityHasEnoughManaForSpell(scroll, stack, player))
        {
            // On too little mana the tick calls func_71041_bz, flashes the bar while field_72995_K
            // is set, stops the loop sound, and returns. No mana or fatigue is charged this tick.
            player.func_71041_bz();
			if (world.field_72995_K)
				((ClientTickHandler)CommonProxy.tickHandler).flashManaBar();

			if (channellingSound != null)
				AMCore.proxy.StopSound(player, world, channellingSound);
            return;
        }
        if(channellingSound != null && ((IChanneledSpell)scroll).shouldPlayChannellingSound(player, world, count))
            AMCore.proxy.PlaySoundLooping(player, world, channellingSound);
		// The check above uses the full spell cost, but the amount subtracted is whatever
		// ApplyChanneledEffect returns for this tick. The elapsed value passed in is getChargeTime
		// minus count.
		AMCore.proxy.ExtendedPropertiesFor(player).setCurrentMana(AMCore.proxy.ExtendedPropertiesFor(player).getCurrentMana() - 
				((IChanneledSpell)scroll).ApplyChanneledEffect(stack, 
																player, 
																world,
																scroll.getChargeTime(stack) - count));
		AddFatigue(scroll, stack, player);
	}

	/**
	 * No damage is dealt when a light or dark mage hits a creeper, or when a mage hits its own
	 * kind. Any other source, including a null or non-living one, deals damage scaled by the
	 * config multiplier.
	 */
	@Override
	public final void AttackTargetSpecial(EntityLiving target,
			DamageSource damagesource, int damage) {
        if(damagesource.func_76364_f() != null && (damagesource.func_76364_f() instanceof EntityLiving))
        {
        	EntityLiving source = (EntityLiving)damagesource.func_76364_f();
            if(((source instanceof EntityLightMage) || (source instanceof EntityDarkMage)) && target instanceof EntityCreeper)
            {
                return;
            }

            if(source instanceof EntityLightMage && target instanceof EntityLightMage)
            {
                return;
            }
            if(source instanceof EntityDarkMage && target instanceof EntityDarkMage)
            {
                return;
            }
        }
        // The compound assignment truncates back to int, so 5 × 1.5 = 7.5 deals 7.
        damage *= AMCore.config.getDamageMultiplier();
        // Dragons take the damage through func_70965_a with their field_70987_i instead of
        // func_70097_a.
        if(target instanceof EntityDragon)
        {
            ((EntityDragon)target).func_70965_a(((EntityDragon)target).field_70987_i, damagesource, damage);
        } else
        {
            target.func_70097_a(damagesource, damage);
        }
	}

	/**
	 * Returns null when the caster has no cached beam. The annotation limits this method to the
	 * client side.
	 */
	@SideOnly(Side.CLIENT)
	protected ArsMagicaBeam GetBeam(EntityLiving player){
		return (ArsMagicaBeam)beams.get(Integer.valueOf(player.field_70157_k));
	}
	
	/**
	 * Passes 0.6, 0.2, 0.8 to func_70538_b and sets type 1 before caching, replacing any earlier
	 * beam under that id. SpawnBeam calls SetBeamProperties afterwards, so a scroll can override
	 * these defaults.
	 */
	@SideOnly(Side.CLIENT)
	protected void SetBeam(EntityLiving player, ArsMagicaBeam beam){
		beam.setType(1);
		beam.func_70538_b(0.6F, 0.2F, 0.8F);
		beams.put(Integer.valueOf(player.field_70157_k), beam);
	}
	
	protected void SpawnBeam(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world){
		// Custom-spell scrolls are excluded here. The look target is found within the beam range,
		// and nothing is drawn while nothing is in reach.
		if (scroll.isBeamSpell(stack) && (!(scroll instanceof ItemSpellScrollCustomSpell))){
			// Keeps one beam per caster up to date while field_72995_K is set. The first call
			// creates the beam, aimed 0.5 past each integer coordinate of the hit. A beam whose
			// field_70128_L is set is only removed from the cache, so the next call makes a new
			// one. A live beam is moved.
			if (caster != null && world.field_72995_K) 
			{
				IBeamSpell beamSpell = (IBeamSpell)scroll;
				ArsMagicaBeam beam = GetBeam(caster);
				MovingObjectPosition mop = AMCore.proxy.utils.getMovingObjectPosition(world, caster, true, beamSpell.GetBeamRange(caster, stack));
				if (mop == null) return;
				if (beam == null)
				{
					beam = (ArsMagicaBeam)AMCore.proxy.utils.BeamFromEntityToPoint(world, caster, mop.field_72311_b + 0.5d, mop.field_72312_c + 0.5d, mop.field_72309_d + 0.5d);
					if(beam != null)
					{
						SetBeam(caster, beam);
						beamSpell.SetBeamProperties(beam, caster, world, stack);
					}
				}
				else if (beam.field_70128_L)
				{
					beams.remove(Integer.valueOf(caster.field_70157_k));
				}
				else
				{
					// Other players' beams start at field_70163_u plus func_70047_e() minus 0.2.
					// The local player and non-players start at field_70163_u unchanged.
					if ((caster instanceof EntityPlayer) && (caster != (AMCore.proxy.getLocalPlayer()))){
						beam.setBeamLocationAndTarget(caster.field_70165_t, caster.field_70163_u + caster.func_70047_e() - 0.2F, caster.field_70161_v, mop.field_72311_b+0.5d, mop.field_72312_c+0.5d, mop.field_72309_d+0.5d);
					}else{
						beam.setBeamLocationAndTarget(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, mop.field_72311_b+0.5d, mop.field_72312_c+0.5d, mop.field_72309_d+0.5d);
					}
				}
			}
		}
	}
	
	/**
	 * Aims at an explicit target. Unlike the other overload, this one does not exclude
	 * custom-spell scrolls and does not stop on a null ray result. While field_72995_K is false it
	 * still calls BeamFromEntityToPoint but caches nothing.
	 */
	protected void SpawnBeam(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, double targetX, double targetY, double targetZ){
		if (scroll.isBeamSpell(stack)){
			if (world.field_72995_K){
				IBeamSpell beamSpell = (IBeamSpell)scroll;
				ArsMagicaBeam beam = GetBeam(caster);
				AMCore.proxy.utils.getMovingObjectPosition(world, caster, true, beamSpell.GetBeamRange(caster, stack));
				if (beam == null)
				{
					beam = (ArsMagicaBeam)AMCore.proxy.utils.BeamFromEntityToPoint(world, caster, targetX, targetY, targetZ);
					if(beam != null)
					{
						SetBeam(caster, beam);
						beamSpell.SetBeamProperties(beam, caster, world, stack);
						// The first-person mark is set only at creation, and only for the local
						// player in first person.
						if (caster == AMCore.proxy.utils.getLocalPlayer() && AMCore.proxy.utils.localPlayerIsInFirstPerson()) {
							beam.setFirstPersonPlayerCast();
						}
					}
				}
				else if (beam.field_70128_L)
				{
					beams.remove(Integer.valueOf(caster.field_70157_k));
				}
				else
				{
					if ((caster instanceof EntityPlayer) && (caster != (AMCore.proxy.getLocalPlayer()))){
						beam.setBeamLocationAndTarget(caster.field_70165_t, caster.field_70163_u + caster.func_70047_e() - 0.2F, caster.field_70161_v, targetX, targetY, targetZ);
					}else{
						beam.setBeamLocationAndTarget(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, targetX, targetY, targetZ);
					}
				}
			}else{
				AMCore.proxy.utils.BeamFromEntityToPoint(world, caster, targetX, targetY, targetZ);
			}
		}
	}

}
