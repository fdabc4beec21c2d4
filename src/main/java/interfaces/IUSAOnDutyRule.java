/*
 * Contract that returns whether a DriverDetail satisfies the USA on-duty rules.
 */
package interfaces;

import models.DriverDetail;

public interface IUSAOnDutyRule {
	
	public boolean areUSAOnDutyRulesFollowed(DriverDetail oDriverDetail);

}
