/*
 * Contract that returns whether a DriverDetail satisfies the Canada on-duty rules.
 */
package interfaces;

import models.DriverDetail;

public interface ICanadaOnDutyRule {
	
	public boolean areCanadaOnDutyRulesFollowed(DriverDetail oDriverDetail);

}
