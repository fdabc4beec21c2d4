/*
 * Integer ids for the two Canada cycles (1, 2) and the U.S. 7- and 8-day cycles (3, 4).
 */
package constants;

public class ELDCycles {

	public static final int CANADACYCLE_1 = 1;
	public static final int CANADACYCLE_2 = 2;
	public static final int USA_7_WORKINGDAYS_CYCLE = 3;
	public static final int USA_8_WORKINGDAYS_CYCLE = 4;

}
