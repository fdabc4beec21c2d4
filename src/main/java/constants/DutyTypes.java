/*
 * Integer codes 1 to 4 for the four duty statuses: off duty, sleeper berth, driving, and on duty
 * not driving.
 */
package constants;

public class DutyTypes {

	public static final int OFFDUTY_NOT_IN_SLEEPER_BERTH = 1;
	public static final int OFFDUTY_IN_SLEEPER_BERTH = 2;
	public static final int ONDUTY_IS_DRIVING = 3;
	public static final int ONDUTY_NOT_DRIVING = 4;
}
