// Stand-in for the computer mod that peripherals attach to (a host, not rebuilt): the calls a computer makes.
package dan200.computer.api;

public interface IPeripheral {
    String getType();

    String[] getMethodNames();

    /** Arguments and results as Lua sees them: Double, String, Boolean, Map, null. */
    Object[] callMethod(IComputerAccess computer, int method, Object[] arguments) throws Exception;

    boolean canAttachToSide(int side);

    void attach(IComputerAccess computer);

    void detach(IComputerAccess computer);
}
