/*
 * Entry point that delegates launch, with its arguments, to SimulatorApplication.main.
 */
package app;

public class SimulatorMain {
    public static void main(String[] args){
        SimulatorApplication.main(args);
    }

}
