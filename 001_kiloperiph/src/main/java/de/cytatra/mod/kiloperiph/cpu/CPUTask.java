/*
 * Binds an ICPUTask to its Varargs so it can run later; doTask passes the stored arguments
 * unchanged.
 */
package de.cytatra.mod.kiloperiph.cpu;

import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.api.ICPUTask;

public class CPUTask {
	private ICPUTask task;
	private Varargs args;

	public CPUTask(ICPUTask task, Varargs args) {
		this.task = task;
		this.args = args;
	}

	public Varargs doTask() {
		return task.doTask(args);
	}

	public ICPUTask getTask() {
		return task;
	}
}
