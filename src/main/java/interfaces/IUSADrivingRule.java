/*
 * Contract that returns whether a DriverDetail satisfies the USA driving rules.
 */
package interfaces;

import models.DriverDetail;

public interface IUSADrivingRule {
	
	public boolean areUSADrivingRulesFollowed(DriverDetail oDriverDetail);

}
