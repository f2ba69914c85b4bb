/*
 * Per-tick client driver. FML calls tickStart and tickEnd for RENDER, CLIENT and PLAYER, and each
 * set is compared with a single-type set, so only the render and client cases do work. At client
 * tick start the spellbook wheel state is captured. At client tick end, onTickInGame runs one-time
 * setup and advances particles, flash and blackout timers and flash alphas. It also applies capes
 * and sends the spell change captured at the start. On an integrated server it saves or loads mod
 * data, and render tick end draws the overlay.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.guis.GuiIngameArsMagica;
import welrevio.arsmagica.spells.ItemSpellBook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.stats.Achievement;

import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class ClientTickHandler implements ITickHandler
{
	/**
	 * Static, so it is shared by all instances; once cleared, nothing here sets it back to true.
	 */
	private static boolean firstTick = true;
	private short DirtyFlag = 0;
	public static boolean isInitialized = false;
	public static GuiIngameArsMagica SCinGameGUI =  new GuiIngameArsMagica();
	private String worldName = "";
	private static final Minecraft mc = Minecraft.func_71410_x();
	/**
	 * Passed to field_71458_u.func_73848_b on every client tick start while CommonProxy.debug is
	 * set.
	 */
	public static Achievement achievement = new Achievement(624758, new String(new byte[]{97, 109, 105, 110, 102, 111}), 0, 0, Item.field_77761_aM, null);
	
	/**
	 * Recomputed every game tick from flashCounter: the slow alpha swings between 1 and 0, the
	 * fast one between 1 and 0.2.
	 */
	public float slowFlashAlpha = 1.0f;
	public float fastFlashAlpha = 1.0f;
	private int flashCounter = 0;
	
	//Used for determining when we can wheel through spells in the spellbook
	private int mouseWheelValue = 0;
	/**
	 * -1 means wheel mode is off; otherwise it holds the field_70461_c slot captured at tick
	 * start.
	 */
	private int currentSlot = -1;
	
	
	/**
	 * Index 4 is used by flashManaBar; an index outside 0..4 throws ArrayIndexOutOfBoundsException
	 * in the setters and getters.
	 */
	private short[] flashTimers = new short[5];
	private int[] blackoutTimers = new int[5];
	public final short flashDuration = 20;
	
	/**
	 * Starts both a flash and a blackout; when the blackout counts down to zero in onTickInGame, a
	 * second flash starts for the same index.
	 */
	public void blackoutArmorPiece(int index, int duration)
	{
		flashTimers[index] = flashDuration;
		blackoutTimers[index] = duration;
	} 
	public void flashArmorPiece(int index)
	{
		flashTimers[index] = flashDuration;
	}
	
	public void flashManaBar()
	{
		flashTimers[4] = flashDuration;
	}
	
	public short getFlashTimer(int index)
	{
		return flashTimers[index];
	}
	
	public int getBlackoutTimer(int index)
	{
		return blackoutTimers[index];
	}
	
	@Override
	public EnumSet ticks() 
	{
		return EnumSet.of(TickType.RENDER,TickType.CLIENT, TickType.PLAYER);
	}

	@Override
	public String getLabel()
	{
		return "SC Client Tick Handler";
	}

	public ClientTickHandler()
	{
	}

	public void onRenderTick()
	{
		renderSCIngameGUI();
	}

	public void onRenderTick_Start() 
	{
	
	}
	
	public void onTickInGUI(GuiScreen guiscreen) 
	{
	    }

	public void onTickInGUI_Start(GuiScreen guiscreen) 
	{
	}

	public void onTickInGame_Start()
	{
		// Wheel mode holds only while the held item is an ItemSpellBook and func_70093_af is true;
		// otherwise currentSlot is reset to -1.
		if(Minecraft.func_71410_x().field_71439_g.func_71045_bC() !=null 
				&& Minecraft.func_71410_x().field_71439_g.func_71045_bC().func_77973_b() instanceof ItemSpellBook 
				&& Minecraft.func_71410_x().field_71439_g.func_70093_af())
		{			
			if(currentSlot == -1)
			{
				// discard wheel movement accumulated before sneaking started
				Mouse.getDWheel();
			}
			// One wheel notch counts as 120, and integer division truncates: 240 gives 2, -120
			// gives -1 and 60 gives 0.
			mouseWheelValue = Mouse.getDWheel() / 120;
			currentSlot = Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c;
		}else{
			currentSlot = -1;
		}	
	}
	
    /**
     * Wraps value into the range [0, max)
     */
    private int roll(int max,int value)
    {
            // With max 5, value 7 gives 2 and value -3 gives (-3 + 15) % 5 = 2. Value 0 takes the
            // second line and gives 0, and max 0 throws ArithmeticException.
            if(value > 0) return ( value % max);
            return ((value + (max*(-value))) % max);
    }
	
	public void onTickInGame() 
	{
		// IntegratedServerLANTick runs before firstTick is cleared, so it still sees the flag and
		// marks the first pending read.
		if (firstTick)
		{
			FMLLog.finer("Ars Magica >> Adding GUI Hooks");
			
			// We are in SSP. Execute any Server code
			if (mc.func_71387_A()) 
			{	
				IntegratedServerLANTick();
			}
			
			firstTick = false;
			
			AMCore.proxy.initParticles();
			
			isInitialized = true;
		}
		
		// These run every game tick; the casts throw ClassCastException if AMCore.proxy is not a
		// ClientProxy.
		AMCore.proxy.updateParticles();
		((ClientProxy)AMCore.proxy).incRenderIndex();
		((ClientProxy)AMCore.proxy).incrementMageLightGlobalRotation();
		
		
		//update flash timers and blackout counters
		for (int i = 0; i < flashTimers.length; i++)
			if (flashTimers[i] > 0) flashTimers[i]--;
		// A blackout that reaches 0 on this tick re-flashes its piece for flashDuration ticks.
		for (int i = 0; i < blackoutTimers.length; i++)
		{
			if (blackoutTimers[i] > 0)
			{
				blackoutTimers[i]--;
				if (blackoutTimers[i] == 0) flashArmorPiece(i);
			}
		}
		
		// flashCounter cycles through 0..20, 21 ticks. For the slow alpha, 0 gives 1, 10 gives 0
		// and 20 gives 1. The fast alpha repeats every 5: 0 gives 1, 2 gives 0.2 and 4 gives 0.6.
		flashCounter++;
		if (flashCounter > 20) flashCounter = 0;
		slowFlashAlpha = Math.abs(((flashCounter / 20.0f) - 0.5f)) * 2.0f;
		fastFlashAlpha = Math.abs((((flashCounter % 5) / 5.0f) - 0.5f)) * 2.0f;
		
		/** Server side update **/
		
		if (mc.func_71387_A()) 
		{	
			// Runs on every tick of an integrated server, including the first tick right after the
			// call above.
			IntegratedServerLANTick();
		}
		
		/** client update **/
		
		/** Check the clients and update their capes to ours if they have one */
		if (AMCore.proxy instanceof ClientProxy)
		{
			for (Object o : Minecraft.func_71410_x().field_71441_e.field_73010_i)
			{
				if (!(o instanceof EntityPlayer)) continue;
				EntityPlayer p = (EntityPlayer)o;
				// Capes are looked up by lower-cased field_71092_bJ. func_78356_a is called only
				// when the previous value is a different String object.
				if (ClientProxy.capes.containsKey(p.field_71092_bJ.toLowerCase()))
				{
					String capeURL = (String)ClientProxy.capes.get(p.field_71092_bJ.toLowerCase());
					String oldURL = p.field_70119_cs;
					p.field_70119_cs = capeURL;
					if (oldURL != capeURL) Minecraft.func_71410_x().field_71446_o.func_78356_a(capeURL, null);
				}
			}
		}
		// Consumes the state from onTickInGame_Start: the slot is forced back to the captured
		// value. Any non-zero wheel value steps the book exactly once, whatever its size: negative
		// calls SetNextSlot with subID 0, positive calls SetPrevSlot with subID 1.
		if(currentSlot > - 1)
		{			
			Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c = currentSlot;
			
			ItemSpellBook isb = (ItemSpellBook) Minecraft.func_71410_x().field_71439_g.func_71045_bC().func_77973_b();
			if(mouseWheelValue != 0) 
			{
				byte subID = 0;
				if(mouseWheelValue < 0) 
				{
					isb.SetNextSlot(Minecraft.func_71410_x().field_71439_g.func_71045_bC());
					subID = 0;
				}else{
					isb.SetPrevSlot(Minecraft.func_71410_x().field_71439_g.func_71045_bC());
					subID = 1;
					
				}
				
				// Packet 14 carries subID, the player's field_70157_k and the current
				// field_70461_c slot.
				AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 14,new ArsMagicaDataWriter().add(subID).add(Minecraft.func_71410_x().field_71439_g.field_70157_k).add(Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c).generate()));
			
				mouseWheelValue = 0;
			}
		}
	}

	private void renderSCIngameGUI()
	{
		GuiScreen guiScreen = Minecraft.func_71410_x().field_71462_r;
		// The mana amount is drawn whenever a GuiInventory is open; the overlay needs a player, a
		// world and field_71415_G.
		if(guiScreen instanceof GuiInventory)
		{
			SCinGameGUI.renderManaAmount();
		}
		
		if (Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71441_e != null && Minecraft.func_71410_x().field_71415_G)
		{
			SCinGameGUI.renderGameOverlay();
		}
	}
	
	@Override
	public void tickStart(EnumSet type, Object... tickData) 
	{
		// equals compares with one-element sets, so a set holding more than one type matches no
		// branch.
		if (type.equals(EnumSet.of(TickType.RENDER))) 
		{
			onRenderTick_Start();
		} 
		else if (type.equals(EnumSet.of(TickType.CLIENT))) 
		{
			GuiScreen guiscreen;
			guiscreen = Minecraft.func_71410_x().field_71462_r;
			if (guiscreen != null) 
			{
				onTickInGUI_Start(guiscreen);
			} 
			else 
			{
				onTickInGame_Start();
			}
	
			if (CommonProxy.debug) {
				mc.field_71458_u.func_73848_b(achievement);
			}
		}
	}

	private void IntegratedServerLANTick()
	{
		// Only a call made while firstTick is still true marks the initial pending read.
		if (firstTick)
		{
			FMLLog.finer("Ars Magica >> Setting the first pending read");
			AMCore.dataHandler.SetPendingRead();
			
			firstTick = false;
		}

		
		// Record the world name change (if we are opening or closing a new world)
		try {
		// Any Throwable from the name lookup, such as a NullPointerException if no server is
		// returned, is swallowed, and the pending write or read below still runs.
		String worldName = FMLClientHandler.instance().getServer().func_71221_J();
		if (worldName != this.worldName)
		{
			this.worldName = worldName;
                        
			AMCore.structureGen.onWorldChanged(worldName);
			
			AMCore.dataHandler.SetPendingRead();
		}
		} catch (Throwable t) { }

		// A pending write wins over a pending read; the read waits for a tick with no write
		// pending.
		if (AMCore.dataHandler.HasPendingWrite())
		{
			AMCore.dataHandler.writeNBTToFile();
			AMCore.dataHandler.ClearPendingWrite();
		}
		else if (AMCore.dataHandler.HasPendingRead())
		{
			AMCore.dataHandler.readNBTFromFile();
			AMCore.dataHandler.ClearPendingRead();
		}
	}
	
	@Override
	public void tickEnd(EnumSet type, Object... tickData) 
	{
		if (type.equals(EnumSet.of(TickType.RENDER))) 
		{
			onRenderTick();
		} 
		else if (type.equals(EnumSet.of(TickType.CLIENT))) 
		{
			GuiScreen guiscreen;
			guiscreen = mc.field_71462_r;
			if (guiscreen != null) 
			{
				onTickInGUI(guiscreen);
			} 
			else 
			{
				onTickInGame();
			}
		}
	}
	
}
