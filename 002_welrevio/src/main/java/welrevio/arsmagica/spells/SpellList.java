/*
 * Builds each spell scroll item as a static field when the class loads, taking its item ID from
 * the config and putting it in the spell creative tab. Hand-written arrays then group those fields
 * into a master list and an NPC subset. Init scans the master list and fills the derived
 * craftable, recipe, staff and name arrays, while RegisterSpell lets API callers append a scroll
 * later by swapping each affected array for a copy one slot longer. The lookup methods search the
 * master list, or the global item array by ID. All state is public and static, so call order
 * matters: the derived arrays stay empty until Init runs, and scrolls registered after Init are
 * appended at the end rather than re-sorted.
 */
package welrevio.arsmagica.spells;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.ArrayList;
import java.util.Collections;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IConjureItem;

import net.minecraft.item.Item;

/**
 * Every member is static and there is no instance state, so the arrays below act as one global
 * registry that the methods read and replace in place.
 */
public class SpellList {

	/**
	 * Each field is built the same way: the key string and number go to
	 * AMCore.config.getConfigurableSpellID, the returned value becomes the item ID, and
	 * func_77637_a is given the spell creative tab. Its result is cast back to the concrete scroll
	 * type so the field keeps that type. Key strings are passed exactly as written, so renaming
	 * one changes what the config lookup receives. Java runs these initializers top to bottom,
	 * which is why they all precede the arrays that reference them.
	 */
	public static ItemSpellScrollGrowth growth = (ItemSpellScrollGrowth) new ItemSpellScrollGrowth(AMCore.config.getConfigurableSpellID("growth", 22500)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFirebolt firebolt = (ItemSpellScrollFirebolt) new ItemSpellScrollFirebolt(AMCore.config.getConfigurableSpellID("fire_bolt", 22501)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollGust gust = (ItemSpellScrollGust) new ItemSpellScrollGust(AMCore.config.getConfigurableSpellID("gust", 22502)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollJump jump = (ItemSpellScrollJump) new ItemSpellScrollJump(AMCore.config.getConfigurableSpellID("jump", 22503)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollEarthShift earthShiftUp = (ItemSpellScrollEarthShift) new ItemSpellScrollEarthShift(AMCore.config.getConfigurableSpellID("earth_shift_up", 22504)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDig dig = (ItemSpellScrollDig) new ItemSpellScrollDig(AMCore.config.getConfigurableSpellID("dig", 22505)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollAqua aqua = (ItemSpellScrollAqua) new ItemSpellScrollAqua(AMCore.config.getConfigurableSpellID("aqua", 22506)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFurnaceTouch furnaceTouch = (ItemSpellScrollFurnaceTouch) new ItemSpellScrollFurnaceTouch(AMCore.config.getConfigurableSpellID("furnace_touch", 22507)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollArcaneBolt arcaneBolt = (ItemSpellScrollArcaneBolt) new ItemSpellScrollArcaneBolt(AMCore.config.getConfigurableSpellID("arcane_bolt", 22508)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFrozenPath frozenPath = (ItemSpellScrollFrozenPath) new ItemSpellScrollFrozenPath(AMCore.config.getConfigurableSpellID("frozen_path", 22509)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollLightningBolt lightningBolt = (ItemSpellScrollLightningBolt) new ItemSpellScrollLightningBolt(AMCore.config.getConfigurableSpellID("lightning_bolt", 22510)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollWaterBreathing waterBreathing = (ItemSpellScrollWaterBreathing) new ItemSpellScrollWaterBreathing(AMCore.config.getConfigurableSpellID("water_breathing", 22511)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	/**
	 * The numbers jump here, from 22511 on the line above to 22522; IDs are not required to be
	 * contiguous, but no two fields should end up sharing one.
	 */
	public static ItemSpellScrollFlight flight = (ItemSpellScrollFlight) new ItemSpellScrollFlight(AMCore.config.getConfigurableSpellID("flight", 22522)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFeatherFall slowFall = (ItemSpellScrollFeatherFall) new ItemSpellScrollFeatherFall(AMCore.config.getConfigurableSpellID("feather_fall", 22523)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollHaste haste = (ItemSpellScrollHaste) new ItemSpellScrollHaste(AMCore.config.getConfigurableSpellID("haste", 22524)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollHealSelf healSelf = (ItemSpellScrollHealSelf) new ItemSpellScrollHealSelf(AMCore.config.getConfigurableSpellID("heal_self", 22525)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollTrueSight trueSight = (ItemSpellScrollTrueSight) new ItemSpellScrollTrueSight(AMCore.config.getConfigurableSpellID("true_sight", 22526)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFireRune fireRune = (ItemSpellScrollFireRune) new ItemSpellScrollFireRune(AMCore.config.getConfigurableSpellID("fire_rune", 22527)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollShockwave shockWave = (ItemSpellScrollShockwave) new ItemSpellScrollShockwave(AMCore.config.getConfigurableSpellID("shockwave", 22528)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollTelekinesis telekinesis = (ItemSpellScrollTelekinesis) new ItemSpellScrollTelekinesis(AMCore.config.getConfigurableSpellID("telekinesis", 22529)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollMark mark = (ItemSpellScrollMark) new ItemSpellScrollMark(AMCore.config.getConfigurableSpellID("mark", 22530)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollRecall recall = (ItemSpellScrollRecall) new ItemSpellScrollRecall(AMCore.config.getConfigurableSpellID("recall", 22531)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDivineIntervention divineIntervention = (ItemSpellScrollDivineIntervention) new ItemSpellScrollDivineIntervention(AMCore.config.getConfigurableSpellID("divine_intervention", 22532)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollEnderIntervention enderIntervention = (ItemSpellScrollEnderIntervention) new ItemSpellScrollEnderIntervention(AMCore.config.getConfigurableSpellID("ender_intervention", 22533)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollBlink blink = (ItemSpellScrollBlink) new ItemSpellScrollBlink(AMCore.config.getConfigurableSpellID("blink", 22534)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollRegeneration regeneration = (ItemSpellScrollRegeneration) new ItemSpellScrollRegeneration(AMCore.config.getConfigurableSpellID("regeneration", 22535)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollHealOther healOther = (ItemSpellScrollHealOther) new ItemSpellScrollHealOther(AMCore.config.getConfigurableSpellID("heal_other", 22536)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollRegenerateOther regenerateOther = (ItemSpellScrollRegenerateOther) new ItemSpellScrollRegenerateOther(AMCore.config.getConfigurableSpellID("regenerate_other", 22537)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollLifeTap lifeTap = (ItemSpellScrollLifeTap) new ItemSpellScrollLifeTap(AMCore.config.getConfigurableSpellID("life_tap", 22538)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFireBurst fireBurst = (ItemSpellScrollFireBurst) new ItemSpellScrollFireBurst(AMCore.config.getConfigurableSpellID("fire_burst", 22539)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonEarthGolem summonEarthGolem = (ItemSpellScrollSummonEarthGolem) new ItemSpellScrollSummonEarthGolem(AMCore.config.getConfigurableSpellID("summon_earth_golem", 22540)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonSkeleton summonSkeleton = (ItemSpellScrollSummonSkeleton) new ItemSpellScrollSummonSkeleton(AMCore.config.getConfigurableSpellID("summon_skeleton", 22541)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonFireElemental summonFireElemental = (ItemSpellScrollSummonFireElemental) new ItemSpellScrollSummonFireElemental(AMCore.config.getConfigurableSpellID("summon_fire_elemental", 22542)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonLich summonLich = (ItemSpellScrollSummonLich) new ItemSpellScrollSummonLich(AMCore.config.getConfigurableSpellID("summon_lich", 22543)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollMageLight mageLight = (ItemSpellScrollMageLight) new ItemSpellScrollMageLight(AMCore.config.getConfigurableSpellID("mage_light", 22544)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollCallRain callRain = (ItemSpellScrollCallRain) new ItemSpellScrollCallRain(AMCore.config.getConfigurableSpellID("call_rain", 22545)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFireBall fireBall = (ItemSpellScrollFireBall) new ItemSpellScrollFireBall(AMCore.config.getConfigurableSpellID("fireball", 22546)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollGuardianArcaneBolt guardianArcaneBolt = (ItemSpellScrollGuardianArcaneBolt) new ItemSpellScrollGuardianArcaneBolt(AMCore.config.getConfigurableSpellID("guardian_arcane_bolt", 22547)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonBattleChicken summonBattleChicken = (ItemSpellScrollSummonBattleChicken) new ItemSpellScrollSummonBattleChicken(AMCore.config.getConfigurableSpellID("summon_battle_chicken", 22548)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFireShield fireShield = (ItemSpellScrollFireShield) new ItemSpellScrollFireShield(AMCore.config.getConfigurableSpellID("fire_shield", 22549)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollWaterShield waterShield = (ItemSpellScrollWaterShield) new ItemSpellScrollWaterShield(AMCore.config.getConfigurableSpellID("water_shield", 22550)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonDryad summonDryad = (ItemSpellScrollSummonDryad) new ItemSpellScrollSummonDryad(AMCore.config.getConfigurableSpellID("summon_dryad", 22551)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollMagicShield magicShield = (ItemSpellScrollMagicShield) new ItemSpellScrollMagicShield(AMCore.config.getConfigurableSpellID("magic_sheild", 22552)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollLightningStorm lightningStorm = (ItemSpellScrollLightningStorm) new ItemSpellScrollLightningStorm(AMCore.config.getConfigurableSpellID("lightning_storm", 22553)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollMeteorJump meteorJump = (ItemSpellScrollMeteorJump) new ItemSpellScrollMeteorJump(AMCore.config.getConfigurableSpellID("meteor_jump", 22554)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollChainLightning chainLightning = (ItemSpellScrollChainLightning) new ItemSpellScrollChainLightning(AMCore.config.getConfigurableSpellID("chain_lightning", 22555)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDispel dispel = (ItemSpellScrollDispel) new ItemSpellScrollDispel(AMCore.config.getConfigurableSpellID("dispel", 22556)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDebug debug = (ItemSpellScrollDebug) new ItemSpellScrollDebug(AMCore.config.getConfigurableSpellID("hood_of_debugging", 22557)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollCharm charm = (ItemSpellScrollCharm) new ItemSpellScrollCharm(AMCore.config.getConfigurableSpellID("charm", 22558)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollArcticWind arcticWind = (ItemSpellScrollArcticWind) new ItemSpellScrollArcticWind(AMCore.config.getConfigurableSpellID("arctic_wind", 22559)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFrostBolt frostBolt = (ItemSpellScrollFrostBolt) new ItemSpellScrollFrostBolt(AMCore.config.getConfigurableSpellID("frost_bolt", 22560)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollIceRune iceRune = (ItemSpellScrollIceRune) new ItemSpellScrollIceRune(AMCore.config.getConfigurableSpellID("ice_rune", 22561)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollEarthShiftDown earthShiftDown = (ItemSpellScrollEarthShiftDown) new ItemSpellScrollEarthShiftDown(AMCore.config.getConfigurableSpellID("earth_shift_down", 22562)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSenseEnergy senseEnergy = (ItemSpellScrollSenseEnergy) new ItemSpellScrollSenseEnergy(AMCore.config.getConfigurableSpellID("sense_energy", 22563)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollLifeSteal lifeDrain = (ItemSpellScrollLifeSteal) new ItemSpellScrollLifeSteal(AMCore.config.getConfigurableSpellID("life_drain", 22564)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollManaSteal manaDrain = (ItemSpellScrollManaSteal) new ItemSpellScrollManaSteal(AMCore.config.getConfigurableSpellID("mana_drain", 22565)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollTemporalAnchor chronoAnchor = (ItemSpellScrollTemporalAnchor) new ItemSpellScrollTemporalAnchor(AMCore.config.getConfigurableSpellID("chrono_anchor", 22566)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollTransplace transplace = (ItemSpellScrollTransplace) new ItemSpellScrollTransplace(AMCore.config.getConfigurableSpellID("transplace", 22567)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDigII digII = (ItemSpellScrollDigII) new ItemSpellScrollDigII(AMCore.config.getConfigurableSpellID("digII", 22568)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollInvisibility invisibility = (ItemSpellScrollInvisibility) new ItemSpellScrollInvisibility(AMCore.config.getConfigurableSpellID("invisibility", 22569)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollNightVision nightVision = (ItemSpellScrollNightVision) new ItemSpellScrollNightVision(AMCore.config.getConfigurableSpellID("night_vision", 22570)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollInsectSwarm insectSwarm = (ItemSpellScrollInsectSwarm) new ItemSpellScrollInsectSwarm(AMCore.config.getConfigurableSpellID("insect_swarm", 22571)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDrainingPoison drainingPoison = (ItemSpellScrollDrainingPoison) new ItemSpellScrollDrainingPoison(AMCore.config.getConfigurableSpellID("draining_poison", 22572)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDrown drown = (ItemSpellScrollDrown) new ItemSpellScrollDrown(AMCore.config.getConfigurableSpellID("drown", 22573)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollEnderBolt enderBolt = (ItemSpellScrollEnderBolt) new ItemSpellScrollEnderBolt(AMCore.config.getConfigurableSpellID("ender_bolt", 22574)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollVortex vortex = (ItemSpellScrollVortex) new ItemSpellScrollVortex(AMCore.config.getConfigurableSpellID("vortex", 22575)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollChannelEssence channelEssence = (ItemSpellScrollChannelEssence) new ItemSpellScrollChannelEssence(AMCore.config.getConfigurableSpellID("channel_essence", 22576)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollClairvoyance clarivoyance = (ItemSpellScrollClairvoyance) new ItemSpellScrollClairvoyance(AMCore.config.getConfigurableSpellID("clarivoyance", 22577)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollDesertCurse curseOfTheDesert = (ItemSpellScrollDesertCurse) new ItemSpellScrollDesertCurse(AMCore.config.getConfigurableSpellID("curse_of_the_desert", 22578)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollEntangle entangle = (ItemSpellScrollEntangle) new ItemSpellScrollEntangle(AMCore.config.getConfigurableSpellID("entangle", 22579)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollParasiticSeed parasiticSeed = (ItemSpellScrollParasiticSeed) new ItemSpellScrollParasiticSeed(AMCore.config.getConfigurableSpellID("parasitic_seed", 22580)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollWateryGrave wateryGrave = (ItemSpellScrollWateryGrave) new ItemSpellScrollWateryGrave(AMCore.config.getConfigurableSpellID("watery_grave", 22581)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollWindTalons windTalons = (ItemSpellScrollWindTalons) new ItemSpellScrollWindTalons(AMCore.config.getConfigurableSpellID("wind_talons", 22582)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollBreathOfTheSky breathOfTheSky = (ItemSpellScrollBreathOfTheSky) new ItemSpellScrollBreathOfTheSky(AMCore.config.getConfigurableSpellID("breath_of_the_open_sky", 22583)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollKissOfDeath kissOfDeath = (ItemSpellScrollKissOfDeath) new ItemSpellScrollKissOfDeath(AMCore.config.getConfigurableSpellID("kiss_of_death", 22584)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollScarletFlames scarletFlames = (ItemSpellScrollScarletFlames) new ItemSpellScrollScarletFlames(AMCore.config.getConfigurableSpellID("scarlet_flames", 22585)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollWizardsAutumn wizardsAutumn = (ItemSpellScrollWizardsAutumn) new ItemSpellScrollWizardsAutumn(AMCore.config.getConfigurableSpellID("wizards_autumn", 22586)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollHandSpasms handSpasms = (ItemSpellScrollHandSpasms) new ItemSpellScrollHandSpasms(AMCore.config.getConfigurableSpellID("spasms_of_the_uncontrolled_hand", 22587)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSevenLeagueStride sevenLeagueStride = (ItemSpellScrollSevenLeagueStride) new ItemSpellScrollSevenLeagueStride(AMCore.config.getConfigurableSpellID("seven_league_stride", 22588)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSturdyVine sturdyVine = (ItemSpellScrollSturdyVine) new ItemSpellScrollSturdyVine(AMCore.config.getConfigurableSpellID("conjure_the_sturdy_vine", 22589)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	/**
	 * The number skips 22590 here and then continues consecutively through 22622 on the last
	 * field.
	 */
	public static ItemSpellScrollProtectingWinds protectingWinds = (ItemSpellScrollProtectingWinds)new ItemSpellScrollProtectingWinds(AMCore.config.getConfigurableSpellID("swirling_winds_of_protection", 22591)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonShadow summonShadow = (ItemSpellScrollSummonShadow)new ItemSpellScrollSummonShadow(AMCore.config.getConfigurableSpellID("summon_shadow", 22592)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollHealingRing healingRing = (ItemSpellScrollHealingRing)new ItemSpellScrollHealingRing(AMCore.config.getConfigurableSpellID("healing_ring", 22593)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSwiftSwim swiftSwim = (ItemSpellScrollSwiftSwim)new ItemSpellScrollSwiftSwim(AMCore.config.getConfigurableSpellID("swift_swim", 22594)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSpellReflect spellReflect = (ItemSpellScrollSpellReflect)new ItemSpellScrollSpellReflect(AMCore.config.getConfigurableSpellID("spell_reflect", 22595)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollAgility agility = (ItemSpellScrollAgility) new ItemSpellScrollAgility(AMCore.config.getConfigurableSpellID("agility", 22596)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollAccelerate accelerate = (ItemSpellScrollAccelerate) new ItemSpellScrollAccelerate(AMCore.config.getConfigurableSpellID("accelerate", 22597)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollWallOfThorns wallOfThorns = (ItemSpellScrollWallOfThorns) new ItemSpellScrollWallOfThorns(AMCore.config.getConfigurableSpellID("wall_of_thorns", 22598)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollParchingWind parchingWind = (ItemSpellScrollParchingWind) new ItemSpellScrollParchingWind(AMCore.config.getConfigurableSpellID("parching_wind", 22599)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollBoundHoe boundHoe = (ItemSpellScrollBoundHoe) new ItemSpellScrollBoundHoe(AMCore.config.getConfigurableSpellID("bound_hoe", 22600)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollBoundAxe boundAxe = (ItemSpellScrollBoundAxe) new ItemSpellScrollBoundAxe(AMCore.config.getConfigurableSpellID("bound_axe", 22601)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollBoundPickaxe boundPickaxe = (ItemSpellScrollBoundPickaxe) new ItemSpellScrollBoundPickaxe(AMCore.config.getConfigurableSpellID("bound_pickaxe", 22602)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollBoundShovel boundShovel = (ItemSpellScrollBoundShovel) new ItemSpellScrollBoundShovel(AMCore.config.getConfigurableSpellID("bound_shovel", 22603)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollBoundSword boundSword = (ItemSpellScrollBoundSword) new ItemSpellScrollBoundSword(AMCore.config.getConfigurableSpellID("bound_sword", 22604)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollTillTheFields tillTheFields = (ItemSpellScrollTillTheFields)new ItemSpellScrollTillTheFields(AMCore.config.getConfigurableSpellID("till_the_fields", 22605)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollReapingScythe reapingScythe = (ItemSpellScrollReapingScythe)new ItemSpellScrollReapingScythe(AMCore.config.getConfigurableSpellID("reaping_scythe", 22606)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSowTheSeeds sowTheSeeds = (ItemSpellScrollSowTheSeeds)new ItemSpellScrollSowTheSeeds(AMCore.config.getConfigurableSpellID("Sow_the_Seeds", 22607)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollMagmaBall magmaBall = (ItemSpellScrollMagmaBall) new ItemSpellScrollMagmaBall(AMCore.config.getConfigurableSpellID("magma_ball", 22608)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollMagmaShield magmaShield = (ItemSpellScrollMagmaShield)new ItemSpellScrollMagmaShield(AMCore.config.getConfigurableSpellID("magma_shield", 22609)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollElectrocute electrocute = (ItemSpellScrollElectrocute)new ItemSpellScrollElectrocute(AMCore.config.getConfigurableSpellID("electrocute", 22610)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollStabilizeVortex stabilizeVortex = (ItemSpellScrollStabilizeVortex) new ItemSpellScrollStabilizeVortex(AMCore.config.getConfigurableSpellID("stabilize_vortex", 22611)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollArcaneBeam arcaneBeam = (ItemSpellScrollArcaneBeam) new ItemSpellScrollArcaneBeam(AMCore.config.getConfigurableSpellID("arcane_beam", 22612)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollFireBeam blazingBeam = (ItemSpellScrollFireBeam) new ItemSpellScrollFireBeam(AMCore.config.getConfigurableSpellID("blazing_beam", 22613)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollHealingBeam healingBeam = (ItemSpellScrollHealingBeam)new ItemSpellScrollHealingBeam(AMCore.config.getConfigurableSpellID("healing_beam", 22614)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollJolt jolt = (ItemSpellScrollJolt)new ItemSpellScrollJolt(AMCore.config.getConfigurableSpellID("jolt", 22615)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollGravityWell gravityWell = (ItemSpellScrollGravityWell)new ItemSpellScrollGravityWell(AMCore.config.getConfigurableSpellID("gravityWell", 22616)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollRadiantShield radiantShield = (ItemSpellScrollRadiantShield) new ItemSpellScrollRadiantShield(AMCore.config.getConfigurableSpellID("radiantShield", 22617)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollLMNOP lmnop = (ItemSpellScrollLMNOP) new ItemSpellScrollLMNOP(AMCore.config.getConfigurableSpellID("lmnop", 22618)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollAstralDistortion astralDistortion = (ItemSpellScrollAstralDistortion) new ItemSpellScrollAstralDistortion(AMCore.config.getConfigurableSpellID("astral_distortion", 22619)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollMoonBeam moonbeam = (ItemSpellScrollMoonBeam) new ItemSpellScrollMoonBeam(AMCore.config.getConfigurableSpellID("moonbeam", 22620)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollSummonRift rift = (ItemSpellScrollSummonRift) new ItemSpellScrollSummonRift(AMCore.config.getConfigurableSpellID("summon_rift", 22621)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);
	public static ItemSpellScrollLevitate levitate = (ItemSpellScrollLevitate) new ItemSpellScrollLevitate(AMCore.config.getConfigurableSpellID("levitate, default_value", 22622)).func_77637_a(AMCore.proxy.AMCreativeTab_Spells);

	//list that contains all the spells
	public static SpellScrollBase[] allSpells = new SpellScrollBase[]{
		growth,
		firebolt,
		gust,
		jump,
		earthShiftUp,
		dig,
		aqua,
		furnaceTouch,
		arcaneBolt,
		frozenPath,
		lightningBolt,
		waterBreathing,
		flight,
		slowFall,
		haste,
		healSelf,
		fireRune,
		shockWave,
		telekinesis,
		mark,
		recall,
		divineIntervention,
		enderIntervention,
		blink,
		regeneration,
		healOther,
		regenerateOther,
		fireBurst,
		lifeTap,
		summonEarthGolem,
		summonSkeleton,
		summonFireElemental,
		summonLich,
		summonDryad,
		summonBattleChicken,
		fireShield,
		waterShield,
		mageLight,
		callRain,
		fireBall,
		guardianArcaneBolt,
		lightningStorm,
		meteorJump,
		chainLightning,
		dispel,
		debug,
		charm,
		arcticWind,
		frostBolt,
		iceRune,
		earthShiftDown,
		senseEnergy,
		trueSight,
		magicShield,
		lifeDrain,
		manaDrain,
		chronoAnchor,
		transplace,
		digII,
		invisibility,
		nightVision,
		insectSwarm,
		drown,
		enderBolt,
		vortex,
		drainingPoison,
		channelEssence,
		clarivoyance,
		curseOfTheDesert,
		entangle,
		parasiticSeed,
		wateryGrave,
		windTalons,
		breathOfTheSky,
		kissOfDeath,
		scarletFlames,
		wizardsAutumn,
		handSpasms,
		sevenLeagueStride,
		sturdyVine,
		protectingWinds,
		summonShadow,
		healingRing,
		swiftSwim,
		spellReflect,
		agility,
		accelerate,
		wallOfThorns,
		parchingWind,
		boundHoe,
		boundAxe,
		boundPickaxe,
		boundShovel,
		boundSword,
		tillTheFields,
		reapingScythe,
		sowTheSeeds,
		magmaBall,
		magmaShield,
		electrocute,
		stabilizeVortex,
		arcaneBeam,
		blazingBeam,
		healingBeam,
		jolt,
		gravityWell,
		radiantShield,
		lmnop,
		astralDistortion,
		moonbeam,
		rift,
		levitate
	};
	/**
	 * Hand-picked subset of the fields above, kept separate from allSpells because Init never
	 * rebuilds it. The only way it grows after class load is through RegisterSpell, when a
	 * scroll's NPCCastable() returns true. Like allSpells, it must stay below the field
	 * declarations, since Java rejects referencing those fields by simple name before they are
	 * declared.
	 */
	public static SpellScrollBase[] npcSpells = new SpellScrollBase[]{
		firebolt,
		gust,
		jump,
		arcaneBolt,
		lightningBolt,
		slowFall,
		healSelf,
		fireRune,
		shockWave,
		blink,
		regeneration,
		healOther,
		regenerateOther,
		fireBurst,
		lifeTap,
		summonEarthGolem,
		summonSkeleton,
		summonFireElemental,
		summonLich,
		fireShield,
		waterShield,
		callRain,
		fireBall,
		lightningStorm,
		meteorJump,
		chainLightning,
		dispel,
		arcticWind,
		frostBolt,
		iceRune,
		magicShield,
		lifeDrain,
		manaDrain,
		transplace,
		invisibility,
		insectSwarm,
		drown,
		enderBolt,
		vortex,
		drainingPoison,
		entangle,
		parasiticSeed,
		wateryGrave,
		windTalons,
		breathOfTheSky,
		scarletFlames,
		handSpasms,
		protectingWinds,
		summonShadow,
		healingRing,
		spellReflect,
		agility,
		parchingWind,
		magmaBall,
		magmaShield,
		electrocute,
		jolt,
		gravityWell,
		astralDistortion,
		stabilizeVortex,
		moonbeam
	};

	//will be created after spells get evaluated.
	public static SpellScrollBase[] craftableSpells = new SpellScrollBase[]{};
	/**
	 * Filled by Init with craftable spells whose generateRecipe() is true, in allSpells order
	 * rather than sorted order.
	 */
	public static SpellScrollBase[] recipeGenList = new SpellScrollBase[]{};
	/**
	 * Filled only by Init with craftable spells that do not implement IConjureItem; RegisterSpell
	 * never changes it, so a scroll registered after Init only appears here if Init runs again.
	 */
	public static SpellScrollBase[] staffGenList = new SpellScrollBase[]{};
	/**
	 * After Init, entry i holds allSpells[i].spellScrollName(), because Init adds a name for every
	 * spell whether or not it is craftable. RegisterSpell keeps that alignment by appending to
	 * both arrays, but only if Init has already run. If it hasn't, this array is still empty and
	 * the appended name lands at index 0.
	 */
	public static String[] allSpellNames = new String[]{};


	/**
	 * Rebuilds the four derived arrays from scratch out of allSpells, so calling it again gives no
	 * duplicates and picks up any scrolls RegisterSpell has already appended. Each spell goes into
	 * exactly one of three groups. A craftable, non-IConjureItem spell with generateRecipe() true
	 * lands in craftable, staffGen and recipeGen. A craftable IConjureItem spell with
	 * generateRecipe() false lands only in craftable. A non-craftable spell contributes only its
	 * name.
	 */
	public static void Init (){
		// Local lists collect results first, so the public arrays are replaced in one assignment
		// each at the end rather than being resized in the loop.
		ArrayList<SpellScrollBase> craftable = new ArrayList<SpellScrollBase>();
		ArrayList<SpellScrollBase> recipeGen = new ArrayList<SpellScrollBase>();
		ArrayList<SpellScrollBase> staffGen = new ArrayList<SpellScrollBase>();
		ArrayList<String> names =  new ArrayList<String>();
		for (SpellScrollBase iss : allSpells){
			if (iss.craftable()) {
				craftable.add(iss);
				// Conjure-type spells stay craftable but are excluded from the staff list.
				if (!(iss instanceof IConjureItem))
				{
					staffGen.add(iss);
				}
				// Nested inside the craftable check, so a non-craftable spell never enters
				// recipeGen here, even if generateRecipe() is true.
				if(iss.generateRecipe()){
					recipeGen.add(iss);
				}
			}
			// Outside the craftable check, so names stay index-aligned with allSpells.
			names.add(iss.spellScrollName());
		}
		// Only the craftable list is sorted, using SpellScrollBase's own ordering, which
		// Collections.sort requires it to define. The recipe and staff lists keep allSpells order.
		Collections.sort(craftable);
		// The target array is sized exactly to the list, so toArray fills and returns that same
		// array.
		craftableSpells = craftable.toArray(new SpellScrollBase[craftable.size()]);
		recipeGenList = recipeGen.toArray(new SpellScrollBase[recipeGen.size()]);
		staffGenList = staffGen.toArray(new SpellScrollBase[staffGen.size()]);
		allSpellNames = names.toArray(new String[names.size()]);
	}

	/**
	 * Returns null when the slot at itemID is empty or holds an item that is not a spell scroll. A
	 * negative ID, or one at or past the array's length, throws ArrayIndexOutOfBoundsException
	 * instead, so callers must pass an ID within range.
	 */
	public static SpellScrollBase lookupItemID(int itemID){
		// The whole item array is indexed by ID, so this finds any scroll placed there, including
		// ones never added to allSpells.
		Item i = Item.field_77698_e[itemID];
		if (i instanceof SpellScrollBase) return (SpellScrollBase)i;
		return null;
	}

	/**
	 * Linear scan of allSpells that returns the first match, so with duplicate names the earlier
	 * array entry wins. Only the stored name is lowercased, so the argument must already be
	 * lowercase: a scroll named "Abc" is found by "abc" but not by "Abc". A null argument never
	 * matches and yields null.
	 */
	public static SpellScrollBase getSpellByName(String name){
		for (SpellScrollBase scroll : allSpells){
			// toLowerCase() with no argument follows the default locale, so the lowercased form
			// can vary by locale.
			if ( scroll.spellScrollName().toLowerCase().equals(name)) return scroll;
		}
		return null;
	}

	/**
	 * Matches by reference identity, not equals, and returns the position of the first match or -1
	 * if the scroll is absent. For example, if allSpells held 112 entries, a scroll passed to
	 * RegisterSpell would then return 112. Because the index follows allSpells order, reordering
	 * that array changes the index every spell returns.
	 */
	public static int getSpellArrayIndex(SpellScrollBase scroll){
		int count = 0;
		for (SpellScrollBase spell : allSpells){
			if (spell == scroll) return count;
			++count;
		}
		return -1;
	}

	/**
	 * Appends the scroll to allSpells and allSpellNames every time it is called, with no duplicate
	 * check, so registering the same scroll twice leaves two entries and getSpellArrayIndex
	 * reports the first. Each array is replaced by a new, longer copy rather than changed in
	 * place, so any reference to an old array held elsewhere keeps the old contents.
	 */
	public static void RegisterSpell(SpellScrollBase scroll) {
		//called from API, registers new spells.
		FMLLog.info("Ars Magica >> Registering spell " + scroll.spellScrollName() + " from an API request.");

		// Register the spell.
		SpellScrollBase[] tAllSpells = new SpellScrollBase[allSpells.length + 1];
		// Copy every existing element, leaving the final slot of the longer array free for the new
		// scroll.
		for(int i = 0; i < allSpells.length; ++i) {
			tAllSpells[i] = allSpells[i];
		}

		tAllSpells[tAllSpells.length - 1] = scroll;
		// The static field is swapped only after the copy is complete, so readers see either the
		// old array or the full new one, never a partly filled one.
		allSpells = tAllSpells;
		
		// The names array grows separately from allSpells, which keeps index alignment only when
		// both had the same length beforehand, i.e. after Init.
		String[] tAllSpellNames = new String[allSpellNames.length + 1];
		for(int i = 0; i < allSpellNames.length; ++i) {
			tAllSpellNames[i] = allSpellNames[i];
		}

		tAllSpellNames[tAllSpellNames.length - 1] = scroll.spellScrollName();
		allSpellNames = tAllSpellNames;

		// Register the NPC spell if it is one.
		if(scroll.NPCCastable()) {
			SpellScrollBase[] tNPCSpells = new SpellScrollBase[npcSpells.length + 1];
			for(int i = 0; i < npcSpells.length; ++i) {
				tNPCSpells[i] = npcSpells[i];
			}
			tNPCSpells[tNPCSpells.length - 1] = scroll;
			npcSpells = tNPCSpells;
		}

		

    // Unlike Init, this check does not also require craftable(), so an API scroll with
    // generateRecipe() true joins recipeGenList even when it is not craftable.
    if(scroll.generateRecipe()) {
    	SpellScrollBase[] tRecipeGenList = new SpellScrollBase[recipeGenList.length + 1];
      for(int i = 0; i < recipeGenList.length; ++i) {
      	tRecipeGenList[i] = recipeGenList[i];
      }
      
      // The new scroll goes last, after any entries Init placed.
      tRecipeGenList[tRecipeGenList.length - 1] = scroll;
      recipeGenList = tRecipeGenList;
    }


		//If we can craft the spell, add it to the craftable spells list.
		if(scroll.craftable()) {
			// Appended at the end and not re-sorted, so after Init the craftable list is in sorted
			// order except for scrolls registered later. If Init runs afterwards, it re-sorts
			// everything.
			SpellScrollBase[] tCraftable = new SpellScrollBase[craftableSpells.length + 1];
			for(int i = 0; i < craftableSpells.length; ++i) {
				tCraftable[i] = craftableSpells[i];
			}
			tCraftable[tCraftable.length - 1] = scroll;
			craftableSpells = tCraftable;
		}

		// Gives API scrolls the same creative tab that every static field receives at
		// construction.
		scroll.func_77637_a(AMCore.proxy.AMCreativeTab_Spells);

		//register the display name with the language registry.
		LanguageRegistry.addName(scroll, scroll.spellScrollName());
	}
}
