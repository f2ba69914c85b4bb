/*
 * Contract for an object that holds a reference to its field provider.
 */
package de.cytatra.mod.kiloperiph.apiold.energy;

public interface IEnergyFieldReceiver {
    public void setFieldProvider(IEnergyFieldProvider provider);
    public IEnergyFieldProvider getFieldProvider();
}
