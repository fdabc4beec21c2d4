/*
 * Holds one fixed set of used and remaining totals for on-duty, shift and driving time, plus
 * off-duty and sleeper totals; there are only getters, so values are set once by a constructor.
 * The longer constructor also records a minimum off-duty figure and whether it was satisfied,
 * which the shorter one leaves at defaults.
 */
package common;

public class DailyShiftMinutes {
	private double onDutyUsedMinutes;
	private double onDutyRemainingMinutes;
	private double shiftUsedMinutes;
	private double shiftRemainingMinutes;
	private double drivingUsedMinutes;
	private double drivingRemainingMinutes;
	private double offDutyUsedMinutes;
	private double sleeperUsedMinutes;
	/**
	 * Kept exactly as passed in, with no conversion to or from the minute fields; stays 0.0 when
	 * the shorter constructor is used.
	 */
	private double minimumOffDutyUsedHours;
	/**
	 * Stays false when the shorter constructor is used, so false can mean either not satisfied or
	 * not supplied.
	 */
	private boolean minimumOffDutyHoursSatisfied;
	
	/**
	 * Stores each argument as given, with no check that used plus remaining matches any limit and
	 * no rejection of negative values.
	 */
	public DailyShiftMinutes(double onDutyUsedMinutes, double onDutyRemainingMinutes, double shiftUsedMinutes,
			double shiftRemainingMinutes, double drivingUsedMinutes, double drivingRemainingMinutes,
			double offDutyUsedMinutes,	double sleeperUsedMinutes) {
		super();
		this.onDutyUsedMinutes = onDutyUsedMinutes;
		this.onDutyRemainingMinutes = onDutyRemainingMinutes;
		this.shiftUsedMinutes = shiftUsedMinutes;
		this.shiftRemainingMinutes = shiftRemainingMinutes;
		this.drivingUsedMinutes = drivingUsedMinutes;
		this.drivingRemainingMinutes = drivingRemainingMinutes;
		this.offDutyUsedMinutes = offDutyUsedMinutes;
		this.sleeperUsedMinutes = sleeperUsedMinutes;
	}
	
	/**
	 * Same assignments as the shorter constructor plus the two off-duty qualification values; use
	 * this form whenever that result is known, since the other leaves both at their defaults.
	 */
	public DailyShiftMinutes(double onDutyUsedMinutes, double onDutyRemainingMinutes, double shiftUsedMinutes,
			double shiftRemainingMinutes, double drivingUsedMinutes, double drivingRemainingMinutes,
			double offDutyUsedMinutes, double sleeperUsedMinutes, double minimumOffDutyUsedHours, boolean minimumOffDutyHoursSatisfied) {
		super();
		this.onDutyUsedMinutes = onDutyUsedMinutes;
		this.onDutyRemainingMinutes = onDutyRemainingMinutes;
		this.shiftUsedMinutes = shiftUsedMinutes;
		this.shiftRemainingMinutes = shiftRemainingMinutes;
		this.drivingUsedMinutes = drivingUsedMinutes;
		this.drivingRemainingMinutes = drivingRemainingMinutes;
		this.offDutyUsedMinutes = offDutyUsedMinutes;
		this.sleeperUsedMinutes = sleeperUsedMinutes;
		this.minimumOffDutyUsedHours = minimumOffDutyUsedHours;
		this.minimumOffDutyHoursSatisfied = minimumOffDutyHoursSatisfied;
	}

	/**
	 * @return the onDutyUsedMinutes
	 */
	public double getOnDutyUsedMinutes() {
		return onDutyUsedMinutes;
	}

	/**
	 * @return the onDutyRemainingMinutes
	 */
	public double getOnDutyRemainingMinutes() {
		return onDutyRemainingMinutes;
	}

	/**
	 * @return the shiftUsedMinutes
	 */
	public double getShiftUsedMinutes() {
		return shiftUsedMinutes;
	}

	/**
	 * @return the shiftRemainingMinutes
	 */
	public double getShiftRemainingMinutes() {
		return shiftRemainingMinutes;
	}

	/**
	 * @return the drivingUsedMinutes
	 */
	public double getDrivingUsedMinutes() {
		return drivingUsedMinutes;
	}

	/**
	 * @return the drivingRemainingMinutes
	 */
	public double getDrivingRemainingMinutes() {
		return drivingRemainingMinutes;
	}

	/**
	 * @return the offDutyUsedMinutes
	 */
	public double getOffDutyUsedMinutes() {
		return offDutyUsedMinutes;
	}

	/**
	 * @return the sleeperUsedMinutes
	 */
	public double getSleeperUsedMinutes() {
		return sleeperUsedMinutes;
	}

	/**
	 * @return the minimumOffDutyUsedHours
	 */
	public double getMinimumOffDutyUsedHours() {
		return minimumOffDutyUsedHours;
	}

	/**
	 * @return the minimumOffDutyHoursSatisfied
	 */
	public boolean isMinimumOffDutyHoursSatisfied() {
		return minimumOffDutyHoursSatisfied;
	}
}
