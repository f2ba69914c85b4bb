// Stand-in for the computer mod that peripherals attach to (a host, not rebuilt): the calls a computer makes.
package dan200.computer.api;

public interface IComputerAccess {
    int getID();

    void queueEvent(String event, Object[] arguments);
}
