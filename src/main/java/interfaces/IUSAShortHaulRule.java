/*
 * Contract that returns whether a DriverDetail meets the 16-hour short-haul eligibility.
 */
package interfaces;

import models.DriverDetail;

public interface IUSAShortHaulRule {
	
	public boolean is16HoursShortHaulEligibilityMet(DriverDetail oDriverDetail);

}
