/*
 * Implements a digging spell that breaks a line of blocks in front of the caster, with the line's
 * length set by the casting mode and the mana cost by block hardness. applyEffectEx checks the
 * blocks, totals their hardness cost and, where field_72995_K is false, registers the delayed
 * effect. GetDelayData turns the same positions into groups, and ApplyDelayedEffect breaks the
 * group indexed by timesCalled on each call. BlockIDIsValid decides both which targets stop the
 * cast and which queued positions are actually broken. It is driven by the protected harvestLevel,
 * which is how a subclass widens what can be dug.
 */
package welrevio.arsmagica.spells;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.IDelayedEffect;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.ItemSpellStaff;
import welrevio.arsmagica.proxies.ClientTickHandler;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.Event;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ItemSpellScrollDig extends SpellScrollBase implements IBlockTarget, IDelayedEffect {
	/**
	 * Ids that BlockIDIsValid always rejects: 0 and the id of Block.field_71986_z. A broken
	 * position is set to 0, so a position repeated within a group is skipped after its first
	 * break.
	 */
	private static int[] ignoredIDs = new int[] {
		0,
		Block.field_71986_z.field_71990_ca,
	};

	/**
	 * The highest pickaxe or shovel harvest level that BlockIDIsValid accepts. A block needing
	 * level 2 fails at 1 but passes in a subclass that sets 3.
	 */
	protected int harvestLevel = 1;
	
	public ItemSpellScrollDig(int i) {
		super(i);
	}

	// ###########################################################
	// CONFIGURATION
	// ###########################################################

	// override to provide reagents.
	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Only mode 2 uses a reagent, one earth essence; the other modes return null.
		if (castingMode == 2)
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.earthEssence) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "dig";
	}

	@Override
	public String spellScrollName() {
		return "Dig";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.blackRune };
	}

	// override to provide a boolean indicating whether the spell effect was
	// properly applied
	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int l, int castingMode) {
		int numBlocks = 0;
		// Mode 0 digs 1 block, mode 1 digs 4 and mode 2 digs 24; any other mode asks for 0
		// positions.
		switch (castingMode) {
		case 0:
			numBlocks = 1;
			break;
		case 1:
			numBlocks = 4;
			break;
		case 2:
			numBlocks = 24;
			break;
		default:
			break;
		}
		// GetDelayData repeats this call and the mode table above, so the two must change together
		// or the queued groups will not match what was checked here.
		AMVector3[] blocks = AMCore.proxy.utils.GetBlocksInFrontOfCharacter(caster, numBlocks, x, y, z);
		boolean dugAtLeastOneBlock = false;

		// keep track of the total mana costs for the blocks we're winding up breaking, so we don't set the player's mana when they can't afford to break them all.
		float additionalManaCost = 0;
		
		int yModifier = 0;
		if (castingMode != 2){

			// In mode 1 the paired position is one block below, or one above when field_70125_A is
			// greater than 10. In mode 0 yModifier stays 0.
			if (castingMode == 1) {
				if (caster.field_70125_A < -10)
					yModifier = -1;
				else if (caster.field_70125_A > 10)
					yModifier = 1; 
				else
					yModifier = -1;
			}

			for (int i = 0; i < blocks.length; i++) {
				int curX = (int) blocks[i].x;
				int curY = (int) blocks[i].y;
				int curZ = (int) blocks[i].z;
				int blockID = world.func_72798_a(curX, curY, curZ);
				// One unbreakable block anywhere in the line fails the whole cast, even after
				// earlier blocks passed, and no mana is taken.
				if (!BlockIDIsValid(blockID))
					return false;
				
				// look up the hardness of the block.
				float blockManaCost = getManaCostToBreakBlock(blockID, world, curX, curY, curZ);
				// Running short of mana stops at the last affordable block instead of failing.
				// With 20 mana and blocks costing 7.5 each, two pass (15 total) and the third
				// would need 22.5. The total is taken at the end only from players whose held item
				// is not an ItemSpellStaff.
				if (!casterHasEnoughManaToBreakBlock(caster, additionalManaCost, blockManaCost))
					break;
				additionalManaCost += blockManaCost;				
				
				dugAtLeastOneBlock = true;

				curX = (int) blocks[i].x;
				curY = (int) blocks[i].y + yModifier;
				curZ = (int) blocks[i].z;
				blockID = world.func_72798_a(curX, curY, curZ);
				if (BlockIDIsValid(blockID)) {
				}
			}
		}
		else
		{
			// Mode 2 checks only the first position and adds no hardness cost, so nothing extra is
			// charged here for it.
			int curX = (int) blocks[0].x;
			int curY = (int) blocks[0].y;
			int curZ = (int) blocks[0].z;
			int blockID = world.func_72798_a(curX, curY, curZ);
			if (BlockIDIsValid(blockID)){
				dugAtLeastOneBlock = true;
			}
		}

		// With nothing diggable the cast fails; for a player, when field_72995_K is set, the mana
		// bar flashes as feedback.
		if (!dugAtLeastOneBlock) {
			if (caster instanceof EntityPlayer && world.field_72995_K){
				if (world.field_72995_K){
					((ClientTickHandler) AMCore.proxy.tickHandler).flashManaBar();
				}
			}
			return false;
		}
		
		// Blocks are not broken here. ApplyDelayedEffect breaks them later from the lists built in
		// GetDelayData, which is registered before the mana is taken so it sees the same pool.
		if (!world.field_72995_K)
			AMCore.proxy.RegisterDelayedEffect(caster, world, x, y, z, l, castingMode, this);
		
		// reduce player's mana by final cost
		if (caster instanceof EntityPlayer && !(((EntityPlayer)caster).func_71045_bC().func_77973_b() instanceof ItemSpellStaff))
			AMCore.proxy.ExtendedPropertiesFor(caster).setCurrentMana(AMCore.proxy.ExtendedPropertiesFor(caster).getCurrentMana() - additionalManaCost);
		// This is always true here, since the false case returned above.
		return dugAtLeastOneBlock;
	}

	/**
	 * Costs five mana per point of hardness at the position, so hardness 1.5 costs 7.5; a null
	 * block costs 0.
	 */
	public float getManaCostToBreakBlock(int blockID, World world, int x, int y, int z){
		Block block = Block.field_71973_m[blockID];
		if (block == null)
			return 0;
		
		float hardness = block.func_71934_m(world, x, y, z);
		return hardness * 5;
	}
	
	public boolean casterHasEnoughManaToBreakBlock(EntityLiving caster, float currentCount, float newBlockAmount){
		// A player with field_75098_d set in field_71075_bZ always passes. Anyone else needs
		// current mana minus the costs already counted and the new cost to stay at or above zero,
		// so landing exactly on 0 is allowed.
		if (caster instanceof EntityPlayer && ((EntityPlayer)caster).field_71075_bZ.field_75098_d)
			return true;
		else if ((AMCore.proxy.ExtendedPropertiesFor(caster).getCurrentMana() - currentCount - newBlockAmount) < 0)
			return false;
		return true;
	}
	
	public boolean BlockIDIsValid(int BlockID) {
		for (int i = 0; i < ignoredIDs.length; i++) {
			if (BlockID == ignoredIDs[i])
				return false;
		}
		// Harvest levels are looked up for metadata 0 only, and the block is rejected if either
		// tool type needs more than harvestLevel.
		float pickEffectiveness = MinecraftForge.getBlockHarvestLevel(Block.field_71973_m[BlockID], 0, "pickaxe");
		float shovelEffectiveness = MinecraftForge.getBlockHarvestLevel(Block.field_71973_m[BlockID], 0, "shovel");
		
		if ((pickEffectiveness > harvestLevel) || (shovelEffectiveness > harvestLevel))
			return false;
		
		
		// After the id and harvest checks, the block's func_71926_d result decides.
		if (Block.field_71973_m[BlockID].func_71926_d())
			return true;
		return false;

	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		return false;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 2.5f;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 45 ;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellDig";
	}
	
	@Override
	public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean par4)
    {
        // Adds two lines after the superclass tooltip, because hardness costs are added on top of
        // the shown cost when the spell is cast.
        super.func_77624_a(par1ItemStack, par2EntityPlayer, par3List, par4);
			par3List.add("Mana cost increases based on block type.");
			par3List.add("Values above represent the base cost.");
    }

	@Override
	public String spellDescription() {
		return "One more block...";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.EARTH);
	}

	// collects the groups of block positions to break, one group per delayed call
	@Override
	public List GetDelayData(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) {
		ArrayList delayData = new ArrayList();
		
		int numBlocks = 0;
		switch (castingMode) {
		case 0:
			numBlocks = 1;
			break;
		case 1:
			numBlocks = 4;
			break;
		case 2:
			numBlocks = 24;
			break;
		default:
			break;
		}
		AMVector3[] blocks = AMCore.proxy.utils.GetBlocksInFrontOfCharacter(caster, numBlocks, x, y, z);
		boolean dugAtLeastOneBlock = false;

		// keep track of the total mana costs for the blocks we're winding up breaking, so we don't set the player's mana when they can't afford to break them all.
		float additionalManaCost = 0;
		
		int yModifier = 0;
		// Modes 0 and 1 repeat applyEffectEx's validity and mana checks. Each group is the block
		// plus the one offset by yModifier, which in mode 0 is the same position twice.
		if (castingMode != 2){

			
			if (castingMode == 1) {
				if (caster.field_70125_A < -10)
					yModifier = -1;
				else if (caster.field_70125_A > 10)
					yModifier = 1; 
				else
					yModifier = -1;
			}

			for (int i = 0; i < blocks.length; i++) {
				int curX = (int) blocks[i].x;
				int curY = (int) blocks[i].y;
				int curZ = (int) blocks[i].z;
				ArrayList blockList = new ArrayList();
				int blockID = world.func_72798_a(curX, curY, curZ);
				if (!BlockIDIsValid(blockID))
					return null;
				
				// look up the hardness of the block.
				float blockManaCost = getManaCostToBreakBlock(blockID, world, curX, curY, curZ);
				if (!casterHasEnoughManaToBreakBlock(caster, additionalManaCost, blockManaCost))
					break;
				additionalManaCost += blockManaCost;				
				
				dugAtLeastOneBlock = true;
				
				blockList.add(new AMVector3(curX, curY, curZ));

				curX = (int) blocks[i].x;
				curY = (int) blocks[i].y + yModifier;
				curZ = (int) blocks[i].z;
				
				blockList.add(new AMVector3(curX, curY, curZ));
								
				delayData.add(blockList);
			}
		}
		else
		{
			// Mode 2 skips the validity and mana checks. Each group holds the centre plus all 27
			// positions of the 3x3x3 cube around it, the centre included again, making 28 entries
			// that are filtered only when broken.
			for (int i = 0; i < blocks.length; i++)
			{
				int curX = (int) blocks[i].x;
				int curY = (int) blocks[i].y;
				int curZ = (int) blocks[i].z;
				ArrayList blockList = new ArrayList();

				dugAtLeastOneBlock = true;
				
				blockList.add(new AMVector3(curX, curY, curZ));

				for (int e = -1; e <= 1; e++){
					for (int r = -1; r <= 1; r++){
						for (int t = -1; t <= 1; t++){
							curX = (int) blocks[i].x + e;
							curY = (int) blocks[i].y + t;
							curZ = (int) blocks[i].z + r;
							blockList.add(new AMVector3(curX, curY, curZ));
						}
					}
				}
								
				delayData.add(blockList);
			}
		}

		// Null means nothing to dig, as does an invalid block in modes 0 and 1.
		if (!dugAtLeastOneBlock) {
			return null;
		}
		
		return delayData;
	}

	@Override
	public int CallRate() {
		return 4;
	}

	@Override
	public boolean ApplyDelayedEffect(EntityLiving caster, World world, List delayData, int timesCalled) {
		if (delayData == null) return false;
		
		// timesCalled picks the group; once it passes the last group, every later call returns
		// false. Mode 1 has four groups, so the fifth call is the first to return false.
		if (timesCalled >= delayData.size())
			return false;
		List blocks = (List)delayData.get(timesCalled);
		
		if (! world.field_72995_K ){
			for (AMVector3 blockLoc : (List<AMVector3>)blocks){
				int curX = (int) blockLoc.x;
				int curY = (int) blockLoc.y;
				int curZ = (int) blockLoc.z;
				int blockID = world.func_72798_a(curX, curY, curZ);

				// Each position is checked again because the world may have changed since the
				// groups were built.
				if (BlockIDIsValid(blockID)) {
					if (caster instanceof EntityPlayer){
						PlayerInteractEvent event = new PlayerInteractEvent((EntityPlayer)caster, PlayerInteractEvent.Action.LEFT_CLICK_BLOCK, curX, curY, curZ, 0);
						MinecraftForge.EVENT_BUS.post(event);	
						// For a player caster, a LEFT_CLICK_BLOCK event is posted first; a DENY on
						// useItem abandons the rest of this group and returns false.
						if (event.useItem == Event.Result.DENY) return false;
						
					}
					// Metadata is read for each call before func_94575_c sets the id to 0, because
					// after that the position no longer holds the block's value.
					Block.field_71973_m[blockID].func_71852_a(world, curX, curY, curZ, 0, world.func_72805_g(curX, curY, curZ));
					Block.field_71973_m[blockID].func_71897_c(world, curX, curY, curZ, world.func_72805_g(curX, curY, curZ), 0);
					world.func_94575_c(curX, curY, curZ, 0);
	
				}
			}
		}

		
		return true;
	}

	@Override
	public boolean AutoRegister() {
		return false;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

}
