/*
 * Interface constants for an ELD cycle: an id of 0 and a null name, both implicitly final.
 */
package interfaces;

public interface ELDCycles {
    public static int eldCyclesId = 0;
    public static String cycleName = null;
}
