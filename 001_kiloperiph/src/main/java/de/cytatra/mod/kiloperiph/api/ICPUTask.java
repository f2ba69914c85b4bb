/*
 * Named CPU job that maps Varargs to Varargs; KiloRegistry stores and resolves tasks by getName.
 */
package de.cytatra.mod.kiloperiph.api;

import de.cytatra.lib.ccvalueapi.values.Varargs;

public interface ICPUTask {
    public String getName();
    public Varargs doTask(Varargs args);
    public int getProcessingTime();
    public double getHeatPerTick();
}
