/*
 * Creates the mod's items, registers them with Forge's GameRegistry, gives them English display
 * names and adds their crafting recipes, keeping every item in a public static field that other
 * code reads directly. InstantiateItems builds each item from a value obtained through
 * AMCore.config by a string key, sets it up with chained calls, fills the shared allRunes,
 * allEssences and protectiveArmors arrays, and ends by calling RegisterItems. InitNames and
 * InitRecipes only read those static fields, so they give meaningful results only after
 * InstantiateItems has run. InitRecipes also reads block fields of ArsMagicaBlocksCommonProxy and
 * the scroll list SpellList.allSpells at the moment it runs. itemIsRune, AllRunes and AllEssences
 * are static lookups over the arrays that instantiation fills.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.ItemSpellRecipeScroll;
import welrevio.arsmagica.spells.ItemSpellScrollCustomSpell;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.block.Block;
import net.minecraft.item.EnumArmorMaterial;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/**
 * All item references live in static fields, so every instance shares the same items and any code
 * can reach them without an instance. The instance methods act on that shared state, and the
 * constructor gives a subclass one hook, InitArmorTypes.
 */
public class ArsMagicaItemsCommonProxy {

    /**
     * InitArmorTypes is called inside this constructor, so an override in a subclass runs before
     * that subclass's own field initializers and constructor body, and sees its own fields still
     * at their default values.
     */
    public ArsMagicaItemsCommonProxy() {
        InitArmorTypes();
    }

	/**
	 * Each of these fields is null until InstantiateItems assigns it, and nothing else in this
	 * class writes them. Fields typed as a subclass rather than ArsMagicaItem or Item let callers
	 * reach subclass methods without a cast.
	 */
	public static ArsMagicaItem arcaneCompound;
	public static ArsMagicaItem arcaneAsh;
	public static ArsMagicaItem vinteumDust;
	public static ItemPurifiedVinteum purifiedVinteumDust;
	public static ArsMagicaItem arcaneEssence;
	public static ArsMagicaItem earthEssence;
	public static ArsMagicaItem waterEssence;
	public static ArsMagicaItem fireEssence;
	public static ArsMagicaItem airEssence;
	public static ArsMagicaItem magmaEssence;
	public static ArsMagicaItem plantEssence;
	public static ArsMagicaItem iceEssence;
	public static ArsMagicaItem lightningEssence;
	/**
	 * Registered and named like the other essences but left out of allEssences, so AllEssences
	 * never returns it; it appears in all four Archmage armor recipes.
	 */
	public static ArsMagicaItem pureEssence;
	public static ArsMagicaItem lifeEssence;
        public static ArsMagicaItem enderEssence;
        /**
         * Built from ItemEssenceCore but stored as ArsMagicaItem, so the cast at construction
         * holds only if ItemEssenceCore is an ArsMagicaItem subtype.
         */
        public static ArsMagicaItem essenceCores;
        public static ItemEssenceBag essenceBag;
	public static ArsMagicaItem spellParchment;
	public static ArsMagicaItem spellBook;
	/**
	 * Nine runes in all; each is built with a distinct int that InstantiateItems passes to
	 * ItemRune, and allRunes collects them in its own order.
	 */
	public static ItemRune blankRune;
	public static ItemRune blueRune;
	public static ItemRune redRune;
	public static ItemRune yellowRune;
	public static ItemRune orangeRune;
	public static ItemRune greenRune;
	public static ItemRune purpleRune;
	public static ItemRune blackRune;
	public static ItemRune whiteRune;
	
	public static AMSpawnEgg spawnEgg;
	
	/**
	 * All nine foci get their crafting pattern from getRecipeItems in InitRecipes; lesserFocus
	 * through chargeFocus also take their display names from getInGameName, while the other four
	 * get fixed strings.
	 */
	public static ItemFocusLesser lesserFocus;
	public static ItemFocusStandard standardFocus;
	public static ItemFocusGreater greaterFocus;
	public static ItemFocusMana manaFocus;
        public static ItemFocusCharge chargeFocus;
        public static ItemPlayerFocus playerFocus;
        public static ItemMobFocus mobFocus;
        public static ItemItemFocus itemFocus;
        public static ItemCreatureFocus creatureFocus;
	
	/**
	 * Typed as plain Item because ItemChalk is assigned without a cast; each chalk is tied to a
	 * block from ArsMagicaBlocksCommonProxy and an int when it is built.
	 */
	public static Item blueChalk;
	public static Item purpleChalk;
	public static Item redChalk;
	public static Item whiteChalk;
	
	public static ItemManaCake manaCake;
        public static ItemKeystone keystone;
        public static ItemAffinityBook bookAffinity;
	public static ItemManaScepter manaScepter;

        /**
         * Five tiers share the class ItemManaPotion and are told apart here only by config key,
         * name string and field; lesser and standard have crafting recipes in InitRecipes, and all
         * five feed the manaPotionBundle recipes.
         */
        public static ItemManaPotion lesserManaPotion;
        public static ItemManaPotion standardManaPotion;
        public static ItemManaPotion greaterManaPotion;
        public static ItemManaPotion epicManaPotion;
        public static ItemManaPotion legendaryManaPotion;

        /**
         * Output of the five bundle recipes in InitRecipes, each producing a different metadata
         * value per potion tier.
         */
        public static ItemManaPotionBundle manaPotionBundle;

	/**
	 * Three staff tiers share ItemSpellStaff and differ only in the two ints passed to the
	 * constructor and the head index set right after it.
	 */
	public static ItemSpellStaff spellStaffNovice;
        public static ItemSpellStaff spellStaffJourneyman;
        public static ItemSpellStaff spellStaffMaster;    
	public static ArsMagicaItem crystalWrench;
        public static ArsMagicaItem spellRecipeScroll;

	/**
	 * Sixteen armor pieces in four tiers, each tier holding hood, chest, leggings and boots; typed
	 * as Item because ArsMagicaItemArmor is assigned here without a cast.
	 */
	public static Item ApprenticeHood;
	public static Item ApprenticeArmor;
	public static Item ApprenticeLeggings;
	public static Item ApprenticeBoots;
	
	public static Item PractitionerHood;
	public static Item PractitionerArmor;
	public static Item PractitionerLeggings;
	public static Item PractitionerBoots;
	
	public static Item MasterHood;
	public static Item MasterArmor;
	public static Item MasterLeggings;
	public static Item MasterBoots;
	
	public static Item ArchmageHood;
	public static Item ArchmageArmor;
	public static Item ArchmageLeggings;
	public static Item ArchmageBoots;

        /**
         * Fifteen bound tools: hoe, shovel, axe, pickaxe and sword, each in Dim, Nor and Aug tiers
         * built on the vanilla STONE, IRON and EMERALD tool materials.
         */
        public static Item BoundHoeDim;
        public static Item BoundHoeNor;
        public static Item BoundHoeAug;

        public static Item BoundShovelDim;
        public static Item BoundShovelNor;
        public static Item BoundShovelAug;

        public static Item BoundAxeDim;
        public static Item BoundAxeNor;
        public static Item BoundAxeAug;

        public static Item BoundPickaxeDim;
        public static Item BoundPickaxeNor;
        public static Item BoundPickaxeAug;

        public static Item BoundSwordDim;
        public static Item BoundSwordNor;
        public static Item BoundSwordAug;

        /**
         * The only item put in AMCreativeTab_Lore; every other item given a tab here goes to
         * AMCreativeTab_Items.
         */
        public static Item LostJournal;
        
        /**
         * Combined with each staff tier in InitRecipes in the same way as the scrolls from
         * SpellList.allSpells, but through three separate recipes outside that loop.
         */
        public static ItemSpellScrollCustomSpell customSpellScroll;

        public static ArsMagicaItem deficitCrystal;


        /**
         * Does nothing in this class; because the constructor calls it first, an override runs
         * exactly once per instance, before any other step of construction.
         */
        protected void InitArmorTypes() {}

        /**
         * Null until InstantiateItems fills it; holds the twelve Practitioner, Master and Archmage
         * pieces, tier by tier in hood, chest, leggings, boots order, and leaves out the four
         * Apprentice pieces.
         */
        public static Item[] protectiveArmors;
        
        /**
         * Must run once before InitNames or InitRecipes, since both read the fields set here.
         * Nearly every line follows one pattern: look up a value from AMCore.config by a string
         * key with a number beside it, construct the item with that value, then chain func_77655_b
         * with a name string and func_77637_a with a creative tab. After all items exist it sets
         * Forge tool classes, fills the three shared arrays and finally registers everything.
         */
        public void InstantiateItems()
        {

            // Logged at FINEST, so it only shows when the log is set to that level of detail.
            FMLLog.finest("Ars Magica >> Instantiating Items");

            // The numbers passed beside the config keys range from 20000 to 20106 and skip 20041
            // to 20045 and 20054 to 20064; a new item given one of these numbers should be checked
            // against every other key in this method.
            arcaneCompound = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("arcane_compound", 20000)).func_77655_b("ArsMagica:arcane_compound").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            // The inner parentheses close the usual chain, func_77631_c is then called on its
            // result with a fixed string, and the outer cast applies to the value func_77631_c
            // returns; vinteumDust and purifiedVinteumDust further down are built the same way
            // with their own strings.
            arcaneAsh = (ArsMagicaItem) (new ArsMagicaItem(AMCore.config.getConfigurableItemID("arcane_ash", 20001)).func_77655_b("ArsMagica:arcane_ash").func_77637_a(AMCore.proxy.AMCreativeTab_Items)).func_77631_c("+0+1-2+3&4-4+13");
            // The essences are built one after another with consecutive numbers 20002 to 20013,
            // apart from pureEssence, which sits among them at 20011 even though allEssences skips
            // it.
            arcaneEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("arcane_essence", 20002)).func_77655_b("ArsMagica:essence_arcane").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            earthEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("earth_essence", 20003)).func_77655_b("ArsMagica:essence_earth").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            airEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("air_essence", 20004)).func_77655_b("ArsMagica:essence_air").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            fireEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("fire_essence", 20005)).func_77655_b("ArsMagica:essence_fire").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            waterEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("water_essence", 20006)).func_77655_b("ArsMagica:essence_water").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            magmaEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("magma_essence", 20007)).func_77655_b("ArsMagica:essence_magma").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            iceEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("ice_essence", 20008)).func_77655_b("ArsMagica:essence_ice").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            plantEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("plant_essence", 20009)).func_77655_b("ArsMagica:essence_plant").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            lightningEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("lightning_essence", 20010)).func_77655_b("ArsMagica:essence_lightning").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            pureEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("pure_essence", 20011)).func_77655_b("ArsMagica:pure_essence").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            lifeEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("life_essence", 20012)).func_77655_b("ArsMagica:essence_life").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            enderEssence = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("ender_essence", 20013)).func_77655_b("ArsMagica:essence_ender").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            spellParchment = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("spell_parchment", 20014)).func_77655_b("ArsMagica:spell_parchment").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            // ItemSpellBook is stored in an ArsMagicaItem field, so the cast holds only if
            // ItemSpellBook extends ArsMagicaItem; otherwise startup stops here with a
            // ClassCastException.
            spellBook = (ArsMagicaItem) new ItemSpellBook(AMCore.config.getConfigurableItemID("spell_book", 20015)).func_77655_b("ArsMagica:spell_book").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            // The second constructor argument is 0 for the blank rune and a distinct power of two
            // for each colored one, doubling in the order these lines run: red 1, blue 2, yellow
            // 4, orange 8, purple 16, green 32, white 64, black 128, so no two colored runes share
            // a bit.
            blankRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("blank_rune", 20016), 0).func_77655_b("ArsMagica:rune_blank").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            redRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("red_rune", 20017), 1).func_77655_b("ArsMagica:rune_red").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            blueRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("blue_rune", 20018), 2).func_77655_b("ArsMagica:rune_blue").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            yellowRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("yellow_rune", 20019), 4).func_77655_b("ArsMagica:rune_yellow").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            orangeRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("orange_rune", 20020), 8).func_77655_b("ArsMagica:rune_orange").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            purpleRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("purple_rune", 20021), 16).func_77655_b("ArsMagica:rune_purple").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            greenRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("green_rune", 20022), 32).func_77655_b("ArsMagica:rune_green").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            whiteRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("white_rune", 20023), 64).func_77655_b("ArsMagica:rune_white").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            blackRune = (ItemRune) new ItemRune(AMCore.config.getConfigurableItemID("black_rune", 20024), 128).func_77655_b("ArsMagica:rune_black").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            // The order here is blank, red, yellow, blue, green, purple, orange, white, black,
            // which matches neither the field order nor the construction order, and callers that
            // index AllRunes() see this order. itemIsRune checks only these nine entries, so a
            // rune left out of this array would not count as a rune.
            allRunes = new Item[]{ blankRune, redRune, yellowRune, blueRune, greenRune, purpleRune, orangeRune, whiteRune, blackRune };

            // Each piece takes a vanilla armor material, an ArsMagicaArmorMaterial tier, a render
            // index looked up by a per-tier string, and a slot number 0 to 3 for hood, chest,
            // leggings and boots. The pairings are CHAIN with APPRENTICE, GOLD with PRACTITIONER,
            // IRON with MASTER and DIAMOND with ARCHMAGE, and all four pieces of a tier use the
            // same render string.
            ApprenticeHood = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("apprentice_armor_hood", 20025), EnumArmorMaterial.CHAIN, ArsMagicaArmorMaterial.APPRENTICE, AMCore.proxy.getArmorRenderIndex("arsmagica_novice"), 0).func_77655_b("ArsMagica:helmet_apprentice").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            ApprenticeArmor = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("apprentice_armor_chest", 20026), EnumArmorMaterial.CHAIN, ArsMagicaArmorMaterial.APPRENTICE, AMCore.proxy.getArmorRenderIndex("arsmagica_novice"), 1).func_77655_b("ArsMagica:chest_apprentice").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            ApprenticeLeggings = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("apprentice_armor_leggings", 20027), EnumArmorMaterial.CHAIN, ArsMagicaArmorMaterial.APPRENTICE, AMCore.proxy.getArmorRenderIndex("arsmagica_novice"), 2).func_77655_b("ArsMagica:legs_apprentice").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            ApprenticeBoots = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("apprentice_armor_boots", 20028), EnumArmorMaterial.CHAIN, ArsMagicaArmorMaterial.APPRENTICE, AMCore.proxy.getArmorRenderIndex("arsmagica_novice"), 3).func_77655_b("ArsMagica:boots_apprentice").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            PractitionerHood = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("practitioner_armor_hood", 20029), EnumArmorMaterial.GOLD, ArsMagicaArmorMaterial.PRACTITIONER, AMCore.proxy.getArmorRenderIndex("arsmagica_journeyman"), 0).func_77655_b("ArsMagica:helmet_practitioner").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            PractitionerArmor = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("practitioner_armor_chest", 20030), EnumArmorMaterial.GOLD, ArsMagicaArmorMaterial.PRACTITIONER, AMCore.proxy.getArmorRenderIndex("arsmagica_journeyman"), 1).func_77655_b("ArsMagica:chest_practitioner").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            PractitionerLeggings = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("practitioner_armor_leggings", 20031), EnumArmorMaterial.GOLD, ArsMagicaArmorMaterial.PRACTITIONER, AMCore.proxy.getArmorRenderIndex("arsmagica_journeyman"), 2).func_77655_b("ArsMagica:legs_practitioner").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            PractitionerBoots = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("practitioner_armor_boots", 20032), EnumArmorMaterial.GOLD, ArsMagicaArmorMaterial.PRACTITIONER, AMCore.proxy.getArmorRenderIndex("arsmagica_journeyman"), 3).func_77655_b("ArsMagica:boots_practitioner").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            MasterHood = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("master_armor_hood", 20033), EnumArmorMaterial.IRON, ArsMagicaArmorMaterial.MASTER, AMCore.proxy.getArmorRenderIndex("arsmagica_master"), 0).func_77655_b("ArsMagica:helmet_master").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            MasterArmor = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("master_armor_chest", 20034), EnumArmorMaterial.IRON, ArsMagicaArmorMaterial.MASTER, AMCore.proxy.getArmorRenderIndex("arsmagica_master"), 1).func_77655_b("ArsMagica:chest_master").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            MasterLeggings = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("master_armor_leggings", 20035), EnumArmorMaterial.IRON, ArsMagicaArmorMaterial.MASTER, AMCore.proxy.getArmorRenderIndex("arsmagica_master"), 2).func_77655_b("ArsMagica:legs_master").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            MasterBoots = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("master_armor_boots", 20036), EnumArmorMaterial.IRON, ArsMagicaArmorMaterial.MASTER, AMCore.proxy.getArmorRenderIndex("arsmagica_master"), 3).func_77655_b("ArsMagica:boots_master").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            ArchmageHood = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("archmage_armor_hood", 20037), EnumArmorMaterial.DIAMOND, ArsMagicaArmorMaterial.ARCHMAGE, AMCore.proxy.getArmorRenderIndex("arsmagica_archmage"), 0).func_77655_b("ArsMagica:helmet_archmage").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            ArchmageArmor = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("archmage_armor_chest", 20038), EnumArmorMaterial.DIAMOND, ArsMagicaArmorMaterial.ARCHMAGE, AMCore.proxy.getArmorRenderIndex("arsmagica_archmage"), 1).func_77655_b("ArsMagica:chest_archmage").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            ArchmageLeggings = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("archmage_armor_leggings", 20039), EnumArmorMaterial.DIAMOND, ArsMagicaArmorMaterial.ARCHMAGE, AMCore.proxy.getArmorRenderIndex("arsmagica_archmage"), 2).func_77655_b("ArsMagica:legs_archmage").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            ArchmageBoots = new ArsMagicaItemArmor(AMCore.config.getConfigurableItemID("archmage_armor_boots", 20040), EnumArmorMaterial.DIAMOND, ArsMagicaArmorMaterial.ARCHMAGE, AMCore.proxy.getArmorRenderIndex("arsmagica_archmage"), 3).func_77655_b("ArsMagica:boots_archmage").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            // ArsMagicaBlocksCommonProxy.essenceNexus is read at this moment, so whatever that
            // field holds when this line runs is what the chalk receives; purple, red and white
            // chalk read blockNullMagic, darkNexus and lightNexus the same way.
            blueChalk = new ItemChalk(AMCore.config.getConfigurableItemID("blue_chalk", 20046), ArsMagicaBlocksCommonProxy.essenceNexus, 153).func_77655_b("ArsMagica:blue_chalk").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            // SetColors runs before the shared chain and takes two ints per focus; lesser,
            // standard and greater share 9272326 as the first value, and the four target foci
            // further down all share 0x333333 as theirs.
            lesserFocus = (ItemFocusLesser) new ItemFocusLesser(AMCore.config.getConfigurableItemID("focus_lesser", 20047)).SetColors(9272326, 6784476).func_77655_b("ArsMagica:lesserfocus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            standardFocus = (ItemFocusStandard) new ItemFocusStandard(AMCore.config.getConfigurableItemID("focus_standard", 20048)).SetColors(9272326, 12665924).func_77655_b("ArsMagica:standardfocus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            greaterFocus = (ItemFocusGreater) new ItemFocusGreater(AMCore.config.getConfigurableItemID("focus_greater", 20049)).SetColors(9272326, 13190622).func_77655_b("ArsMagica:greaterfocus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            manaFocus = (ItemFocusMana) new ItemFocusMana(AMCore.config.getConfigurableItemID("focus_mana", 20050)).SetColors(3727586, 14540253).func_77655_b("ArsMagica:manafocus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            // SetColors must return an object on which func_77655_b can be called, since the chain
            // continues on its result; the cast then narrows the final value back to the focus
            // type.
            chargeFocus = (ItemFocusCharge) new ItemFocusCharge(AMCore.config.getConfigurableItemID("focus_charge",20051)).SetColors(14540253, 3717426).func_77655_b("ArsMagica:chargefocus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            spellRecipeScroll = (ArsMagicaItem) new ItemSpellRecipeScroll(AMCore.config.getConfigurableItemID("spell_recipe",20052)).func_77655_b("ArsMagica:spell_recipe").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            bookAffinity = (ItemAffinityBook) new ItemAffinityBook(AMCore.config.getConfigurableItemID("affinity_tome", 20053)).func_77655_b("ArsMagica:affinity_tome").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            // No creative tab call is chained here, so nothing on this line puts the scepter in a
            // tab; the bound tools further down are built the same way.
            manaScepter = (ItemManaScepter) new ItemManaScepter(AMCore.config.getConfigurableItemID("mana_scepter", 20065)).func_77655_b("ArsMagica:mana_scepter");

            keystone = (ItemKeystone) new ItemKeystone(AMCore.config.getConfigurableItemID("keystone", 20066)).func_77655_b("ArsMagica:keystone").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            purpleChalk = new ItemChalk(AMCore.config.getConfigurableItemID("purple_chalk", 20067), ArsMagicaBlocksCommonProxy.blockNullMagic, 11141273).func_77655_b("ArsMagica:purple_chalk").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            redChalk = new ItemChalk(AMCore.config.getConfigurableItemID("red_chalk", 20068), ArsMagicaBlocksCommonProxy.darkNexus, 0xff0000).func_77655_b("ArsMagica:red_chalk").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            // The four target foci are built with the same SetColors first value and differ only
            // in the second int, their class, key and name string.
            playerFocus = (ItemPlayerFocus) new ItemPlayerFocus(AMCore.config.getConfigurableItemID("player_focus", 20069)).SetColors(0x333333, 4570559).func_77655_b("ArsMagica:player_focus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            mobFocus = (ItemMobFocus) new ItemMobFocus(AMCore.config.getConfigurableItemID("monster_focus", 20070)).SetColors(0x333333, 13446703).func_77655_b("ArsMagica:monster_focus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            itemFocus = (ItemItemFocus) new ItemItemFocus(AMCore.config.getConfigurableItemID("item_focus", 20071)).SetColors(0x333333, 12006325).func_77655_b("ArsMagica:item_focus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            creatureFocus = (ItemCreatureFocus) new ItemCreatureFocus(AMCore.config.getConfigurableItemID("creature_focus", 20072)).SetColors(0x333333, 7133800).func_77655_b("ArsMagica:creaure_focus").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            whiteChalk = new ItemChalk(AMCore.config.getConfigurableItemID("white_chalk", 20073), ArsMagicaBlocksCommonProxy.lightNexus, 0xffffff).func_77655_b("ArsMagica:white_chalk").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            // Built after the chalks and foci although recipes use it; the order is harmless
            // because nothing in this method reads vinteumDust before RegisterItems.
            vinteumDust = (ArsMagicaItem) (new ArsMagicaItem(AMCore.config.getConfigurableItemID("vinteum_dust", 20074)).func_77655_b("ArsMagica:vinteum_dust").func_77637_a(AMCore.proxy.AMCreativeTab_Items)).func_77631_c("+0+1+2-3&4-4+13");
            purifiedVinteumDust = (ItemPurifiedVinteum) (new ItemPurifiedVinteum(AMCore.config.getConfigurableItemID("purified_vinteum", 20075)).func_77655_b("ArsMagica:purified_vinteum").func_77637_a(AMCore.proxy.AMCreativeTab_Items)).func_77631_c("+0-1+2+3&4-4+13");

            // The third constructor argument is 0, 1 or 2 and pairs with the tool material: 0 with
            // STONE for Dim, 1 with IRON for Nor, 2 with EMERALD for Aug. No creative tab is
            // chained for any bound tool.
            BoundHoeDim = new ItemBoundHoe(AMCore.config.getConfigurableItemID("bound_hoe_dim", 20076), EnumToolMaterial.STONE, 0).func_77655_b("ArsMagica:bound_hoe_dim");
            BoundHoeNor = new ItemBoundHoe(AMCore.config.getConfigurableItemID("bound_hoe_nor", 20077), EnumToolMaterial.IRON, 1).func_77655_b("ArsMagica:bound_hoe_nor");
            BoundHoeAug = new ItemBoundHoe(AMCore.config.getConfigurableItemID("bound_hoe_aug", 20078), EnumToolMaterial.EMERALD, 2).func_77655_b("ArsMagica:bound_hoe_aug");
            BoundAxeDim = new ItemBoundAxe(AMCore.config.getConfigurableItemID("bound_axe_dim", 20079), EnumToolMaterial.STONE, 0).func_77655_b("ArsMagica:bound_axe_dim");
            BoundAxeNor = new ItemBoundAxe(AMCore.config.getConfigurableItemID("bound_axe_nor", 20080), EnumToolMaterial.IRON, 1).func_77655_b("ArsMagica:bound_axe_nor");
            BoundAxeAug = new ItemBoundAxe(AMCore.config.getConfigurableItemID("bound_axe_aug", 20081), EnumToolMaterial.EMERALD, 2).func_77655_b("ArsMagica:bound_axe_aug");
            BoundPickaxeDim = new ItemBoundPickaxe(AMCore.config.getConfigurableItemID("bound_pickaxe_dim", 20082), EnumToolMaterial.STONE, 0).func_77655_b("ArsMagica:bound_pickaxe_dim");
            BoundPickaxeNor = new ItemBoundPickaxe(AMCore.config.getConfigurableItemID("bound_pickaxe_nor", 20083), EnumToolMaterial.IRON, 1).func_77655_b("ArsMagica:bound_pickaxe_nor");
            BoundPickaxeAug = new ItemBoundPickaxe(AMCore.config.getConfigurableItemID("bound_pickaxe_aug", 20084), EnumToolMaterial.EMERALD, 2).func_77655_b("ArsMagica:bound_pickaxe_aug");
            BoundShovelDim = new ItemBoundShovel(AMCore.config.getConfigurableItemID("bound_shovel_dim", 20085), EnumToolMaterial.STONE, 0).func_77655_b("ArsMagica:bound_shovel_dim");
            BoundShovelNor = new ItemBoundShovel(AMCore.config.getConfigurableItemID("bound_shovel_nor", 20086), EnumToolMaterial.IRON, 1).func_77655_b("ArsMagica:bound_shovel_nor");
            BoundShovelAug = new ItemBoundShovel(AMCore.config.getConfigurableItemID("bound_shovel_aug", 20087), EnumToolMaterial.EMERALD, 2).func_77655_b("ArsMagica:bound_shovel_aug");
            BoundSwordDim = new ItemBoundSword(AMCore.config.getConfigurableItemID("bound_sword_dim", 20088), EnumToolMaterial.STONE, 0).func_77655_b("ArsMagica:bound_sword_dim");
            BoundSwordNor = new ItemBoundSword(AMCore.config.getConfigurableItemID("bound_sword_nor", 20089), EnumToolMaterial.IRON, 1).func_77655_b("ArsMagica:bound_sword_nor");
            BoundSwordAug = new ItemBoundSword(AMCore.config.getConfigurableItemID("bound_sword_aug", 20090), EnumToolMaterial.EMERALD, 2).func_77655_b("ArsMagica:bound_sword_aug");
            // func_77848_i is chained before the name and tab calls; no other item in this method
            // gets that call.
            manaCake = (ItemManaCake) new ItemManaCake(AMCore.config.getConfigurableItemID("mana_cake", 20091)).func_77848_i().func_77655_b("ArsMagica:mana_cake").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            // Constructor ints are 300 and 0 for novice, 900 and 1 for journeyman, 5000 and 2 for
            // master, and setStaffHeadIndex gets 1, 2 and 3 in turn; setStaffHeadIndex must return
            // an object the chain can continue on.
            spellStaffNovice = (ItemSpellStaff) new ItemSpellStaff(AMCore.config.getConfigurableItemID("spell_staff_novice", 20092), 300, 0).setStaffHeadIndex(1).func_77655_b("ArsMagica:spell_staff_novice").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            spellStaffJourneyman = (ItemSpellStaff) new ItemSpellStaff(AMCore.config.getConfigurableItemID("spell_staff_journeyman", 20093), 900, 1).setStaffHeadIndex(2).func_77655_b("ArsMagica:spell_staff_journeyman").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            spellStaffMaster = (ItemSpellStaff) new ItemSpellStaff(AMCore.config.getConfigurableItemID("spell_staff_master", 20094), 5000, 2).setStaffHeadIndex(3).func_77655_b("ArsMagica:spell_staff_master").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            // Nothing but config key, name string and field tells the five potion tiers apart
            // here; the class receives no tier argument.
            lesserManaPotion = (ItemManaPotion) new ItemManaPotion(AMCore.config.getConfigurableItemID("lesser_mana_potion", 20095)).func_77655_b("ArsMagica:mana_potion_lesser").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            standardManaPotion = (ItemManaPotion) new ItemManaPotion(AMCore.config.getConfigurableItemID("standard_mana_potion", 20096)).func_77655_b("ArsMagica:mana_potion_standard").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            greaterManaPotion = (ItemManaPotion) new ItemManaPotion(AMCore.config.getConfigurableItemID("greater_mana_potion", 20097)).func_77655_b("ArsMagica:mana_potion_greater").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            epicManaPotion = (ItemManaPotion) new ItemManaPotion(AMCore.config.getConfigurableItemID("epic_mana_potion", 20098)).func_77655_b("ArsMagica:mana_potion_epic").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            legendaryManaPotion = (ItemManaPotion) new ItemManaPotion(AMCore.config.getConfigurableItemID("legendary_mana_potion", 20099)).func_77655_b("ArsMagica:mana_potion_legendary").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            customSpellScroll = (ItemSpellScrollCustomSpell) new ItemSpellScrollCustomSpell(AMCore.config.getConfigurableItemID( "custom_spell_scroll", 20100)).func_77655_b("ArsMagica:spell_scroll_custom").func_77637_a(AMCore.proxy.AMCreativeTab_Items);

            // Put in the lore tab rather than the items tab, and assigned to an Item field without
            // a cast.
            LostJournal = new ItemLostJournal(AMCore.config.getConfigurableItemID("lost_journal", 20101)).func_77655_b("ArsMagica:lost_journal").func_77637_a(AMCore.proxy.AMCreativeTab_Lore);
            // Like spellBook, this relies on the concrete class being an ArsMagicaItem subtype for
            // the cast to succeed.
            essenceCores = (ArsMagicaItem) new ItemEssenceCore(AMCore.config.getConfigurableItemID("essence_core", 20102)).func_77655_b("ArsMagica:essence_core").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            deficitCrystal = (ArsMagicaItem) new ArsMagicaItem(AMCore.config.getConfigurableItemID("deficit_crystal", 20103)).func_77655_b("ArsMagica:deficit_crystal").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            essenceBag = (ItemEssenceBag) new ItemEssenceBag(AMCore.config.getConfigurableItemID("essence_bag", 20104)).func_77655_b("ArsMagica:essence_bag").func_77637_a(AMCore.proxy.AMCreativeTab_Items);


            manaPotionBundle = (ItemManaPotionBundle) new ItemManaPotionBundle(AMCore.config.getConfigurableItemID("mana_potion_bundle", 20104)).func_77655_b("ArsMagica:mana_potion_bundle").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            crystalWrench = (ArsMagicaItem)new ArsMagicaItem(AMCore.config.getConfigurableItemID("crystal_wrench", 20105)).func_77655_b("ArsMagica:crystal_wrench").func_77637_a(AMCore.proxy.AMCreativeTab_Items);
            
            // Here the tab is set before the name, and the name string has no ArsMagica: prefix,
            // unlike the other items; the cast applies to whatever func_77655_b, the last call in
            // the chain, returns.
            spawnEgg = (AMSpawnEgg) new AMSpawnEgg(AMCore.config.getConfigurableItemID("spawn_egg", 20106)).func_77637_a(AMCore.proxy.AMCreativeTab_Items).func_77655_b("am_spawnegg");

            // Axes, pickaxes and shovels get harvest levels 1, 2 and 3 for Dim, Nor and Aug, one
            // above the int each was constructed with (0, 1, 2); hoes and swords get no tool class
            // here.
            MinecraftForge.setToolClass(BoundAxeDim, "axe", 1);
            MinecraftForge.setToolClass(BoundAxeNor, "axe", 2);
            MinecraftForge.setToolClass(BoundAxeAug, "axe", 3);

            MinecraftForge.setToolClass(BoundPickaxeDim, "pickaxe", 1);
            MinecraftForge.setToolClass(BoundPickaxeNor, "pickaxe", 2);
            MinecraftForge.setToolClass(BoundPickaxeAug, "pickaxe", 3);

            MinecraftForge.setToolClass(BoundShovelDim, "shovel", 1);
            MinecraftForge.setToolClass(BoundShovelNor, "shovel", 2);
            MinecraftForge.setToolClass(BoundShovelAug, "shovel", 3);

            // Filled only after every armor piece exists; the array holds the same objects as the
            // fields, so reassigning a field later would not change this array.
            protectiveArmors = new Item[] { PractitionerHood, PractitionerArmor, PractitionerLeggings, PractitionerBoots, MasterHood, MasterArmor, MasterLeggings, MasterBoots, ArchmageHood, ArchmageArmor, ArchmageLeggings, ArchmageBoots };
            // Eleven entries in arcane, earth, water, fire, air, magma, ice, lightning, plant,
            // life, ender order; pureEssence is not among them.
            allEssences = new Item[] {arcaneEssence, earthEssence, waterEssence, fireEssence, airEssence, magmaEssence, iceEssence, lightningEssence, plantEssence, lifeEssence, enderEssence};
            // Registration comes last, so every field it reads has already been assigned; moving
            // it earlier would pass null items to GameRegistry.registerItem.
            RegisterItems();
        }
        
	/**
	 * Registers each item under a string key. The keys mostly copy the field names, but
	 * purifiedVinteumDust goes in as pureVinteumDust, spawnEgg as AMSpawnEgg and crystalWrench as
	 * crystal_wrench, so search by the string when looking an item up by key; no key repeats in
	 * this list.
	 */
	private void RegisterItems()
	{
		GameRegistry.registerItem(arcaneCompound, "arcaneCompound");
		GameRegistry.registerItem(arcaneAsh, "arcaneAsh");
		GameRegistry.registerItem(vinteumDust, "vinteumDust");
		GameRegistry.registerItem(purifiedVinteumDust, "pureVinteumDust");
		GameRegistry.registerItem(arcaneEssence, "arcaneEssence");
		GameRegistry.registerItem(earthEssence, "earthEssence");
		GameRegistry.registerItem(waterEssence, "waterEssence");
		GameRegistry.registerItem(fireEssence, "fireEssence");
		GameRegistry.registerItem(airEssence, "airEssence");
		GameRegistry.registerItem(magmaEssence, "magmaEssence");
		GameRegistry.registerItem(plantEssence, "plantEssence");
		GameRegistry.registerItem(iceEssence, "iceEssence");
		GameRegistry.registerItem(lightningEssence, "lightningEssence");
		GameRegistry.registerItem(pureEssence, "pureEssence");
		GameRegistry.registerItem(lifeEssence, "lifeEssence");
                GameRegistry.registerItem(enderEssence, "enderEssence");
                GameRegistry.registerItem(essenceCores,"essenceCores");
                GameRegistry.registerItem(essenceBag,"essenceBag");
		GameRegistry.registerItem(spellParchment, "spellParchment");
		GameRegistry.registerItem(spellBook, "spellBook");
		// Runes are registered in field order, which differs from the order stored in allRunes;
		// registration order has no bearing on what AllRunes returns.
		GameRegistry.registerItem(blankRune, "blankRune");
		GameRegistry.registerItem(blueRune, "blueRune");
		GameRegistry.registerItem(redRune, "redRune");
		GameRegistry.registerItem(yellowRune, "yellowRune");
		GameRegistry.registerItem(orangeRune, "orangeRune");
		GameRegistry.registerItem(greenRune, "greenRune");
		GameRegistry.registerItem(purpleRune, "purpleRune");
		GameRegistry.registerItem(blackRune, "blackRune");
		GameRegistry.registerItem(whiteRune, "whiteRune");
		
		GameRegistry.registerItem(lesserFocus, "lesserFocus");
		GameRegistry.registerItem(standardFocus, "standardFocus");
		GameRegistry.registerItem(greaterFocus, "greaterFocus");
		GameRegistry.registerItem(manaFocus, "manaFocus");
                GameRegistry.registerItem(chargeFocus, "chargeFocus");
                GameRegistry.registerItem(playerFocus, "playerFocus");
                GameRegistry.registerItem(mobFocus, "mobFocus");
                GameRegistry.registerItem(itemFocus, "itemFocus");
                GameRegistry.registerItem(creatureFocus, "creatureFocus");
		
		GameRegistry.registerItem(blueChalk, "blueChalk");
		GameRegistry.registerItem(purpleChalk, "purpleChalk");
		GameRegistry.registerItem(redChalk, "redChalk");
		GameRegistry.registerItem(whiteChalk, "whiteChalk");
		GameRegistry.registerItem(manaCake, "manaCake");
                GameRegistry.registerItem(keystone, "keystone");
                GameRegistry.registerItem(bookAffinity, "bookAffinity");
		GameRegistry.registerItem(manaScepter, "manaScepter");

                GameRegistry.registerItem(lesserManaPotion, "lesserManaPotion");
                GameRegistry.registerItem(standardManaPotion, "standardManaPotion");
                GameRegistry.registerItem(greaterManaPotion, "greaterManaPotion");
                GameRegistry.registerItem(epicManaPotion, "epicManaPotion");
                GameRegistry.registerItem(legendaryManaPotion, "legendaryManaPotion");
                GameRegistry.registerItem(manaPotionBundle, "manaPotionBundle");
  
                GameRegistry.registerItem(spellStaffNovice,"spellStaffNovice");
                GameRegistry.registerItem(spellStaffJourneyman,"spellStaffJourneyman");
                GameRegistry.registerItem(spellStaffMaster,"spellStaffMaster");
                GameRegistry.registerItem(spellRecipeScroll,"spellRecipeScroll");

		// Armor is registered tier by tier, hood, chest, leggings, boots, with keys that match the
		// field names exactly.
		GameRegistry.registerItem(ApprenticeHood, "ApprenticeHood");
		GameRegistry.registerItem(ApprenticeArmor, "ApprenticeArmor");
		GameRegistry.registerItem(ApprenticeLeggings, "ApprenticeLeggings");
		GameRegistry.registerItem(ApprenticeBoots, "ApprenticeBoots");
		
		GameRegistry.registerItem(PractitionerHood, "PractitionerHood");
		GameRegistry.registerItem(PractitionerArmor, "PractitionerArmor");
		GameRegistry.registerItem(PractitionerLeggings, "PractitionerLeggings");
		GameRegistry.registerItem(PractitionerBoots, "PractitionerBoots");
		
		GameRegistry.registerItem(MasterHood, "MasterHood");
		GameRegistry.registerItem(MasterArmor, "MasterArmor");
		GameRegistry.registerItem(MasterLeggings, "MasterLeggings");
		GameRegistry.registerItem(MasterBoots, "MasterBoots");
		
		GameRegistry.registerItem(ArchmageHood, "ArchmageHood");
		GameRegistry.registerItem(ArchmageArmor, "ArchmageArmor");
		GameRegistry.registerItem(ArchmageLeggings, "ArchmageLeggings");
		GameRegistry.registerItem(ArchmageBoots, "ArchmageBoots");
		
		// Bound tools are registered grouped by tool, with keys matching the field names including
		// the Dim, Nor and Aug suffixes.
		GameRegistry.registerItem(BoundHoeDim, "BoundHoeDim");
		GameRegistry.registerItem(BoundHoeNor, "BoundHoeNor");
		GameRegistry.registerItem(BoundHoeAug, "BoundHoeAug");

		GameRegistry.registerItem(BoundShovelDim, "BoundShovelDim");
		GameRegistry.registerItem(BoundShovelNor, "BoundShovelNor");
		GameRegistry.registerItem(BoundShovelAug, "BoundShovelAug");

		GameRegistry.registerItem(BoundAxeDim, "BoundAxeDim");
		GameRegistry.registerItem(BoundAxeNor, "BoundAxeNor");
		GameRegistry.registerItem(BoundAxeAug, "BoundAxeAug");

		GameRegistry.registerItem(BoundPickaxeDim, "BoundPickaxeDim");
		GameRegistry.registerItem(BoundPickaxeNor, "BoundPickaxeNor");
		GameRegistry.registerItem(BoundPickaxeAug, "BoundPickaxeAug");

		GameRegistry.registerItem(BoundSwordDim, "BoundSwordDim");
		GameRegistry.registerItem(BoundSwordNor, "BoundSwordNor");
		GameRegistry.registerItem(BoundSwordAug, "BoundSwordAug");
		
		GameRegistry.registerItem(LostJournal, "LostJournal");
		
		// The spawn egg's key is AMSpawnEgg rather than the field name spawnEgg.
		GameRegistry.registerItem(spawnEgg, "AMSpawnEgg");
                GameRegistry.registerItem(customSpellScroll, "customSpellScroll");
                GameRegistry.registerItem(deficitCrystal, "deficitCrystal");
                GameRegistry.registerItem(crystalWrench, "crystal_wrench");
	}
	
	/**
	 * Walks allRunes in order and returns true at the first rune whose field_77779_bT equals the
	 * stack's field_77993_c, or false if none does; only those two fields take part in the check.
	 * allRunes must have been filled by InstantiateItems first, since iterating a null array
	 * throws NullPointerException, and a null itemStack throws the same way once the loop reads
	 * it.
	 */
	public static boolean itemIsRune(ItemStack itemStack) {
		for (Item rune : ArsMagicaItemsCommonProxy.allRunes) {
			if (rune.field_77779_bT == itemStack.field_77993_c)
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the shared array itself, not a copy, so a caller that writes into it changes what
	 * itemIsRune and every other caller see; returns null before InstantiateItems has run.
	 */
	public static Item[] AllRunes()
	{
		return allRunes;
	}
	
	/**
	 * Same sharing rule as AllRunes: the returned array is the one InstantiateItems built, null
	 * before then, and it never contains pureEssence.
	 */
	public static Item[] AllEssences()
	{
		return allEssences;
	}
	
	/**
	 * Written only by InstantiateItems; read by itemIsRune and AllRunes.
	 */
	private static Item[] allRunes;
	private static Item[] allEssences;
	
	

	
	/**
	 * Gives English display names through LanguageRegistry.addName and reads every static field,
	 * so it must run after InstantiateItems. Most names are fixed strings; five foci take theirs
	 * from getInGameName. Items with no line here, such as essenceCores, bookAffinity,
	 * manaPotionBundle and spawnEgg, get no name from this method.
	 */
	public void InitNames() {
		LanguageRegistry.addName(arcaneCompound, "Arcane Compound");
		LanguageRegistry.addName(arcaneAsh, "Arcane Ash");
		LanguageRegistry.addName(arcaneEssence, "Arcane Essence");
		LanguageRegistry.addName(earthEssence, "Earth Essence");
		LanguageRegistry.addName(fireEssence, "Fire Essence");
		LanguageRegistry.addName(waterEssence, "Water Essence");
		LanguageRegistry.addName(airEssence, "Air Essence");
		LanguageRegistry.addName(magmaEssence, "Magma Essence");
		LanguageRegistry.addName(iceEssence, "Ice Essence");
		LanguageRegistry.addName(plantEssence, "Plant Essence");
		LanguageRegistry.addName(lightningEssence, "Lightning Essence");
		LanguageRegistry.addName(pureEssence, "Pure Essence");
		LanguageRegistry.addName(lifeEssence, "Life Essence");
                LanguageRegistry.addName(enderEssence, "Ender Essence");
		LanguageRegistry.addName(spellParchment, "Spell Parchment");
		LanguageRegistry.addName(spellBook, "Spell Book");
                LanguageRegistry.addName(spellRecipeScroll,"Spell Recipe");
		// Rune display names are fixed words rather than color words, so the field name (blueRune
		// and so on) is the only place the color appears in this class.
		LanguageRegistry.addName(blankRune, "Rune Vestis");
		LanguageRegistry.addName(blueRune, "Rune Lanu");
		LanguageRegistry.addName(redRune, "Rune Kula");
		LanguageRegistry.addName(yellowRune, "Rune Crocus");
		LanguageRegistry.addName(orangeRune, "Rune Oraiste");
		LanguageRegistry.addName(purpleRune, "Rune Corcra");
		LanguageRegistry.addName(greenRune, "Rune Viridus");
		LanguageRegistry.addName(whiteRune, "Rune Niveus");
		LanguageRegistry.addName(blackRune, "Rune Atrum");
		
		LanguageRegistry.addName(ApprenticeHood, "Apprentice Hood");
		LanguageRegistry.addName(ApprenticeArmor, "Apprentice Armor");
		LanguageRegistry.addName(ApprenticeLeggings, "Apprentice Leggings");
		LanguageRegistry.addName(ApprenticeBoots, "Apprentice Boots");
		LanguageRegistry.addName(PractitionerHood, "Practitioner Hood");
		LanguageRegistry.addName(PractitionerArmor, "Practitioner Armor");
		LanguageRegistry.addName(PractitionerLeggings, "Practitioner Leggings");
		LanguageRegistry.addName(PractitionerBoots, "Practitioner Boots");
		LanguageRegistry.addName(MasterHood, "Master Hood");
		LanguageRegistry.addName(MasterArmor, "Master Armor");
		LanguageRegistry.addName(MasterLeggings, "Master Leggings");
		LanguageRegistry.addName(MasterBoots, "Master Boots");
		LanguageRegistry.addName(ArchmageHood, "Archmage Hood");
		LanguageRegistry.addName(ArchmageArmor, "Archmage Armor");
		LanguageRegistry.addName(ArchmageLeggings, "Archmage Leggings");
		LanguageRegistry.addName(ArchmageBoots, "Archmage Boots");



		// The cast to ItemFocus lets these five call getInGameName through the shared type; the
		// text comes from the focus object, not from a string in this method.
		LanguageRegistry.addName(lesserFocus, ((ItemFocus) lesserFocus).getInGameName() );
		LanguageRegistry.addName(standardFocus, ((ItemFocus) standardFocus).getInGameName());
		LanguageRegistry.addName(greaterFocus, ((ItemFocus) greaterFocus).getInGameName());
		LanguageRegistry.addName(manaFocus, ((ItemFocus) manaFocus).getInGameName());
                LanguageRegistry.addName(chargeFocus, ((ItemFocus) chargeFocus).getInGameName());
		
		LanguageRegistry.addName(blueChalk, "Blue Chalk");
		LanguageRegistry.addName(purpleChalk, "Purple Chalk");
		LanguageRegistry.addName(redChalk, "Red Chalk");
		LanguageRegistry.addName(whiteChalk, "White Chalk");
		LanguageRegistry.addName(manaScepter, "Mana Scepter");
                LanguageRegistry.addName(keystone, "Keystone");
                // These four foci get fixed strings, although InitRecipes casts them to ItemFocus
                // as well; the cast would fail at startup if one of them were not an ItemFocus.
                LanguageRegistry.addName(playerFocus, "Player Focus");
                LanguageRegistry.addName(mobFocus, "Monster Focus");
                LanguageRegistry.addName(itemFocus, "Item Focus");
                LanguageRegistry.addName(creatureFocus, "Creature Focus");
		
                LanguageRegistry.addName(vinteumDust, "Vinteum Dust");
		LanguageRegistry.addName(purifiedVinteumDust, "Purified Vinteum");

		// All three tiers of each bound tool share one English name, so Dim, Nor and Aug cannot be
		// told apart by name alone.
		LanguageRegistry.addName(BoundHoeDim, "Bound Hoe");
		LanguageRegistry.addName(BoundHoeNor, "Bound Hoe");
		LanguageRegistry.addName(BoundHoeAug, "Bound Hoe");
		LanguageRegistry.addName(BoundAxeDim, "Bound Axe");
		LanguageRegistry.addName(BoundAxeNor, "Bound Axe");
		LanguageRegistry.addName(BoundAxeAug, "Bound Axe");
		LanguageRegistry.addName(BoundPickaxeDim, "Bound Pickaxe");
		LanguageRegistry.addName(BoundPickaxeNor, "Bound Pickaxe");
		LanguageRegistry.addName(BoundPickaxeAug, "Bound Pickaxe");
		LanguageRegistry.addName(BoundShovelDim, "Bound Shovel");
		LanguageRegistry.addName(BoundShovelNor, "Bound Shovel");
		LanguageRegistry.addName(BoundShovelAug, "Bound Shovel");
		LanguageRegistry.addName(BoundSwordDim, "Bound Sword");
		LanguageRegistry.addName(BoundSwordNor, "Bound Sword");
		LanguageRegistry.addName(BoundSwordAug, "Bound Sword");
		
                LanguageRegistry.addName(manaCake, "Mana Cake");
                LanguageRegistry.addName(spellStaffNovice,"Novice Spell Staff");
                LanguageRegistry.addName(spellStaffJourneyman,"Journeyman Spell Staff");
                LanguageRegistry.addName(spellStaffMaster,"Master Spell Staff");
                LanguageRegistry.addName(customSpellScroll,"Sanctae Theoria");

                LanguageRegistry.addName(lesserManaPotion,"Lesser Mana Potion");
                LanguageRegistry.addName(standardManaPotion,"Standard Mana Potion");
                LanguageRegistry.addName(greaterManaPotion,"Greater Mana Potion");
                LanguageRegistry.addName(epicManaPotion,"Epic Mana Potion");
                LanguageRegistry.addName(legendaryManaPotion,"Legendary Mana Potion");
                
                LanguageRegistry.addName(LostJournal,"Lost Journal Fragment");
		LanguageRegistry.addName(deficitCrystal, "Deficit Crystal");

		LanguageRegistry.addName(essenceBag, "Essence Bag");
		
		LanguageRegistry.addName(crystalWrench, "Crystal Wrench");
	}

	/**
	 * Registers the shaped and shapeless crafting recipes for the items.
	 */
	public void InitRecipes()
	{
		// A 3×3 pattern with an empty centre; B, R, N and G each appear twice, eight inputs in all
		// for one compound, and the pattern reads the same after a half turn.
		GameRegistry.addRecipe(new ItemStack(arcaneCompound, 1), new Object[]{"BRN",
		"G G",
		"NRB",
		'B', Block.field_71981_t,
		'R', Item.field_77767_aC,
		'N', Block.field_72012_bb,
		'G', Item.field_77751_aT});
		// ShapedOreRecipe is used so that 'S' can be the ore-dictionary name stickWood, letting
		// any item registered under that name fill the slot; the pattern is one column three tall.
		GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(spellParchment, 1), new Object[]{"S",
		"P",
		"S",
		'S', "stickWood",
        'P', Item.field_77759_aK}));
		// S runs down the left column, with four L around two P; the output is one book at
		// metadata 0, since new ItemStack(item, 1) leaves metadata at 0.
		GameRegistry.addRecipe(new ItemStack(spellBook, 1), new Object[]{"SLL",
		"SPP",
		"SLL",
		'S', Item.field_77683_K,
		'L', Item.field_77770_aF,
        'P', Item.field_77759_aK});
                // Reads blueOrchid and desertNova from the blocks proxy and vinteumDust from this
                // class at this call; six inputs in all, three I, one A, one V and one D.
                GameRegistry.addRecipe(new ItemStack(crystalWrench), new Object[]{
			"I I",
			"AVD",
			" I ",
			'I', Item.field_77703_o,
			'A', ArsMagicaBlocksCommonProxy.blueOrchid,
			'D', ArsMagicaBlocksCommonProxy.desertNova,
			'V', vinteumDust});

		// Sixteen shapeless recipes each turn one spell book plus one ore-dictionary dye into a
		// book with output metadata 0 to 15, one value per dye: dyeBrown gives 0, dyeCyan 1,
		// dyeLightGray 15. The input book uses AMCore.ANY_META in every recipe, so the output
		// metadata is the only thing that ties a dye to a value.
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 0),
		new Object[] {"dyeBrown", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 1),
		new Object[] {"dyeCyan", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 2),
		new Object[] {"dyeGray", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 3),
		new Object[] {"dyeLightBlue", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 4),
		new Object[] {"dyeWhite", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 5),
		new Object[] {"dyeBlack", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 6),
		new Object[] {"dyeOrange", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 7),
		new Object[] {"dyePurple", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 8),
		new Object[] {"dyeBlue", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 9),
		new Object[] {"dyeGreen", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 10),
		new Object[] {"dyeYellow", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 11),
		new Object[] {"dyeRed", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 12),
		new Object[] {"dyeLime", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 13),
		new Object[] {"dyePink", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 14),
		new Object[] {"dyeMagenta", new ItemStack(spellBook, 1, AMCore.ANY_META)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellBook, 1, 15),
		new Object[] {"dyeLightGray", new ItemStack(spellBook, 1, AMCore.ANY_META)}));

                //Dye novice staffs
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 1),
                new Object[] {"dyePurple", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                // Staff dyes map to metadata 1 to 16 rather than 0 to 15 as for books, and in a
                // different order: dyePurple gives 1 and dyeBrown 8 here, against 7 and 0 for
                // books. None of these sixteen outputs metadata 0, which is what the scroll
                // recipes near the end produce.
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 2),
                new Object[] {"dyeCyan", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 3),
                new Object[] {"dyeGray", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 4),
                new Object[] {"dyeLightBlue", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 5),
                new Object[] {"dyeWhite", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 6),
                new Object[] {"dyeBlack", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 7),
                new Object[] {"dyeOrange", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 8),
                new Object[] {"dyeBrown", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 9),
                new Object[] {"dyeBlue", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 10),
                new Object[] {"dyeGreen", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 11),
                new Object[] {"dyeYellow", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 12),
                new Object[] {"dyeRed", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 13),
                new Object[] {"dyeLime", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 14),
                new Object[] {"dyePink", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 15),
                new Object[] {"dyeMagenta", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffNovice, 1, 16),
                new Object[] {"dyeLightGray", new ItemStack(spellStaffNovice, 1, AMCore.ANY_META)}));

                //Dye Journeyman staffs
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 1),
                new Object[] {"dyePurple", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                // The journeyman table matches the novice table line for line, dye by dye and
                // value by value, so a change to one tier's mapping has to be copied to the other
                // two to keep them matching.
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 2),
                new Object[] {"dyeCyan", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 3),
                new Object[] {"dyeGray", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 4),
                new Object[] {"dyeLightBlue", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 5),
                new Object[] {"dyeWhite", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 6),
                new Object[] {"dyeBlack", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 7),
                new Object[] {"dyeOrange", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 8),
                new Object[] {"dyeBrown", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 9),
                new Object[] {"dyeBlue", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 10),
                new Object[] {"dyeGreen", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 11),
                new Object[] {"dyeYellow", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 12),
                new Object[] {"dyeRed", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 13),
                new Object[] {"dyeLime", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 14),
                new Object[] {"dyePink", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 15),
                new Object[] {"dyeMagenta", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffJourneyman, 1, 16),
                new Object[] {"dyeLightGray", new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META)}));

                //Dye Master staffs
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 1),
                new Object[] {"dyePurple", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                // Master staffs use the same sixteen dye-to-metadata pairs again, dyePurple at 1
                // through dyeLightGray at 16.
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 2),
                new Object[] {"dyeCyan", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 3),
                new Object[] {"dyeGray", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 4),
                new Object[] {"dyeLightBlue", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 5),
                new Object[] {"dyeWhite", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 6),
                new Object[] {"dyeBlack", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 7),
                new Object[] {"dyeOrange", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 8),
                new Object[] {"dyeBrown", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 9),
                new Object[] {"dyeBlue", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 10),
                new Object[] {"dyeGreen", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 11),
                new Object[] {"dyeYellow", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 12),
                new Object[] {"dyeRed", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 13),
                new Object[] {"dyeLime", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 14),
                new Object[] {"dyePink", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 15),
                new Object[] {"dyeMagenta", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(spellStaffMaster, 1, 16),
                new Object[] {"dyeLightGray", new ItemStack(spellStaffMaster, 1, AMCore.ANY_META)}));


                //Mana Bundle recipes
                GameRegistry.addShapelessRecipe(new ItemStack(manaPotionBundle, 1, 3),
		new Object[] {new ItemStack(lesserManaPotion, 1, AMCore.ANY_META),new ItemStack(lesserManaPotion, 1, AMCore.ANY_META),new ItemStack(lesserManaPotion, 1, AMCore.ANY_META),new ItemStack(Item.field_77683_K)});
 
                // Each bundle recipe takes three potions of one tier plus one Item.field_77683_K,
                // using plain ItemStacks rather than ore names. Output metadata is 3 + 256 × k,
                // where k is 0 for lesser, 1 standard, 2 greater, 3 epic and 4 legendary, giving
                // 3, 259, 515, 771, 1027: the low eight bits stay 3, matching the three potions,
                // and the tier sits in the bits above.
                GameRegistry.addShapelessRecipe(new ItemStack(manaPotionBundle, 1, 259),
		new Object[] {new ItemStack(standardManaPotion, 1, AMCore.ANY_META),new ItemStack(standardManaPotion, 1, AMCore.ANY_META),new ItemStack(standardManaPotion, 1, AMCore.ANY_META),new ItemStack(Item.field_77683_K)});

                GameRegistry.addShapelessRecipe(new ItemStack(manaPotionBundle, 1, 515),
		new Object[] {new ItemStack(greaterManaPotion, 1, AMCore.ANY_META),new ItemStack(greaterManaPotion, 1, AMCore.ANY_META),new ItemStack(greaterManaPotion, 1, AMCore.ANY_META),new ItemStack(Item.field_77683_K)});

                GameRegistry.addShapelessRecipe(new ItemStack(manaPotionBundle, 1, 771),
		new Object[] {new ItemStack(epicManaPotion, 1, AMCore.ANY_META),new ItemStack(epicManaPotion, 1, AMCore.ANY_META),new ItemStack(epicManaPotion, 1, AMCore.ANY_META),new ItemStack(Item.field_77683_K)});

                GameRegistry.addShapelessRecipe(new ItemStack(manaPotionBundle, 1, 1027),
		new Object[] {new ItemStack(legendaryManaPotion, 1, AMCore.ANY_META),new ItemStack(legendaryManaPotion, 1, AMCore.ANY_META),new ItemStack(legendaryManaPotion, 1, AMCore.ANY_META),new ItemStack(Item.field_77683_K)});








		// Six inputs in a fixed shape, one, three and two down the rows, yield two blank runes;
		// the stack size 2 in the output ItemStack sets that yield.
		GameRegistry.addRecipe(new ItemStack(blankRune, 2), new Object[]{" S ",
		"SSS",
		"SS ",
		'S', Block.field_71978_w});
		// Each colored rune is one ore-dictionary dye plus one blank rune, one rune out; the blank
		// rune is given as new ItemStack(blankRune), so the recipe names metadata 0 for it.
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(blueRune, 1), new Object[]{"dyeBlue", new ItemStack(blankRune)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(redRune, 1), new Object[]{"dyeRed", new ItemStack(blankRune)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(yellowRune, 1), new Object[]{"dyeYellow", new ItemStack(blankRune)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(orangeRune, 1), new Object[]{"dyeOrange", new ItemStack(blankRune)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(greenRune, 1), new Object[]{"dyeGreen", new ItemStack(blankRune)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(purpleRune, 1), new Object[]{"dyePurple", new ItemStack(blankRune)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(whiteRune, 1), new Object[]{"dyeWhite", new ItemStack(blankRune)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(blackRune, 1), new Object[]{"dyeBlack", new ItemStack(blankRune)}));


                // Every chalk takes an ore-dictionary dye plus the same three vanilla items and
                // arcaneAsh, five inputs for one chalk; white chalk swaps arcaneAsh for
                // vinteumDust.
                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(blueChalk, 1), new Object[]{"dyeBlue",new ItemStack(Item.field_77757_aI),new ItemStack(arcaneAsh),new ItemStack(Item.field_77804_ap),new ItemStack(Item.field_77759_aK)}));

		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(purpleChalk, 1), new Object[]{"dyePurple",new ItemStack(Item.field_77757_aI),new ItemStack(arcaneAsh),new ItemStack(Item.field_77804_ap),new ItemStack(Item.field_77759_aK)}));

                GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(redChalk, 1), new Object[]{"dyeRed",new ItemStack(Item.field_77757_aI),new ItemStack(arcaneAsh),new ItemStack(Item.field_77804_ap),new ItemStack(Item.field_77759_aK)}));
		GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(whiteChalk, 1), new Object[]{"dyeWhite",new ItemStack(Item.field_77757_aI),new ItemStack(vinteumDust),new ItemStack(Item.field_77804_ap),new ItemStack(Item.field_77759_aK)}));
		
		
		// The pattern runs diagonally from bottom-left to top-right: vinteumDust, a stickWood
		// stick, then the focus. Journeyman swaps in standardFocus, master swaps in greaterFocus
		// and uses arcaneAsh in place of vinteumDust; each outputs one staff at metadata 0.
		GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(spellStaffNovice), new Object[]{
		"  F",
        " S ",
		"V  ",
        'F', lesserFocus,
		'S', "stickWood",
		'V', vinteumDust}));

		GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(spellStaffJourneyman), new Object[]{
                "  F",
                " S ",
                "V  ",
                'F', standardFocus,
                'S', "stickWood",
                'V', vinteumDust}));
                GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(spellStaffMaster), new Object[]{
                "  F",
                " S ",
                "V  ",
                'F', greaterFocus,
                'S', "stickWood",
                'V', arcaneAsh}));

		

		// The hood pattern has only two rows, so it fits in either the top or bottom two rows of a
		// 3×3 grid. All four apprentice pieces pass Block.field_72101_ab directly, where the
		// higher tiers pin it to a fixed metadata through an ItemStack.
		GameRegistry.addRecipe(new ItemStack(ApprenticeHood, 1), new Object[]{"WSW",
		"WRW",
                'W', Block.field_72101_ab,
                'S', Item.field_77683_K,
                'R', blankRune});
		GameRegistry.addRecipe(new ItemStack(ApprenticeArmor, 1), new Object[]{"R R",
                "WSW",
                "WWW",
                'W', Block.field_72101_ab,
                'S', Item.field_77683_K,
                'R', blankRune});
		GameRegistry.addRecipe(new ItemStack(ApprenticeLeggings, 1), new Object[]{"WRW",
                "W W",
                "S S",
                'W', Block.field_72101_ab,
                'S', Item.field_77683_K,
                'R', blankRune});
		GameRegistry.addRecipe(new ItemStack(ApprenticeBoots, 1), new Object[]{"S R",
                "W W",
                "W W",
                'W', Block.field_72101_ab,
                'S', Item.field_77683_K,
                'R', blankRune});
		
		// W is Block.field_72101_ab at metadata 14 and R is yellowRune; each piece adds one
		// different vanilla item, such as Item.field_77726_bs at metadata 0 under the hood,
		// Item.field_77705_m atop the chest, Item.field_77677_M in the leggings and
		// Item.field_77676_L in the boots.
		GameRegistry.addRecipe(new ItemStack(PractitionerHood, 1), new Object[]{"WLW",
                "WRW",
                " B ",
                'W', new ItemStack(Block.field_72101_ab, 1, 14),
                'L', Item.field_77770_aF,
                'R', yellowRune,
                'B', new ItemStack(Item.field_77726_bs, 1, 0)});
		GameRegistry.addRecipe(new ItemStack(PractitionerArmor, 1), new Object[]{"RCR",
                "WLW",
                "WWW",
                'W', new ItemStack(Block.field_72101_ab, 1, 14),
                'L', Item.field_77770_aF,
                'R', yellowRune,
                'C', Item.field_77705_m});
		GameRegistry.addRecipe(new ItemStack(PractitionerLeggings, 1), new Object[]{"WRW",
                "WGW",
                "L L",
                'W', new ItemStack(Block.field_72101_ab, 1, 14),
                'L', Item.field_77770_aF,
                'R', yellowRune,
                'G', Item.field_77677_M});
		GameRegistry.addRecipe(new ItemStack(PractitionerBoots, 1), new Object[]{"R R",
                "L L",
                "WFW",
                'W', new ItemStack(Block.field_72101_ab, 1, 14),
                'L', Item.field_77770_aF,
                'R', yellowRune,
                'F', Item.field_77676_L});
		
		// Master pieces use ShapedOreRecipe so that 'L' can be the ore-dictionary name dyeBlue; W
		// sits at metadata 15, R is blueRune, and each piece takes a different essence: water for
		// the hood, earth for the chest, fire for the leggings, air for the boots.
		GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MasterHood, 1), new Object[]{"WLW",
                "WRW",
                " E ",
                'W', new ItemStack(Block.field_72101_ab, 1, 15),
                'L', "dyeBlue",
                'R', blueRune,
                'E', waterEssence}));
		GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MasterArmor, 1), new Object[]{"RER",
                "WGW",
                "WWW",
                'W', new ItemStack(Block.field_72101_ab, 1, 15),
                'E', earthEssence,
                'R', blueRune,
                'L', "dyeBlue",
                'G',
                Item.field_77717_p}));
		GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MasterLeggings, 1), new Object[]{"WRW",
                "LEL",
                "W W",
                'W', new ItemStack(Block.field_72101_ab, 1, 15),
                'L', "dyeBlue",
                'R', blueRune,
                'E', fireEssence}));
		GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(MasterBoots, 1), new Object[]{"L L",
                "R R",
                "WEW",
                'W', new ItemStack(Block.field_72101_ab, 1, 15),
                'L', "dyeBlue",
                'R', blueRune,
                'E', airEssence}));
		
		// Archmage pieces use W at metadata 0 with pureEssence and purpleRune; the hood is two
		// rows like the apprentice hood, and the chest adds Item.field_77717_p in the top centre.
		GameRegistry.addRecipe(new ItemStack(ArchmageHood, 1), new Object[]{"WPW",
                "WRW",
                'W', new ItemStack(Block.field_72101_ab, 1, 0),
                'P', pureEssence,
                'R', purpleRune});
		GameRegistry.addRecipe(new ItemStack(ArchmageArmor, 1), new Object[]{"RGR",
                "WPW",
                "WWW",
                'W', new ItemStack(Block.field_72101_ab, 1, 0),
                'P', pureEssence,
                'R', purpleRune,
                'G', Item.field_77717_p});
		GameRegistry.addRecipe(new ItemStack(ArchmageLeggings, 1), new Object[]{"WPW",
                "R R",
                "W W",
                'W', new ItemStack(Block.field_72101_ab, 1, 0),
                'P', pureEssence,
                'R', purpleRune});
		GameRegistry.addRecipe(new ItemStack(ArchmageBoots, 1), new Object[]{"P R",
                "W W",
                "W W",
                'W', new ItemStack(Block.field_72101_ab, 1, 0),
                'P', pureEssence,
                'R', purpleRune});
		// The centre N is Item.field_77733_bq, ringed by six L and two W; here W uses
		// AMCore.ANY_META rather than the fixed metadata the armor recipes give it.
		GameRegistry.addRecipe(new ItemStack(essenceBag), new Object[]{
			"LLL",
			"WNW",
			"LLL",
			'L', Item.field_77770_aF,
			'W', new ItemStack(Block.field_72101_ab, 1, AMCore.ANY_META),
			'N', Item.field_77733_bq});
		
		GameRegistry.addRecipe(new ItemStack(keystone,1), new Object[]{
			"GIG",
			"IVI",
			"GIG",
			'G', Item.field_77717_p,
			'I', Item.field_77703_o,
			'V', vinteumDust});

                // Four shapeless inputs, the blueOrchid and desertNova blocks, vinteumDust and
                // arcaneAsh; addShapelessRecipe takes plain ItemStacks, so no ore-dictionary name
                // is involved.
                GameRegistry.addShapelessRecipe(new ItemStack(purifiedVinteumDust), new Object[]{new ItemStack(ArsMagicaBlocksCommonProxy.blueOrchid), new ItemStack(ArsMagicaBlocksCommonProxy.desertNova),new ItemStack(vinteumDust),new ItemStack(arcaneAsh)});

		// Uses the same two blocks as purified vinteum, here with two vanilla items for one mana
		// cake.
		GameRegistry.addShapelessRecipe(new ItemStack(manaCake), new Object[]{new ItemStack(ArsMagicaBlocksCommonProxy.blueOrchid), new ItemStack(ArsMagicaBlocksCommonProxy.desertNova), new ItemStack(Item.field_77747_aY), new ItemStack(Item.field_77685_T)});
		
		// The lesser potion needs three vanilla inputs; the standard potion needs
		// Item.field_77677_M plus one lesser potion at metadata 0, so each standard potion
		// consumes one lesser potion.
		GameRegistry.addShapelessRecipe(new ItemStack(lesserManaPotion), new Object[] {new ItemStack(Item.field_77690_S), new ItemStack(Item.field_77747_aY), new ItemStack(Item.field_77726_bs, 1, 0)});
		GameRegistry.addShapelessRecipe(new ItemStack(standardManaPotion), new Object[] {new ItemStack(Item.field_77677_M), new ItemStack(lesserManaPotion, 1, 0)});
                
		// Each focus supplies its own pattern array through getRecipeItems, which goes to
		// addRecipe unchanged, so the shape is defined in the focus class; the cast to ItemFocus
		// has to hold for all nine or startup stops with a ClassCastException.
		GameRegistry.addRecipe(new ItemStack(lesserFocus), ((ItemFocus) lesserFocus).getRecipeItems());

		GameRegistry.addRecipe(new ItemStack(standardFocus), ((ItemFocus) standardFocus).getRecipeItems());

		GameRegistry.addRecipe(new ItemStack(greaterFocus), ((ItemFocus) greaterFocus).getRecipeItems());

		GameRegistry.addRecipe(new ItemStack(manaFocus), ((ItemFocus) manaFocus).getRecipeItems());
                GameRegistry.addRecipe(new ItemStack(chargeFocus), ((ItemFocus) chargeFocus).getRecipeItems());

                GameRegistry.addRecipe(new ItemStack(playerFocus), ((ItemFocus) playerFocus).getRecipeItems());

		GameRegistry.addRecipe(new ItemStack(mobFocus), ((ItemFocus) mobFocus).getRecipeItems());

		GameRegistry.addRecipe(new ItemStack(itemFocus), ((ItemFocus) itemFocus).getRecipeItems());

		GameRegistry.addRecipe(new ItemStack(creatureFocus), ((ItemFocus) creatureFocus).getRecipeItems());

                //Combining a staff of any damage with a spell scroll yields the staff
                for (SpellScrollBase scroll : SpellList.allSpells){
                    // Three recipes per entry in SpellList.allSpells, so N scrolls add 3 × N
                    // recipes, 30 scrolls giving 90; if the list is empty when InitRecipes runs,
                    // none are added. Each output is one staff at metadata 0, and the scroll is
                    // given as new ItemStack(scroll), also at metadata 0.
                    GameRegistry.addShapelessRecipe(new ItemStack(spellStaffNovice), new Object[]{new ItemStack(spellStaffNovice, 1, AMCore.ANY_META), new ItemStack(scroll) });
                    GameRegistry.addShapelessRecipe(new ItemStack(spellStaffJourneyman), new Object[]{new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META), new ItemStack(scroll) });
                    GameRegistry.addShapelessRecipe(new ItemStack(spellStaffMaster), new Object[]{new ItemStack(spellStaffMaster, 1, AMCore.ANY_META), new ItemStack(scroll) });
                }

                // The custom spell scroll is kept out of the loop and adds three more recipes of
                // the same form, one per staff tier.
                GameRegistry.addShapelessRecipe(new ItemStack(spellStaffNovice), new Object[]{new ItemStack(spellStaffNovice, 1, AMCore.ANY_META), new ItemStack(customSpellScroll) });
                GameRegistry.addShapelessRecipe(new ItemStack(spellStaffJourneyman), new Object[]{new ItemStack(spellStaffJourneyman, 1, AMCore.ANY_META), new ItemStack(customSpellScroll) });
                GameRegistry.addShapelessRecipe(new ItemStack(spellStaffMaster), new Object[]{new ItemStack(spellStaffMaster, 1, AMCore.ANY_META), new ItemStack(customSpellScroll) });



                // Three shapeless inputs, two vanilla items and arcaneAsh, make one deficit
                // crystal.
                GameRegistry.addShapelessRecipe(new ItemStack(deficitCrystal), new Object[]{new ItemStack(Item.field_77702_n), new ItemStack(arcaneAsh), new ItemStack(Item.field_77748_bA)});

	}
}
