package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.entities.ai.EntityAINearestTargetAdvanced;
import welrevio.arsmagica.entities.ai.EntityAISpellCaster;
import welrevio.arsmagica.entities.ai.TargetTypes;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.ItemSpellScrollSummonShadow;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntitySummonedShadow extends EntitySummonedCreature {
    private SpellScrollBase[] castableSpells = new SpellScrollBase[0];
	private EntityLiving owner;
	private boolean setSkin;
	private String ownerSkin;

    /**
     * Spells and AI tasks are not set here. They are added in setOwner once an owner is found.
     */
    public EntitySummonedShadow(World par1World) {
        super(par1World);
        AMCore.ExtendedPropertiesFor(this).setCastingMode(1);
        AMCore.ExtendedPropertiesFor(this).setMagicLevelWithMana(25);
        ownerSkin = "";
    }
    
    public String getOwnerSkin(){
    	return ownerSkin;
    }
    
	@Override
	public void setOwner(int ownerID) {
		super.setOwner(ownerID);
    	// The cast assumes the id resolves to an EntityLiving. If nothing is found, no spells or
    	// AI tasks are added.
    	owner = (EntityLiving) field_70170_p.func_73045_a(ownerID);
        if(owner != null){
        	if (owner instanceof EntityPlayer){
        		//we need to filter the spellbook.
        		EntityPlayer p = (EntityPlayer)owner;
        		ArrayList<SpellScrollBase> ownerSpellList = new ArrayList<SpellScrollBase>();
        		// Only slots 0 to 7 are scanned. Each scroll is added once, and only if it is the
        		// same instance as an entry in SpellList.npcSpells.
        		for (int i= 0; i < 8; ++i){
        			//Searching through the first hotbar slots for scrolls and spell books.
        			ItemStack stack = p.field_71071_by.field_70462_a[i];
        			if (stack != null && (stack.func_77973_b() instanceof SpellScrollBase || stack.func_77973_b() instanceof ItemSpellBook)){
        				if (stack.func_77973_b() instanceof ItemSpellBook){
        					ItemSpellBook isb = (ItemSpellBook)stack.func_77973_b();
        					ItemStack[] spells = isb.getActiveScrollInventory(stack);        					
        					for (ItemStack is : spells){
        						if (is != null && is.func_77973_b() instanceof SpellScrollBase){
        							SpellScrollBase scroll = (SpellScrollBase)is.func_77973_b();
        							if (!ownerSpellList.contains(scroll)){
        								if (scroll instanceof ItemSpellScrollSummonShadow){
        									//shadows can't summon more shadows
        									continue;
        								}
        								else{
        									//check that NPCs can cast this scroll
        									for (SpellScrollBase npcScroll : SpellList.npcSpells){
        										if (scroll == npcScroll){
        											//found it; add it to possible spells and break;
        											ownerSpellList.add(scroll);
        											break;
        										}
        									}
        								}
        							}
        						}
        					}
        				}
        				else{
        					//a solitary scroll. check that NPCs can cast it
        					SpellScrollBase scroll = (SpellScrollBase)stack.func_77973_b();
        					if (!ownerSpellList.contains(scroll)){
        						if (scroll instanceof ItemSpellScrollSummonShadow){
        							//shadows can't summon more shadows
        						}
        						else{
        							//check that NPCs can cast this scroll
        							for (SpellScrollBase npcScroll : SpellList.npcSpells){
        								if (scroll == npcScroll){
        									//found it; add it to possible spells and break;
        									ownerSpellList.add(scroll);
        									break;
        								}
        							}
        						}
        					}
        				}
        			}
        		}
        		// An empty list would leave the caster with nothing, so arcane bolt is used
        		// instead.
        		if (ownerSpellList.size() == 0){
        			//fall back to arcane bolts
        			this.castableSpells = new SpellScrollBase[]{SpellList.arcaneBolt};
        		}
        		else {
        			SpellScrollBase[] scrolls = new SpellScrollBase[ownerSpellList.size()];
        			this.castableSpells = ownerSpellList.toArray(scrolls);
        		}
        	}
        	else{
        		castableSpells = new SpellScrollBase[]{SpellList.arcaneBolt};
        	}

    		// The caster task is built from castableSpells, so it must come after the list is
    		// filled.
    		field_70714_bg.func_75776_a(4, new EntityAISpellCaster(this, this.func_70689_ay(), false, castableSpells).setGlobalCooldowns(20, 20, 20, 20));
    		// Existing target tasks are removed, so this single targeting task decides all
    		// targets. Players come first as healing targets, and light mages are never targeted.
    		field_70715_bh.field_75782_a.clear();
    		EntityAINearestTargetAdvanced targetTask = new EntityAINearestTargetAdvanced(this, 20.0f, 0, false, false);
     		targetTask.addTargetWithPriority(EntityPlayer.class, TargetTypes.HEALING, 1);  
     		targetTask.addTargetWithPriority(EntityDarkMage.class, TargetTypes.DAMAGE, 2);
     		targetTask.addTargetWithPriority(EntitySlime.class, TargetTypes.DAMAGE, 3);    
     		targetTask.addTargetWithPriority(EntityTowerGuardian.class, TargetTypes.DAMAGE, 3);    
     		targetTask.addTargetWithPriority(EntityMob.class, TargetTypes.DAMAGE, 3);   
     		targetTask.addExclusion(EntityLightMage.class);
    		field_70715_bh.func_75776_a(2, targetTask);
        }   
	}

	@Override
	protected boolean GuardPlayer() {
		return false;
	}

	@Override
	protected boolean AttacksMelee() {
		return false;
	}

	@Override
	public float func_70013_c(float par1)
	{
		return 0.1f;
	}
	
	@SideOnly(Side.CLIENT)
	public int func_70070_b(float par1)
	{
		return 100;
	}

	@Override
	protected void AddAdditionalAITasks() {		
	}
	
	@Override
	public void func_70071_h_() {
		// Runs once, only while field_72995_K is set. It copies the owner's field_70120_cr the
		// first time that value is non-null.
		if (!this.field_70128_L && !this.setSkin && this.field_70170_p.field_72995_K){
			EntityLiving ent = this.GetOwningEntity();
			if (ent != null && ent.field_70120_cr != null){
				this.field_70750_az = ent.func_70073_O();
				this.ownerSkin = new String(ent.field_70120_cr);			
				this.setSkin = true;
			}
		}
		
		super.func_70071_h_();
	}

	@Override
	public void func_70645_a(DamageSource damagesource) {
		// When field_72995_K is set, field_70120_cr is emptied before super runs.
		if(this.field_70170_p.field_72995_K){
			this.field_70120_cr = "";
		}
		super.func_70645_a(damagesource);
	}
	
	@Override
	public int func_70667_aM()
    {
        return 20;
    }
    
    

}
