/*
 * Runs named tasks one at a time. doTask resolves a name through KiloRegistry and starts the task
 * if none is current, or otherwise queues it. onTick counts ticks up to the task's processing
 * time, then raises cpu_done with the task name and result, and moves on to the next queued task.
 * Heat and the dead state are saved to NBT and restored from it.
 */
package de.cytatra.mod.kiloperiph.peripherals;

import de.cytatra.lib.ccvalueapi.IComputerAccess;
import de.cytatra.lib.ccvalueapi.LuaError;
import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.api.ICPUTask;
import de.cytatra.mod.kiloperiph.api.KiloRegistry;
import de.cytatra.mod.kiloperiph.cpu.CPUState;
import de.cytatra.mod.kiloperiph.cpu.CPUTask;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityCPU;

import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.nbt.NBTTagCompound;

public class PeripheralCPU extends Peripheral {

	public static final float FINALBREAKTEMP = 95;
	public static final float LOWESTBREAKTEMP = 75;

	Queue tasklist = new LinkedList();
	CPUTask current = null;
	CPUState state = CPUState.IDLE;


	/**
	 * Persisted under the key heat, and seeded on first load from a world-derived value.
	 */
	float heat = 0;

	boolean loaded = false;

	int progress = 0;
	int maxprogress = 0;

	@PeripheralFunction("doTask")
	public Varargs doTask(IComputerAccess access, Varargs args) {
		ICPUTask t = KiloRegistry.resolveTask(args.checkstring(1));
		if (t == null)
			throw new LuaError("Unknown task");
		if (current == null) {
			current = new CPUTask(t, args);
			maxprogress = current.getTask().getProcessingTime();
		}
		else tasklist.offer(new CPUTask(t, args));
		return new Varargs();
	}


	@Override
	public void readFromNBT(NBTTagCompound nbtTagCompound) {
		loaded = true;
		if (!nbtTagCompound.func_74764_b("heat"))
			nbtTagCompound.func_74776_a("heat", ((TileEntityCPU)tileEntity).field_70331_k.func_72807_a(((TileEntityCPU)tileEntity).field_70329_l, ((TileEntityCPU)tileEntity).field_70327_n).func_76743_j()*20);
		heat = nbtTagCompound.func_74760_g("heat");

		if (!nbtTagCompound.func_74764_b("dead"))
			nbtTagCompound.func_74757_a("dead", false);
		state = nbtTagCompound.func_74767_n("dead") ? CPUState.DEAD : CPUState.IDLE;
	}

	@Override
	public void writeToNBT(NBTTagCompound nbtTagCompound) {
		nbtTagCompound.func_74776_a("heat", heat);
		nbtTagCompound.func_74757_a("dead", state == CPUState.DEAD);
	}

	@Override
	public void onTick() {
		if (current == null) return;
		progress++;
		if (progress >= maxprogress) {
			progress = 0;
			// current.doTask() is called only here, at completion, and its return value becomes
			// the event's last value.
			broadcastEvent("cpu_done", current.getTask().getName(), current.doTask());
			if (tasklist.isEmpty()) {
				current = null;
				maxprogress = 0;
			} else {
				current = (CPUTask) tasklist.poll();
				maxprogress = current.getTask().getProcessingTime();
			}
		}
	}
}
