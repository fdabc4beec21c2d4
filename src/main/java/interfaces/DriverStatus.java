/*
 * Interface constants for a driver status: an id of 0 and a null name and description, all
 * implicitly final.
 */
package interfaces;

public interface DriverStatus {
    public static int driverStatusId = 0;
    public static String statusName = null;
    public static String description = null;
}
