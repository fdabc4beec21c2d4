/*
 * Fixed limits and ids for U.S. and Canada hours-of-service rules: notification switches and lead
 * times, hour limits for shifts, driving, on duty and cycles, and integer type ids for each
 * violation kind. Hour limits are doubles except the driving window and the sleeper-berth
 * minimums, which are ints, so arithmetic that mixes them widens to double. Each value is a
 * compile-time constant that Java inlines into its callers, so changing one needs those callers
 * recompiled.
 */
package constants;

public class RulesConstants {

	public static final boolean ENABLE_DRIVING_HALF_TIMELEFT_NOTIFICATION = true;
	public static final boolean ENABLE_ONDUTY_HALF_TIMELEFT_NOTIFICATION = true;
	public static final boolean ENABLE_CONSEC_ONDUTY_HALF_TIMELEFT_NOTIFICATION = true;
	/**
	 * Each follow-up notification has an on/off flag and then its left-time threshold. The
	 * thresholds are 30, 20 and 10 for the second to fourth but 60 for the fifth, so they do not
	 * shrink with the index.
	 */
	public static final boolean ENABLE_2ND_NOTIFICATION = true;
	public static final int SECOND_NOTIFICATION_LEFT_TIME = 30;
	public static final boolean ENABLE_3RD_NOTIFICATION = true;
	public static final int THIRD_NOTIFICATION_LEFT_TIME = 20;
	public static final boolean ENABLE_4TH_NOTIFICATION = true;
	public static final int FOURTH_NOTIFICATION_LEFT_TIME = 10;
	public static final boolean ENABLE_5TH_NOTIFICATION = true;
	public static final int FIFTH_NOTIFICATION_LEFT_TIME = 60;

	public static final double RULESAPI_HIT_INTERVAL = 2;

	/**
	 * Values are in hours, so a minute-based comparison needs a factor of 60; for example, 11
	 * driving hours is 660 minutes.
	 */
	public static final double USA_MAX_ONDUTY_HOURS = 14;
	public static final double USA_MAX_DRIVING_HOURS = 11;
	public static final double USA_CONSECUTIVE_ONDUTY_HOURS = 8;

	public static final double USA_MIN_CONSECUTIVE_OFFDUTY_HOURS = 10;

	public static final double USA_CYCLE_RESTART_HOURS = 34;

	public static final double USA_7_DAY_MAX_ONDUTY_HOURS = 60;
	public static final double USA_8_DAY_MAX_ONDUTY_HOURS = 70;

	public static final double USA_MIN_SPLIT_OFF_DUTY_HOURS = 0.5;
	public static final int USA_MAX_DRIVING_WINDOW_HOURS = 14;

	/**
	 * These are ints, unlike the double hour limits around them, and the base value 8 and the _V1
	 * value 7 are both kept.
	 */
	public static final int USA_MIN_SLEEPER_BERTH_HOURS = 8;
	public static final int USA_MIN_SLEEPER_BERTH_HOURS_V1 = 7;

	/**
	 * Violation type ids are unique integers from 201 up, but they are not grouped by country. The
	 * U.S. 30-minute break id is 216, the Canada ids run 208 to 215 and 217 to 225, and the north
	 * ids are declared out of numeric order, with 230 before 229.
	 */
	public static final int DRIVING_VIOLATION_NOTIFICATION_TYPE_ID = 201;
	public static final int ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 202;
	public static final int DRIVING_WINDOW_VIOLATION_NOTIFICATION_TYPE_ID = 203;

	public static final int CONSECUTIVE_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 204;
	public static final int MINIMUM_CONSECUTIVE_VIOLATION_OFFDUTY_TYPE_ID = 205;
	public static final int SEVEN_DAY_WORKING_VIOLATION_NOTIFICATION_TYPE_ID = 206;
	public static final int EIGHT_DAY_WORKING_VIOLATION_NOTIFICATION_TYPE_ID = 207;
	public static final int USA_30_MIN_BREAK_VIOLATION_NOTIFICATION_TYPE_ID = 216;


	/**
	 * The Canada limits differ from the U.S. ones above, for example 13 driving hours against 11,
	 * so the two sets are not interchangeable.
	 */
	public static final double CANADA_MAX_DRIVING_HOURS = 13;
	public static final double CANADA_MAX_ONDUTY_HOURS = 14;
	public static final double CYCLE_1_RESET_OFFDUTY_HOURS = 36;
	public static final double CYCLE_1_MAX_ONDUTY_HOURS = 70;

	public static final double CYCLE_1_CONSECUTIVE_OFFDUTY_BREAKHOURS = 24;
	public static final double CYCLE_2_MAX_ONDUTY_BEFORE24HOURS_BREAK = 70;
	public static final double CYCLE_2_RESET_OFFDUTY_HOURS = 72;

	public static final double CYCLE_2_MANDATORY_OFFDUTY_HOURS_BEFORE_70HRS = 24;
	public static final double CYCLE_2_MAX_ONDUTY_HOURS = 120;

	public static final double CANADA_MIN_CONSECUTIVE_OFFDUTY_HOURS = 8;

	public static final double CANADA_MAX_CONSECUTIVE_ONDUTY_HOURS = 13;

	public static final int CANADA_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID = 208;
	public static final int CANADA_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 209;
	public static final int CANADA_CONSECUTIVE_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 210;
	public static final int CANADA_CYCLE1_VIOLATION_NOTIFICATION_TYPE_ID = 211;
	public static final int CANADA_CYCLE2_VIOLATION_NOTIFICATION_TYPE_ID = 212;
	public static final int CANADA_MIN_CONSEC_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 213;
	public static final int CANADA_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID = 214;
	public static final int CANADA_MIN_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 215;

	public static final int CANADA_24HRS_OFFDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 217;
	public static final int CANADA_24HRS_OFFDUTY_IN_CYCLE_2_VIOLATION_NOTIFICATION_TYPE_ID = 218;
	public static final int CANADA_SINGLEDRIVER_MIN_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 219;
	public static final int CANADA_SINGLEDRIVER_MIN_SUM_OF_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 220;
	public static final int CANADA_TEAM_MIN_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 221;
	public static final int CANADA_TEAM_MIN_SUM_OF_SLEEPERBERTH_VIOLATION_NOTIFICATION_TYPE_ID = 222;
	public static final int CANADA_MIN_OFF_DUTY_IN_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID = 223;
	public static final int EXTENDED_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 224;
	public static final int EXTENDED_DRIVING_WINDOW_VIOLATION_NOTIFICATION_TYPE_ID = 225;

	
	
	public static final double CANADA_MAX_SHIFT_HOURS = 16;
	public static final double CANADA_MIN_OFF_DUTY_HOURS = 10;

	/**
	 * The split off-duty minimum of 0.5 hour is 30 minutes, the same value as
	 * USA_MIN_SPLIT_OFF_DUTY_HOURS.
	 */
	public static final double CANADA_MIN_SPLIT_OFF_DUTY_HOURS = 0.5;
	public static final double CANADA_SPLIT_SINGLEDRIVER_MIN_SLEEPER_HOURS = 2;
	public static final double CANADA_MIN_SUMMED_SLEEPER_HOURS = 10;
	public static final double CANADA_MIN_OFF_DUTY_IN_DAY_HOURS = 10;

	/**
	 * The team sleeper minimums are 4 per period and 8 summed, against 2 and 10 for a single
	 * driver.
	 */
	public static final double CANADA_TEAM_SPLIT_MIN_SLEEPER_HOURS = 4;
	public static final double CANADA_TEAM_MIN_SUMMED_SLEEPER_HOURS = 8;

	/**
	 * A count of days, not hours, even though it sits among the hour limits.
	 */
	public static final int NO_OF_DAYS_RETURNING_TO_SAME_LOC = 6;

	/**
	 * The north values raise the matching Canada limits: on duty from 14 to 16, driving from 13 to
	 * 15, shift from 16 to 18, and both cycle caps from 70 to 80.
	 */
	public static final double NORTH_CANADA_MAX_ONDUTY_HOURS = 16;
	public static final double NORTH_CANADA_MAX_DRIVING_HOURS = 15;
	public static final double NORTH_CANADA_MAX_SHIFT_HOURS = 18;
	public static final double NORTH_CYCLE_1_MAX_ONDUTY_HOURS = 80;
	public static final double NORTH_CYCLE_2_MAX_ONDUTY_BEFORE24HOURS_BREAK = 80;
	
	public static final int CANADA_NORTH_DRIVING_VIOLATION_NOTIFICATION_TYPE_ID = 227;
	public static final int CANADA_NORTH_ONDUTY_VIOLATION_NOTIFICATION_TYPE_ID = 228;
	public static final int CANADA_NORTH_SHIFT_VIOLATION_NOTIFICATION_TYPE_ID = 230;
	public static final int CANADA_NORTH_CYCLE1_VIOLATION_NOTIFICATION_TYPE_ID = 229;
	public static final int CANADA_NORTH_24HRS_OFFDUTY_IN_CYCLE_2_VIOLATION_NOTIFICATION_TYPE_ID = 231;
}
